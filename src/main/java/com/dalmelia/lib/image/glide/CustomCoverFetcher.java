/*
 * Implements Glide's DataFetcher for CustomCoverModel. loadData asks the provider that
 * CustomCoverModelLoader holds statically to open a stream at the requested size. It reports
 * failure when there is no provider, when the provider returns null, or when it throws
 * IOException. The opened stream is kept in a field so that cleanup, which Glide calls when it is
 * done, can close it. cancel does nothing, so a load runs to its end once started.
 */
package com.dalmelia.lib.image.glide;

import A9.CustomCoverProvider;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches a custom cover's bytes from the provider that CustomCoverModelLoader holds.
 */
public class CustomCoverFetcher implements DataFetcher<InputStream> {
    private final CustomCoverModel model;
    private final int width;
    private final int height;
    private InputStream stream;

    public CustomCoverFetcher(CustomCoverModel model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        CustomCoverProvider provider = CustomCoverModelLoader.getCustomCoverProvider();
        try {
            // A missing provider gives null here, so it falls into the "no cover" failure below
            // instead of throwing.
            stream = provider == null ? null : provider.openCover(model, width, height);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        if (stream == null) {
            callback.onLoadFailed(new IOException("no cover for " + model.getKey()));
        } else {
            callback.onDataReady(stream);
        }
    }

    @Override
    public void cleanup() {
        // The stream is null after a failed load, so there is nothing to close.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Marks the data as produced on the device rather than fetched remotely; Glide's
        // disk-cache strategies look at this.
        return DataSource.LOCAL;
    }
}
