package com.torlabex.whatsapp.lock;

/**
 * What the code views report to their screen: a finished entry.
 */
public interface PasswordListener {
    void onInputPassword(String value);
}
