/*
 * Sends a JSON POST on a new thread for each call and passes an HttpResponse to the callback on
 * the main thread. Any failure, from a bad URL to a timeout, comes back as status -1 with a null
 * body instead of an exception, so callers check the code.
 */
package com.ly.utils;

import com.ly.child.PluginUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON on a worker thread; the answer comes back on the main thread.
 */
public class HttpClient {

    public interface HttpCallback {
        void onRequestFinish(HttpResponse response);
    }

    public void postAsync(final String url, final String body, final HttpCallback callback) {
        // One plain thread per request, with no pool.
        new Thread(() -> {
            HttpResponse response = post(url, body);
            PluginUtil.runOnUiThread(() -> callback.onRequestFinish(response));
        }).start();
    }

    private static HttpResponse post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Both timeouts are 10 s: one limits the connect, the other each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // A null body is sent as an empty request body.
                out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, so the text of a 404 page still
            // reaches the caller with code 404. If no stream comes back, the body is empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            // Decodes the body as UTF-8 whatever charset the server declares.
            return new HttpResponse(code, bytes.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks any exception, whether before the status was read or while reading the
            // body.
            return new HttpResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
