/*
 * Sends asynchronous GET requests and hands each result to the attached CurrencyView on the main
 * thread, tagged with the caller's request code. requestGet builds the URL and enqueues the call.
 * Both OkHttp callbacks go through deliver, which posts to the main looper and drops the result if
 * the view has been detached in the meantime.
 */
package com.app.studentsj.readings.currency.mvp;

import android.os.Handler;
import android.os.Looper;

import com.app.studentsj.readings.currency.base.BasePresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求，结果在主线程交给 CurrencyView；解绑后不再回调
 */
public class CurrencyPresenter extends BasePresenter<CurrencyView> {
    /**
     * Static, so every presenter shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void requestGet(int requestCode, String url) {
        requestGet(requestCode, url, new HashMap<>());
    }

    public void requestGet(final int requestCode, String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. Each map entry is
        // appended as an encoded query parameter, so {user_id=7} adds ?user_id=7.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(requestCode, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // A non-2xx response still has its body read, but it is delivered as null, so the
                // view gets the failure callback.
                deliver(requestCode, response.isSuccessful() ? body : null);
            }
        });
    }

    private void deliver(final int requestCode, final String body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CurrencyView view = getView();
                // Checked when the runnable runs, not when the response arrives, so a detach in
                // between drops the result.
                if (view == null) {
                    return;
                }
                if (body == null) {
                    view.requestCurrencyViewFailed(requestCode);
                } else {
                    view.requestCurrencyView(requestCode, body);
                }
            }
        });
    }
}
