/*
 * Builds a titleless confirmation dialog that the user cannot cancel by default, with one of three
 * bodies: a plain message, a text-entry field, or a check row with its own message. Callers fill a
 * Builder, whose create() constructs the dialog and then applies the stored settings through
 * private setters in a fixed order, because later setters override earlier ones. For example,
 * setMessage reads the edit flag, and setCheckMode hides views that earlier calls showed. A button
 * tap dismisses the dialog before calling the caller's OnClickListener. A check toggle reports the
 * new state through OnCheckChangedListener, and in edit mode confirm stays disabled while the
 * field is empty.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;

/**
 * 通用弹框样式1
 */
public class CommonChooseAlertDialogV1 extends Dialog implements View.OnClickListener {
    /**
     * These values are passed as the which argument of OnClickListener.onClick so one listener can
     * tell the buttons apart.
     */
    public static final int CANCEL_BUTTON = 0; // 取消按钮
    public static final int CONFIRM_BUTTON = 1; // 确定按钮
    public static final int CHECK_BUTTON = 2; // 勾选按钮
    /**
     * setMessage reads this flag to choose which message view gets the text, so it has to be set
     * before the message is.
     */
    private boolean mIsEditMode;
    private View mNormalModeLayout;
    private TextView mMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    /**
     * This is the divider between the two buttons, and it is hidden as soon as either button is
     * given no text.
     */
    private View mLine;
    private View mEditModeLayout;
    private TextView mEditTextMsgText;
    private EditText mEditText;
    private OnClickListener mCancelBtnListener;
    private OnClickListener mConfirmBtnListener;
    /**
     * This context is used to look up the confirm button's enabled and disabled colours.
     */
    private Context mContext;

    private LinearLayout mCheckLayout;
    private ImageView mCheckImage;
    private TextView mCheckText;
    private TextView mCheckMessage;
    private OnCheckChangedListener mCheckClickListener;
    /**
     * This holds the requested check state. The state actually shown lives in mCheckImage's
     * selected flag, which taps flip without updating this field.
     */
    private boolean checked;
    private boolean mIsCheckMode;

    public CommonChooseAlertDialogV1(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // The no-title feature has to be requested before setContentView, or Android refuses it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.common_choose_alertdialog_layout_v1);
        // These defaults make the dialog modal; Builder.create re-applies its own cancelable
        // settings afterwards.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initUI();
    }

