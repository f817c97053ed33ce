/*
 * Starts the Spring Boot application and declares the beans the image service wires together: a
 * Cloud Storage client, a Jackson JSON provider, and lambda or method-reference implementations of
 * the identity and card-image services. Upload and publish requests reach the working card adapter
 * through these two functional beans rather than by injecting the adapter directly.
 */
package info.sysavel.image;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageOptions;

import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.image.ImageIdentityService;
import info.sysavel.image.domain.model.workingcard.CardImageService;
import info.sysavel.image.domain.model.workingcard.PublishedCardImageService;
import info.sysavel.image.infrastructure.service.WorkingCardAdapter;

import java.util.UUID;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Lazy;

@SpringBootApplication
public class ImageApplication {

    public static void main(String[] args) {
        SpringApplication.run(ImageApplication.class, args);
    }

    /** Lazy: unused where a stand-in is primary. */
    @Bean
    @Lazy
    public Storage storage() {
        // Default options take the project and credentials from the environment, so this bean
        // needs them only when it is actually created.
        return StorageOptions.getDefaultInstance().getService();
    }

    @Bean
    public JacksonJsonProvider jacksonJsonProvider() {
        return new JacksonJsonProvider();
    }

    @Bean
    public ImageIdentityService imageIdentityService() {
        // Each call yields a fresh random UUID string, which is never blank, so ImageId.create
        // cannot reject it here.
        return () -> ImageId.create(UUID.randomUUID().toString());
    }

    @Bean
    public CardImageService cardImageService(WorkingCardAdapter workingCardAdapter) {
        // The method reference implements CardImageService, so each cardImageFrom call is answered
        // by the adapter's toCardImage.
        return workingCardAdapter::toCardImage;
    }

    @Bean
    public PublishedCardImageService publishedCardImageService(WorkingCardAdapter workingCardAdapter) {
        // Likewise, publishedCardImageFrom(workingCardId, imageId) delegates to the adapter's
        // toPublishedCardImage with the same two arguments.
        return workingCardAdapter::toPublishedCardImage;
    }

}
