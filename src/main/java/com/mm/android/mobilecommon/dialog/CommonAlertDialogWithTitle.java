/*
 * Builds and shows a modal dialog with a title, either a message or a text-entry field, and up to
 * two buttons, configured through the nested Builder. The Builder only records settings. Its
 * create() constructs the dialog, whose constructor inflates the layout and looks up the views. It
 * then pushes each setting through the static apply helpers into private setters in a fixed order:
 * edit mode, message, title, buttons, colors, width. Edit mode chooses which layout block is
 * visible and which text view gets the message. A button click dismisses the dialog, then calls
 * the stored listener with CANCEL_BUTTON or CONFIRM_BUTTON.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

/**
 * 线条式风格Dialog, 以及有EditText输入框的风格
 */
public class CommonAlertDialogWithTitle extends Dialog implements View.OnClickListener {
    /**
     * Passed as the "which" argument to OnClickListener, so one listener attached to both buttons
     * can tell which one was pressed.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;

    private TextView mTitleText;
    private TextView mMsgText;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    /**
     * A single divider shared by both buttons; hiding either button also hides it, so a one-button
     * dialog shows no separator.
     */
    private View mLine;
    private View mRootView;
    private View mLineHorizontal;
    private OnClickListener mConfirmBtnListener;
    private OnClickListener mCancelBtnListener;

    //普通类型和编辑类型
    private boolean mIsEditMode;
    //普通类型dailog视图
    private View mNormalModeLayout;
    //编辑dailog视图
    private View mEditModeLayout;

    //编辑类型
    private ClearPasswordEditText mEditText;
    private TextView mEditTextMsgText;

    /**
     * Kept so the text watcher and setIsEditMode can resolve color resources against the context
     * the dialog was built with.
     */
    private Context mContext;

