/*
 * Stand-in for the Retrofit call that the Tenor SDK returns: it answers from the catalogue on a
 * worker thread and delivers the reply on the main thread, as Retrofit does on Android.
 */
package com.tenor.android.core.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CatalogueCall<T> implements Call<T> {
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private final String path;
    private final Callable<T> answer;
    private volatile boolean executed;
    private volatile boolean canceled;

    CatalogueCall(String path, Callable<T> answer) {
        this.path = path;
        this.answer = answer;
    }

    @Override
    public Response<T> execute() throws IOException {
        // Unlike Retrofit, which throws IllegalStateException when a call is executed or enqueued
        // a second time, this stub answers again each time.
        executed = true;
        if (canceled) {
            throw new IOException("Canceled");
        }
        if (!Catalogue.isReachable()) {
            throw new IOException("Unable to resolve host");
        }
        try {
            return Response.success(answer.call());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public void enqueue(Callback<T> callback) {
        executed = true;
        sWorker.execute(() -> {
            Response<T> response = null;
            IOException failure = null;
            try {
                response = execute();
            } catch (IOException e) {
                failure = e;
            }
            Response<T> reply = response;
            IOException error = failure;
            sMain.post(() -> {
                if (canceled) {
                    callback.onFailure(this, new IOException("Canceled"));
                } else if (error != null) {
                    callback.onFailure(this, error);
                } else {
                    callback.onResponse(this, reply);
                }
            });
        });
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new CatalogueCall<>(path, answer);
    }

    @Override
    public Request request() {
        // A fixed local address for each endpoint; no request is ever sent.
        return new Request.Builder().url("http://localhost/tenor/" + path).build();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
