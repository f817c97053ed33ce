/*
 * A value object for a working card id. Its constructor is private, and create rejects null or
 * blank strings with IllegalArgumentException; the test expects clients to receive that message
 * with status 400.
 */
package info.sysavel.image.domain.model.workingcard;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class WorkingCardId {

    private String id;

    public static WorkingCardId create(String id) {
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("working card id must not be blank");
        }
        return new WorkingCardId(id);
    }

}