    public CommonAlertDialogWithTitle(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // The platform rejects window feature requests made after content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.common_alertdialog_with_title_layout);
        // Both default to non-cancelable here; create() then overwrites them with the Builder's
        // flags, which also default to false.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated content and would
     * return null before it.
     */
    private void initUI() {
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

        mTitleText = (TextView) findViewById(R.id.common_alertdialog_title);
        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = (TextView) findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView) findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);
        //每个按钮的上线条
        mLine = findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);

        mEditTextMsgText = (TextView) findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (ClearPasswordEditText) findViewById(R.id.common_alertdialog_editext);
        mEditText.setNeedEye(false);
        // Keeps confirm enabled only while the edit field holds text; it reacts solely to changes
        // in that field.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is checked, so input of "  " enables confirm while
                // getEditText() then returns "". Each change also replaces any custom positive
                // color with one of these two resource colors.
                if (!"".equals(s.toString())) {
                    mConfirmBtn.setTextColor(getDialogContext().getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(getDialogContext().getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }

            }
        });
    }

    private void setDialogTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    /**
     * Must be called before setMessage, which reads mIsEditMode to pick its target view; create()
     * keeps that order.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if (isEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            // Edit mode starts greyed and disabled; the text watcher above enables confirm once
            // text is entered.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            // Only the color is reset here; the enabled state is left as it is.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    /**
     * In edit mode the text goes to the tip view above the input field; otherwise it goes to the
     * normal message view, which is hidden in edit mode.
     */
    private void setMessage(CharSequence message) {
        if (mIsEditMode) {
            mEditTextMsgText.setText(message);
        } else {
            mMsgText.setText(message);
        }
    }

    /**
     * Null or empty text hides the cancel button and the shared divider. The listener is stored
     * either way, but a hidden button cannot be clicked.
     */
    private void setNegativeButton(String text, OnClickListener listener) {
        mCancelBtnListener = listener;
        if (TextUtils.isEmpty(text)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(text);
        }
    }

    /**
     * Takes a packed color value, not a resource id, since it goes straight to setTextColor(int).
     */
    private void setNegativeButtonColor(int colorId) {
        mCancelBtn.setTextColor(colorId);
    }

    /**
     * Same rule as setNegativeButton: null or empty text hides the confirm button and the divider.
     */
    private void setPositiveButton(String text, OnClickListener listener) {
        mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(text)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(text);
        }
    }

    /**
     * create() calls this after setIsEditMode, so in edit mode the disabled button shows this
     * color instead of the grey until text is first entered.
     */
    private void setPositiveButtonColor(int colorId) {
        mConfirmBtn.setTextColor(colorId);
    }

    /**
     * The value becomes LayoutParams.width, so it may be a pixel size or a constant such as
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private void setRootViewWidthType(int widthType) {
        if (mRootView != null) {
            ViewGroup.LayoutParams params = mRootView.getLayoutParams();
            params.width = widthType;
            mRootView.setLayoutParams(params);
        }
    }

    private Context getDialogContext() {
        return mContext;
    }

    /**
     * Trims surrounding whitespace; for example, "  abc " returns "abc".
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    public interface OnClickListener {
        void onClick(CommonAlertDialogWithTitle dialog, int which);
    }

    /**
     * The dialog is dismissed before the listener runs, so a listener that needs the input should
     * read getEditText() from the dialog it receives.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) { // 取消
            this.dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }
        if (id == R.id.common_alertdialog_confirm) { // 确定
            this.dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * Holds settings only; nothing touches a dialog until create(). Integer.MIN_VALUE marks a
     * color or width as unset, so that exact value (0x80000000 as a color) can never be applied.
     */
    public static class Builder {
        private int mPositiveBtnTextColor = Integer.MIN_VALUE;
        private int mNegativeBtnTextColor = Integer.MIN_VALUE;
        private int mRootViewWidthType = Integer.MIN_VALUE;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private OnClickListener mPositiveBtnListener;
        private String mNagativeBtnName;
        private OnClickListener mNagativeBtnListener;
        private Context mContext;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private boolean mIsEditMode = false;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Each call builds and shows a new dialog from the current settings.
         */
        public CommonAlertDialogWithTitle show() {
            CommonAlertDialogWithTitle dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * The step order matters: edit mode must precede the message, and the button colors follow
         * the button setup and the edit-mode grey so they win over both.
         */
        public CommonAlertDialogWithTitle create() {
            CommonAlertDialogWithTitle dialog = new CommonAlertDialogWithTitle(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            applyEditMode(dialog, mIsEditMode);
            // An empty or null message is skipped, leaving whatever the layout defines for that
            // view.
            if (!TextUtils.isEmpty(mMessage)) {
                applyMessage(dialog, mMessage);
            }
            // Applied unconditionally; a null title leaves the title view empty.
            applyTitle(dialog, mTitle);
            applyNegativeButton(dialog, mNagativeBtnName, mNagativeBtnListener);
            applyPositiveButton(dialog, mPositiveBtnName, mPositiveBtnListener);
            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                applyPositiveButtonColor(dialog, mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                applyNegativeButtonColor(dialog, mNegativeBtnTextColor);
            }
            // For example, setRootViewWidth(ViewGroup.LayoutParams.MATCH_PARENT) stores -1, which
            // differs from the sentinel and is therefore applied.
            if (mRootViewWidthType != Integer.MIN_VALUE) {
                dialog.setRootViewWidthType(mRootViewWidthType);
            }
            return dialog;
        }

        /**
         * Set whether it can close dialog by clicking back_key
         */
        public Builder setCancelable(boolean flag) {
            mCancelable = flag;
            return this;
        }

        /**
         * Set whether it can close dialog by clicking outside the dialog
         */
        public Builder setCanceledOnTouchOutside(boolean flag) {
            mCanceledOnTouchOutside = flag;
            return this;
        }

        /**
         * Set whether it is editext mode (here, note, there are two styles of dialog, one is edit type, one is normal type)
         */
        public Builder setIsEditMode(boolean flag) {
            mIsEditMode = flag;
            return this;
        }

        /**
         * Set message (here, note, in edit mode the message is the prompt of edittext)
         */
        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            // The resource is resolved right away with the Builder's context, so later
            // configuration changes do not update it.
            return setMessage(mContext.getResources().getString(messageId));
        }

        /**
         * Set negative button text color
         */
        public Builder setNegativeBtnTextColor(int textColor) {
            mNegativeBtnTextColor = textColor;
            return this;
        }

        /**
         * Set negative button text and listener
         */
        public Builder setNegativeButton(int textId, OnClickListener listener) {
            // Resolves the string immediately and delegates, so empty-text hiding applies to
            // resource strings too.
            return setNegativeButton(mContext.getResources().getString(textId), listener);
        }

        /**
         * Set negative button text and listener
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNagativeBtnName = text;
            mNagativeBtnListener = listener;
            return this;
        }

        /**
         * Set positive button text color.
         */
        public Builder setPositiveBtnTextColor(int textColor) {
            mPositiveBtnTextColor = textColor;
            return this;
        }

        /**
         * Set positive button text and listener
         */
        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(mContext.getResources().getString(textId), listener);
        }

        /**
         * Set positive button text and listener
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            mPositiveBtnName = text;
            mPositiveBtnListener = listener;
            return this;
        }

        /** Set Width Type */
        public Builder setRootViewWidth(int widthType) {
            mRootViewWidthType = widthType;
            return this;
        }

        /** Set title */
        public Builder setTile(int titleId) {
            return setTile(mContext.getResources().getString(titleId));
        }

        /** Set title */
        public Builder setTile(CharSequence title) {
            mTitle = title;
            return this;
        }
    }

    /**
     * Each static helper only forwards to the matching private setter, so all of create()'s steps
     * follow one pattern.
     */
    private static void applyTitle(CommonAlertDialogWithTitle dialog, CharSequence text) {
        dialog.setDialogTitle(text);
    }

    private static void applyEditMode(CommonAlertDialogWithTitle dialog, boolean isEdit) {
        dialog.setIsEditMode(isEdit);
    }

    private static void applyMessage(CommonAlertDialogWithTitle dialog, CharSequence text) {
        dialog.setMessage(text);
    }

    private static void applyNegativeButton(CommonAlertDialogWithTitle dialog, String text, OnClickListener listener) {
        dialog.setNegativeButton(text, listener);
    }

    /**
     * The color must be an ARGB value, not a resource id, because it reaches setTextColor
     * unchanged.
     */
    private static void applyNegativeButtonColor(CommonAlertDialogWithTitle dialog, @ColorInt int textColor) {
        dialog.setNegativeButtonColor(textColor);
    }

    private static void applyPositiveButton(CommonAlertDialogWithTitle dialog, String text, OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
    }

    private static void applyPositiveButtonColor(CommonAlertDialogWithTitle dialog, @ColorInt int textColor) {
        dialog.setPositiveButtonColor(textColor);
    }

}
