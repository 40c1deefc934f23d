/*
 * Builds and shows a modal alert dialog with a message, an optional title above it and up to two
 * buttons, or, in edit mode, a text field with a tip line in place of the message. The Builder
 * only records settings. create() constructs the dialog, whose constructor inflates the layout and
 * binds the views in initUI, and then passes each recorded setting through the dialog's private
 * setters. Edit mode must be applied before the message, because setMessage picks its target view
 * from mIsEditMode. A click on either button dismisses the dialog and then reports CANCEL_BUTTON
 * or CONFIRM_BUTTON to the listener given for that button.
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
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

/**
 * 竖版样式对话框
 *
 * @描述 支持MessageTitle（在message上边的一个title）、NegativeButtonColor、PositiveButtonColor
 */
public class CommonVerticalDialog extends Dialog implements View.OnClickListener {

    /**
     * Values passed as which to OnClickListener.onClick, telling the cancel button (0) from the
     * confirm button (1).
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    private TextView mMsgText;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private TextView mEditTextMsgText;
    private View mEditModeLayout;
    private View mNormalModeLayout;
    private View mLine;
    private View mLineHorizontal;
    private ClearPasswordEditText mEditText;
    private View mRootView;
    private CommonVerticalDialog.OnClickListener mConfirmBtnListener;
    private CommonVerticalDialog.OnClickListener mCancelBtnListener;
    private TextView mMsgTitle;

    /**
     * Set by setIsEditMode and read by setMessage to choose which text view receives the message.
     */
    private boolean mIsEditMode;

    /**
     * Kept so the text watcher can look up button colors.
     */
    private Context mContext;

