/*
 * Builds and shows Android dialogs, a shared loading dialog and toasts from plain strings, string
 * resource ids or custom styling. Most methods create an AlertDialog, set its title, message and
 * buttons, call show and return it so the caller can dismiss it later. The int-title showMyDialog
 * is the exception: it returns its dialog without showing it. A button set through setButton is
 * the positive button and one set through setButton2 is the negative button. The loading dialog is
 * kept in one static field, so showLoading and closeLoading act on the same dialog whichever
 * instance calls them.
 */
package com.mm.android.care.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Dialog提示框帮助类：
 */
public class DialogUtils {
    /**
     * Created on first use; setInstance can replace it, and setting it to null makes the next
     * getInstance call build a new one.
     */
    private static DialogUtils instance;

    private PopupWindow pop;

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    private DialogUtils() {
    }

    public static void setInstance(final DialogUtils instance) {
        DialogUtils.instance = instance;
    }

    /**
     * Shows a one-button dialog that neither the back key nor a touch outside can close, so the
     * button is the only way out. A null listener is replaced by one that only dismisses the
     * dialog.
     */
    public static AlertDialog showMyInfoDialogNotCancel(Context context, String title, String msg, String buttonName, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if (listener == null) {
            listener = (d, which) -> d.dismiss();
        }
        dialog.setButton(buttonName, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Static, so every instance shares it and at most one loading dialog is tracked at a time.
     */
    private static ProgressDialog loadingDialog;

    /**
     * Dismisses only a dialog that is showing, and prints any exception from dismiss instead of
     * throwing it. The field is cleared in every case, so the next showLoading starts from
     * nothing.
     */
    public void closeLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadingDialog = null;
    }

    /**
     * 展示返回确认对话框
     */
    public void showBackDialog(Context context, String title, String message, String leftName, DialogInterface.OnClickListener leftListener, String rightName, DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(leftName, leftListener);
        builder.setPositiveButton(rightName, rightListener);
        builder.create().show();
    }

    /**
     * 展示等待框
     */
    public void showLoading(Context context, String message, boolean cancelable) {
        // Each call closes any previous dialog, builds a new one and replaces the stored reference.
        closeLoading();
        loadingDialog = new ProgressDialog(context);

        // A null message falls back to the fixed text, while an empty string is kept as it is.
        if (null != message) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage("please wait...");
        }

        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    /**
     * 警告对话框，有两个按钮
     */
    public AlertDialog showMyDialog(Context context, int titleid, String message, String mCancel,
                                    String dosomeThing, DialogInterface.OnClickListener cancelListener,
                                    DialogInterface.OnClickListener confirmListener){
        // The context is cast to Activity, so a non-Activity context throws here. A finishing
        // activity gets no new dialog and null is returned.
        AlertDialog dialog = null;
        if(context!=null && !((Activity)context).isFinishing()) {
            // The title comes from a string resource id, and setCancelable(false) stops the back
            // key from closing the dialog. The dialog is built here but not shown, so the caller
            // must call show on the returned value.
            dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle(titleid);
            dialog.setCancelable(false);
            dialog.setMessage(message);
            dialog.setButton2(mCancel, cancelListener);
            dialog.setButton(dosomeThing, confirmListener);
        }
        return dialog;
    }

    /**
     * 普通通知对话框
     */
    public AlertDialog showMyInfoDialog(Context context, int titleResId,
                                        int msgResId, int buttonName) {
        // Title, message and button text are all resolved from string resource ids, and the button
        // only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.setTitle(context.getResources().getString(titleResId));
        dialog.setMessage(context.getResources().getString(msgResId));
        dialog.setButton(context.getResources().getString(buttonName), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 普通通知对话框
     *
     * @param context 上下文
     * @param title   标题
     * @param message 消息
     * @param button  按钮名称
     * @return dialog对象
     */
    public AlertDialog showMyThinnerInfoDialog(Context context, String title, String message, String button,
                                               final PositiveOnClickListener mClickListener, Drawable back, int color) {
        // Builds a one-button dialog with a centred black title view and a tinted button, and uses
        // back as the background of both the window and the button. mClickListener must be
        // non-null, because the button dismisses the dialog and then calls it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setPositiveButton(button, (dialog, which) -> {
            dialog.dismiss();
            //在这里调取点击了的接口
            mClickListener.onClickListener();

        });

        AlertDialog dialog1 = builder.create();
        TextView titleTitle = new TextView(context);
        titleTitle.setText(title);
        titleTitle.setPadding(10, 30, 10, 10);// 设置偏移
        titleTitle.setGravity(Gravity.CENTER);
        titleTitle.setTextSize(18);
        titleTitle.setTextColor(Color.BLACK);
        dialog1.setCustomTitle(titleTitle);
        dialog1.setMessage(message);
        dialog1.setCancelable(false);
        builder.setInverseBackgroundForced(true);

        Window window = dialog1.getWindow();
        window.setBackgroundDrawable(back);

        // show must come before getButton, because AlertDialog creates its button views only when
        // it is shown; before that, getButton returns null.
        dialog1.show();

        Button buttonPositive = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);

        WindowManager.LayoutParams windowLayoutParams = dialog1.getWindow().getAttributes();
        // The width is 80% of ScreenUtils.getWidth, truncated to an int, so a value of 1080 gives
        // 864. The height wraps the content.
        windowLayoutParams.width = (int) (ScreenUtils.getWidth(context) * 0.8);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.getWindow().setAttributes(windowLayoutParams);

        // The cast depends on the button sitting in a LinearLayout, as in the platform button bar.
        // The button then fills its row, with 100 px margins left and right and 20 px above and
        // below.
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) buttonPositive.getLayoutParams();
        param1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param1.width = WindowManager.LayoutParams.MATCH_PARENT;
        param1.gravity = Gravity.CENTER;
        param1.setMargins(100, 20, 100, 20);
        buttonPositive.setLayoutParams(param1);

