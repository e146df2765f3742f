/*
 * Runs one HTTP request per enqueue on a new thread and posts the outcome to the main looper. The
 * url, headers and params come from HttpRequest or FormRequest. The callback's resultType decides
 * whether the body is read, or only the content type and length. Any exception, including a status
 * of 400 or more, goes to onFailure.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import util.ResponseCallback;

/**
 * One request, run on a background thread with HttpURLConnection; the result reaches the callback on the
 * main thread. A bad URL, a refused connection or a status of 400 or more reaches the failure hooks.
 */
public class HttpCall {

    private final boolean post;
    private final String url;
    private final HashMap<String, String> headers;
    /**
     * Encoded as a query string for GET or as the body for POST.
     */
    private final HashMap<String, String> params;

    HttpCall(boolean post, String url, HashMap<String, String> headers, HashMap<String, String> params) {
        this.post = post;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public void enqueue(ResponseCallback callback) {
        // A new thread for every call, with no pool or cancelling.
        new Thread(() -> run(callback)).start();
    }

    private void run(ResponseCallback callback) {
        // Both callbacks are posted here, so they always run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            String form = encode(params);
            connection = (HttpURLConnection) new URL(post || form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form).openConnection();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                // Needed before getOutputStream, and it also makes the request a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // This call sends the request, or completes it for POST, and waits for the status.
            int code = connection.getResponseCode();
            if (code >= 400) {
                // Thrown so that error statuses go through the same failure path as I/O errors.
                throw new IOException("HTTP " + code);
            }
            // With type 0 the body is never read: getContentLengthLong gives -1 when the length is
            // unknown, so the pair is {type, "-1"}.
            Object result = callback.resultType == 0
                    ? new String[]{connection.getContentType(), String.valueOf(connection.getContentLengthLong())}
                    : new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            main.post(() -> callback.onSuccess(code, result));
        } catch (Exception e) {
            e.printStackTrace();
            main.post(callback::onFailure);
        } finally {
            if (connection != null) {
                // Runs on success and on failure, so the connection is always released.
                connection.disconnect();
            }
        }
    }

    /**
     * Joins the pairs with '&' and URL-encodes each side; an empty map gives "". HashMap order is
     * unspecified, and a null key or value throws, which ends in onFailure.
     */
    private static String encode(HashMap<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return form.toString();
    }
}
