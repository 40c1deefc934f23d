/*
 * Builds and shows a modal alert with a title, a message or a text field, and up to two buttons.
 * The Builder collects settings, and create() passes them to the dialog's private setters in a
 * fixed order: cancel flags, edit mode, message, title, gravity, then buttons. initUI binds the
 * dialog's views once from a single layout. The mode flag set by setIsEditMode decides which
 * message view later setters write to. A button tap dismisses the dialog and then calls that
 * button's listener with 0 for cancel or 1 for confirm.
 */
package com.mm.android.care.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

/**
 * Both constructors turn off back-key and outside-touch cancelling; the Builder's create() then
 * applies its own flags, which also default to false.
 */
public class CommonAlertDialog extends Dialog implements View.OnClickListener {
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private Context mContext;
    private View mLine;
    /**
     * Set only by setIsEditMode. setMessage reads it to choose between the edit-mode tip view and
     * the normal message view.
     */
    private boolean mIsEditMode;
    private View mEditModeLayout;
    private DmssClearPasswordEditText mEditText;
    private TextView mEditTextMsgText;
    private View mNormalModeLayout;
    private TextView mMsgText;
    private TextView mMsgTitle;
    /**
     * These are the values passed as "which" to OnClickListener; onClick passes the same literals,
     * 0 and 1.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    private CommonAlertDialog.OnClickListener mCancelBtnListener;
    private CommonAlertDialog.OnClickListener mConfirmBtnListener;
    private View mLineHorizontal;
    private View mRootView;

    public CommonAlertDialog(@NonNull Context context) {
        super(context);

        this.mContext = context;
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, because the
        // window rejects feature requests once content is set.
        this.requestWindowFeature(1);
        // A fully transparent window background, so the window draws nothing around the inflated
        // layout.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dmss_common_alertdialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(false);
    }

    /**
     * Passing true for isInfoDialog lets the message shrink to the width of its text; otherwise
     * this behaves like the one-argument constructor.
     */
    public CommonAlertDialog(@NonNull Context context, boolean isInfoDialog) {
        super(context);

        this.mContext = context;
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dmss_common_alertdialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(isInfoDialog);
    }

    private void initUI(boolean isInfoDialog) {
        this.mMsgTitle = (TextView) findViewById(R.id.common_alertdialog_title);
        mRootView = findViewById(R.id.alert_dialog_root);
        this.mNormalModeLayout = this.findViewById(R.id.common_alertdialog_noraml_mode);
        this.mEditModeLayout = this.findViewById(R.id.common_alertdialog_edit_mode);
        this.mMsgText = (TextView) this.findViewById(R.id.common_alertdialog_msg);

        if (isInfoDialog) {
            // The cast requires the message view's parent in the layout to be a RelativeLayout.
            // WRAP_CONTENT replaces whatever width the layout gave it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMsgText.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mMsgText.setLayoutParams(params);
        }

        this.mCancelBtn = (TextView) this.findViewById(R.id.common_alertdialog_cancel);
        this.mCancelBtn.setOnClickListener(this);
        this.mConfirmBtn = (TextView) this.findViewById(R.id.common_alertdialog_confirm);
        this.mConfirmBtn.setOnClickListener(this);
        this.mLine = this.findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);
        this.mEditTextMsgText = (TextView) this.findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (DmssClearPasswordEditText) findViewById(R.id.common_alertdialog_editext);
        mEditText.setNeedEye(false);
        // Confirm stays usable only while the field holds text. setIsEditMode sets the disabled
        // state at the start, and this watcher takes over from the first edit.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This compares the untrimmed text, so a field holding only spaces, e.g. "  ",
                // enables confirm even though getEditText then returns an empty string.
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

    /**
     * In edit mode confirm starts greyed and disabled. It is enabled again on a text edit.
     */
    private void setIsEditMode(boolean isEditMode) {
        // Normal mode shows the message layout and restores confirm's main colour; it leaves the
        // enabled state as it was.
        this.mIsEditMode = isEditMode;
        if (isEditMode) {
            this.mNormalModeLayout.setVisibility(View.GONE);
            this.mEditModeLayout.setVisibility(View.VISIBLE);
            this.mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            this.mConfirmBtn.setEnabled(false);
        } else {
            this.mNormalModeLayout.setVisibility(View.VISIBLE);
            this.mEditModeLayout.setVisibility(View.GONE);
            this.mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }

    }

