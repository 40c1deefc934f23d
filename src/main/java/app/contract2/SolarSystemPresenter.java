/*
 * Presenter contract that loads solar system data, selects an entry by index, and returns a
 * SolarSystemItem.
 */
package app.contract2;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SolarSystemPresenter extends IBasePresenter {
    void loadSolarSystem();

    void setSolarIndex(int i);

    SolarSystemItem getSolarSystemItem();
}
