package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import java.util.List;

/**
 * 设备搜索视图接口。
 */
public interface DeviceSearchView extends IBaseView {
    /** 显示搜索开始 */
    void showSearchStart();

    /** 显示搜索进度 */
    void showSearchProgress(int progress);

    /** 显示搜索结果列表 */
    void showSearchResults(List<DeviceSearchInfo> results);

    /** 显示搜索空列表 */
    void showSearchEmpty();

    /** 关闭搜索 */
    void dismissSearch();
}
