package http;

import java.util.HashMap;

/** A GET request: params are sent as the query string. Any of the starting methods gives the call. */
public class HttpRequest {

    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public HttpCall build() {
        return new HttpCall(false, url, headers, params);
    }

    public HttpCall execute() {
        return build();
    }

    public HttpCall newCall() {
        return build();
    }

    public HttpCall builder() {
        return build();
    }

    public HttpCall getResponseHandler() {
        return build();
    }
}
