package callback;

/**
 * Receives the outcome of an HttpManager request: the HTTP status code with the response body,
 * or with the error text on failure (status -1 when no response came).
 */
public abstract class ResponseCallback {
    /**
     * True (the default) runs onSuccess and onFailure on the main thread, false on the network
     * thread.
     */
    public boolean isMainThreadCallback() {
        return true;
    }

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String error);
}
