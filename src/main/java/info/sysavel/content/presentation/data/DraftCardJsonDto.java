/*
 * Holds the working card id of a draft card, read from JSON over HTTP.
 */
package info.sysavel.content.presentation.data;

import lombok.Data;

@Data
public class DraftCardJsonDto {

    private String workingCardId;

}
