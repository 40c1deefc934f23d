/*
 * Presenter contract that sets a selected name string and returns the selected SolarSystemItem.
 */
package app.contract2;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SolarSystemSelectPresenter extends IBasePresenter {
    void setSelectedName(String str);

    SolarSystemItem getSelectedSolar();
}
