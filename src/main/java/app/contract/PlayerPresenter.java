/*
 * Presenter contract to start playback and to release the player.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface PlayerPresenter extends IBasePresenter {

    void play();
    void releasePlayer();

}
