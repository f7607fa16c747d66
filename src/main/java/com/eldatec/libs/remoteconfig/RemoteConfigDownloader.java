package com.eldatec.libs.remoteconfig;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the configuration document on a thread of its own: a GET of
 * {@link RemoteConfigUrl#get(Context, Map, boolean)} with the Authorization header of
 * {@link RemoteConfigUrl#getAuthProperty(boolean)}. The listener is told once, on this thread: the
 * body (null when empty) for a 2xx answer, else the error.
 */
class RemoteConfigDownloader extends Thread {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final Map<String, String> additionalParams;
    private final RemoteConfigSource.Listener listener;
    private final boolean debug;

    RemoteConfigDownloader(Context context, Map<String, String> additionalParams, RemoteConfigSource.Listener listener, boolean debug) {
        this.context = context;
        this.additionalParams = additionalParams;
        this.listener = listener;
        this.debug = debug;
    }

    @Override
    public void run() {
        String body;
        try {
            Request request = new Request.Builder()
                    .url(RemoteConfigUrl.get(context, additionalParams, debug))
                    .header("Authorization", RemoteConfigUrl.getAuthProperty(debug))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                body = response.body().string();
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(body.isEmpty() ? null : body);
    }
}
