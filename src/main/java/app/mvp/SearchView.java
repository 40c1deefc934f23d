package app.mvp;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * 搜索视图接口。
 */
public interface SearchView extends IBaseView {
    /** 显示搜索结果 */
    void showSearchResult(ArcSearchSpecificDeviceNewResp result);

    /** 隐藏搜索 */
    void hideSearch();
}
