package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the short video server. Categories are the folders of stubs/data/videos.
 * GET /videos/{folder}/list?page=N answers a JSON array of PAGE_SIZE
 * {"videoUrl","thumbnailUrl"} items (the folder's .mp4 files by name, page N from 0; [] past the
 * end); GET /videos/{folder}/{file} serves a video (.mp4) or its thumbnail (.png of the same name).
 */
public class VideoHandler implements HttpHandler {
    public static final int PAGE_SIZE = 4;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length != 4) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        File dir = new File(StubServer.DATA, "videos/" + parts[2]);
        if (!parts[3].equals("list")) {
            File file = new File(dir, parts[3]);
            if (!file.isFile()) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StubServer.send(exchange, 200, parts[3].endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file.toPath()));
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 0;
        String[] names = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                return name.endsWith(".mp4");
            }
        });
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/videos/" + parts[2] + "/";
        StringBuilder json = new StringBuilder("[");
        for (int i = page * PAGE_SIZE; i < Math.min(names.length, (page + 1) * PAGE_SIZE); i++) {
            String name = names[i];
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"videoUrl\":\"").append(base).append(name)
                    .append("\",\"thumbnailUrl\":\"").append(base).append(name.replace(".mp4", ".png")).append("\"}");
        }
        StubServer.send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
    }
}
