package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract with a single call that releases the player.
 */
public interface PlayerReleasePresenter extends IBasePresenter {
    void releasePlayer();
}
