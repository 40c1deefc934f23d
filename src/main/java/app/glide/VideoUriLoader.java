/*
 * Produces load data for video Uris from the media store, but only when the size check passes and
 * the request carries a target frame option equal to -1. The factory passes its Context to each
 * loader. The loader keeps the application context and builds a video fetcher keyed by the Uri.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import key.UriKey;
import options.Options;
import mediastore.MediaStoreFetchers;
import mediastore.MediaStoreUtil;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

/**
 * A {@link ModelLoader} for video {@link Uri}s backed by MediaStore.
 */
public class VideoUriLoader implements ModelLoader<Uri, InputStream>
{
    private final Context context;

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s backed by MediaStore.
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
            return new VideoUriLoader(context);
        }

        @Override
        public void teardown()
        {
            // Do nothing.
        }
    }

    public VideoUriLoader(Context context)
    {
        this.context = context.getApplicationContext();
    }

    /**
     * True only when the target frame option is present and equals -1; an absent (null) value
     * makes this false, so the loader then declines the request.
     */
    private boolean isFrameTimeUnset(Options options)
    {
        Long frameTime = options.get(VideoDecoder.TARGET_FRAME);
        // The null check has to come first because comparing with -1L unboxes the Long and would
        // throw on null.
        return frameTime != null && frameTime == -1L;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options)
    {
        // Both conditions must hold, so a request that names a specific frame time, or has no
        // frame option at all, gets null here.
        if (MediaStoreUtil.isValidSize(width, height) && isFrameTimeUnset(options))
        {
            return new LoadData<>(new UriKey(uri), MediaStoreFetchers.createVideoFetcher(context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri uri)
    {
        return MediaStoreUtil.isVideoUri(uri);
    }
}
