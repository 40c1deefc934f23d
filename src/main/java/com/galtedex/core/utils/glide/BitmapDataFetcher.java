/*
 * A Glide fetcher that loads a Bitmap synchronously through BitmapLoader, using the source and
 * options held by a DefenceHelper. It hands the bitmap, or the exception thrown while loading, to
 * Glide's callback, and labels every result as coming from a remote source.
 */
package com.galtedex.core.utils.glide;

import android.graphics.Bitmap;
import android.util.Log;

import util.time.BitmapLoader;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public class BitmapDataFetcher implements DataFetcher<Bitmap> {

    private final DefenceHelper source;

    private volatile boolean cancelled;
    private Bitmap bitmap;

    public BitmapDataFetcher(DefenceHelper source) {
        this.source = source;
    }

    @Override
    public void cleanup() {}

    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback) {
        // The log tag is a fixed string, and the source is logged before each load attempt.
        Log.d("V2.2.0","loadData: "+this.source.getSource());
        try {
            // The load runs on the thread that calls loadData, and any Exception goes to
            // onLoadFailed; Errors that are not Exceptions propagate to the caller instead.
            bitmap = BitmapLoader.load(this.source.getSource(), this.source.getOptions());
            callback.onDataReady(bitmap);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }

    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
