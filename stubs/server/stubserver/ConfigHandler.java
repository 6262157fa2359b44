package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the ad SDK's config server: answers the splash's POST with the JSON of {@link #file}
 * (need_internet, ad switches and ids, latest version, update and redirect links); 404 when the
 * file is missing. A test may point {@link #file} at its own answer.
 */
public class ConfigHandler implements HttpHandler {
    public static File file = new File(StubServer.DATA, "config.json");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if (!file.exists()) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, "application/json", Files.readAllBytes(file.toPath()));
    }
}
