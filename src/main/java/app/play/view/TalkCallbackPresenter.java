/*
 * Extends TalkPlayPresenter with a play call that takes an extra PlaybackCell, plus a live-support
 * switch.
 */
package app.play.view;

import com.mm.android.playmodule.helper.PlayInfo2;
import playback.PlaybackCell;

public interface TalkCallbackPresenter extends TalkPlayPresenter {

    void playWithCallback(int ip, String strPlayUrl, PlayInfo2 playInfo, PlaybackCell playbackCell);

    void setLiveEnabled(boolean isSupportLive);
}
