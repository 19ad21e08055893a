/*
 * Requests a user's IGTV feed through api.FeedApi and relays the result to a callback that is
 * keyed by user id rather than by request URL. The callback's getType supplies the type the
 * response is parsed into.
 */
package insapi;

import java.lang.reflect.Type;

/**
 * The IGTV request under this package's name; it runs through {@link api.FeedApi}.
 */
public class FeedApi {
    public interface FeedCallback<T> {
        Type getType();

        void onFailure(String userId, int statusCode, String errorMsg);

        void onSuccess(String userId, T data, String tag);
    }

    public static <T> void requestIgtv(String userId, FeedCallback<T> callback) {
        api.FeedApi.getIgtv(userId, new api.FeedApi.FeedCallback<T>() {
            @Override
            public void onFailure(String requestUrl, int statusCode, String errorMsg) {
                callback.onFailure(userId, statusCode, errorMsg);
            }

            @Override
            public void onSuccess(String requestUrl, T object, String payload) {
                // The request URL is handed on as the tag, and the payload argument is dropped.
                callback.onSuccess(userId, object, requestUrl);
            }

            @Override
            public Type getResponseType() {
                return callback.getType();
            }
        });
    }
}
