package info.sysavel.image.application;

import info.sysavel.image.domain.model.image.Image;

/**
 * Service for image unit of work.
 *
 */
public interface ImageUnitOfWorkService {

    /**
     * Saves image as published.
     *
     * @param image
     */
    void saveImageAsPublished(Image image);

}
