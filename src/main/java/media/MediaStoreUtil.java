package media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands local media files to the system media scanner, so that galleries list them.
 */
public class MediaStoreUtil {

    public static Uri getMediaUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Scans the files behind the given file uris; only video or image files are scanned.
     */
    public static void scanMedia(Context context, List<Uri> uris, boolean isVideoOrImage) {
        if (!isVideoOrImage) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                paths.add(uri.getPath());
            }
        }
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, null);
        }
    }
}
