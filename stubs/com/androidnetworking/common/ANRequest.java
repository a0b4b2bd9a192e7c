/*
 * Queues the built OkHttp call, keeps it in a shared set so cancelAll can reach it, and posts the
 * parsed JSON reply or any failure to the main looper.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's request (not served by any registry): a multipart upload
 * sent with OkHttp, whose reply is parsed as JSON and delivered on the main thread.
 */
public class ANRequest {

    private static final OkHttpClient defaultClient = new OkHttpClient();
    private static final Set<Call> calls = Collections.synchronizedSet(new HashSet<>());

    private final Call call;

    private ANRequest(Call call) {
        this.call = call;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(call);
                deliver(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                calls.remove(call);
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(() -> listener.onError(new ANError("HTTP " + response.code() + ": " + body)));
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    deliver(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    deliver(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }

    public static void cancelAll() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class MultiPartBuilder {

        private final String url;
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private OkHttpClient client = defaultClient;

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            body.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
            return this;
        }

        /**
         * This stub ignores the priority, and every call goes straight to OkHttp's dispatcher. The
         * library instead orders its queued requests by priority.
         */
        public MultiPartBuilder setPriority(Priority priority) {
            return this;
        }

        public MultiPartBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            Request request = new Request.Builder().url(url).post(body.build()).build();
            return new ANRequest(client.newCall(request));
        }
    }
}
