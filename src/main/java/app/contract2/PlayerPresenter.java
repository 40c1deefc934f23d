/*
 * Presenter contract whose single added method releases a player.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlayerPresenter extends IBasePresenter {
    void releasePlayer();
}
