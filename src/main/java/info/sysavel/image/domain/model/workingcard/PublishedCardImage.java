/*
 * Immutable pairing of a working card identifier with an image identifier, built only through
 * create, which wraps both raw strings in their identifier types.
 */
package info.sysavel.image.domain.model.workingcard;

import info.sysavel.image.domain.model.image.ImageId;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * Value object representing the published form of a working card image.
 */
@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class PublishedCardImage {

    /**
     * Lombok makes these fields private and final, with the fluent accessors workingCardId() and
     * imageId().
     */
    private WorkingCardId workingCardId;
    private ImageId imageId;

    public static PublishedCardImage create(String workingCardId, String imageId) {
        return new PublishedCardImage(WorkingCardId.create(workingCardId), ImageId.create(imageId));
    }

}
