/*
 * Plugs custom cover images into Glide: the Factory creates a loader that turns each
 * CustomCoverModel into LoadData, keyed by the model's key and fetched by a CustomCoverFetcher
 * given the requested width and height. A CustomCoverProvider is held in one static slot, set
 * through registerCustomCoverProvider and read back by getCustomCoverProvider, so it is shared by
 * every loader in the process.
 */
package com.dalmelia.lib.image.glide;

import A9.CustomCoverProvider;

import androidx.annotation.Keep;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

@Keep
public class CustomCoverModelLoader implements ModelLoader<Object, InputStream> {

    /**
     * One process-wide provider: null until registered, and a later registration replaces the
     * earlier one.
     */
    private static CustomCoverProvider customCoverProvider;

    public static CustomCoverProvider getCustomCoverProvider() {
        return customCoverProvider;
    }

    public static void registerCustomCoverProvider(CustomCoverProvider customCoverProvider) {
        CustomCoverModelLoader.customCoverProvider = customCoverProvider;
    }

    public ModelLoader.LoadData<InputStream> buildLoadData(CustomCoverModel cache, int width, int height, Options options) {
        // The ObjectKey built from getKey() is Glide's cache key, so models with equal keys share
        // cached results whatever else differs.
        return new ModelLoader.LoadData<>(new ObjectKey(cache.getKey()), new CustomCoverFetcher(cache, width, height));
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Object model, int width, int height, Options options) {
        // The cast requires every model handed in to be a CustomCoverModel.
        return buildLoadData((CustomCoverModel) model, width, height, options);
    }

    public boolean handles(CustomCoverModel model) {
        return true;
    }

    @Override
    public boolean handles(Object model) {
        return handles((CustomCoverModel) model);
    }

    public static class Factory implements ModelLoaderFactory<Object, InputStream> {

        @Override
        public ModelLoader<Object, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh loader; loaders keep no instance state, only the static
            // provider.
            return new CustomCoverModelLoader();
        }


        @Override
        public void teardown() {

        }
    }
}
