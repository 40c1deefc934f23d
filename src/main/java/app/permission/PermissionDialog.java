package app.permission;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 权限申请的二次确认Dialog。
 * <p>
 * Secondary confirmation dialogue of application for Permission.
 */
public interface PermissionDialog {

    /**
     * 展示Dialog。
     *
     * @param context 上下文。
     */
    void show(Context context);

    /**
     * 设置Dialog内容显示。
     *
     * @param message 内容信息。
     */
    void setMessage(CharSequence message);

    /**
     * 设置正向按钮显示。
     *
     * @param positiveText 正向文字。
     */
    void setPositiveText(CharSequence positiveText);

    /**
     * 设置正向按钮点击事件。
     *
     * @param listener 点击事件监听器。
     */
    void setPositiveListener(DialogInterface.OnClickListener listener);

    /**
     * 设置负向按钮显示。
     *
     * @param negativeText 负向文字。
     */
    void setNegativeText(CharSequence negativeText);

    /**
     * 设置负向按钮。
     *
     * @param listener 点击事件监听器。
     */
    void setNegativeListener(DialogInterface.OnClickListener listener);

    /**
     * 设置是否可以被取消。
     *
     * @param cancelable 是否可以被取消。
     */
    void setCancelable(boolean cancelable);
}
