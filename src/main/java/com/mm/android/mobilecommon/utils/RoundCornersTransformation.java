/*
 * Glide calls transform on the decoded bitmap and uses updateDiskCacheKey, equals and hashCode to
 * decide whether two requests can share cached results. All three must therefore be built from the
 * same fields: the radius and the corner type.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the picture's corners by a radius in pixels.
 */
public class RoundCornersTransformation extends BitmapTransformation {

    /** Which corners are rounded. */
    public enum CornerType {
        ALL
    }

    private final int mRadius;
    private final CornerType mCornerType;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // With ALL as the only corner type, TransformationUtils rounds all four corners by
        // mRadius; outWidth and outHeight don't change the result.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 8 with ALL digests "RoundCornersTransformation8ALL", so a different
        // radius gets its own disk-cache entry.
        messageDigest.update(("RoundCornersTransformation" + mRadius + mCornerType).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation && ((RoundCornersTransformation) o).mRadius == mRadius
                && ((RoundCornersTransformation) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        return ("RoundCornersTransformation" + mRadius + mCornerType).hashCode();
    }
}
