/*
 * Carries the set of image identifiers targeted by a publish request.
 */
package info.sysavel.image.application;

import lombok.Data;

import java.util.Set;

@Data
public class PublishCommand {

    private Set<String> imageIds;

}
