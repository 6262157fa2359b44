package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to (the ad SDK's config server, the video server and the
 * greetings content server): one com.sun.net.httpserver server on 127.0.0.1 at a free port. The
 * app's host names reach it because startAsProxy() points http.proxyHost / http.proxyPort here;
 * a proxied request is matched by its path. Sample data lives in stubs/data.
 */
public class StubServer {
    public static final File DATA = new File(System.getProperty("stub.data", "stubs/data"));

    public final HttpServer server;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", new ConfigHandler());
        server.createContext("/videos", new VideoHandler());
        server.createContext("/api/", new ContentHandler());
        server.createContext("/content/", new ContentHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Starts a server and sends every plain-http address of this JVM through it. */
    public static StubServer startAsProxy() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
