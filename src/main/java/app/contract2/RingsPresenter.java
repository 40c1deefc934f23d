/*
 * Presenter contract for doorbell rings. It has getters and setters for names, index and enabled
 * state, boolean queries, refresh and clear calls, and getters for the DeviceEntity, count and
 * RingsInfo list.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface RingsPresenter extends IBasePresenter {
    /**
     * getRingsNames and setRingsNames both use ArrayList<String>.
     */
    ArrayList<String> getRingsNames();

    void setRingsNames(ArrayList<String> rings_names);

    void setRingsIndex(int i);

    void setRingsEnabled(boolean isChecked);

    boolean isRingsEnabled();

    boolean hasRings();

    DeviceEntity getDoorbellEntity();

    void refreshRings();

    void selectRings(int checkRings);

    void clearRings();

    boolean isRingsSaved();

    int getRingsCount();

    /**
     * Returns the concrete ArrayList of RingsInfo.
     */
    ArrayList<RingsInfo> getRingsList();
}
