package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 结果视图接口。
 */
public interface ResultView extends IBaseView {
    /** 显示结果码 */
    void showResultCode(int resultCode);

    /** 显示结果文本 */
    void showResultText(String resultText);

    /** 隐藏结果 */
    void hideResult();
}
