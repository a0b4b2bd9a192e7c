/*
 * Stand-in for the festival media hosts (cards.example, media.example, upload.example and the
 * documentation address 203.0.113.10:8002), which can't be reached here. It runs on loopback and
 * is reached as an HTTP proxy (http.proxyHost / http.proxyPort): every GET gets a placeholder of
 * the file's kind, in a colour of its own; an upload is kept and answered with its id. HTTPS comes
 * through the proxy on the next port (https.proxyHost / https.proxyPort), whose tunnels lead to the
 * same answers over TLS, under the certificate in media.p12 (trusted by the host as its trust store).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MediaServer {
    private final int port;
    private HttpServer server;
    private HttpsServer tlsServer;
    private ServerSocket tunnels;
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> uploads = Collections.synchronizedList(new ArrayList<>());

    public MediaServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        tunnels = new ServerSocket(port + 1, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = tunnels.accept();
                    new Thread(() -> tunnel(client)).start();
                }
            } catch (IOException closed) {
                // stopped
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnels.close();
        } catch (IOException ignored) {
        }
    }

    private static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/standin/media.p12")) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers a CONNECT, whatever host it names, and joins the tunnel to the TLS side. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket tls = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int ended = 0; ended < 4; ) { // the request's head ends with an empty line
                int b = in.read();
                if (b < 0) {
                    return;
                }
                ended = b == (ended % 2 == 0 ? '\r' : '\n') ? ended + 1 : b == '\r' ? 1 : 0;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> copy(tls, c));
            back.start();
            copy(c, tls);
            back.join();
        } catch (IOException | InterruptedException ignored) {
            // the tunnel closed
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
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
        String url = (exchange instanceof HttpsExchange ? "https://" + exchange.getRequestHeaders().getFirst("Host") : "")
                + exchange.getRequestURI();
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
