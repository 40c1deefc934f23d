/*
 * Receives results with an optional bitmap, errors, and changed rectangles, which are ignored by
 * default.
 */
package qrscan;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public interface ResultCallback {
    void onResult(@Nullable Bitmap bitmap, List<ScanResult> list);
    void onError(Exception error);

    default void onRectsChanged(List<RectF> rectFS){}
}
