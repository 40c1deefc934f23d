/*
 * Declares a presenter that starts and stops a device search, taking in each DeviceSearchInfo
 * result through addSearchResult.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

public interface DeviceSearchPresenter extends IBasePresenter {

    /**
     * 添加查找结果
     * @param deviceSearchInfo 结果
     */
    void addSearchResult(DeviceSearchInfo deviceSearchInfo);

    /**
     * 开始搜索
     */
    void startSearch();

    /**
     * 停止搜索
     */
    void stopSearch();
}
