package ability;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract that loads linkage settings for a Device. It also applies the SDK's
 * disable-linkage time-section structure to a Device, together with a boolean.
 */
public interface LinkagePresenter extends IBasePresenter {
    void loadLinkage(Device entity);

    void applyLinkageSection(NET_CFG_DISABLE_LINKAGE_TIME_SECTION config, Device entity, boolean value);
}
