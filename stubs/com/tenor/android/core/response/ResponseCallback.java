/*
 * Stand-in for the Tenor SDK's reply callback: the reply, or the error of a failed call.
 */
package com.tenor.android.core.response;

public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onFailure(BaseError error);
}
