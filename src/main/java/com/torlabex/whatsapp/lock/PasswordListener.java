package com.torlabex.whatsapp.lock;

/**
 * What the code views report to their screen: the entry so far, while it changes, and the
 * finished entry.
 */
public interface PasswordListener {
    void onInputPassword(String value);

    void onInputComplete(String value);
}
