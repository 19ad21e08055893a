package com.torlabex.browser.stories;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import http.HttpManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Facebook stories of the signed-in user's friends, as the stories service answers them:
 * {"users": [{"id", "name", "avatar", "stories": [{"url", "thumbnail", "video"}]}]}. The
 * service address goes through HttpManager's base address setting.
 */
public class Stories implements Serializable {
    static final String STORIES_URL = "https://m.facebook.com/api/stories";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public List<User> users = new ArrayList<>();

    public static class User implements Serializable {
        public String id;
        public String name;
        public String avatar;
        public List<Item> stories = new ArrayList<>();
    }

    public static class Item implements Serializable {
        public String url;
        public String thumbnail;
        public boolean video;
    }

    /** Runs the request on the calling thread; null on any failure. */
    public static Stories fetch() {
        Request request = new Request.Builder().url(HttpManager.resolveUrl(STORIES_URL)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), Stories.class);
        } catch (Exception e) {
            return null;
        }
    }
}
