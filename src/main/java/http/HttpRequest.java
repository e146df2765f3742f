/*
 * Collects a URL and headers for a GET and hands them to HttpCall.
 */
package http;

import java.util.HashMap;

/** A GET request: params are sent as the query string. build() gives the call. */
public class HttpRequest {

    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public HttpCall build() {
        // false selects GET; params has no adder, so it only holds what is put into the field
        // directly.
        return new HttpCall(false, url, headers, params);
    }
}
