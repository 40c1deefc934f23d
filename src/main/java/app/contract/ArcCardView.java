/*
 * Declares the view a card presenter drives: it shows a given ArcCardBean, an error, a saved state
 * or an empty state, clears the card fields, and is told when the card is deleted.
 */
package app.contract;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.mvp.IBaseView;

public interface ArcCardView extends IBaseView {

    /**
     * 展示卡
     * @param arcCardBean 待展示的卡
     */
    void showCard(ArcCardBean arcCardBean);

    /**
     * 显示错误卡
     */
    void showCardError();

    /***
     * 展示保存的卡
     */
    void showCardSaved();

    /**
     * 展示为空的卡
     */
    void showCardEmpty();

    /**
     * 展示清理过的卡
     */
    void clearCardFields();

    /**
     * 卡已删除
     */
    void onCardDeleted();
}