    public CommonVerticalDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // The window feature must be requested before setContentView. The transparent window
        // background leaves only the layout's own drawing visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.common_verticaldialog_layout);
        // Both start as false here, and Builder.create overrides them with the Builder's values,
        // which also default to false.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(false);
    }

    /**
     * Same setup as the one-argument constructor, except that the message width can be switched to
     * wrap its content.
     */
    public CommonVerticalDialog(@NonNull Context context, boolean isRootViewWrapContent) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.common_verticaldialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(isRootViewWrapContent);
    }

    private void initUI(boolean isRootViewWrapContent) {
        mMsgTitle = findViewById(R.id.common_alertdialog_title);
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

        mMsgText = findViewById(R.id.common_alertdialog_msg);

        if(isRootViewWrapContent){
            // The cast requires the message view's parent in the layout to be a RelativeLayout.
            // Only the width is changed, so the view's other layout rules stay as they are.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMsgText.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            mMsgText.setLayoutParams(layoutParams);
        }

        mCancelBtn = findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);

        mConfirmBtn = findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);

        mLine = findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);

        mEditTextMsgText = findViewById(R.id.common_alertdialog_editext_tips);

        mEditText = findViewById(R.id.common_alertdialog_editext);
        mEditText.setNeedEye(false);
        // Ties the confirm button to the field's contents: non-empty text enables it and colors it
        // with the main color, and empty text disables it and greys it. The watcher only runs when
        // the text changes, so it does not set the button's state before the first edit.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed text, so a field holding only spaces enables
                // confirm while getEditText() returns "".
                if (!"".equals(editable.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(
                            R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(
                            R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Shows exactly one of the two content layouts and records the mode for setMessage.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if (isEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the text goes to the tip above the input field. Otherwise it goes to the main
     * message view.
     */
    private void setMessage(CharSequence msg) {
        if (mIsEditMode) {
            mEditTextMsgText.setText(msg);
        } else {
            mMsgText.setText(msg);
        }
    }

    /**
     * Always targets the normal-mode message view, even in edit mode.
     */
    private void setMessageGravity(int gravity) {
        mMsgText.setGravity(gravity);
    }

    private void setMessageTitle(CharSequence messageTitle) {
        mMsgTitle.setText(messageTitle);
    }

    /**
     * Both Builder create methods call this only with true, so the title view keeps its layout
     * visibility unless a title is applied.
     */
    private void setMessageVisibility(boolean isVisibility) {
        mMsgTitle.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty label hides the cancel button together with the divider mLine. The listener
     * is stored either way, but a hidden button cannot fire it.
     */
    private void setNegativeButton(String text, CommonVerticalDialog.OnClickListener listener) {
        mCancelBtnListener = listener;

        if (TextUtils.isEmpty(text)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(text);
        }
    }

    private void setNegativeButtonColor(int color) {
        mCancelBtn.setTextColor(color);
    }

    /**
     * Same rule as setNegativeButton: an empty label hides the confirm button and the shared
     * divider mLine. A dialog with only one named button therefore shows no divider.
     */
    private void setPositiveButton(String text, CommonVerticalDialog.OnClickListener listener) {
        mConfirmBtnListener = listener;

        if (TextUtils.isEmpty(text)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(text);
        }
    }

    private void setPositiveButtonColor(int color) {
        mConfirmBtn.setTextColor(color);
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed, so "  abc " gives
     * "abc".
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first and then calls its listener, passing this dialog so the
        // listener can still call getEditText(). A null listener just closes the dialog.
        final int viewId = v.getId();
        if (viewId == R.id.common_alertdialog_cancel) {
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }
        if (viewId == R.id.common_alertdialog_confirm) {
            dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * Collects settings until create() or show() is called. Each create() call builds a new dialog
     * from the current values, so one Builder can produce several dialogs.
     */
    public static class Builder {

        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private boolean mShowTitle = false;
        private CharSequence mMessage;
        private CharSequence mMessageTitle;
        /**
         * Integer.MIN_VALUE marks "not set", so create() leaves the layout's gravity and button
         * colors untouched. A color int of 0x80000000 equals Integer.MIN_VALUE and is therefore
         * skipped as unset.
         */
        private int mMessageGravity = Integer.MIN_VALUE;
        private int mPositiveBtnTextColor = Integer.MIN_VALUE;
        private int mNegativeBtnTextColor = Integer.MIN_VALUE;

        /**
         * A null or empty name makes create() hide that button.
         */
        private String mNagativeBtnName;
        private String mPositiveBtnName;
        private CommonVerticalDialog.OnClickListener mNagativeBtnListener;
        private CommonVerticalDialog.OnClickListener mPositiveBtnListener;

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public CommonVerticalDialog create() {
            // Edit mode is applied before the message, so setMessage writes into the view that
            // will be visible.
            CommonVerticalDialog dialog = new CommonVerticalDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setIsEditMode(mIsEditMode);
            // An empty or null message is skipped, so the message view keeps its layout text.
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }
            // The title is applied only when showTitle(true) was called and a non-empty title was
            // set. Either one alone leaves the title view untouched.
            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                dialog.setMessageTitle(mMessageTitle);
                dialog.setMessageVisibility(true);
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                dialog.setMessageGravity(mMessageGravity);
            }
            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                dialog.setPositiveButtonColor(mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                dialog.setNegativeButtonColor(mNegativeBtnTextColor);
            }
            // Always called, even with a null name, because a null or empty name is what hides the
            // button and its divider.
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            return dialog;
        }

        /**
         * @param rootViewIsWrapContent 消息文本宽度是否自适应
         */
        public CommonVerticalDialog create(boolean rootViewIsWrapContent) {
            // Like create(), this path applies the button text colors set on the Builder.
            CommonVerticalDialog dialog = new CommonVerticalDialog(mContext, rootViewIsWrapContent);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setIsEditMode(mIsEditMode);
            // Runs the same steps in the same order as create(). The only difference is the
            // wrap-content message width chosen in the constructor.
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }
            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                dialog.setMessageTitle(mMessageTitle);
                dialog.setMessageVisibility(true);
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                dialog.setMessageGravity(mMessageGravity);
            }
            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                dialog.setPositiveButtonColor(mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                dialog.setNegativeButtonColor(mNegativeBtnTextColor);
            }
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            return dialog;
        }

        /**
         * Builds a fresh dialog on each call and shows it at once. The returned dialog can be kept
         * to dismiss it later or to read its text.
         */
        public CommonVerticalDialog show() {
            CommonVerticalDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * @param rootViewIsWrapContent 消息文本宽度是否自适应
         */
        public CommonVerticalDialog show(boolean rootViewIsWrapContent) {
            CommonVerticalDialog dialog = create(rootViewIsWrapContent);
            dialog.show();
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setIsEditMode(boolean isEditmode) {
            mIsEditMode = isEditmode;
            return this;
        }

        /**
         * Resolves the string resource immediately, so the Builder's context must be able to load
         * it at this point. The same holds for every resId overload below.
         */
        public Builder setMessage(int resId) {
            mMessage = mContext.getResources().getString(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * Takes a Gravity value for the normal-mode message. Passing Integer.MIN_VALUE counts as
         * unset.
         */
        public void setMessageGravity(int gravity) {
            mMessageGravity = gravity;
        }

        public Builder setMessageTitle(int resId) {
            mMessageTitle = mContext.getResources().getString(resId);
            return this;
        }

        public Builder setMessageTitle(CharSequence messageTitle) {
            mMessageTitle = messageTitle;
            return this;
        }

        /**
         * Has no effect unless a non-empty message title is also set.
         */
        public Builder showTitle(boolean isShowTitle) {
            mShowTitle = isShowTitle;
            return this;
        }

        public Builder setNegativeButton(int resId, CommonVerticalDialog.OnClickListener listener) {
            mNagativeBtnName = mContext.getResources().getString(resId);
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, CommonVerticalDialog.OnClickListener listener) {
            mNagativeBtnName = text;
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, CommonVerticalDialog.OnClickListener listener) {
            mPositiveBtnName = mContext.getResources().getString(resId);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, CommonVerticalDialog.OnClickListener listener) {
            mPositiveBtnName = text;
            mPositiveBtnListener = listener;
            return this;
        }

        /**
         * The value is applied to the cancel button with setTextColor, so it sets the button's
         * text color.
         */
        public Builder setNegativeBtnTextColor(int backgroundColor) {
            mNegativeBtnTextColor = backgroundColor;
            return this;
        }

        public Builder setPositiveBtnTextColor(int backgroundColor) {
            mPositiveBtnTextColor = backgroundColor;
            return this;
        }

    }

    /**
     * A single callback serves both buttons, and which is CANCEL_BUTTON or CONFIRM_BUTTON.
     */
    public interface OnClickListener {
        void onClick(CommonVerticalDialog dialog, int which);
    }
}