    private void setMessage(CharSequence message) {
        // This must run after setIsEditMode, as create() ensures: the flag read here picks the
        // target view, so a message set earlier would go to the layout that is then hidden.
        TextView text = this.mIsEditMode?this.mEditTextMsgText:this.mMsgText;
        text.setText(message);
    }

    private void setMessageGravity(int gravity) {
        // Applies only to the normal-mode message; the edit-mode tip keeps the gravity from its
        // layout.
        this.mMsgText.setGravity(gravity);
    }
    
    private void setMessageTitle(CharSequence msgTitle) {
        this.mMsgTitle.setText(msgTitle);
    }

    private void setMessageVisibility(boolean visible) {
        // Showing the title also adds a 20dp top margin above the normal-mode layout. Hiding it
        // leaves that margin unchanged.
        int visibility = visible?View.VISIBLE:View.GONE;
        mMsgTitle.setVisibility(visibility);
        if (visible) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNormalModeLayout.getLayoutParams();
            layoutParams.topMargin = UIUtils.dp2px(getContext(), 20.0F);
            mNormalModeLayout.setLayoutParams(layoutParams);
        }
    }
    
    /**
     * An empty or null name hides the button and the divider between the buttons. The listener is
     * still stored, but the hidden button can't be tapped.
     */
    private void setNegativeButton(String btnName, CommonAlertDialog.OnClickListener listener) {
        this.mCancelBtnListener = listener;
        if (TextUtils.isEmpty(btnName)) {
            this.mCancelBtn.setVisibility(View.GONE);
            this.mLine.setVisibility(View.GONE);
        } else {
            this.mCancelBtn.setText(btnName);
        }

    }

    private void setPositiveButton(String btnName, CommonAlertDialog.OnClickListener listener) {
        this.mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(btnName)) {
            this.mConfirmBtn.setVisibility(View.GONE);
            this.mLine.setVisibility(View.GONE);
        } else {
            this.mConfirmBtn.setText(btnName);
        }

    }

    /**
     * Returns the field's text trimmed, e.g. " 1234 " gives "1234". The field is still held here
     * after dismiss, so a confirm listener can read it.
     */
    public String getEditText() {
        return this.mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // The two ids are checked separately, and a view matches at most one, so each tap
        // dismisses once and fires at most one listener. A null listener makes the tap a plain
        // close.
        int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) {
            this.dismiss();
            if (this.mCancelBtnListener != null) {
                this.mCancelBtnListener.onClick(this, 0);
            }
        }

        if (id == R.id.common_alertdialog_confirm) {
            this.dismiss();
            if (this.mConfirmBtnListener != null) {
                this.mConfirmBtnListener.onClick(this, 1);
            }
        }

    }

    /**
     * "which" is 0 for the cancel button and 1 for confirm, matching CANCEL_BUTTON and
     * CONFIRM_BUTTON.
     */
    public interface OnClickListener {
        void onClick(CommonAlertDialog dialog, int which);
    }

    /**
     * Holds settings until create() runs. Each setter only records a value; resource ids are
     * turned into strings immediately through the Builder's context.
     */
    public static class Builder {
        private Context mContext;
        private String mPositiveBtnName;
        private String mNagativeBtnName;
        private boolean mIsEditMode = false;
        private CharSequence mMessage;
        private CharSequence mMessageTitle;
        private CommonAlertDialog.OnClickListener mPositiveBtnListener;
        private CommonAlertDialog.OnClickListener mNagativeBtnListener;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private boolean mShowTitle = false;
        /**
         * Integer.MIN_VALUE marks the gravity as unset, so create() leaves the gravity from the
         * layout in place.
         */
        private int mMessageGravity = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The title is touched only when showTitle(true) was called and the title is non-empty;
         * otherwise the title view keeps its text and visibility from the layout.
         */
        public CommonAlertDialog create() {
            CommonAlertDialog dialog = new CommonAlertDialog(mContext);
            dialog.setCancelable(this.mCancelable);
            dialog.setCanceledOnTouchOutside(this.mCanceledOnTouchOutside);
            // Edit mode has to be applied before setMessage, because setMessage picks its target
            // view from it.
            dialog.setIsEditMode(this.mIsEditMode);
            // An empty or null message leaves the layout's default text.
            if (!TextUtils.isEmpty(this.mMessage)) {
                dialog.setMessage(this.mMessage);
            }

            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                dialog.setMessageTitle(mMessageTitle);
                dialog.setMessageVisibility(true);
            }

            if (this.mMessageGravity != Integer.MIN_VALUE) {
                dialog.setMessageGravity(this.mMessageGravity);
            }

            // Buttons are set last. A name that was never set arrives here as null and hides that
            // button.
            dialog.setNegativeButton(this.mNagativeBtnName, this.mNagativeBtnListener);
            dialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return dialog;
        }

        public CommonAlertDialog.Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public CommonAlertDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonAlertDialog.Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        public CommonAlertDialog.Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public CommonAlertDialog.Builder setMessage(int resId) {
            this.mMessage = this.mContext.getResources().getString(resId);
            return this;
        }

        /**
         * Records a gravity such as Gravity.START; create() applies it to the normal-mode message
         * only.
         */
        public void setMessageGravity(int messageGravity) {
            this.mMessageGravity = messageGravity;
        }

        public CommonAlertDialog.Builder setMessageTitle(CharSequence msgTitle) {
            this.mMessageTitle = msgTitle;
            return this;
        }

        public CommonAlertDialog.Builder setMessageTitle(int resId) {
            this.mMessageTitle = this.mContext.getResources().getString(resId);
            return this;
        }

        public CommonAlertDialog.Builder setNegativeButton(int resId, CommonAlertDialog.OnClickListener listener) {
            this.mNagativeBtnName = this.mContext.getResources().getString(resId);
            this.mNagativeBtnListener = listener;
            return this;
        }

        public CommonAlertDialog.Builder setNegativeButton(String btnName, CommonAlertDialog.OnClickListener listener) {
            this.mNagativeBtnName = btnName;
            this.mNagativeBtnListener = listener;
            return this;
        }

        public CommonAlertDialog.Builder setPositiveButton(int resId, CommonAlertDialog.OnClickListener listener) {
            this.mPositiveBtnName = this.mContext.getResources().getString(resId);
            this.mPositiveBtnListener = listener;
            return this;
        }

        public CommonAlertDialog.Builder setPositiveButton(String btnName, CommonAlertDialog.OnClickListener listener) {
            this.mPositiveBtnName = btnName;
            this.mPositiveBtnListener = listener;
            return this;
        }

        /**
         * Builds through the one-argument constructor, so the message keeps the width given in the
         * layout.
         */
        public CommonAlertDialog show() {
            CommonAlertDialog dialog = this.create();
            dialog.show();
            return dialog;
        }

        public Builder showTitle(boolean isShow) {
            this.mShowTitle = isShow;
            return this;
        }

        /**
         * Unlike create(), this always writes the title text, even when it is null, and always
         * calls setMessageVisibility, so the title view is hidden unless a title is shown.
         * Example: showTitle(true) with an empty title leaves showTitle false, and the title is
         * hidden.
         */
        public CommonAlertDialog create(boolean isInfoDialog) {
            CommonAlertDialog dialog = new CommonAlertDialog(mContext, isInfoDialog);
            dialog.setCancelable(this.mCancelable);
            dialog.setCanceledOnTouchOutside(this.mCanceledOnTouchOutside);
            dialog.setIsEditMode(this.mIsEditMode);
            if (!TextUtils.isEmpty(this.mMessage)) {
                dialog.setMessage(this.mMessage);
            }

            boolean showTitle = false;
            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                dialog.setMessageTitle(mMessageTitle);
                showTitle = true;
            } else {
                dialog.setMessageTitle(mMessageTitle);
            }

            dialog.setMessageVisibility(showTitle);

            if (this.mMessageGravity != Integer.MIN_VALUE) {
                dialog.setMessageGravity(this.mMessageGravity);
            }

            dialog.setNegativeButton(this.mNagativeBtnName, this.mNagativeBtnListener);
            dialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return dialog;
        }

        /**
         * Same as show(), but builds through create(isInfoDialog).
         */
        public CommonAlertDialog show(boolean isInfoDialog) {
            CommonAlertDialog dialog = create(isInfoDialog);
            dialog.show();
            return dialog;
        }
    }
}
