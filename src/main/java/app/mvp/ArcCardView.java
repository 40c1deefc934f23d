package app.mvp;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.mvp.IBaseView;

/**
 * ARC 卡片视图接口。
 */
public interface ArcCardView extends IBaseView {
    /** 显示卡片加载中 */
    void showCardLoading();

    /** 显示为空 */
    void showCardEmpty();

    /** 隐藏卡片加载中 */
    void hideCardLoading();

    /** 刷新卡片 */
    void refreshCard();

    /** 显示卡片 */
    void showCard(ArcCardBean card);

    /** 清除卡片 */
    void clearCard();
}
