/*
 * Adds control-bar calls to PlayBaseView: talk mode, window enabling, sync mode, speed state,
 * preview, PTZ visibility and talk start. onPtzOperation, onSyncModeChanged and
 * onStreamSwitchWhileRecording have empty defaults, and implementers must supply the rest.
 * showMessage is redeclared from PlayBaseView with the same signature.
 */
package play.ui;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.ralrevel.common.SyncPlayMode;

public interface PlayControlView extends PlayBaseView {
    void setTalkMode(boolean isIpc, boolean multiWindow, PlayHelper.TalkMode talkMode);

    void setWindowEnabled(int screenCount, boolean enabled);

    void applySyncMode(SyncPlayMode syncPlayMode);

    void onWindowFocus(int realPosition);

    void setPreviewEnabled(boolean b);

    void onWindowChosen(int tag);

    void setSpeedState(int mTag, int viewHeight);

    void setPtzVisible(boolean visible);

    void onTalkStart();

    default void onPtzOperation(PTZDispatcher.PtzOperationType mControlType) {
    }

    default void onSyncModeChanged(SyncPlayMode syncPlayMode) {
    }

    /** The stream dispatcher asks the view before it switches the stream of a window that records. */
    default void onStreamSwitchWhileRecording(int windowIndex, int streamType) {
    }

    @Override
    void showMessage(String str);

}
