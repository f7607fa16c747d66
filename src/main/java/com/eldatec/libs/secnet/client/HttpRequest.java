package com.eldatec.libs.secnet.client;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An HTTP request, built by chained calls that change it, and sent off the caller's thread by
 * one of the ...Async methods. The listener is told the result once.
 *
 * The secure network's own transport is not in this tree: requests go over plain okhttp (TLS for
 * https URLs), so withSecureNetworking and the flag of withHeader change nothing.
 */
public class HttpRequest {

    private static final OkHttpClient client = new OkHttpClient();

    private String url;
    private int readTimeout;
    private int connectTimeout;
    private String body;
    private final Headers.Builder headers = new Headers.Builder();

    public static HttpRequest create(Context context) {
        return new HttpRequest();
    }

    public HttpRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest withSecureNetworking(boolean secure) {
        return this;
    }

    /** In milliseconds; 0 waits without end. */
    public HttpRequest withReadTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    /** In milliseconds; 0 waits without end. */
    public HttpRequest withConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpRequest withBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest withHeader(String name, String value, boolean flag) {
        headers.add(name, value);
        return this;
    }

    /** GET and HEAD send no body. */
    public void getAsync(ResponseListener listener) {
        send("GET", null, listener);
    }

    public void postAsync(ResponseListener listener) {
        send("POST", body == null ? "" : body, listener);
    }

    public void putAsync(ResponseListener listener) {
        send("PUT", body == null ? "" : body, listener);
    }

    public void deleteAsync(ResponseListener listener) {
        send("DELETE", body, listener);
    }

    public void headAsync(ResponseListener listener) {
        send("HEAD", null, listener);
    }

    private void send(String method, String content, final ResponseListener listener) {
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
        // No media type here: the Content-Type header, if any, comes from withHeader.
        RequestBody requestBody = content == null ? null : RequestBody.create(content, (MediaType) null);
        Request request = new Request.Builder().url(url).headers(headers.build()).method(method, requestBody).build();
        timed.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse result;
                try (Response answer = response) {
                    result = new HttpResponse(answer.code(), answer.message(), answer.body().string(), headersOf(answer.headers()));
                } catch (IOException e) {
                    result = failure(e);
                }
                listener.onResult(result);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onResult(failure(e));
            }
        });
    }

    private static HttpResponse failure(IOException e) {
        return new HttpResponse(0, e.toString(), null, headersOf(Headers.of()));
    }

    private static Map<String, List<String>> headersOf(Headers received) {
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < received.size(); i++) {
            List<String> values = map.get(received.name(i));
            if (values == null) map.put(received.name(i), values = new ArrayList<>());
            values.add(received.value(i));
        }
        return map;
    }
}
