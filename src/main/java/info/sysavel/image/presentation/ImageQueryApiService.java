/*
 * A read endpoint, GET /images/{imageId}, that answers with the stored image's bytes and stored
 * content type, or 404 when no blob exists.
 */
package info.sysavel.image.presentation;

import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.image.ImageRepository;

import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@Path("/images")
@RequiredArgsConstructor
public class ImageQueryApiService {

    private final ImageRepository imageRepository;

    @GET
    @Path("/{imageId}")
    public Response fetch(@PathParam("imageId") String imageId) {
        // A blank id throws IllegalArgumentException before any lookup. The body is the
        // aggregate's input stream, which the JAX-RS runtime writes out.
        return imageRepository.findById(ImageId.create(imageId))
                .map(image -> Response.ok(image.inputStream(), image.contentType()).build())
                .orElseThrow(NotFoundException::new);
    }

}
