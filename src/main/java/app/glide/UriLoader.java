/*
 * Produces load data for media store Uris, keyed by the Uri and read through a media store
 * fetcher, and declines sizes that the size check rejects. The factory only carries a Context into
 * each loader it builds.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import key.UriKey;
import options.Options;
import mediastore.MediaStoreFetchers;
import mediastore.MediaStoreUtil;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * A {@link ModelLoader} for media store {@link Uri}s.
 */
public class UriLoader implements ModelLoader<Uri, InputStream>
{
    private final Context context;

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream>
    {
        private final Context context;

        public Factory(Context context)
        {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory)
        {
            return new UriLoader(context);
        }

        @Override
        public void teardown()
        {
            // Do nothing.
        }
    }

    public UriLoader(Context context)
    {
        // Keeps the application context so a loader does not hold on to a shorter-lived Activity
        // or Service context.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options)
    {
        if (MediaStoreUtil.isValidSize(width, height))
        {
            // The cache key wraps only the Uri, so requests for different sizes of the same Uri
            // share a key.
            return new LoadData<>(new UriKey(uri), MediaStoreFetchers.createFetcher(context, uri));
        }
        // Null means no load data for this size; callers must expect it even after handles
        // returned true.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri)
    {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
