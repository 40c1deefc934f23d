package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract that only displays the text it is given.
 */
public interface ArcHintView extends IBaseView {
    /**
     * 展示特定文字
     * @param text 特定文字
     */
    void showText(String text);
}
