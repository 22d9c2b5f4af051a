package org.express.webwind.lang;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the webwind library's Response, which no registry serves: what
 * org.velvolix.android.http.Rest answers (status code, body bytes, headers).
 */
public class Response {

    private int httpStatusCode;
    private byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
