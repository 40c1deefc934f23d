package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * startPlayer and stopPlayer take no arguments, so the player they act on has to be state the
 * implementation already holds.
 */
public interface PlayerPresenter extends IBasePresenter {
    String getPlayerUrl();

    void startPlayer();

    void stopPlayer();

    /** Stops whatever the presenter still runs for the screen; called when the screen closes. */
    void release();
}
