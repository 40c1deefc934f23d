package app.glide;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import options.Options;
import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * A wrapper class that translates a {@link URL} to a {@link GlideUrl} and then uses
 * the wrapped {@link ModelLoader} for {@link GlideUrl} to load data.
 */
public class UrlLoader implements ModelLoader<URL, InputStream>
{
    private final ModelLoader<GlideUrl, InputStream> delegate;

    /**
     * The default factory for {@link UrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream>
    {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory)
        {
            // The delegate is whichever loader the multi factory supplies for GlideUrl to
            // InputStream.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown()
        {
            // Do nothing.
        }
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader)
    {
        delegate = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull Options options)
    {
        // A fresh GlideUrl wraps the URL on each call, and width, height and options pass through
        // unchanged.
        GlideUrl glideUrl = new GlideUrl(model);
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url)
    {
        // Accepts every URL; whether it actually loads is up to the delegate's buildLoadData.
        return true;
    }
}
