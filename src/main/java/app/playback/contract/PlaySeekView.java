/*
 * Seek-bar view contract on PlayBaseView. Its setSeekBarProgress(float) matches the one in
 * PlayControlView, so a view implementing both interfaces satisfies it with one method.
 */
package app.playback.contract;

import android.os.Bundle;

public interface PlaySeekView  extends PlayBaseView {

    void updateSeekTime(int hour,int minute,int second);

    void hideSeekBar();

    void showSeekBar();

    void setSeekBarProgress(float posOnPlay);

    void setSeekEnabled(boolean isFront);

    void updateSeekInfo(String startDate,String endDate);

    void onSeekStart();

    void refreshSeek();

    void setSeekFullScreen(boolean isFullScreen);

    void setSeekWindow(int i);

    void onSeekWindow(int i);

    void showSeekTip(String s, boolean isFront);

    void onSeekRange(int left,int top);

    void setSeekExtras(boolean isPlayMode,Bundle data);

    void setSeekMode(int splitMode);
}
