package com.mm.android.mobilecommon.widget.combinebitmap.listener;

import android.graphics.Bitmap;

/**
 * Progress of a combined thumbnail (ThumbManager.makeThumbForPreview): started, then finished
 * with the key it was made for and the bitmap.
 */
public interface OnProgressListener {

    void onThumbStart();

    void onThumbComplete(int key, Bitmap bitmap);
}
