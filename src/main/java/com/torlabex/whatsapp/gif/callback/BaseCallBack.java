/*
 * Adapts Retrofit's Callback into two abstract hooks, success and failure, that subclasses
 * implement. Both Retrofit entry points post their work to a lazily created main-looper Handler,
 * so success and failure run on the UI thread. A response counts as success only when it is
 * HTTP-successful and has a non-null body. Every other outcome becomes a BaseError, parsed from
 * the error body's JSON where possible and otherwise carrying a fallback message.
 */
package com.torlabex.whatsapp.gif.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tenor.android.core.response.BaseError;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.GsonProvider;

public abstract class BaseCallBack<T> implements Callback<T> {
    /**
     * Shared by every instance of every subclass; getUiThread creates it on first use, not when
     * the class loads.
     */
    private static Handler sUiThread;

    public static Handler getUiThread() {
        if (sUiThread == null) {
            sUiThread = new Handler(Looper.getMainLooper());
        }
        return sUiThread;
    }

    private void runOnUiThread(Runnable runnable) {
        getUiThread().post(runnable);
    }

    public abstract void success(T item);

    public abstract void failure(BaseError error);

    /**
     * A null body, empty text, or any failure while reading or parsing all fall back to "unknown
     * error". For a successful response with an empty body, Retrofit's errorBody is null, so that
     * case reaches the first fallback.
     */
    private BaseError processError(ResponseBody responseBody) {
        if (responseBody == null) {
            return new BaseError("unknown error");
        }

        try {
            // the body can only be read once
            String errorJson = responseBody.string();
            if (!TextUtils.isEmpty(errorJson)) {
                return GsonProvider.getGson().fromJson(errorJson, BaseError.class);
            }
        } catch (Throwable ignored) {
        }

        return new BaseError("unknown error");
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    failure(new BaseError("unknown error"));
                    return;
                }

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        success(response.body());
                    } else {
                        failure(processError(response.errorBody()));
                    }
                } else {
                    failure(processError(response.errorBody()));
                }
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A throwable whose message equals "canceled", in any letter case, is dropped
                // silently, so that call reaches neither success nor failure.
                if (throwable != null && "canceled".equalsIgnoreCase(throwable.getMessage())) {
                    // canceled requests are not reported
                } else {
                    String error;
                    // Otherwise the throwable's message becomes the error text. A null throwable
                    // or an empty message gives "unknown error".
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        error = throwable.getMessage();
                    } else {
                        error = "unknown error";
                    }

                    failure(new BaseError(error));
                }
            }
        });
    }
}
