/*
 * A value object for a non-blank image id. Because its constructor is private, code outside the
 * class gets one only through create, which throws IllegalArgumentException for null or blank
 * input such as " ".
 */
package info.sysavel.image.domain.model.image;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ImageId {

    private String id;

    public static ImageId create(String id) {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("image id must not be blank");
        }
        return new ImageId(id);
    }

}
