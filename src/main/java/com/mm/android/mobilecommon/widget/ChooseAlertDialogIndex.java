/*
 * Builds and runs a modal alert dialog that shows one of three bodies: a plain message, a
 * text-entry field, or a check box with its own message. The Builder collects settings, and
 * create() applies them to a fresh dialog through private setters in a fixed order, because later
 * setters override layout visibility and confirm-button state set by earlier ones. Cancel and
 * confirm taps dismiss the dialog and then report through OnClickListener. Toggling the check box
 * reports through OnCheckChangedListener. Callers read results afterwards with getEditText() and
 * isCheck().
 */
package com.mm.android.mobilecommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
 * 点击确认/取消 不影响 选中状态的对话框
 */
public class ChooseAlertDialogIndex extends Dialog implements View.OnClickListener{

    /**
     * Read by setMessage to pick which body receives the text, so it must be set before any
     * message is applied.
     */
    private boolean mIsEditMode;
    private boolean mIsCheckMode;
    private TextView mMsgText;
    private TextView mCheckMessage;
    private TextView mCheckText;
    private ImageView mCheckImage;
    private LinearLayout mCheckLayout;

    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    public static final int CHECK_BUTTON = 2;
    private TextView mCancelBtn;
    private View mNormalModeLayout;
    private View mEditModeLayout;
    private TextView mEditTextMsgText;
    private EditText mEditText;
    private View mLine;
    private TextView mConfirmBtn;
    private ChooseAlertDialogIndex.OnClickListener mConfirmBtnListener;
    private ChooseAlertDialogIndex.OnClickListener mCancelBtnListener;
    private Context mContext;
    /**
     * Only consulted by initUI, which runs from the constructor while this is still false; the
     * state the user sees lives in the image's selected flag.
     */
    private boolean checked;
    private OnCheckChangedListener mCheckClickListener;

    /**
     * Reports which button closed the dialog, as CANCEL_BUTTON or CONFIRM_BUTTON, and is called
     * after dismiss() has already run.
     */
    public interface OnClickListener {
        void onClick(ChooseAlertDialogIndex dialog, int which);
    }

