/*
 * Stores each image as one Cloud Storage blob in the bucket configured by image.bucket, named by
 * the image id and carrying its content type. Filename, working card id and published flag are
 * kept as string metadata. Adding an image and marking it published share the private write path,
 * which uploads the image's stream. findById hands a found blob to BlobImageAdapter, which
 * rebuilds the aggregate.
 */
package info.sysavel.image.infrastructure.google.cloud.storage;

import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.Storage;

import info.sysavel.image.application.ImageUnitOfWorkService;
import info.sysavel.image.domain.model.image.Image;
import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.image.ImageRepository;

import java.io.InputStream;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class GoogleCloudStorageImageRepository implements ImageRepository, ImageUnitOfWorkService {

    private final Storage storage;
    private final BlobImageAdapter blobImageAdapter;
    @Value("${image.bucket}")
    private String bucket;

    @Override
    public void add(Image image) {
        write(image, image.published());
    }

    @Override
    public void remove(ImageId imageId) {
        // Storage.delete returns false for a missing blob and that result is not read, so removing
        // an unknown id passes silently.
        storage.delete(bucket, imageId.id());
    }

    @Override
    public Optional<Image> findById(ImageId imageId) {
        // Storage.get gives null for a missing blob, and ofNullable turns that into an empty
        // Optional instead of calling the adapter.
        return Optional.ofNullable(storage.get(bucket, imageId.id())).map(blobImageAdapter::reconstituteAggregate);
    }

    /** Rewrites the blob, as the stand-in has no metadata patch. */
    @Override
    public void saveImageAsPublished(Image image) {
        // The flag is forced to true regardless of what image.published() holds.
        write(image, true);
    }

    @SneakyThrows
    private void write(Image image, boolean published) {
        // The metadata stores published as "true" or "false" through String.valueOf. Because
        // Map.of throws NullPointerException on a null value, a null filename stops the write
        // before any upload.
        final BlobInfo blobInfo = BlobInfo.newBuilder(bucket, image.imageId().id())
                .setContentType(image.contentType())
                .setMetadata(Map.of("filename", image.filename(), "workingCardId", image.workingCardId().id(), "published", String.valueOf(published)))
                .build();
        // Try-with-resources closes the caller's stream after createFrom, even if the upload
        // fails; its IOException escapes unchecked via @SneakyThrows.
        try (InputStream inputStream = image.inputStream()) {
            storage.createFrom(blobInfo, inputStream);
        }
    }

}
