/*
 * Declares the view of a device search screen. It shows the search starting and ending, the found
 * DeviceSearchInfo list, their count, and an empty state.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;

import java.util.List;

public interface DeviceSearchView extends IBaseView {

    /**
     * 展示开始搜索
     */
    void showSearchStart();

    /**
     * 展示搜索的结果
     * @param deviceSearchInfo 搜索结果
     */
    void showSearchResults(List<DeviceSearchInfo> deviceSearchInfo);

    /**
     * 展示搜索结果的数目
     * @param result 搜索结果的数目
     */
    void showSearchCount(int result);

    /**
     * 隐藏搜索中
     */
    void hideSearching();

    /**
     * 展示搜索为空
     */
    void showSearchEmpty();


}
