/*
 * Contract for turning a working card identifier, optionally paired with an image identifier, into
 * the CardImage and PublishedCardImage value objects.
 */
package info.sysavel.image.infrastructure.service;

import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.workingcard.CardImage;
import info.sysavel.image.domain.model.workingcard.PublishedCardImage;
import info.sysavel.image.domain.model.workingcard.WorkingCardId;

public interface WorkingCardAdapter {

    PublishedCardImage toPublishedCardImage(WorkingCardId workingCardId, ImageId imageId);

    CardImage toCardImage(WorkingCardId workingCardId);

}
