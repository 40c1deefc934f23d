/*
 * Turns a GlideUrl into load data whose fetcher reads the URL over HTTP, with a timeout taken from
 * the request options. The factory owns one model cache and hands it to each loader it builds, so
 * those loaders reuse a stored GlideUrl equal to the request, when there is one, before creating
 * the fetcher.
 */
package app.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import options.Option;
import options.Options;
import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * A simple {@link ModelLoader} for translating {@link GlideUrl}s into {@link
 * InputStream}s.
 */
public class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream>
{
    /**
     * May be null, and buildLoadData then uses the incoming model as it is.
     */
    @Nullable
    private final ModelCache<GlideUrl, GlideUrl> modelCache;
    /**
     * Timeout handed to the fetcher, 2500 unless set in the options.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream" + ".HttpGlideUrlLoader.Timeout", 2500);

    /**
     * Factory for {@link GlideUrlLoader}s sharing one model cache.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream>
    {
        /**
         * Shared by all loaders this factory builds; constructed with the argument 500L.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<GlideUrl, GlideUrl>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory)
        {
            return new GlideUrlLoader(modelCache);
        }

        @Override
        public void teardown()
        {
            // Do nothing.
        }
    }

    public GlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> urlCache)
    {
        this.modelCache = urlCache;
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl)
    {
        // Accepts any GlideUrl, so this loader never declines a model.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options)
    {
        GlideUrl url = model;
        if (modelCache != null)
        {
            // Width and height are fixed at 0, so the cache is keyed on the URL alone and a hit
            // does not depend on the requested size.
            url = modelCache.get(model, 0, 0);
            if (url == null)
            {
                // On a miss the model stores itself, so a later equal GlideUrl gets this instance
                // back instead of its own.
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);

        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }
}
