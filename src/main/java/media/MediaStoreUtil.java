package media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares local media files with other apps through the app's file provider.
 */
public class MediaStoreUtil {

    /** A content uri of the file that other apps may read. */
    public static Uri getMediaUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".fileprovider", new File(path));
    }

    /**
     * Opens the system share sheet for the uris, as images when isImage is true, else as videos.
     */
    public static void scanMedia(Context context, List<Uri> uris, boolean isImage) {
        if (uris.isEmpty()) {
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        }
        intent.setType(isImage ? "image/*" : "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
