package info.sysavel.image.domain.model.workingcard;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * Value object representing how a working card's image is represented.
 */
@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class CardImage {

    private WorkingCardId workingCardId;

    /**
     * The constructor is private, so this is the only way in; the raw string is wrapped by
     * WorkingCardId.create.
     */
    public static CardImage create(String workingCardId) {
        return new CardImage(WorkingCardId.create(workingCardId));
    }

}
