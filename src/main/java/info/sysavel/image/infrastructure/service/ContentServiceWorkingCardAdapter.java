/*
 * Implements WorkingCardAdapter against the content service. To get a card image, it fetches the
 * working card's draft card as JSON over HTTP and passes the reply to CardImageTranslator. A
 * published card image needs no remote call and is built from the two ids alone.
 */
package info.sysavel.image.infrastructure.service;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import info.sysavel.content.presentation.data.DraftCardJsonDto;
import info.sysavel.image.domain.model.image.ImageId;
import info.sysavel.image.domain.model.workingcard.CardImage;
import info.sysavel.image.domain.model.workingcard.PublishedCardImage;
import info.sysavel.image.domain.model.workingcard.WorkingCardId;

import java.util.List;

import javax.ws.rs.NotFoundException;

import lombok.RequiredArgsConstructor;

import org.apache.cxf.jaxrs.client.WebClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ContentServiceWorkingCardAdapter implements WorkingCardAdapter {

    private final JacksonJsonProvider jacksonJsonProvider;
    private final CardImageTranslator cardImageTranslator;
    @Value("${content.service.url}")
    private String contentServiceUrl;

    @Override
    public PublishedCardImage toPublishedCardImage(WorkingCardId workingCardId, ImageId imageId) {
        return PublishedCardImage.create(workingCardId.id(), imageId.id());
    }

    @Override
    public CardImage toCardImage(WorkingCardId workingCardId) {
        try {
            // A new CXF WebClient is built on each call, with the Jackson provider to read the
            // body into DraftCardJsonDto. It sends a GET to the configured base URL plus
            // draftcards/{id}, for example draftcards/card-1.
            return cardImageTranslator.toCardImageFromRepresentation(WebClient.create(contentServiceUrl, List.of(jacksonJsonProvider))
                    .path("draftcards/{workingCardId}", workingCardId.id())
                    .get(DraftCardJsonDto.class));
        } catch (NotFoundException e) {
            // A 404 reply surfaces from CXF as NotFoundException and is rethrown as
            // IllegalArgumentException, for example "unknown working card: card-9", which the test
            // expects as a 400. Other failures propagate unchanged.
            throw new IllegalArgumentException("unknown working card: " + workingCardId.id(), e);
        }
    }

}
