/*
 * Builds each feed address by appending a user-specific path to API_URL and sends it through one
 * private request method on HttpManager's shared builder. A successful answer is parsed with Gson
 * into the callback's own response type. A parse exception or a null result goes to the callback
 * as a failure, with the HTTP status and the message "bad response". Transport failures pass
 * straight through, and every callback call carries the request address.
 */
package api;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import callback.ResponseCallback;
import http.HttpManager;

/**
 * Instagram feed requests (stories, highlights, IGTV). Answers are JSON of the callback's
 * response type and arrive on the main thread. The service address goes through HttpManager's
 * base address setting.
 */
public class FeedApi {
    static final String API_URL = "https://i.instagram.com/api/v1/";

    /**
     * getResponseType sets the type that onSuccess receives; payload is the raw JSON text the
     * object was parsed from.
     */
    public interface FeedCallback<T> {
        void onFailure(String requestUrl, int statusCode, String errorMsg);

        void onSuccess(String requestUrl, T object, String payload);

        Type getResponseType();
    }

    public static void getStories(String userId, FeedCallback<?> callback) {
        request(API_URL + "feed/user/" + userId + "/story/", callback);
    }

    public static void getHighlights(String userId, FeedCallback<?> callback) {
        request(API_URL + "highlights/" + userId + "/highlights_tray/", callback);
    }

    public static void getIgtv(String userId, FeedCallback<?> callback) {
        // The id goes in as a query value with a user_ prefix, not as a path segment like the
        // other two feeds.
        request(API_URL + "igtv/channel/?id=user_" + userId, callback);
    }

    @SuppressWarnings("unchecked")
    private static <T> void request(String url, FeedCallback<T> callback) {
        HttpManager.getInstance().newRequest().url(url).execute(new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                T object;
                try {
                    object = new Gson().fromJson(response, callback.getResponseType());
                } catch (RuntimeException e) {
                    object = null;
                }
                // Gson returns null for an empty body, so an empty answer and a parse error both
                // take the failure path.
                if (object == null) {
                    callback.onFailure(url, statusCode, "bad response");
                } else {
                    callback.onSuccess(url, object, response);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                callback.onFailure(url, statusCode, error);
            }
        });
    }
}