    private void initUI() {
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = (TextView) findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView) findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);
        mEditTextMsgText = (TextView) findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (EditText) findViewById(R.id.common_alertdialog_editext);
        // This watcher keeps confirm usable only while the edit field holds text.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override//编辑框的文本改变前
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
            @Override//编辑框的文本改变后
            public void afterTextChanged(final Editable s) {
                // The raw text is compared here, so a field holding only spaces enables confirm
                // even though getEditText then returns an empty string after trimming.
                if (!"".equals(s.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });
        mCheckLayout = findViewById(R.id.check_layout);
        mCheckImage = findViewById(R.id.check);
        mCheckText = findViewById(R.id.check_text);
        mCheckMessage = findViewById(R.id.check_alertdialog_msg);
        // During construction checked still has its default false, so this branch shows the
        // unchecked image; setChecked updates it later.
        if (checked){
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        }else {
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1_v1);
        }
        // Tapping the label or the box runs the same toggle. It picks the image from the current
        // selected flag, flips the flag, and then reports the new value. For example, tapping an
        // unchecked box shows the checked image, sets selected to true, and the listener receives
        // true.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImage.isSelected()){
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1_v1);
                }else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if(null != mCheckClickListener){
                    mCheckClickListener.onCheckChanged(CommonChooseAlertDialogV1.this,mCheckImage.isSelected());
                }
            }
        });
        // This is the same toggle as the label's, so a tap on either view keeps the image and the
        // selected flag in step.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImage.isSelected()){
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1_v1);
                }else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if(null != mCheckClickListener){
                    mCheckClickListener.onCheckChanged(CommonChooseAlertDialogV1.this,mCheckImage.isSelected());
                }
            }
        });
    }

    /**
     * Leading and trailing whitespace are removed. The field still exists after dismiss, so
     * confirm listeners can read it.
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    private void setIsEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        if (mIsEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            // Confirm starts disabled because the new field is empty; the text watcher enables it
            // once something is typed.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            // The enabled flag is not changed on this path, so the button keeps whatever enabled
            // state it already had.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    private void setMessage(CharSequence message) {
        // The same text goes to a different view depending on the mode, so calling this before
        // setIsEditMode would put it in the wrong place.
        if (mIsEditMode) {
            mEditTextMsgText.setText(message);
        } else {
            mMsgText.setText(message);
        }
    }

    /**
     * The listener is stored even when the text is empty and the button is hidden.
     */
    private void setPositiveButton(String buttonText, OnClickListener listener) {
        this.mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(buttonText)) {
            mConfirmBtn.setVisibility(View.GONE);
            // The divider goes with either button, so one missing label leaves a single button
            // with no separator.
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(buttonText);
        }
    }

    private void setNegativeButton(String buttonText, OnClickListener listener) {
        this.mCancelBtnListener = listener;
        if (TextUtils.isEmpty(buttonText)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(buttonText);
        }
    }

    private void setNegativeButtonColor(int color) {
        // A value of -1 means the layout's colour is kept. Because -1 is opaque white as an ARGB
        // int, white cannot be set this way.
        if (color != -1) {
            mCancelBtn.setTextColor(color);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed before the listener runs, so a listener that shows another
        // dialog does so after this one is gone.
        if (id == R.id.common_alertdialog_cancel) {
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }
        // This is a separate check rather than an else, but a view has only one id, so at most one
        // branch fires.
        if (id == R.id.common_alertdialog_confirm) {
            this.dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    private void setCheckMessage(String message){
        mCheckMessage.setText(message);
    }

    private void setCheckText(String text,OnCheckChangedListener checkChangedListener){
        // The check row is made visible even when text is null. setCheckMode, which create calls
        // afterwards, hides it again when check mode is off.
        mCheckLayout.setVisibility(View.VISIBLE);
        mCheckText.setText(text);
        mCheckClickListener = checkChangedListener;
    }

    private void setCheckMode(boolean isCheckMode){
        this.mIsCheckMode = isCheckMode;
        // Check mode hides the message and edit bodies and re-enables confirm, which overrides the
        // disabled state that edit mode set.
        if (mIsCheckMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
            mConfirmBtn.setEnabled(true);
            mCheckLayout.setVisibility(View.VISIBLE);
        } else {
            mCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The Builder only stores values, and each setter returns the builder for chaining. No view is
     * touched until create().
     */
    public static class Builder {
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private String mNagativeBtnName;
        /**
         * The default of -1 tells setNegativeButtonColor to leave the layout's colour alone.
         */
        private int mNegativeBtnColor = -1;
        private boolean mIsEditMode = false;
        private OnClickListener mPositiveBtnListener;
        private OnClickListener mNagativeBtnListener;
        private Context mContext;
        /**
         * These defaults match the constructor, so the dialog stays modal unless a caller opts in.
         */
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;

        private String mCheckMessage;
        private String mCheckText;
        private OnCheckChangedListener mCheckChangedListener;
        private boolean isChecked;
        private boolean isCheckMode;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * The string is resolved at once with the builder's context rather than at create time.
         */
        public Builder setMessage(@StringRes int messageId) {
            this.mMessage = this.mContext.getResources().getString(messageId);
            return this;
        }

        public Builder setPositiveButton(String buttonText, OnClickListener listener) {
            this.mPositiveBtnName = buttonText;
            this.mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int buttonTextId, OnClickListener listener) {
            this.mPositiveBtnName = this.mContext.getResources().getString(buttonTextId);
            this.mPositiveBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(String buttonText, OnClickListener listener) {
            this.mNagativeBtnName = buttonText;
            this.mNagativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeBtnColor(int color) {
            this.mNegativeBtnColor = color;
            return this;
        }

        public Builder setNegativeButton(@StringRes int buttonTextId, OnClickListener listener) {
            this.mNagativeBtnName = this.mContext.getResources().getString(buttonTextId);
            this.mNagativeBtnListener = listener;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode) {
            this.mIsEditMode = isEditMode;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCheckMessage(String checkMessage){
            this.mCheckMessage = checkMessage;
            return this;
        }

        public Builder setCheckMessage(@StringRes int messageId){
            this.mCheckMessage = this.mContext.getResources().getString(messageId);
            return this;
        }

        public Builder setCheckText(String checkText, OnCheckChangedListener listener){
            this.mCheckText = checkText;
            this.mCheckChangedListener = listener;
            return this;
        }

        public Builder setCheckText(@StringRes int checkTextId, OnCheckChangedListener listener){
            this.mCheckText = this.mContext.getResources().getString(checkTextId);
            this.mCheckChangedListener = listener;
            return this;
        }

        public Builder setChecked(boolean checked){
            isChecked = checked;
            return this;
        }

        public Builder setIsCheckMode(boolean checkMode){
            isCheckMode = checkMode;
            return this;
        }

        public CommonChooseAlertDialogV1 create() {
            CommonChooseAlertDialogV1 commonAlertDialog = new CommonChooseAlertDialogV1(this.mContext);
            commonAlertDialog.setCancelable(mCancelable);
            commonAlertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // Edit mode is applied before the message so that setMessage writes into the correct
            // view.
            commonAlertDialog.setIsEditMode(mIsEditMode);
            // An empty or null message leaves the layout's default text in place.
            if (!TextUtils.isEmpty(mMessage)) {
                commonAlertDialog.setMessage(mMessage);
            }
            commonAlertDialog.setNegativeButtonColor(mNegativeBtnColor);
            commonAlertDialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            commonAlertDialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            // setCheckText always shows the check row, so setCheckMode has to follow it to hide
            // the row when check mode is off.
            commonAlertDialog.setCheckText(mCheckText,mCheckChangedListener);
            commonAlertDialog.setCheckMode(isCheckMode);
            commonAlertDialog.setCheckMessage(mCheckMessage);
            // This is applied last so the box image matches the requested state when the dialog
            // first appears.
            commonAlertDialog.setChecked(isChecked);
            return commonAlertDialog;
        }

        /**
         * This is a shortcut that creates and shows the dialog in one call, and it returns the
         * dialog so the caller can dismiss it or read its text later.
         */
        public CommonChooseAlertDialogV1 show() {
            CommonChooseAlertDialogV1 commonAlertDialog = this.create();
            commonAlertDialog.show();
            return commonAlertDialog;
        }
    }

    /**
     * The which argument is CANCEL_BUTTON or CONFIRM_BUTTON, and it is delivered after the dialog
     * has been dismissed.
     */
    public interface OnClickListener {
        void onClick(CommonChooseAlertDialogV1 dialog, int which);
    }

    /**
     * isChecked is the new selected state after a tap on the box or its label.
     */
    public interface OnCheckChangedListener{
        void onCheckChanged(CommonChooseAlertDialogV1 dialog, boolean isChecked);
    }

    /**
     * Unlike a tap, this call does not notify mCheckClickListener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // the check views are already built, so show the new state on them
        mCheckImage.setSelected(checked);
        mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1_v1);
    }
}
