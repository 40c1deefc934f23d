package player;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import java.util.ArrayList;
import java.util.List;

import app.playback.RecordQuery;

/**
 * The picture playback's controller (PlaybackPicturePresenter makes it, DevicePlayModelImpl starts
 * it on its worker thread). It logs in to the device (a cloud device with its real password, as
 * PlaybackRecordPresenter.requestKeyFrame does), lists the channel's records in the range through
 * the device SDK (RecordQuery) and reports them with the connected device; the states it reports
 * are the screen's (PlaybackPicureFragment.onImageError): 1 no record in the range, 3 a login
 * failure with its SDK error. The device SDK stand-in has no playback by time, so no picture, time
 * or end comes from the stream, and a snapshot has no frame to save.
 */
public class PlayController {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlaybackCallback callback;
    private String snapshotDir;
    private String fileKeyPath;
    private String snapshotPath;
    private volatile boolean stopped = false;
    private boolean paused = false;
    private int speed = 0;

    public void setPlaybackCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setSnapshotDir(String snapshotDir) {
        this.snapshotDir = snapshotDir;
    }

    public void setFileKeyPath(String fileKeyPath) {
        this.fileKeyPath = fileKeyPath;
    }

    public void playCloudRecordByTime(Device device, int channel, NET_TIME start, NET_TIME end) {
        DeviceEntity cloudDevice = device.getCloudDevice();
        if (cloudDevice != null) {
            device.setPassWord(cloudDevice.getRealPwd());
        }
        playLocalRecordByTime(device, channel, start, end);
    }

    public void playLocalRecordByTime(final Device device, final int channel, NET_TIME start, NET_TIME end) {
        stopped = false;
        paused = false;
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        if (loginHandle.handle == 0) {
            report(3, loginHandle.errorCode);
            return;
        }
        List<RecordFileInfoV1> files = new ArrayList<>();
        RecordQuery.getInstance().queryRecordFiles(files, loginHandle.handle, channel, start, end, -1, 0, null);
        if (stopped) {
            return;
        }
        if (files.isEmpty()) {
            report(1, 0);
            return;
        }
        final ArrayList<Pair<NET_TIME, NET_TIME>> timeList = new ArrayList<>();
        for (RecordFileInfoV1 file : files) {
            timeList.add(new Pair<>(file.starttime, file.endtime));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !stopped) {
                    callback.onRecordListReady(timeList);
                    callback.onDeviceConnected(device, channel);
                }
            }
        });
    }

    private void report(final int state, final int result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPlayStatusChanged(state, result);
                }
            }
        });
    }

    public void resume() {
        paused = false;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** No frame of the stream is decoded here, so there is none to save. */
    public boolean snapshot() {
        snapshotPath = null;
        return false;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        callback = null;
    }
}
