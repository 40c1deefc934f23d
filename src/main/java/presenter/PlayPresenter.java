package presenter;

import android.content.Context;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.entity.db.Device;

import app.playback2.RecordSearchState;

/**
 * The record play presenter that the chb play module's window controller (PlayWindowController)
 * hands each window's calls to: BasePlayPresenter and its record presenters implement it. The
 * controller's two calls that BasePlayPresenter does not answer (a device record search and the
 * PTZ operation over the device SDK) do nothing unless a presenter overrides them, as every
 * BasePlayPresenter member does.
 */
public interface PlayPresenter {

    void onDeviceAction(Device device, int showFrom, int collectType, int actionWhat, String cameraId);

    void fetchRecordsByWindowIndex(int winIndex, boolean firstOpen, int pageCount, boolean refresh);

    void fetchRecordsByWindowInfo(WindowInfo windowInfo, boolean isPaas);

    void stopWindowPlayback(int winIndex);

    void handleStreamError(int winIndex, WindowInfo windowInfo);

    void stopAllPlayback();

    void requestKeyFrame(String deviceId, int channelNum, Context context);

    void sendPtzControl(PTZDispatcher.PtzOperationType operationType, boolean start, WindowInfo windowInfo, boolean isFishEyeIcon);

    default void onPtzOperation(PTZDispatcher.PtzOperationType operationType, boolean start, WindowInfo windowInfo, boolean isFishEyeIcon) {
    }

    default void fetchDeviceRecord(RecordSearchState state) {
    }
}
