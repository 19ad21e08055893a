/*
 * Checks that GsonResponseHandler parses a JSON body into the declared response type. It also
 * checks that the handler's callbacks are posted to the main looper rather than run inline,
 * because nothing is recorded until the looper is idled.
 */
package com.dalmelia.lib;

import static org.junit.Assert.assertEquals;

import com.dalmelia.lib.network.http.response.GsonResponseHandler;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class GsonResponseHandlerTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a 200 OK response with a JSON media type for a fixed local URL. No network is used,
     * because the test hands this Response straight to onResponse.
     */
    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private GsonResponseHandler handler() {
        return new GsonResponseHandler("http://127.0.0.1/x") {
            @Override
            public Type getResponseType() {
                // The declared type is a map from string to integer, so the body {"a":1} parses to
                // a Map whose toString is {a=1}.
                return new TypeToken<Map<String, Integer>>() {}.getType();
            }

            @Override
            public void onSuccess(int code, Object resp) {
                calls.add("success " + code + " " + resp);
            }

            @Override
            public void onError(int code, String message) {
                calls.add("error " + code);
            }

            @Override
            public void onFailure(int code, String message, String body) {
                calls.add("failure " + body);
            }
        };
    }

    @Test
    public void parsedBodyAndBadBodyReachTheirCallbacksOnTheMainThread() {
        handler().onResponse(response("{\"a\":1}"));
        // "[oops" is not valid JSON. The test expects it to trigger onError with code 200 and then
        // onFailure with the raw body text.
        handler().onResponse(response("[oops"));
        // Both responses have been handled, but no callback has run yet because each one waits on
        // the main looper. Idling the looper then runs them in posting order: the success first,
        // then the error and the failure.
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals("success 200 {a=1}", calls.get(0));
        assertEquals("error 200", calls.get(1));
        assertEquals("failure [oops", calls.get(2));
    }
}