    /**
     * The dialog starts untitled, with a transparent window background and with both back-key and
     * outside-touch cancelling off; the Builder's create() may turn these on again.
     */
    public ChooseAlertDialogIndex(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.choose_alertdialog_index_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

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
        // Keeps confirm enabled only while the field holds text. The test uses the raw text, so a
        // field of only spaces enables confirm even though getEditText() then returns an empty
        // string.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!"".equals(s.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        mCheckLayout = (LinearLayout) findViewById(R.id.check_layout);
        mCheckImage = (ImageView) findViewById(R.id.check);

        mCheckText = (TextView) findViewById(R.id.check_text);
        mCheckMessage = (TextView) findViewById(R.id.check_alertdialog_msg);

        // During construction checked is still false, so this always picks the unselected image;
        // setChecked updates the image afterwards.
        if (checked) {
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        } else {
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
        }

        // Tapping either the label or the image flips the same state. The icon is swapped based on
        // the old selected flag, then the flag is inverted, and the listener gets the new value.
        // For example, unselected becomes selected and onCheckChanged receives true.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);

                }
                mCheckImage.setSelected(!mCheckImage.isSelected());

                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(ChooseAlertDialogIndex.this, mCheckImage.isSelected());
                }
            }
        });
        // Same toggle as the label's handler, so both tap targets act on one shared selected flag.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);

                }
                mCheckImage.setSelected(!mCheckImage.isSelected());

                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(ChooseAlertDialogIndex.this, mCheckImage.isSelected());
                }
            }
        });
    }

    /**
     * Writes into the edit-mode tips view when mIsEditMode is set, else into the plain message
     * view; setIsEditMode must run first or the text lands in the hidden body.
     */
    private void setMessage(CharSequence msg) {
        TextView msgText = mIsEditMode ? mEditTextMsgText : mMsgText;
        msgText.setText(msg);
    }

    /**
     * A null or empty name hides confirm and the divider line; the listener is still stored, but
     * the hidden button cannot be tapped.
     */
    private void setPositiveButton(String name, ChooseAlertDialogIndex.OnClickListener listener) {
        mConfirmBtnListener = listener;
        if(TextUtils.isEmpty(name)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(name);
        }
    }

    /**
     * Hiding either button also hides the shared divider, and it stays hidden even if the other
     * button has a name.
     */
    private void setNegativeButton(String name, ChooseAlertDialogIndex.OnClickListener listener) {
        mCancelBtnListener = listener;
        if(TextUtils.isEmpty(name)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(name);
        }
    }

    /**
     * Leaving edit mode sets confirm's colour but not its enabled flag, so this branch relies on
     * confirm still being enabled from its initial state.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if(isEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            // In edit mode confirm starts greyed and disabled. The text watcher above enables it
            // once text is entered.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    /**
     * In create() this runs after setIsEditMode. True hides both other bodies and re-enables
     * confirm, overriding edit mode. False hides the check layout that setCheckText has just
     * shown.
     */
    private void setCheckMode(boolean isCheckMode) {
        // 勾选check默认为false,不显示
        mIsCheckMode = isCheckMode;
        if (mIsCheckMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.GONE);
            mCheckLayout.setVisibility(View.VISIBLE);

            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
            mConfirmBtn.setEnabled(true);
        } else {
            mCheckLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Always makes the check layout visible, even with a null name, so setCheckMode(false) must
     * follow to hide it again.
     */
    private void setCheckText(String name, ChooseAlertDialogIndex.OnCheckChangedListener listener) {
        mCheckLayout.setVisibility(View.VISIBLE);
        mCheckText.setText(name);
        mCheckClickListener = listener;

    }

    private void setCheckMessage(String msg) {
        mCheckMessage.setText(msg);
    }

    /**
     * Surrounding whitespace is trimmed, so "  ab " yields "ab".
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    /**
     * Reads the image's selected flag, which tracks both setChecked and user taps, rather than the
     * checked field.
     */
    public boolean isCheck() {
        return mCheckImage.isSelected();
    }

    /**
     * Dispatches by view id. Both buttons dismiss before calling their listener, so the listener
     * always sees a dialog that is already dismissed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.common_alertdialog_cancel) {
            dismiss();
            if(mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }

        if(id == R.id.common_alertdialog_confirm) {
            // A confirm tap is ignored, and the dialog stays open, whenever the button's alpha is
            // anything other than exactly 1.
            if (v.getAlpha() != 1f) {
                return;
            }
            dismiss();
            if(mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }

    }

    /**
     * Holds settings until create(). With no setter called, the dialog gets no message, both
     * buttons and the check layout are hidden, and it cannot be cancelled by the back key or an
     * outside touch.
     */
    public static class Builder {
        private Context mContext;
        private OnClickListener mPositiveBtnListener;
        private OnClickListener mNagativeBtnListener;
        private boolean mIsEditMode = false;
        private String mPositiveBtnName;
        private String mNagativeBtnName;
        private CharSequence mMessage;

        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private boolean isCheckMode ;
        private boolean isChecked;
        private String mCheckMessage;
        private String mCheckText;
        private OnCheckChangedListener mCheckChangedListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            mMessage = mContext.getResources().getString(id);
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            mPositiveBtnName = text;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int id, OnClickListener listener) {
            mPositiveBtnName = mContext.getResources().getString(id);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNagativeBtnName = text;
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int id, OnClickListener listener) {
            mNagativeBtnName = mContext.getResources().getString(id);
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setCheckText(String text,OnCheckChangedListener listener) {
            mCheckText = text;
            mCheckChangedListener = listener;
            return this;
        }

        public Builder setCheckText(@StringRes int id,OnCheckChangedListener listener) {
            mCheckText = mContext.getResources().getString(id);
            mCheckChangedListener = listener;
            return this;
        }

        public Builder setCheckMessage(String msg) {
            mCheckMessage = msg;
            return this;
        }

        public Builder setCheckMessage(@StringRes int id) {
            mCheckMessage = mContext.getResources().getString(id);
            return this;
        }

        public Builder setChecked(boolean checked) {
            isChecked = checked;
            return this;
        }

        public Builder setIsCheckMode(boolean checkMode) {
            isCheckMode = checkMode;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Order matters here. Edit mode is applied before setMessage so the text reaches the right
         * view. setCheckText comes before setCheckMode so the check layout is hidden again when
         * check mode is off. A null or empty message is skipped, leaving the layout's own text.
         */
        public ChooseAlertDialogIndex create() {
            ChooseAlertDialogIndex dialog = new ChooseAlertDialogIndex(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setIsEditMode(mIsEditMode);
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            dialog.setCheckText(mCheckText, mCheckChangedListener);
            dialog.setCheckMode(isCheckMode);
            dialog.setCheckMessage(mCheckMessage);
            dialog.setChecked(isChecked);
            return dialog;
        }

        /**
         * Creates and shows in one step, returning the dialog so callers can read getEditText() or
         * isCheck() later.
         */
        public ChooseAlertDialogIndex show() {
            ChooseAlertDialogIndex dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Changes the state without calling OnCheckChangedListener, which fires only on taps on the
     * label or image.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // initUI has already run, so the check image must be updated here
        mCheckImage.setSelected(checked);
        mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
    }

    /**
     * Receives the state after the flip, as a tap on the label or image leaves it.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(ChooseAlertDialogIndex dialog, boolean checked);
    }

}
