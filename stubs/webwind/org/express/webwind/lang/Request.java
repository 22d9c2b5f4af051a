package org.express.webwind.lang;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the webwind library's Request, which no registry serves: an HTTP request as
 * org.velvolix.android.http.Rest sends it (url, method, params, headers, encoding).
 */
public class Request {

    private final String url;
    private final String method;
    private final Map<String, String> params;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private String encoding = "UTF-8";

    public Request(String url, String method, Map<String, String> params) {
        this.url = url;
        this.method = method;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getAllHeaders() {
        return headers;
    }

    public String getEncoding() {
        return encoding;
    }
}
