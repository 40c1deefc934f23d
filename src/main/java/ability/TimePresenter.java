package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * The ring list of a doorbell: loading it and deleting a custom ring by its id.
 */
public interface TimePresenter extends IBasePresenter {
    void loadRingList();

    void deleteRing(int id);
}
