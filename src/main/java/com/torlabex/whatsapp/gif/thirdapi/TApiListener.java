/*
 * Receives either a typed result through onSuccess or an error through onError.
 */
package com.torlabex.whatsapp.gif.thirdapi;

public interface TApiListener<T> {
    void onSuccess(T t);

    void onError(String s, int i, String s1);
}
