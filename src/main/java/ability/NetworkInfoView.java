package ability;

import com.mm.android.mobilecommon.entity.DeviceNetworkInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract with one call that shows a DeviceNetworkInfo bean.
 */
public interface NetworkInfoView extends IBaseView {
    void showNetworkInfo(DeviceNetworkInfo networkInfo);
}
