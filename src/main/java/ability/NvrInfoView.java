/*
 * View contract told when configuration finishes and given the NVR devices that bound successfully
 * and those that failed, as two lists.
 */
package ability;

import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface NvrInfoView extends IBaseView {
    void onConfigureFinished();

    void onDevicesBound(List<DeviceNvrInfoBean> success, List<DeviceNvrInfoBean> failure);
}
