/*
 * Fetches a URL's body as UTF-8 text away from the calling thread and passes it to an
 * AsyncCallback. executeGetRequest starts one new thread per call, and get opens the connection,
 * reads the whole body and always disconnects.
 */
package com.prisalor.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AppHttpUtils {

    private AppHttpUtils() {
    }

    // GETs the address on a new thread and hands the answer's text to the callback there. A failed
    // request is logged and calls nothing.
    public static void executeGetRequest(final String url, final AsyncCallback<String> callback) {
        new Thread(new Runnable() {
            public void run() {
                final String text;
                try {
                    text = get(url);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The callback runs on the worker thread, so callers that touch views post back to
                // the UI thread, as MessageView and TabsView do.
                callback.onResult(text);
            }
        }).start();
    }

    /**
     * getInputStream throws IOException when the connection fails or the server sends an error
     * status such as 404, so the request is dropped.
     */
    private static String get(final String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            final InputStream in = connection.getInputStream();
            // Reads the whole body into memory, then decodes it as UTF-8 whatever charset the
            // server declares.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
