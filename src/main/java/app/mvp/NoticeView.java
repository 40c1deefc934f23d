/*
 * Declares a notice view in which only showMessage and showResult are abstract. Every other method
 * has an empty default body, so an implementer overrides just the ones it needs and the rest do
 * nothing when called.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 通知视图接口。
 */
public interface NoticeView extends IBaseView {
    /** 显示消息 */
    void showMessage(String message);

    /** 显示结果 */
    void showResult(boolean success, String message);

    /** 刷新通知 */
    default void refreshNotice() {
    }

    /** 清除通知 */
    default void clearNotice() {
    }

    default void showNoticeDialog() {
    }

    default void hideLoadingNotice() {
    }

    default void hideKeyboard() {
    }

    default void onNoticeHidden() {
    }

    default void showKeyboard() {
    }

    /**
     * Like the other defaults, this ignores its text unless overridden.
     */
    default void showAlertText(String text) {
    }

    default void showTipNotice() {
    }

    default void showHint(String hint) {
    }

    default void onNoticeDismiss() {
    }

    default void showLoadingNotice() {
    }

    default void onNoticeShown() {
    }

    default void onNoticeClick() {
    }

    /**
     * Takes a title and text together, while showTitle takes a title alone.
     */
    default void showTitleAndText(String title, String text) {
    }

    default void showTitle(String text) {
    }
}
