/*
 * JUnit rule that gives each test a local HTTP server on a free port and points the JVM's
 * plain-HTTP proxy at it. Requests for absolute http URLs therefore reach it with their full
 * address. Tests fill answers before the code fetches and read requests afterwards. await waits
 * for background fetches whose results are posted to the main looper.
 */
package com.prisalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisalor.api.CachingManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A server inside the tests, reached as the JVM's HTTP proxy: it answers each endpoint path with
 * the body set for it, or 404, and keeps the addresses it was asked for. Each test starts with no
 * stored messages, since Robolectric keeps statics from one test to the next.
 */
public class TestServer extends ExternalResource {

    /**
     * Keyed by path only, so a query such as app_code does not change which body is sent.
     */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Full request targets in arrival order; the list is concurrent because the handler adds
     * entries on the server's thread, not the test's.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        CachingManager.instance().setMessagesList(null);
        // Port 0 lets the system pick a free port; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            final String body = answers.get(exchange.getRequestURI().getPath());
            final byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body. A 404 makes the app's
            // getInputStream throw, so that fetch delivers nothing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // These properties apply to http URLs only, which is why the asserted addresses use http.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    protected void after() {
        // A delay of 0 stops the server at once.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper's posted work until done holds or the time is up. */
    public static void await(long millis, BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        // The condition is checked before each pause, so one that already holds returns at once.
        // Otherwise it polls every 100 ms and runs queued main-thread work, such as posted adapter
        // updates.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
