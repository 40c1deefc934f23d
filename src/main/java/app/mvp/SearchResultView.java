package app.mvp;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 搜索结果视图接口。
 */
public interface SearchResultView extends IBaseView {
    /** 显示搜索结果 */
    void showSearchResult(ArcSearchSpecificDeviceNewResp result);

    /** 显示搜索为空 */
    void showSearchEmpty();
}
