/*
 * Provides in-memory Storage, which Spring prefers over other Storage beans.
 */
package info.sysavel.image.stubs;

import com.google.cloud.storage.Storage;
import com.google.cloud.storage.contrib.nio.testing.LocalStorageHelper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * Stand-in for Google Cloud Storage: in-memory, from google-cloud-nio.
 */
@Configuration
public class LocalStorageConfiguration {

    @Bean
    @Primary
    public Storage localStorage() {
        return LocalStorageHelper.getOptions().getService();
    }

}
