/*
 * Carries the set of image identifiers targeted by a delete request.
 */
package info.sysavel.image.application;

import lombok.Data;

import java.util.Set;

@Data
public class DeleteCommand {

    private Set<String> imageIds;

}
