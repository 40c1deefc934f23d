/*
 * Presenter contract to start and stop video, capture, set mute and release the player.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface VideoPresenter extends IBasePresenter {

    void startVideo();
    void stopVideo();
    void capture();
    void setMute(boolean mute);
    void releasePlayer();

}
