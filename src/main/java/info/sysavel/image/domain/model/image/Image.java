/*
 * An image aggregate holds its id, filename, owning working card, content type, published flag and
 * a stream of its bytes. Lombok generates fluent getters such as imageId() and no setters.
 */
package info.sysavel.image.domain.model.image;

import info.sysavel.image.domain.model.workingcard.CardImage;
import info.sysavel.image.domain.model.workingcard.WorkingCardId;

import java.io.InputStream;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class Image {

    private final ImageId imageId;
    private String filename;
    private WorkingCardId workingCardId;
    private boolean published;
    private String contentType;
    /**
     * The repository's write reads this stream and then closes it, so the bytes can be stored from
     * it only once.
     */
    private InputStream inputStream;

    /**
     * Only the working card id is taken from cardImage; published is never set here, so a new
     * image starts unpublished.
     */
    public Image(ImageId imageId, CardImage cardImage, String filename, String contentType, InputStream inputStream) {
        this(imageId);
        this.workingCardId = cardImage.workingCardId();
        this.filename = filename;
        this.contentType = contentType;
        this.inputStream = inputStream;
    }

}
