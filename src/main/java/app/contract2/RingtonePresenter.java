/*
 * Presenter contract for a ringtone view. It has a visibility setter, load, save and clear calls,
 * RingstoneConfig getter, apply and format methods, and getters for the Device and an int total.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RingtonePresenter extends IBasePresenter {
    void setRingtoneViewVisible(boolean visible);

    void saveRingtoneView();

    void loadRingtoneView();

    void clearRingtoneView();

    RingstoneConfig getConfig();

    void applyRingtoneConfig(RingstoneConfig ringstoneConfig);

    /**
     * Takes a RingstoneConfig and returns a String.
     */
    String formatRingtoneView(RingstoneConfig ringstoneConfig);

    Device getDevice();

    int getRingtoneTotal();
}
