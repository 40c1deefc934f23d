package ability;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for a device upgrade. It shows and hides the upgrade dialog, shows the version
 * result with a success flag and the DeviceVersion bean, and exposes the hosting BaseActivity.
 */
public interface UpgradeView extends IBaseView {
    void hideUpgrade();

    void showUpgradeDialog();

    void showUpgradeVersion(boolean success, String version, String currentVersion, DeviceVersion deviceVersion);

    BaseActivity getActivity();
}
