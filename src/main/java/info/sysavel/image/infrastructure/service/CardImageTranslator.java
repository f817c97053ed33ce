/*
 * Converts a draft card DTO from the content presentation layer into a CardImage, keeping only its
 * working card identifier string.
 */
package info.sysavel.image.infrastructure.service;

import info.sysavel.content.presentation.data.DraftCardJsonDto;
import info.sysavel.image.domain.model.workingcard.CardImage;

import org.springframework.stereotype.Component;

@Component
public class CardImageTranslator {

    public CardImage toCardImageFromRepresentation(DraftCardJsonDto draftCardJsonDto) {
        return CardImage.create(draftCardJsonDto.getWorkingCardId());
    }

}
