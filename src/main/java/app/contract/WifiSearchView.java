/*
 * Declares a Wi-Fi search view that shows the search starting and how many networks it found.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

public interface WifiSearchView extends IBaseView {

    /**
     * 开始展示搜索
     */
    void showSearchStart();

    /**
     * 展示搜索到的wifi数目
     * @param result 搜索到的wifi数目
     */
    void showSearchResultCount(int result);
}
