/*
 * Turns an IllegalArgumentException escaping a JAX-RS resource into an HTTP 400 response with a
 * JSON body carrying the exception's message; the @Provider annotation lets the runtime discover
 * it.
 */
package info.sysavel.image.presentation;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class IllegalArgumentExceptionMapper implements ExceptionMapper<IllegalArgumentException> {

    @Override
    public Response toResponse(IllegalArgumentException exception) {
        ImageClientErrorDto imageClientErrorDto = new ImageClientErrorDto();
        // The message is copied as is, so an exception built without one yields a null message.
        imageClientErrorDto.setMessage(exception.getMessage());

        return Response
                .status(Response.Status.BAD_REQUEST)
                .entity(imageClientErrorDto)
                .type(MediaType.APPLICATION_JSON)
                .build();
    }
}
