package info.sysavel.image.domain.model.workingcard;

import info.sysavel.image.domain.model.image.ImageId;

/**
 * Builds the published form of a card image from its two ids.
 */
public interface PublishedCardImageService {

    /**
     * Creates published representation of card image.
     *
     * @param workingCardId
     * @param imageId
     * @return PublishedCardImage
     */
    PublishedCardImage publishedCardImageFrom(WorkingCardId workingCardId, ImageId imageId);

}
