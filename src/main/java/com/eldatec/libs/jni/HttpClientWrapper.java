/*
 * Turns native HTTP calls into secure-network requests and sends each response back to native
 * code. Each verb method builds an HttpRequest with buildRequest and starts it with a listener
 * from buildListener, which captures the callbackId and wrapperId. When the response arrives, the
 * listener flattens the headers to a JSON object holding the first value of each name and joins
 * the Set-Cookie values. It then calls the native notifyResponse with those ids. The Context from
 * the constructor is used for every request.
 */
package com.eldatec.libs.jni;

import android.content.Context;

import com.eldatec.libs.jni.util.JNIUtils;
import com.eldatec.libs.secnet.client.HttpRequest;
import com.eldatec.libs.secnet.client.HttpResponse;
import com.eldatec.libs.secnet.client.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP wrapper that send requests to the secure network.
 */

public class HttpClientWrapper implements HttpClientJNI{

    /**
     * Given to HttpRequest.create for each request this wrapper builds.
     */
    private Context context;

    public HttpClientWrapper (Context context){
        this.context=context;
    }

    public void getAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId,int wrapperId)
    {
        HttpRequest req = buildRequest(url, body, headers, timeout_seconds);
        req.getAsync( buildListener(callbackId, wrapperId));
    }

    public void postAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId,int wrapperId) {
        HttpRequest req = buildRequest(url, body, headers, timeout_seconds);
        req.postAsync(buildListener(callbackId, wrapperId));
    }

    public void putAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId,int wrapperId) {
        HttpRequest req = buildRequest(url, body, headers, timeout_seconds);
        req.putAsync(buildListener(callbackId, wrapperId));
    }

    public void deleteAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId,int wrapperId) {
        HttpRequest req = buildRequest(url, body, headers, timeout_seconds);
        req.deleteAsync(buildListener(callbackId, wrapperId));
    }

    public void headAsync(String url, byte[] body, Map<String, String> headers, int timeout_seconds, int callbackId,int wrapperId) {
        HttpRequest req = buildRequest(url, body, headers, timeout_seconds);
        req.headAsync(buildListener(callbackId, wrapperId));
    }

    private HttpRequest buildRequest(String url, byte[] body, Map<String, String> headers, int timeout_seconds) {
        HttpRequest req = HttpRequest.create(context).withUrl(url).withSecureNetworking(true);
        // Seconds become milliseconds for both the read and the connect timeout, so 30 gives
        // 30000; the int product overflows above 2147483 seconds.
        req = req.withReadTimeout(timeout_seconds * 1000).withConnectTimeout(timeout_seconds * 1000);
        // A null or empty body adds no body; otherwise the bytes go through JNIUtils.safeConvert
        // before being set.
        if (body != null && body.length > 0) req.withBody(JNIUtils.safeConvert(body));
        // headers must not be null, since its entry set is read directly; each entry is added with
        // the flag false.
        for(Map.Entry<String, String> entry : headers.entrySet()) {
            req.withHeader(entry.getKey(), entry.getValue(), false);
        }
        return req;
    }

    private ResponseListener buildListener(final int callbackId,final int wrapperId) {
        return new ResponseListener() {
            public void onResult(HttpResponse res) {
                // A null body becomes an empty string, so the getBytes call below always has a
                // value.
                String body = res.getBody() == null ? "" : res.getBody();
                Map<String, List<String>> headers = res.getHeaders();
                Map<String, String> safeHeaders = new HashMap<String, String>();
                // Null header names are skipped, and only the first value of a repeated header is
                // kept. Two Set-Cookie lines keep just one here, which is why cookies are
                // collected separately by parseCookie.
                for(String key : headers.keySet()) {
                    if (key != null) {
                        List<String> values = headers.get(key);
                        safeHeaders.put(key, values.get(0));
                    }
                }
                String jsonHeaders = new JSONObject(safeHeaders).toString();
                String msg = res.getStatusMessage() == null ? "" : res.getStatusMessage();
                String cookie = parseCookie(res.getHeaders());
                // getBytes uses the default charset, which is UTF-8 on Android, for both the body
                // and the JSON header text.
                notifyResponse(res.getStatusCode(), body.getBytes(), jsonHeaders.getBytes(), msg, cookie, callbackId, wrapperId);
            }
        };
    }

    /**
     * Joins all Set-Cookie values with ";" in order, so ["a=1", "b=2"] gives "a=1;b=2". HttpResponse's
     * header names ignore case. It returns "" when the map is null or has no Set-Cookie entry.
     */
    private static String parseCookie(Map<String, List<String>> headers) {
        List<String> setCookieHeader = headers == null ? null : headers.get("Set-Cookie");
        if (setCookieHeader != null)
        {
            String cookies = "";
            String divider = "";
            for(String header : setCookieHeader) {
                cookies += divider + header;
                divider = ";";
            }
            return cookies;
        }
        return "";
    }

    /**
     * Declared native, so it is implemented in the loaded native library; it receives callbackId
     * and wrapperId unchanged from the request call.
     */
    public native void notifyResponse(int code, byte[] body, byte[] headers, String message, String cookie, int callbackId,int wrapperId);
}
