/*
 * Stand-in for the festival media hosts (cards.example, media.example, upload.example and the
 * documentation address 203.0.113.10:8002), which can't be reached here. It runs on loopback and
 * is reached as an HTTP proxy (http.proxyHost / http.proxyPort): every GET gets a placeholder of
 * the file's kind, in a colour of its own; an upload is kept and answered with its id.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class MediaServer {
    private final int port;
    private HttpServer server;
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> uploads = Collections.synchronizedList(new ArrayList<>());

    public MediaServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The URLs asked for, in order. */
    public List<String> requested() {
        return requested;
    }

    /** The bodies of the uploads, by id (index). */
    public List<byte[]> uploads() {
        return uploads;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String url = exchange.getRequestURI().toString();
        requested.add(url);
        byte[] body;
        String type;
        if ("POST".equals(exchange.getRequestMethod())) {
            uploads.add(readAll(exchange.getRequestBody()));
            body = ("{\"Message\":\"" + (uploads.size() - 1) + "\"}").getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else {
            String path = exchange.getRequestURI().getPath().toLowerCase();
            String format = path.endsWith(".gif") ? "gif" : path.endsWith(".png") ? "png" : "jpg";
            type = path.endsWith(".mp4") ? "video/mp4" : "image/" + (format.equals("jpg") ? "jpeg" : format);
            body = image(format, url.hashCode());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] image(String format, int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
