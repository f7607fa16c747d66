package com.eldatec.libs.secnet.client;

/**
 * Told the result of an HttpRequest once, on a background thread.
 */
public interface ResponseListener {
    void onResult(HttpResponse response);
}
