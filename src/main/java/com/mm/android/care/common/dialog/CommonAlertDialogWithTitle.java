/*
 * Builds a titled two-button alert dialog that shows either a plain message or a text field for
 * input. The Builder gathers the title, message, button labels, listeners and flags. Its create()
 * method builds the dialog, whose constructor inflates the layout and wires the views. It then
 * applies the settings through private setters: mode first, so the message lands in the right text
 * view, then title and buttons. Either button click dismisses the dialog and then calls the
 * matching listener with CANCEL_BUTTON or CONFIRM_BUTTON.
 */
package com.mm.android.care.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

/**
 * Implements View.OnClickListener so both buttons share one onClick, which tells them apart by
 * view id.
 */
public class CommonAlertDialogWithTitle extends Dialog implements View.OnClickListener {

    /**
     * Values passed as the "which" argument of OnClickListener.onClick to say which button was
     * pressed.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    private TextView mTitleText;
    private View mLineHorizontal;
    private TextView mMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private View mLine;
    private View mRootView;
    private DmssClearPasswordEditText mEditText;
    private TextView mEditTextMsgText;
    private View mNormalModeLayout;
    private View mEditModeLayout;
    /**
     * Chooses which layout is visible and which text view setMessage writes to, so it has to be
     * set before the message.
     */
    private boolean mIsEditMode;

    private Context mContext;
    private CommonAlertDialogWithTitle.OnClickListener mCancelBtnListener;
    private CommonAlertDialogWithTitle.OnClickListener mConfirmBtnListener;

    /**
     * The window is made untitled and transparent so only the layout's own background shows;
     * requestWindowFeature has to run before setContentView. The dialog starts non-cancelable, and
     * Builder.create then applies its own flags.
     */
    public CommonAlertDialogWithTitle(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dmss_common_alertdialog_with_title_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI();
    }

    private void initUI() {
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

        mTitleText = (TextView) findViewById(R.id.common_alertdialog_title);
        // Forces the title's top margin to 22dp, converted to pixels; the cast requires the
        // title's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mTitleText.getLayoutParams();
        layoutParams.topMargin = UIUtils.dip2px(mContext, 22.0f);
        mTitleText.setLayoutParams(layoutParams);
        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = (TextView) findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView) findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);
        mEditTextMsgText = (TextView) findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (DmssClearPasswordEditText) findViewById(R.id.common_alertdialog_editext);
        mEditText.setNeedEye(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled for any non-empty text, so a field holding only spaces
                // enables it while getEditText then returns an empty string.
                if (!"".equals(s.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });
    }

    private void setDialogTitle(CharSequence msg) {
        mTitleText.setText(msg);
    }

    /**
     * Edit mode greys out and disables confirm until the text watcher sees input. Normal mode
     * restores the colour but does not call setEnabled(true), leaving the button's current enabled
     * state as it is.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if (mIsEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    /**
     * Routes the text to the hint above the input field in edit mode, or to the body text
     * otherwise.
     */
    private void setMessage(CharSequence msg) {
        if (mIsEditMode) {
            mEditTextMsgText.setText(msg);
        } else {
            mMsgText.setText(msg);
        }
    }

    /**
     * A null or empty label hides the cancel button and the divider between the buttons; the
     * listener is stored either way.
     */
    private void setNegativeButton(String btnName, CommonAlertDialogWithTitle.OnClickListener listener) {
        mCancelBtnListener = listener;
        if (TextUtils.isEmpty(btnName)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(btnName);
        }
    }

    /**
     * Same rule as the cancel button, and both share the divider, so it disappears if either label
     * is empty.
     */
    private void setPositiveButton(String btnName, CommonAlertDialogWithTitle.OnClickListener listener) {
        mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(btnName)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(btnName);
        }
    }

    /**
     * Returns the field's text with surrounding whitespace removed, e.g. "  ab " gives "ab".
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Two separate checks; since the button ids differ, at most one branch runs per click.
        int btnId = view.getId();
        if (btnId == R.id.common_alertdialog_cancel) {
            // The dialog is dismissed before the listener runs, so a listener may show another
            // dialog, and it can still read the input through getEditText on the dismissed dialog.
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(CommonAlertDialogWithTitle.this, CANCEL_BUTTON);
            }
        }

        if (btnId == R.id.common_alertdialog_confirm) {
            dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(CommonAlertDialogWithTitle.this, CONFIRM_BUTTON);
            }
        }
    }


    /**
     * Holds settings only; nothing reaches a dialog until create() or show(), and unset values
     * default to null or false.
     */
    public static class Builder {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private String mNagativeBtnName;
        private CommonAlertDialogWithTitle.OnClickListener mPositiveBtnListener;
        private CommonAlertDialogWithTitle.OnClickListener mNagativeBtnListener;
        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Builds a new dialog on every call. Cancel flags come first, overriding the constructor's
         * defaults. Edit mode is applied before the message so setMessage targets the right view.
         */
        public CommonAlertDialogWithTitle create() {
            CommonAlertDialogWithTitle dialog = new CommonAlertDialogWithTitle(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setIsEditMode(mIsEditMode);
            // An empty or null message is skipped, leaving whatever text the layout defines.
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }

            // The title is set unconditionally, so a null title replaces the layout's title text.
            dialog.setDialogTitle(mTitle);
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);

            return dialog;
        }

        public CommonAlertDialogWithTitle.Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * The resource id is resolved at once with the builder's context, so an unknown id fails
         * here rather than in create().
         */
        public CommonAlertDialogWithTitle.Builder setMessage(int rid) {
            mMessage = mContext.getResources().getString(rid);
            return this;
        }

        /**
         * Passing a null or empty name hides the cancel button in the built dialog.
         */
        public CommonAlertDialogWithTitle.Builder setNegativeButton(String nagativeBtnName, CommonAlertDialogWithTitle.OnClickListener nagativeListener) {
            mNagativeBtnName = nagativeBtnName;
            mNagativeBtnListener = nagativeListener;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setNegativeButton(int rid, CommonAlertDialogWithTitle.OnClickListener nagativeListener) {
            mNagativeBtnName = mContext.getResources().getString(rid);
            mNagativeBtnListener = nagativeListener;
            return this;
        }

        /**
         * Passing a resource id resolves the label immediately; the listener receives
         * CONFIRM_BUTTON when pressed.
         */
        public CommonAlertDialogWithTitle.Builder setPositiveButton(int rid, CommonAlertDialogWithTitle.OnClickListener positiveListener) {
            mPositiveBtnName = mContext.getResources().getString(rid);
            mPositiveBtnListener = positiveListener;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setPositiveButton(String positiveBtnName, CommonAlertDialogWithTitle.OnClickListener positiveListener) {
            mPositiveBtnName = positiveBtnName;
            mPositiveBtnListener = positiveListener;
            return this;
        }

        /**
         * Sets the dialog title; a later call replaces an earlier one.
         */
        public CommonAlertDialogWithTitle.Builder setTile(CharSequence title) {
            mTitle = title;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setTile(int rid) {
            mTitle = mContext.getResources().getString(rid);
            return this;
        }

        /**
         * Shortcut for create() followed by show(); it returns the shown dialog so callers can
         * read its input or dismiss it.
         */
        public CommonAlertDialogWithTitle show() {
            CommonAlertDialogWithTitle dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Callback for both buttons, invoked after the dialog has already been dismissed.
     */
    public interface OnClickListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which  The button that was clicked, {@link #CANCEL_BUTTON}
         *               or {@link #CONFIRM_BUTTON}.
         */
        void onClick(CommonAlertDialogWithTitle dialog, int which);
    }
}
