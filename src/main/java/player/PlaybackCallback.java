package player;

import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;

/**
 * What the picture playback's controller (PlayController) reports to its presenter
 * (PlaybackPicturePresenter, the one implementer): the device and channel once connected, the
 * record spans found in the requested range, each played time, a snapshot saved, a play state
 * with its result (6 ends the playback, as onFinish), a full-screen change and the end.
 */
public interface PlaybackCallback {

    void onPlayStatusChanged(int state, int result);

    void onDeviceConnected(Device device, int chanNo);

    void onSnapshotLoaded(String path);

    void onTimeUpdated(int chid, NET_TIME time);

    void onFullScreenChanged(boolean fullscreen);

    void onRecordListReady(ArrayList<Pair<NET_TIME, NET_TIME>> timeList);

    void onFinish();
}
