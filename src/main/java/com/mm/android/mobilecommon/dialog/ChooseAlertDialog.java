/*
 * Builds and drives a two-button confirmation dialog with three layouts: a plain message, a
 * text-entry box, or a check box that gates the confirm button. The constructor inflates the
 * layout and wires the listeners. The nested Builder collects options, and create() applies them
 * through private setters in a fixed order, so check mode, applied last, overrides earlier layout
 * and button state. A button tap dismisses the dialog and then reports CANCEL_BUTTON or
 * CONFIRM_BUTTON to the stored listener. In check mode the confirm button's alpha acts as the
 * gate, and only 1.0f lets a tap through.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;

/**
 * 带勾选/输入模式的确认对话框，结合builder，发放dialog实例
 */
public class ChooseAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Values passed as which to OnClickListener.onClick: a cancel tap reports 0 and a confirm tap
     * reports 1.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    public static final int CHECK_BUTTON = 2;
    private ImageView mCheckImage;
    private TextView mCheckText;

    private LinearLayout mCheckLayout;
    private TextView mCheckMessage;
    /**
     * Last value given to setChecked. Taps on the check image or label change the image's selected
     * flag, not this field.
     */
    private boolean checked;
    private TextView mCancelBtn;
    private OnClickListener mCancelBtnListener;
    private TextView mConfirmBtn;
    private OnClickListener mConfirmBtnListener;
    private Context mContext;
    private View mEditModeLayout;
    private EditText mEditText;
    /**
     * Set by setCheckMode. onClick and setChecked read it to decide whether alpha gates the
     * confirm button.
     */
    private boolean mIsCheckMode;
    /**
     * Set by setIsEditMode. setMessage reads it to choose between the edit-mode tip view and the
     * normal message view.
     */
    private boolean mIsEditMode;
    /**
     * Divider between the two buttons, hidden when either button name is empty.
     */
    private View mLine;
    private TextView mMsgText;
    private View mNormalModeLayout;
    /**
     * Receives the new check state after every toggle of the label or image.
     */
    private OnCheckChangedListener mCheckClickListener;
    private TextView mEditTextMsgText;

    /**
     * Window settings come before setContentView because Android rejects requestWindowFeature once
     * content is added. The transparent background lets the layout draw its own shape. The dialog
     * starts non-cancelable by back press or outside touch until Builder.create applies its own
     * flags.
     */
    public ChooseAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.choose_alertdialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI();
    }

    /**
     * Looks up each view once and installs the listeners. It must run after setContentView, or
     * findViewById would find nothing.
     */
    private void initUI() {
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

        mMsgText = findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = findViewById(R.id.common_alertdialog_confirm);
        // In check mode confirm starts dimmed and ignores taps until the check image is selected.
        mConfirmBtn.setAlpha(0.3f);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);

        mEditTextMsgText = findViewById(R.id.common_alertdialog_editext_tips);

        mEditText = findViewById(R.id.common_alertdialog_editext);
        mEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-empty text, whitespace included, enables confirm in the main color, and
            // clearing the box disables it again. Because getEditText trims, input of only spaces
            // enables confirm yet returns an empty string.
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable.toString())) {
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
        // This reads checked once, during construction. A later setChecked call updates the image
        // and the confirm alpha itself.
        if (checked) {
            mConfirmBtn.setAlpha(1.0f);
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        } else {
            mConfirmBtn.setAlpha(0.3f);
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
        }

        // Tapping the label toggles the same state as tapping the image. The selected flag is read
        // before it flips, so an unselected box moves to full alpha and the checked drawable, and
        // then the listener gets the new value; for example, unselected becomes alpha 1.0f and
        // onCheckChanged(dialog, true).
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImage.isSelected()) {
                    mConfirmBtn.setAlpha(0.3f);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mConfirmBtn.setAlpha(1.0f);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());

                if (mCheckClickListener != null) mCheckClickListener.onCheckChanged(ChooseAlertDialog.this, mCheckImage.isSelected());
            }
        });

        // Same toggle as the label, so either view flips the state and notifies the listener.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImage.isSelected()) {
                    mConfirmBtn.setAlpha(0.3f);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mConfirmBtn.setAlpha(1.0f);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());

                if (mCheckClickListener != null) mCheckClickListener.onCheckChanged(ChooseAlertDialog.this, mCheckImage.isSelected());
            }
        });
    }

    private void setCheckMessage(String message) {
        mCheckMessage.setText(message);
    }

    /**
     * Check mode hides both message layouts and shows the check layout. It also forces confirm
     * enabled in the main color, undoing the disabled state edit mode may have set, because gating
     * then happens through alpha. Turning it off only hides the check layout.
     */
    private void setCheckMode(boolean isCheckmode) {
        mIsCheckMode = isCheckmode;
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
     * Shows the check layout unconditionally. create() calls setCheckMode afterwards, so dialogs
     * not in check mode hide it again.
     */
    private void setCheckText(String mCheckText, OnCheckChangedListener listener) {
        mCheckLayout.setVisibility(View.VISIBLE);
        this.mCheckText.setText(mCheckText);
        mCheckClickListener = listener;
    }

    /**
     * 设置是否为带输入框的dialog
     */
    private void setIsEditMode(boolean editMode) {
        mIsEditMode = editMode;
        if (editMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            // In edit mode confirm starts disabled in the secondary text color. The TextWatcher
            // enables it in the main color once text is entered.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }

    }

    /**
     * 设置提示文本
     */
    private void setMessage(CharSequence message) {
        // Must run after setIsEditMode, since the mode decides which view receives the text.
        if (mIsEditMode) {
            mEditTextMsgText.setText(message);
        } else {
            mMsgText.setText(message);
        }
    }

    /**
     * The listener is stored even when the button is hidden. An empty or null name hides both the
     * cancel button and the divider.
     */
    private void setNegativeButton(String buttonName, OnClickListener buttonListener) {
        this.mCancelBtnListener = buttonListener;
        if (TextUtils.isEmpty(buttonName)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(buttonName);
        }
    }

    /**
     * Mirrors setNegativeButton for the confirm button, sharing the same divider.
     */
    private void setPositiveButton(String buttonName, OnClickListener buttonListener) {
        this.mConfirmBtnListener = buttonListener;
        if (TextUtils.isEmpty(buttonName)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(buttonName);
        }
    }

    public String getEditText() {
        // Trimmed, so input "  abc " returns "abc".
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_alertdialog_cancel) {
            // The dialog is dismissed before the listener runs, for both buttons.
            dismiss();
            if (null != mCancelBtnListener) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }

        if (id == R.id.common_alertdialog_confirm) {
            // In check mode confirm acts only when its alpha is exactly 1.0f. Alpha is set to 1.0f
            // only when the check image is selected (on construction, by setChecked or by a toggle),
            // so while it is dimmed to 0.3f a tap is ignored and the dialog stays open.
            if (mIsCheckMode && view.getAlpha() != 1.0f) {
                return;
            }
            dismiss();
            if (null != mConfirmBtnListener) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Outside check mode, confirm always gets full alpha, so onClick never gates it. In check
        // mode, setChecked(false) leaves alpha at 0.3f, and confirm taps return early until the
        // box is selected.
        mConfirmBtn.setAlpha(checked || !mIsCheckMode ? 1.0f : 0.3f);
        mCheckImage.setSelected(checked);
        mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
    }

    /**
     * Called after each toggle with the dialog and the new selected state of the check image.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(ChooseAlertDialog dialog, boolean check);
    }

    /**
     * Called after the dialog is dismissed, with which set to CANCEL_BUTTON or CONFIRM_BUTTON.
     */
    public interface OnClickListener {
        void onClick(ChooseAlertDialog dialog, int which);
    }

    /**
     * dialog构建类，通过连续set设置同时可选的属性
     */
    public static class Builder {
        /**
         * Defaults match the dialog constructor: not cancelable, and not cancelable by an outside
         * touch.
         */
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private Context mContext;
        private boolean mIsEditMode = false;

        private CharSequence mMessage;
        private String mNagativeBtnName;
        private String mPositiveBtnName;
        private ChooseAlertDialog.OnClickListener mNagativeBtnListener;
        private ChooseAlertDialog.OnClickListener mPositiveBtnListener;

        private String mCheckText;
        private String mCheckMessage;
        private OnCheckChangedListener mCheckChangedListener;

        private boolean isCheckMode;
        private boolean isChecked;

        /**
         * 构造函数
         */
        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 通过builder类设置的属性创建dialog对象
         */
        public ChooseAlertDialog create() {
            // Order matters here. Edit mode goes before the message so the text reaches the right
            // view. setCheckText runs before setCheckMode so the mode can keep or hide the check
            // layout. setCheckMode runs before setChecked so the confirm alpha reflects the final
            // mode.
            ChooseAlertDialog dialog = new ChooseAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

            dialog.setIsEditMode(mIsEditMode);
            // A null or empty message leaves the layout's message view unchanged.
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }

            // Called even with null names, which hides the matching button and the divider.
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);

            dialog.setCheckText(mCheckText, mCheckChangedListener);

            dialog.setCheckMode(isCheckMode);
            dialog.setCheckMessage(mCheckMessage);
            // Runs after the dialog is constructed, so it also updates the image and confirm alpha.
            dialog.setChecked(isChecked);
            return dialog;
        }

        public ChooseAlertDialog.Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public ChooseAlertDialog.Builder setCanceledOnTouchOutside(boolean canceled) {
            mCanceledOnTouchOutside = canceled;
            return this;
        }

        /**
         * Resource overloads resolve the string right away through the builder's context.
         */
        public Builder setCheckMessage(@StringRes int resid) {
            mCheckMessage = mContext.getResources().getString(resid);
            return this;
        }

        public Builder setCheckMessage(String mCheckMessage) {
            this.mCheckMessage = mCheckMessage;
            return this;
        }

        public Builder setCheckText(@StringRes int resid, OnCheckChangedListener onCheckChangedListener) {
            this.mCheckText = mContext.getResources().getString(resid);
            this.mCheckChangedListener = onCheckChangedListener;
            return this;
        }

        public Builder setCheckText(String mCheckText, OnCheckChangedListener onCheckChangedListener) {
            this.mCheckText = mCheckText;
            this.mCheckChangedListener = onCheckChangedListener;
            return this;
        }

        public Builder setChecked(boolean isCheck) {
            isChecked = isCheck;
            return this;
        }

        public Builder setIsCheckMode(boolean isCheckMode) {
            this.isCheckMode = isCheckMode;
            return this;
        }

        /**
         * 设置为是否编辑模式
         */
        public ChooseAlertDialog.Builder setIsEditMode(boolean editMode) {
            mIsEditMode = editMode;
            return this;
        }

        public ChooseAlertDialog.Builder setMessage(int resid) {
            mMessage = mContext.getResources().getString(resid);
            return this;
        }

        public ChooseAlertDialog.Builder setMessage(CharSequence text) {
            mMessage = text;
            return this;
        }

        public ChooseAlertDialog.Builder setNegativeButton(int resid, ChooseAlertDialog.OnClickListener listener1) {
            mNagativeBtnName = mContext.getResources().getString(resid);
            mNagativeBtnListener = listener1;
            return this;
        }

        public ChooseAlertDialog.Builder setNegativeButton(String text, ChooseAlertDialog.OnClickListener listener1) {
            mNagativeBtnName = text;
            mNagativeBtnListener = listener1;
            return this;
        }

        public ChooseAlertDialog.Builder setPositiveButton(int resid, ChooseAlertDialog.OnClickListener listener1) {
            mPositiveBtnName = mContext.getResources().getString(resid);
            mPositiveBtnListener = listener1;
            return this;
        }

        public ChooseAlertDialog.Builder setPositiveButton(String text, ChooseAlertDialog.OnClickListener listener1) {
            mPositiveBtnName = text;
            mPositiveBtnListener = listener1;
            return this;
        }

        /**
         * 创建dialog并显示
         */
        public ChooseAlertDialog show() {
            // Returns the shown dialog so callers can read getEditText or dismiss it later.
            ChooseAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
