/*
 * Listens on localhost at the port in the first argument and answers any request method, not only
 * GET.
 */
package info.sysavel.image.stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

/**
 * Stand-in for the content service: GET /draftcards/{id} answers a draft card for the working card
 * ids given after the port, 404 for others.
 */
public class ContentService {

    public static void main(String[] args) throws Exception {
        final List<String> workingCardIds = List.of(args).subList(1, args.length);
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/draftcards/", exchange -> {
            final String id = exchange.getRequestURI().getPath().substring("/draftcards/".length());
            if (workingCardIds.contains(id)) {
                final byte[] body = ("{\"workingCardId\":\"" + id + "\"}").getBytes();
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

}
