package com.eldatec.libs.secnet.client;

import java.util.List;
import java.util.Map;

/**
 * The result of an HttpRequest. A request that got no answer (refused, timed out) has status
 * code 0, the error as status message, a null body and no headers.
 */
public class HttpResponse {

    private final int statusCode;
    private final String statusMessage;
    private final String body;
    private final Map<String, List<String>> headers;

    HttpResponse(int statusCode, String statusMessage, String body, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.body = body;
        this.headers = headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getBody() {
        return body;
    }

    /**
     * Every value of each header, in the order received. Names are looked up ignoring case.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
