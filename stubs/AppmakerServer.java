/*
 * Stand-in for the app maker's server, which cannot be had here. JDK only. Run it from the
 * project's root as `java stubs/AppmakerServer.java PORT` and give the app
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT: as the app's HTTP proxy it gets the whole
 * address, so AppConstants keeps its addresses. It answers /iphone/tabs.php and
 * /iphone/messages.php with ?app_code=CODE from stubs/apps/CODE/tabs.json and messages.json, read
 * again at each request. An app with no messages gets the one "No messages" placeholder item; an
 * unknown app code or endpoint gets 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppmakerServer {

    private static final String NO_MESSAGES = "[{\"title\":\"No messages\"}]";

    public static void main(String[] args) throws IOException {
        final int port = Integer.parseInt(args[0]);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AppmakerServer::answer);
        server.start();
        System.out.println("App maker stand-in on 127.0.0.1:" + port);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        final URI uri = exchange.getRequestURI();
        String code = "";
        for (String pair : String.valueOf(uri.getQuery()).split("&")) {
            if (pair.startsWith("app_code=")) {
                code = pair.substring("app_code=".length());
            }
        }
        final String file = uri.getPath().endsWith("/iphone/messages.php") ? "messages.json"
                : uri.getPath().endsWith("/iphone/tabs.php") ? "tabs.json" : null;
        final Path app = Paths.get("stubs", "apps", code);
        String body = null;
        if (file != null && !code.isEmpty() && Files.isDirectory(app)) {
            final Path data = app.resolve(file);
            body = Files.exists(data) ? Files.readString(data) : "";
            if (file.equals("messages.json") && body.replaceAll("\\s", "").matches("(\\[])?")) {
                body = NO_MESSAGES;
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + uri + (body == null ? " -> 404" : ""));
        final byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
