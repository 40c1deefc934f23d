/*
 * View contract that shows the outcome of a version query as a success flag, title, message and
 * DeviceVersion. It also returns its BaseActivity and can finish it.
 */
package app.contract2;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceVersionView extends IBaseView {
    void showVersion(boolean success, String title, String msg, DeviceVersion version);

    void showVersionLoading();

    BaseActivity getActivity();

    void finishActivity();
}
