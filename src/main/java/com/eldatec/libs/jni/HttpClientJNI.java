/*
 * Declares the asynchronous HTTP calls that native code makes, each with a URL, a body, headers, a
 * timeout in seconds and two ids. notifyResponse hands each result back with the same two ids.
 */
package com.eldatec.libs.jni;

import java.util.Map;

/**
 * JNI interface to send HTTP requests to
 * the secure network.
 */
public interface HttpClientJNI {
    /**
     * The body is passed for every verb, GET and HEAD too; HttpClientWrapper ignores it when null
     * or empty.
     */
    void getAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId, int wrapperId);
    void postAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId, int wrapperId);
    void putAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId, int wrapperId);
    void deleteAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId, int wrapperId);
    void headAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId, int wrapperId);
    void notifyResponse(int code, byte[] body, byte[] headers, String msg, String cookie, int callbackId, int wrapperId);
}
