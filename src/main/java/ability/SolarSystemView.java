package ability;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Extends IBasePresenter rather than IBaseView. It exposes a SolarSystemItem and takes a name
 * string to show.
 */
public interface SolarSystemView extends IBasePresenter {
    SolarSystemItem getSolarSystemItem();

    void showSolarName(String name);
}
