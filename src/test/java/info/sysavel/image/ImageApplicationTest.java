/*
 * An end-to-end test that starts the application on a random port and points it at a local draft
 * card server that knows only card-1 and card-2. It drives the REST API over HTTP with CXF
 * clients. Each test uploads through multipart, then checks the HTTP replies and also the blob
 * metadata read directly from the injected Storage bean in bucket gallery-images. All tests share
 * one context and bucket, so each inspects only the ids it created itself.
 */
package info.sysavel.image;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.google.cloud.storage.Storage;

import info.sysavel.image.stubs.ContentService;

import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.cxf.jaxrs.client.WebClient;
import org.apache.cxf.jaxrs.ext.multipart.*;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.TestSocketUtils;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ImageApplicationTest {

    @LocalServerPort
    private int port;
    @Autowired
    private Storage storage;

    @DynamicPropertySource
    static void contentService(DynamicPropertyRegistry registry) throws Exception {
        // The port is found before the server starts, because the property must name it before the
        // application context is built.
        final int contentPort = TestSocketUtils.findAvailableTcpPort();
        // The server starts before the application context and keeps listening after main returns.
        // It answers card-1 and card-2 with a draft card and any other id, such as card-9, with
        // 404.
        ContentService.main(new String[] {String.valueOf(contentPort), "card-1", "card-2"});
        registry.add("content.service.url", () -> "http://localhost:" + contentPort);
    }

    private WebClient client(String path) {
        // Every path is prefixed with /services, where the application's endpoints are served in
        // this setup.
        return WebClient.create("http://localhost:" + port + "/services" + path, List.of(new JacksonJsonProvider()));
    }

    private Response upload(String workingCardId, String content) {
        return client("/images").type(MediaType.MULTIPART_FORM_DATA).post(new MultipartBody(List.of(
                new Attachment("workingCardId", "text/plain", workingCardId),
                new AttachmentBuilder().id("file").mediaType("image/png").object(content.getBytes())
                        .contentDisposition(new ContentDisposition("form-data; name=file; filename=a.png")).build())));
    }

    private String uploaded(String workingCardId, String content) {
        final Response response = upload(workingCardId, content);
        assertEquals(201, response.getStatus());
        // Stripping the absolute Location prefix leaves the bare image id, so
        // .../services/images/abc gives abc.
        return response.getLocation().toString().replace("http://localhost:" + port + "/services/images/", "");
    }

    private Response command(String path, String... imageIds) {
        // Posts JSON {"imageIds": [...]}, the shape the publish and delete commands read through
        // getImageIds.
        return client("/images" + path).type(MediaType.APPLICATION_JSON).post(Map.of("imageIds", imageIds));
    }

    private void assertServed(String imageId, String content) {
        final Response response = client("/images/" + imageId).get();
        assertEquals(200, response.getStatus());
        assertEquals("image/png", response.getMediaType().toString());
        assertEquals(content, response.readEntity(String.class));
    }

    private void assertClientError(Response response, String message) {
        assertEquals(400, response.getStatus());
        // The body must equal exactly one message entry, so any extra field fails the check.
        assertEquals(Map.of("message", message), response.readEntity(Map.class));
    }

    @Test
    void uploadStoresBlobThatFetchServes() {
        final String imageId = uploaded("card-1", "png");

        // published is stored as the string "false" because upload never sets the flag.
        assertEquals(Map.of("filename", "a.png", "workingCardId", "card-1", "published", "false"),
                storage.get("gallery-images", imageId).getMetadata());
        assertServed(imageId, "png");
    }

    @Test
    void publishMarksImagesPublished() {
        final String imageId = uploaded("card-2", "published");

        final Response response = command("/publish", imageId);

        assertEquals(200, response.getStatus());
        assertEquals(List.of(Map.of("workingCardId", "card-2", "imageId", imageId)), response.readEntity(List.class));
        // Metadata is reread after publish, then the rewritten blob must still serve the original
        // bytes.
        assertEquals("true", storage.get("gallery-images", imageId).getMetadata().get("published"));
        assertServed(imageId, "published");
    }

    @Test
    void deleteRemovesOnlyTheNamedImages() {
        final String deleted = uploaded("card-1", "deleted");
        final String kept = uploaded("card-1", "kept");

        assertEquals(204, command("/delete", deleted).getStatus());
        // The deleted id gives 404 from fetch, while the other image of the same card is still
        // served.
        assertEquals(404, client("/images/" + deleted).get().getStatus());
        assertServed(kept, "kept");
    }

    @Test
    void openApiListsImagePathsAndSwaggerUiOpens() {
        final String spec = client("/openapi.json").get(String.class);
        // The spec must list both the fetch and publish paths, and the Swagger UI initializer must
        // reference openapi.json.
        assertTrue(spec.contains("\"/images/{imageId}\"") && spec.contains("\"/images/publish\""), spec);
        assertTrue(client("/api-docs/swagger-initializer.js").get(String.class).contains("\"openapi.json\""));
    }

    @Test
    void clientMistakesAnswerBadRequestWithMessage() {
        // " " is blank, so WorkingCardId.create throws before the content service is called.
        assertClientError(upload(" ", "x"), "working card id must not be blank");
        // card-9 is unknown to the local server, whose 404 the adapter turns into this message.
        assertClientError(upload("card-9", "x"), "unknown working card: card-9");
        // A blank image id fails in ImageId.create while publish maps the list.
        assertClientError(command("/publish", " "), "image id must not be blank");
        // "unknown" passes validation but findById finds no blob, so orElseThrow supplies this
        // message.
        assertClientError(command("/publish", "unknown"), "unknown image: unknown");
    }

}
