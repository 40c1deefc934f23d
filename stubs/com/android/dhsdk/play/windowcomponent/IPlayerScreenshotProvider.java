// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent;

import android.graphics.Bitmap;

public interface IPlayerScreenshotProvider {
    /** Where the screenshot of a window is stored; empty for none. */
    String getScreenshotFilePath(int winIndex, int subIndex);

    Bitmap getScreenshotBitmap(int winIndex, int subIndex);

    Bitmap getScreenshotBitmap(String filePath);

    /** Called once a screenshot was written to path (or failed). */
    void handleResult(String path, boolean success);
}
