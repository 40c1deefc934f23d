/*
 * Extends TalkPresenter with starting talk play in a screen window and enabling it.
 */
package app.playback.ui;

import com.mm.android.playmodule.helper.PlayWindowSnapshot;

import playback2.PlaybackState;

public interface TalkPlayView extends TalkPresenter {
    void startTalkPlay(int screenIndex, String deviceGroup, PlayWindowSnapshot screenData, PlaybackState mode);

    void setTalkPlayEnabled(boolean isEnable);
}
