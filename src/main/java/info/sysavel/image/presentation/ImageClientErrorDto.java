/*
 * An error body with a single message field, serialised as {"message": ...}.
 */
package info.sysavel.image.presentation;

import lombok.Data;

@Data
public class ImageClientErrorDto {

    private String message;

}