        buttonPositive.setBackground(back);
        buttonPositive.setTextColor(color);
        buttonPositive.setTextSize(16);
        buttonPositive.setText(button);

        return dialog1;
    }

    /**
     * The text comes from a string resource id, and unlike the String overload below there is no
     * null check on context.
     */
    public void showToast(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * 警告对话框，确认按钮使用传入的监听，取消按钮关闭对话框
     */
    public AlertDialog showMyDialog(Context context, String title, String message, String confirmName,
                                    String cancelName, DialogInterface.OnClickListener confirmListener) {
        // An empty or null title is skipped, so the dialog gets no title. The cancel button only
        // dismisses the dialog; the confirm button runs the caller's listener.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButton(confirmName, confirmListener);
        dialog.setButton2(cancelName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public void showToast(Context context, String msg) {
        // A null context turns the call into a no-op instead of showing a toast.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * 警告对话框，有两个按钮
     */
    public AlertDialog showMyDialog(Context context, String title, String message, String mCancel,
                                    String doSomeThing, DialogInterface.OnClickListener cancelListener,
                                    DialogInterface.OnClickListener confirmListener) {
        AlertDialog dialog = null;
        // Uses the same finishing-activity check and Activity cast as the int-title overload, but
        // shows the dialog itself. Null is returned when nothing was shown.
        if (context != null && !((Activity) context).isFinishing()) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setTitle(title);
            dialog.setCancelable(false);
            dialog.setMessage(message);
            dialog.setButton2(mCancel, cancelListener);
            dialog.setButton(doSomeThing, confirmListener);
            dialog.show();
        }
        return dialog;
    }

    /**
     * 普通通知对话框
     */
    public AlertDialog showMyInfoDialog(Context context, int titleResId,
                                        String msgResId, String buttonName, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        // The title is a string resource id, while the message and button text are used exactly as
        // given.
        dialog.setTitle(titleResId);
        dialog.setMessage(msgResId);
        // A null listener gets a default that only dismisses, so the button always closes the
        // dialog.
        if (listener != null) {
            dialog.setButton(buttonName, listener);
        } else {
            dialog.setButton(buttonName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
        return dialog;
    }

    /**
     * 普通通知对话框
     */
    public AlertDialog showMyInfoDialog(Context context, String title,
                                        String msg, String buttonName, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        if (listener != null) {
            dialog.setButton(buttonName, listener);
        } else {
            dialog.setButton(buttonName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
        return dialog;
    }

    /**
     * 普通通知对话框
     *
     * @param context 上下文
     * @param title   标题
     * @param message 消息
     * @param button  按钮名称
     * @return dialog对象
     */
    public AlertDialog showMyInfoDialog(Context context, String title, String message, String button,
                                        final PositiveOnClickListener mClickListener, Drawable back, int color) {
        // Lays the dialog out like showMyThinnerInfoDialog except for the width. Here the window
        // attributes are applied before show rather than after it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setPositiveButton(button, (dialog, which) -> {
            dialog.dismiss();
            //在这里调取点击了的接口
            mClickListener.onClickListener();

        });

        AlertDialog dialog1 = builder.create();
        TextView titleTitle = new TextView(context);
        titleTitle.setText(title);
        titleTitle.setPadding(10, 30, 10, 10);// 设置偏移
        titleTitle.setGravity(Gravity.CENTER);
        titleTitle.setTextSize(18);
        titleTitle.setTextColor(Color.BLACK);
        dialog1.setCustomTitle(titleTitle);
        dialog1.setMessage(message);
        dialog1.setCancelable(false);
        builder.setInverseBackgroundForced(true);

        Window window = dialog1.getWindow();
        window.setBackgroundDrawable(back);

        WindowManager.LayoutParams windowLayoutParams = dialog1.getWindow().getAttributes();
        // The width is the screen width less 50 px, so 1080 becomes 1030, which is wider than the
        // 80% used in showMyThinnerInfoDialog.
        windowLayoutParams.width = ScreenUtils.getWidth(context) - 50;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.getWindow().setAttributes(windowLayoutParams);

        dialog1.show();
        Button buttonPositive = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) buttonPositive.getLayoutParams();
        param1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param1.width = WindowManager.LayoutParams.MATCH_PARENT;
        param1.gravity = Gravity.CENTER;
        param1.setMargins(100, 20, 100, 20);
        buttonPositive.setLayoutParams(param1);

        buttonPositive.setBackground(back);
        buttonPositive.setTextColor(color);
        buttonPositive.setTextSize(16);
        buttonPositive.setText(button);

        return dialog1;
    }

    /**
     * Callback for the single button of the styled dialogs; it runs after the dialog has been
     * dismissed.
     */
    public interface PositiveOnClickListener {
        void onClickListener();
    }


}
