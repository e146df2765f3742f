/*
 * Collects a URL, headers and form fields for a POST and hands them to HttpCall.
 */
package http;

import java.util.HashMap;

/** A form-urlencoded POST request. build() gives the call. */
public class FormRequest {

    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public HttpCall build() {
        // true selects POST, so the fields go in the body. The maps are passed over as they are,
        // not copied.
        return new HttpCall(true, url, headers, params);
    }
}
