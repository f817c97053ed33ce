/*
 * One entry of the publish reply, serialised as {"workingCardId": ..., "imageId": ...}.
 */
package info.sysavel.image.presentation;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PublishedCardImageDto {

    private String workingCardId;
    private String imageId;

}
