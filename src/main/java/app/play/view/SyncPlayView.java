/*
 * Extends PlayView with calls for sync play. These cover talk mode setup, device binding per
 * window, and sync state, index and title updates. They also cover PTZ operation and move events,
 * which carry isSync and arrive flags.
 */
package app.play.view;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.ralrevel.common.SyncPlayMode;

public interface SyncPlayView extends PlayView {
    void setTalkMode(boolean isLinkingTalk, boolean isSupportManualTalk, PlayHelper.TalkMode defaultMode);

    void showDeviceInfo(Device deviceEntity, String name, boolean online);

    void updateSyncState(int winIndex, int syncState);

    void onSyncResult(int resid, int dwDeviceID, int operationId, String tag);

    void setSyncTitle(String resid);

    void setSyncEnabled(boolean enable);

    void hideSyncBar();

    void onPtzOperation(int winIndex, PTZDispatcher.PtzOperationType type, boolean start, boolean isSync);

    void setSyncIndex(int syncIndex, int windowIndex);

    void onPtzMove(int windowIndex, float x, float y, boolean arrive);

    void bindDevice(Device deviceEntity, int windowIndex);

    void setWindowSync(int windowIndex, boolean checked, boolean pair);

    /**
     * The two sync callbacks have empty default bodies, so an implementer overrides them only
     * where it reacts to sync changes.
     */
    default void onSyncModeChanged(SyncPlayMode playMode) {}

    default void onSyncChanged(int winIndex, boolean b) {}
}
