/*
 * Spring configuration that builds the CXF JAX-RS server. It registers the command and query API
 * beans as resources on the shared CXF bus, adds Jackson JSON handling and a mapper for
 * IllegalArgumentException, and attaches an OpenAPI feature that serves the spec and Swagger UI.
 * The collaborators arrive through the constructor. rsServer calls the other two bean methods
 * directly, and in a @Configuration class Spring routes those calls to the same singleton beans.
 */
package info.sysavel.image.infrastructure.jaxrs.cxf;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import info.sysavel.image.presentation.IllegalArgumentExceptionMapper;
import info.sysavel.image.presentation.ImageCommandApiService;
import info.sysavel.image.presentation.ImageQueryApiService;

import java.util.Arrays;

import org.apache.cxf.Bus;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.jaxrs.openapi.OpenApiCustomizer;
import org.apache.cxf.jaxrs.openapi.OpenApiFeature;
import org.apache.cxf.jaxrs.swagger.ui.SwaggerUiConfig;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WebServiceConfiguration {

    private final Bus bus;
    private final ImageCommandApiService imageCommandApiService;
    private final ImageQueryApiService imageQueryApiService;
    private final JacksonJsonProvider jacksonJsonProvider;

    @Bean
    public Server rsServer() {
        final JAXRSServerFactoryBean endpoint = new JAXRSServerFactoryBean();
        endpoint.setBus(bus);
        // this address will be suffixed onto the cxf context path
        endpoint.setAddress("/");
        // Both resource beans share the root address, so their resource paths must not collide.
        endpoint.setServiceBeans(Arrays.asList(
                imageCommandApiService,
                imageQueryApiService
        ));
        endpoint.setProviders(Arrays.asList(
                jacksonJsonProvider,
                illegalArgumentExceptionMapper()
        ));
        endpoint.setFeatures(Arrays.asList(createOpenApiFeature()));
        // create() builds the endpoint and starts it on the bus, so the returned Server is already
        // serving requests.
        return endpoint.create();
    }

    @Bean
    public OpenApiFeature createOpenApiFeature() {
        final OpenApiFeature openApiFeature = new OpenApiFeature();
        openApiFeature.setPrettyPrint(true);
        openApiFeature.setTitle("gallery.example image api");
        openApiFeature.setContactName("Alex Sample");
        openApiFeature.setDescription("api for managing images on the gallery.example site");
        openApiFeature.setVersion("1.0.0");
        // Swagger UI fetches the spec from the relative openapi.json path and ignores
        // configuration passed in the URL query.
        openApiFeature.setSwaggerUiConfig(new SwaggerUiConfig().url("openapi.json").queryConfigEnabled(false));
        final OpenApiCustomizer openApiCustomizer = new OpenApiCustomizer();
        // With a dynamic base path, the spec's server URL follows each request's actual base path
        // instead of a fixed value.
        openApiCustomizer.setDynamicBasePath(true);
        openApiFeature.setCustomizer(openApiCustomizer);
        return openApiFeature;
    }

    @Bean
    public IllegalArgumentExceptionMapper illegalArgumentExceptionMapper() {
        return new IllegalArgumentExceptionMapper();
    }

    public WebServiceConfiguration(Bus bus, ImageCommandApiService imageCommandApiService, ImageQueryApiService imageQueryApiService, JacksonJsonProvider jacksonJsonProvider) {
        this.bus = bus;
        this.imageCommandApiService = imageCommandApiService;
        this.imageQueryApiService = imageQueryApiService;
        this.jacksonJsonProvider = jacksonJsonProvider;
    }
}
