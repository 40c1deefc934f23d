package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

/**
 * 设备搜索 Presenter 接口。
 */
public interface DeviceSearchPresenter extends IBasePresenter {
    /** 开始搜索 */
    void startSearch();

    /** 停止搜索 */
    void stopSearch();

    /** 处理发现的设备 */
    void onDeviceFound(DeviceSearchInfo info);
}
