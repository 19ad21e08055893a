package com.dalmelia.lib.image.glide;

import A9.d_2;

import androidx.annotation.Keep;

import s4.e_2;

import w4.n_2;
import w4.o_2;
import w4.r_2;

@Keep
public class CustomCoverModelLoader implements n_2 {

    /**
     * One provider is shared by every loader instance, and registering again replaces the previous
     * one.
     */
    private static d_2 customCoverProvider;

    public static d_2 getCustomCoverProvider() {
        return customCoverProvider;
    }

    public static void registerCustomCoverProvider(d_2 customCoverProvider) {
        CustomCoverModelLoader.customCoverProvider = customCoverProvider;
    }

    /**
     * The model's cache key identifies the load, and the requested width and height pass straight
     * to the fetcher.
     */
    public n_2.a_2 buildLoadData(CustomCoverModel cache, int i, int i2, e_2 options) {
        // the fetcher is the package's a_2, not the inherited n_2.a_2
        return new n_2.a_2(new I4.d_2(cache.getKey()), new com.dalmelia.lib.image.glide.a_2(cache, i, i2));
    }

    @Override
    public n_2.a_2 buildLoadData(Object model, int i, int i2, e_2 options) {
        // A model that is not a CustomCoverModel throws ClassCastException here.
        return buildLoadData((CustomCoverModel) model, i, i2, options);
    }

    /**
     * Every CustomCoverModel is accepted.
     */
    public boolean handles(CustomCoverModel model) {
        return true;
    }

    @Override
    public boolean handles(Object model) {
        return handles((CustomCoverModel) model);
    }

    public static class Factory implements o_2 {

        @Override
        public n_2 e(r_2 multiFactory) {
            return new CustomCoverModelLoader();
        }


        @Override
        public void d() {

        }
    }
}
