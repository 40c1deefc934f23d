/*
 * View contract that shows a BatchShareResult with its DeviceItem list, a progress flag and an int
 * count.
 */
package ability;

import app.state.DeviceItem;
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.BatchShareResult;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ShareResultView extends IBaseView {
    void showShareResult(BatchShareResult param1, List<DeviceItem> param2);

    void showShareProgress(boolean param1);

    void showShareCount(int param1);
}
