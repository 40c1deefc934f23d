package ability;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract that exposes a SolarSystemItem, signals readiness, and sets an int mode.
 */
public interface SolarSystemPresenter extends IBasePresenter {
    SolarSystemItem getSolarItem();

    void onSolarReady();

    void setSolarMode(int mode);
}
