/*
 * JAX-RS write endpoints under /images for multipart upload, publish and delete. Upload builds an
 * Image from a generated id, the card image for the given working card, and the attachment's
 * filename, content type and stream, then adds it to the repository. Publish loads each named
 * image, marks it published through the unit-of-work port, and returns one working card id and
 * image id pair per image. Delete removes each named image from the repository.
 */
package info.sysavel.image.presentation;

import info.sysavel.image.application.DeleteCommand;
import info.sysavel.image.application.ImageUnitOfWorkService;
import info.sysavel.image.application.PublishCommand;
import info.sysavel.image.domain.model.image.Image;
import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.image.ImageIdentityService;
import info.sysavel.image.domain.model.image.ImageRepository;
import info.sysavel.image.domain.model.workingcard.CardImageService;
import info.sysavel.image.domain.model.workingcard.PublishedCardImage;
import info.sysavel.image.domain.model.workingcard.PublishedCardImageService;
import info.sysavel.image.domain.model.workingcard.WorkingCardId;

import java.io.InputStream;
import java.net.URI;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import lombok.RequiredArgsConstructor;

import org.apache.cxf.jaxrs.ext.multipart.Attachment;
import org.apache.cxf.jaxrs.ext.multipart.Multipart;
import org.springframework.stereotype.Service;

@Service
@Path("/images")
@RequiredArgsConstructor
public class ImageCommandApiService {

    private final ImageRepository imageRepository;
    private final ImageIdentityService imageIdentityService;
    private final CardImageService cardImageService;
    private final PublishedCardImageService publishedCardImageService;
    private final ImageUnitOfWorkService imageUnitOfWorkService;

    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response upload(@Multipart("workingCardId") String workingCardId, @Multipart("file") Attachment file) {
        // Every argument is evaluated before the repository is touched. A blank working card id or
        // one the content service does not know therefore throws IllegalArgumentException with
        // nothing stored.
        final Image image = new Image(imageIdentityService.generate(),
                cardImageService.cardImageFrom(WorkingCardId.create(workingCardId)),
                file.getContentDisposition().getFilename(),
                file.getContentType().toString(),
                file.getObject(InputStream.class));
        imageRepository.add(image);
        return Response.created(URI.create("images/" + image.imageId().id())).build();
    }

    @POST
    @Path("/publish")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public List<PublishedCardImageDto> publish(PublishCommand publishCommand) {
        // Ids are mapped lazily, one at a time and in order. A blank or unknown id throws partway
        // through, after earlier images in the list have already been marked published.
        return publishCommand.getImageIds().stream().map(ImageId::create).map(imageId -> {
            final Image image = imageRepository.findById(imageId)
                    .orElseThrow(() -> new IllegalArgumentException("unknown image: " + imageId.id()));
            // Storage is updated before the reply entry is built. For example, uploading to card-2
            // and publishing yields [{"workingCardId": "card-2", "imageId": id}].
            imageUnitOfWorkService.saveImageAsPublished(image);
            final PublishedCardImage published = publishedCardImageService.publishedCardImageFrom(image.workingCardId(), imageId);
            return new PublishedCardImageDto(published.workingCardId().id(), published.imageId().id());
        }).toList();
    }

    @POST
    @Path("/delete")
    @Consumes(MediaType.APPLICATION_JSON)
    public void delete(DeleteCommand deleteCommand) {
        // Each id is removed as it is validated, so a blank id throws after earlier ids are
        // already removed. Unknown ids are handed to remove without a lookup, and the void return
        // answers 204.
        deleteCommand.getImageIds().stream().map(ImageId::create).forEach(imageRepository::remove);
    }

}
