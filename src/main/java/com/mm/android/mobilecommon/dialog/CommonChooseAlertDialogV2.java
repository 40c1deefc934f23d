/*
 * Builds a titleless dialog with a message and up to three button views, and dims the screen
 * behind it to 40%. Neither the back key nor an outside touch cancels it, since the Builder never
 * changes that. A Builder stores the message and each button's text and listener. create() then
 * hands them to private setters, which hide any button whose text is empty. Any button tap
 * dismisses the dialog first and then calls that button's OnClickListener, if one was set, passing
 * BUTTON_ONE, BUTTON_TWO or BUTTON_THREE.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;

/**
 * 通用弹框样式2 (3个button)
 */
public class CommonChooseAlertDialogV2 extends Dialog implements View.OnClickListener {
    /**
     * These values are passed as which to OnClickListener.onClick so a single listener can serve
     * all three buttons.
     */
    public static final int BUTTON_ONE = 0;
    public static final int BUTTON_TWO = 1;
    public static final int BUTTON_THREE = 2;
    private TextView mTipMsg;
    private TextView mBtn01;
    private TextView mBtn02;
    private TextView mBtn03;
    private OnClickListener mBtn01Listener;
    private OnClickListener mBtn02Listener;
    private OnClickListener mBtn03Listener;


    public CommonChooseAlertDialogV2(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getWindow can return null, so the window is only styled when it exists.
        if (this.getWindow() != null){
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // This draws a 40% black scrim behind the dialog, on top of the transparent background
            // set above.
            this.getWindow().setDimAmount(0.4f);
        }
        this.setContentView(R.layout.common_choose_alertdialog_layout_v2);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initUI();
    }

    private void initUI() {
        mTipMsg = (TextView) findViewById(R.id.common_tip_msg);
        mBtn01 = (TextView) findViewById(R.id.common_btn_01);
        mBtn02 = (TextView) findViewById(R.id.common_btn_02);
        mBtn03 = (TextView) findViewById(R.id.common_btn_03);
        mBtn01.setOnClickListener(this);
        mBtn02.setOnClickListener(this);
        mBtn03.setOnClickListener(this);
    }

    private void setMessage(CharSequence message) {
        mTipMsg.setText(message);
    }

    private void setButton01(String buttonText, OnClickListener listener) {
        this.mBtn01Listener = listener;
        // Empty or null text hides the button, but the listener is still stored. For example, a
        // builder given only setButton01 produces one visible button, with buttons 02 and 03 gone.
        if (TextUtils.isEmpty(buttonText)) {
            mBtn01.setVisibility(View.GONE);
        } else {
            mBtn01.setText(buttonText);
        }
    }

    private void setButton02(String buttonText, OnClickListener listener) {
        this.mBtn02Listener = listener;
        if (TextUtils.isEmpty(buttonText)) {
            mBtn02.setVisibility(View.GONE);
        } else {
            mBtn02.setText(buttonText);
        }
    }

    private void setButton03(String buttonText, OnClickListener listener) {
        this.mBtn03Listener = listener;
        if (TextUtils.isEmpty(buttonText)) {
            mBtn03.setVisibility(View.GONE);
        } else {
            mBtn03.setText(buttonText);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every branch dismisses first and then returns quietly when that button has no listener.
        if (id == R.id.common_btn_01) {
            this.dismiss();
            if (mBtn01Listener == null) {
                return;
            }
            mBtn01Listener.onClick(this, BUTTON_ONE);
        } else if (id == R.id.common_btn_02) {
            this.dismiss();
            if (mBtn02Listener == null) {
                return;
            }
            mBtn02Listener.onClick(this, BUTTON_TWO);
        } else if (id == R.id.common_btn_03) {
            this.dismiss();
            if (mBtn03Listener == null) {
                return;
            }
            mBtn03Listener.onClick(this, BUTTON_THREE);
        }
    }

    public static class Builder {
        private CharSequence mMessage;
        private String mBtn01Name;
        private String mBtn02Name;
        private String mBtn03Name;
        private OnClickListener mBtn01Listener;
        private OnClickListener mBtn02Listener;
        private OnClickListener mBtn03Listener;
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            this.mMessage = this.mContext.getResources().getString(messageId);
            return this;
        }

        /**
         * Only resource-id setters exist for buttons, so a button is either labelled from
         * resources or left null and hidden.
         */
        public Builder setButton01(@StringRes int messageId, OnClickListener listener) {
            this.mBtn01Name = this.mContext.getResources().getString(messageId);
            this.mBtn01Listener = listener;
            return this;
        }

        public Builder setButton02(@StringRes int messageId, OnClickListener listener) {
            this.mBtn02Name = this.mContext.getResources().getString(messageId);
            this.mBtn02Listener = listener;
            return this;
        }

        public Builder setButton03(@StringRes int messageId, OnClickListener listener) {
            this.mBtn03Name = this.mContext.getResources().getString(messageId);
            this.mBtn03Listener = listener;
            return this;
        }

        public CommonChooseAlertDialogV2 create() {
            CommonChooseAlertDialogV2 commonAlertDialog = new CommonChooseAlertDialogV2(this.mContext);
            // An empty or null message leaves the layout's default text in the tip view.
            if (!TextUtils.isEmpty(mMessage)) {
                commonAlertDialog.setMessage(mMessage);
            }
            commonAlertDialog.setButton01(mBtn01Name, mBtn01Listener);
            commonAlertDialog.setButton02(mBtn02Name, mBtn02Listener);
            commonAlertDialog.setButton03(mBtn03Name, mBtn03Listener);
            return commonAlertDialog;
        }

        /**
         * This creates the dialog, shows it at once, and returns it so the caller can dismiss it
         * later.
         */
        public CommonChooseAlertDialogV2 show() {
            CommonChooseAlertDialogV2 commonAlertDialog = this.create();
            commonAlertDialog.show();
            return commonAlertDialog;
        }
    }

    /**
     * The which argument is one of BUTTON_ONE to BUTTON_THREE, and the callback runs after the
     * dialog has been dismissed.
     */
    public interface OnClickListener {
        void onClick(CommonChooseAlertDialogV2 dialog, int which);
    }
}
