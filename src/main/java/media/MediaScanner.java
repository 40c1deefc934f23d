/*
 * Asks the platform media scanner to scan one file. The constructor connects at once,
 * onMediaScannerConnected starts the scan, and the connection closes when the scan finishes or
 * when no path was given.
 */
package media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 媒体库扫描类
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final String path;
    private final MediaScannerConnection connection;

    public MediaScanner(Context context, String path) {
        this.path = path;
        // The application context is used so the connection does not hold the caller's context.
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // An empty or null path disconnects without scanning; the null mime type lets the scanner
        // infer the type from the file extension.
        if (!TextUtils.isEmpty(path)) {
            connection.scanFile(path, null);
        } else {
            connection.disconnect();
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }

}
