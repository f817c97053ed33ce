/*
 * Rebuilds an Image aggregate from a Google Cloud Storage Blob. It calls Image's ImageId
 * constructor reflectively, then writes its private fields from the blob's name, metadata, content
 * type and reader, bypassing public construction paths.
 */
package info.sysavel.image.infrastructure.google.cloud.storage;

import com.google.cloud.storage.Blob;

import info.sysavel.image.domain.model.image.Image;
import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.workingcard.WorkingCardId;
import info.sysavel.image.infrastructure.reflection.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.nio.channels.Channels;

import org.springframework.stereotype.Component;

/**
 * Reconstitutes Image from Blob
 * @see Blob
 * @see Image
 */
@Component
public class BlobImageAdapter {

    public Image reconstituteAggregate(Blob blob) {
        final Constructor<Image> constructor = ReflectionHelpers.accessibleConstructor(Image.class, ImageId.class);
        // The image identity is the blob's object name.
        final Image image = ReflectionHelpers.newInstance(constructor, ImageId.create(blob.getBlobId().getName()));
        ReflectionHelpers.setField(image, "filename", blob.getMetadata().get("filename"));
        ReflectionHelpers.setField(image, "workingCardId", WorkingCardId.create(blob.getMetadata().get("workingCardId")));
        // Only the exact string "true" yields true, and the published entry must be present
        // because equals is called on it.
        ReflectionHelpers.setField(image, "published", blob.getMetadata().get("published").equals(Boolean.TRUE.toString()));
        ReflectionHelpers.setField(image, "contentType", blob.getContentType());
        // Content is not loaded here; the stream reads through the blob's channel, and whoever
        // consumes the image must close it.
        ReflectionHelpers.setField(image, "inputStream", Channels.newInputStream(blob.reader()));
        return image;
    }

}
