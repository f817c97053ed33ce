package info.sysavel.image.domain.model.workingcard;

/**
 * Service for creating CardImage from working card identity.
 */
public interface CardImageService {

    /**
     * Creates CardImage from workingCardId.
     *
     * @param workingCardId
     * @return CardImage
     */
    CardImage cardImageFrom(WorkingCardId workingCardId);

}
