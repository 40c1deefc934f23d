/*
 * Declares a presenter for a card step that can start, advance with next, and reset the card.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ArcCardPresenter extends IBasePresenter {
    /**
     * 下一步
     */
    public void next();

    /**
     * 开始
     */
    void start();

    /**
     * 重置卡
     */
    void resetCard();
}
