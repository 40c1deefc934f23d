/*
 * A no-op Glide transformation: transform returns the very same resource, and the disk cache key
 * is left untouched, so applying it changes neither the image nor caching.
 */
package app.image.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import load.Transformation;

import java.security.MessageDigest;

public final class UnitTransformation<T> implements Transformation<T> {

    /**
     * One shared instance serves every type parameter; the unchecked cast in getInstance holds
     * because the class keeps no T-typed state.
     */
    private static final Transformation<?> INSTANCE = new UnitTransformation<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) INSTANCE;
    }

    private UnitTransformation() {
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
