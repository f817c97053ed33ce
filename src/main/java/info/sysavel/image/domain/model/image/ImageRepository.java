package info.sysavel.image.domain.model.image;

import java.util.Optional;

/**
 * Repository managing image aggregates.
 */
public interface ImageRepository {

    /**
     * Adds image aggregate to repository.
     *
     * @param image
     */
    void add(Image image);

    /**
     * Removes image aggregate from repository.
     * @param imageId
     */
    void remove(ImageId imageId);

    /**
     * Returns Optional containing image aggregate if found.
     * @param imageId
     * @return
     */
    Optional<Image> findById(ImageId imageId);

}
