/*
 * View contract that shows a BatchShareResult with its DeviceItem list, an int count and a boolean
 * sharing flag.
 */
package app.contract2;

import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.BatchShareResult;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import app.state.DeviceItem;

public interface ShareResultView extends IBaseView {
    void showShareResult(BatchShareResult result, List<DeviceItem> list);

    void showShareCount(int size);

    void showShareFlag(boolean sharing);
}
