package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the greetings content server. POST /api/cat.php lists the banners of
 * stubs/data/content/banners/ (file name = cid) as {"message":[{"cid","main_img","back_img"}]};
 * POST /api/imgs.php lists stubs/data/content/CID/SID/FILE (sid cimg, msg, fimg or wimg) as
 * {"message":[{"cid","sid","id","img"}]}, where img is the image file's address, or for msg the
 * message itself: the whole text of a UTF-8 .txt file; GET /content/... serves the image files.
 */
public class ContentHandler implements HttpHandler {
    static final File ROOT = new File(StubServer.DATA, "content");
    static final String BASE = "http://content.example/content/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        StringBuilder json = new StringBuilder();
        if (path.equals("/api/cat.php")) {
            for (File f : list(new File(ROOT, "banners"))) {
                String url = BASE + "banners/" + f.getName();
                add(json, "\"cid\":\"" + f.getName().replaceFirst("\\..*", "") + "\",\"main_img\":\"" + url
                        + "\",\"back_img\":\"" + url + "\"");
            }
        } else if (path.equals("/api/imgs.php")) {
            int id = 0;
            for (File c : list(ROOT)) {
                if (c.getName().equals("banners")) continue;
                for (File s : list(c)) {
                    for (File f : list(s)) {
                        String img = s.getName().equals("msg") ? escape(Files.readString(f.toPath()))
                                : BASE + c.getName() + "/" + s.getName() + "/" + f.getName();
                        add(json, "\"cid\":\"" + c.getName() + "\",\"sid\":\"" + s.getName() + "\",\"id\":\""
                                + (++id) + "\",\"img\":\"" + img + "\"");
                    }
                }
            }
        } else {
            File f = new File(ROOT, path.replaceFirst("^/content/", ""));
            if (path.startsWith("/content/") && f.isFile()) {
                StubServer.send(exchange, 200, f.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
            } else {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        byte[] body = ("{\"message\":[" + json + "]}").getBytes(StandardCharsets.UTF_8);
        StubServer.send(exchange, 200, "application/json", body);
    }

    static File[] list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /** The text as the inside of a JSON string. */
    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n").replace("\t", "\\t");
    }

    static void add(StringBuilder json, String fields) {
        json.append(json.length() == 0 ? "{" : ",{").append(fields).append('}');
    }
}
