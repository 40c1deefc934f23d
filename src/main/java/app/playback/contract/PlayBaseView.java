/*
 * Shared base for several playback views: it extends PlayWindowView and adds volume, talk,
 * sync-mode, PTZ, speed and split-mode callbacks.
 */
package app.playback.contract;

import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.ralrevel.common.SyncPlayMode;

public interface PlayBaseView extends PlayWindowView {

    void setWindowValue(int type, int value);

    void setVolume(int index, boolean isMax);

    void setTalkMode(boolean useCustomVoiceSDK, boolean intercomCallingEnabled, PlayHelper.TalkMode talkMode);

    void setPlayMode(SyncPlayMode syncPlayMode);

    void setAudioState(boolean soundOpen);

    /**
     * Empty default, like onPtzOperation below, so only views that react to a sync-mode change
     * need to override it.
     */
    default void onSyncModeChanged(SyncPlayMode newMode) {
    }

    default void onPtzOperation(PTZDispatcher.PtzOperationType operationType) {
    }

    void hidePtz();

    void setPtzVisible(boolean isLandscape);

    /**
     * Same signature as in PlayWindowView; redeclaring it adds no new obligation for implementers.
     */
    @Override
    void showNotice(String message);

    void onSpeedChanged(int speed);

    void setSplitMode(int splitMode);

}
