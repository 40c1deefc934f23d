/*
 * Adds PTZ control and feedback to PlayView: commands, zoom, operations, messages, position and
 * reset. It also adds window gravity, device changes, permission tips, a stream switch during
 * recording, window alarms and talk mode. Two methods, onPtzStateChanged and onSyncModeChanged,
 * have empty defaults, so implementers may skip them; all others are abstract.
 */
package app.playback.ui;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.ralrevel.common.SyncPlayMode;

public interface PtzPlayView extends PlayView {
    void setWindowGravity(int gravity, int index);

    void onPtzCommand(int index, int left, int right, String mode);

    void onDeviceChanged(Device device, int direction);

    void showPermissionTip(Device device, String permission, boolean isSuperUser);

    void onStreamSwitchWhileRecording(int windowIndex, int streamType);

    /**
     * Both the current and the last alarm flag are passed, so the view can detect a change.
     */
    void onWindowAlarm(final int index, final boolean isAlarm, final boolean lastAlarm);

    /**
     * A view that does not override this ignores PTZ state changes.
     */
    default void onPtzStateChanged(int index, boolean enable) {
    }

    void onPtzZoom(int channel, float direction, float distance, boolean checked);

    /**
     * Passes both isThirdParty and isInternal with the operation type.
     */
    void onPtzOperation(int channel, PTZDispatcher.PtzOperationType type, boolean isThirdParty, boolean isInternal);

    void onPtzMessage(String title);

    void setPtzEnabled(boolean isEnable);

    void onPtzPosition(int index, int pos);

    void onPtzReset();

    void setTalkMode(boolean isDuplex, boolean isEnabled, PlayHelper.TalkMode type);

    /**
     * A view that does not override this ignores sync mode changes.
     */
    default void onSyncModeChanged(SyncPlayMode mode) {
    }
}
