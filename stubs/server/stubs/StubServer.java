package stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers that can't be had here: files.example over HTTPS on 127.0.0.1:443 and
 * www.vpngate.net over HTTP on 127.0.0.1:80 (stubs/hosts points both names at this machine). Both
 * serve the files under stubs/www by path, a path ending in / its "index" file, and 404 for
 * anything else. The TLS key is stubs/stub.p12, given to the JVM as key store and trust store.
 */
public class StubServer {

    /** What is served, by path; filled anew from stubs/www by each start, for a test to change. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private static boolean running;

    public static synchronized void start() throws Exception {
        FILES.clear();
        Path root = Paths.get("stubs/www");
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                FILES.put("/" + root.relativize(path).toString().replace('\\', '/'), Files.readAllBytes(path));
            }
        }
        if (running) {
            return;
        }
        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = FILES.get(path.endsWith("/") ? path + "index" : path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        };
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        https.createContext("/", handler);
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", handler);
        http.start();
        running = true;
    }
}
