/*
 * Stand-in for the Tenor SDK's error reply.
 */
package com.tenor.android.core.response;

public class BaseError {
    private String error;

    public BaseError() {
    }

    public BaseError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return error;
    }
}
