/*
 * Playback view contract for snapshots: deletion, failure and save reports, and results for a
 * Camera with a PlaybackSegment and name and key arrays. It also covers camera selection, quality,
 * and a count the caller can both read and set. The Camera passed to onSnapshotResult is annotated
 * @NonNull.
 */
package play.ui;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.camera.inner.Camera;
import xi.PlaybackSegment;

import java.util.Date;

public interface SnapshotView extends PlaybackBaseView {
    void onPictureDeleted(String str, int totalSize);

    void onSnapshotFailed(int errorCode, String deviceName);

    void setSnapshotEnabled(boolean able);

    void onSnapshotResult(@NonNull Camera camera, PlaybackSegment segment, String[] newDecryptFailName, String[] newDeleteKey);

    void onPictureSaved(String info, int localSize);

    void onCameraSelected(int oldSize, Camera camera);

    void onSnapshotTaken(Date date, String key, int screenMode);

    int getSnapshotCount();

    void setSnapshotCount(int localSize);

    void clearSnapshots();

    void setSnapshotQuality(int tag);

}
