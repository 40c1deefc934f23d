package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract that only shows a hint message.
 */
public interface HintView extends IBaseView {

    /**
     * 展示提示
     * @param msg 提示
     */
    void showHint(String msg);
}
