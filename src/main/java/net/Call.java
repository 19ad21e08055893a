/*
 * Wraps a Retrofit call. enqueue adapts a BaseCallBack to a Tenor ResponseCallback, success to
 * onSuccess and failure to onFailure, while cancel and isCanceled go straight to the wrapped call.
 */
package net;

import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.ResponseCallback;
import com.torlabex.whatsapp.gif.callback.BaseCallBack;

/**
 * A Tenor call whose outcome goes to a ResponseCallback on the main thread.
 */
public class Call<T> {
    /**
     * Retrofit runs a call only once, so a second enqueue on the same instance fails.
     */
    private final retrofit2.Call<T> call;

    public Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(ResponseCallback<T> callback) {
        call.enqueue(new BaseCallBack<T>() {
            @Override
            public void success(T item) {
                callback.onSuccess(item);
            }

            @Override
            public void failure(BaseError error) {
                callback.onFailure(error);
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
