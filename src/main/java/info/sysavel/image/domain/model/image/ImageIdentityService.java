package info.sysavel.image.domain.model.image;

/**
 * Service for image identity generation
 */
public interface ImageIdentityService {

    /**
     * Generates image identity.
     *
     * @return ImageId
     */
    ImageId generate();

}
