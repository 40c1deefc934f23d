/*
 * Builds a modal confirm/cancel alert dialog that shows either a plain message, a text-entry field
 * or a checkbox row. Builder only records settings. create() makes the dialog and applies them in
 * a fixed order: edit mode first so the message lands in the right text view, then the buttons,
 * then check text before check mode so that check mode decides whether the checkbox row stays
 * visible. Pressing either button dismisses the dialog and then calls that button's listener with
 * CANCEL_BUTTON or CONFIRM_BUTTON. Each checkbox toggle reports its new state through
 * OnCheckChangedListener.
 */
package com.mm.android.care.common.dialog;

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

import com.mm.android.care.common.R;

public class CommonChooseAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Button codes passed as the which argument of OnClickListener; onClick only ever sends the
     * first two.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    public static final int CHECK_BUTTON = 2;
    private Context mContext;
    private TextView mMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private TextView mEditTextMsgText;
    /**
     * Set by the private setters from Builder.create(); either may be null, and then a click only
     * dismisses.
     */
    private OnClickListener mCancelBtnListener;
    private OnClickListener mConfirmBtnListener;

    private View mNormalModeLayout;
    private View mEditModeLayout;
    // 是否是编辑模式对话框;
    private boolean mIsEditMode;

    private EditText mEditText;

    private View mLine;

    /**
     * Recorded only; layout visibility is changed directly in setCheckMode.
     */
    private boolean mIsCheckMode;

    private TextView mCheckText;
    private ImageView mCheckImage;
    private OnCheckChangedListener mCheckClickListener;
    private TextView mCheckMessage;
    private LinearLayout mCheckLayout;
    /**
     * Stays false unless setChecked is called; the checkbox's live state is the image's selected
     * flag, not this field.
     */
    private boolean checked;

    public CommonChooseAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.care_common_choose_alertdialog_layout);
        setCanceledOnTouchOutside(false);
        // Starts neither cancelable nor closable by an outside touch; Builder.create() then
        // applies its own values, which also default to false.
        setCancelable(false);
        initUI();
    }

    private void initUI() {
        // Three sibling areas (normal, edit, check) are looked up here; the mode setters decide
        // which of them is visible.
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
        // 编辑模式文本框的变化监听;
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text, even only spaces, enables confirm; getEditText trims, so "
                // " enables the button but returns an empty string.
                if (!"".equals(s.toString())) {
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

        // This runs inside the constructor, so checked still holds its default false and the image
        // starts unchecked; setChecked syncs it later.
        if (checked) {
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        } else {
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
        }

        // Tapping the label toggles the box the same way as tapping the image below, so either
        // target works.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable is chosen from the old selected state before it is flipped, so the
                // picture always matches the state that results.
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }

                mCheckImage.setSelected(!mCheckImage.isSelected());

                if (null != mCheckClickListener) {
                    // The listener receives the new state: true after going from unchecked to
                    // checked.
                    mCheckClickListener.onCheckChanged(CommonChooseAlertDialog.this, mCheckImage.isSelected());
                }

            }
        });

        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }

                mCheckImage.setSelected(!mCheckImage.isSelected());

                if (null != mCheckClickListener) {
                    mCheckClickListener.onCheckChanged(CommonChooseAlertDialog.this, mCheckImage.isSelected());
                }
            }
        });

    }

    /**
     * An empty or null label hides the cancel button and the divider line; the listener is stored
     * either way but cannot be reached from a hidden button.
     */
    private void setNegativeButton(String str, OnClickListener clickListener) {
        mCancelBtnListener = clickListener;
        if (TextUtils.isEmpty(str)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(str);
        }
    }

    private void setPositiveButton(String str, OnClickListener clickListener) {
        mConfirmBtnListener = clickListener;
        // Same rule as the cancel button; if both labels are empty both buttons and the line are
        // gone.
        if (TextUtils.isEmpty(str)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(str);
        }
    }

    private void setCheckText(String str, OnCheckChangedListener clickListener) {
        // Always makes the checkbox row visible; create() calls setCheckMode right after, which
        // hides it again when check mode is off.
        mCheckLayout.setVisibility(View.VISIBLE);
        mCheckText.setText(str);
        mCheckClickListener = clickListener;
    }

    private void setCheckMessage(String str) {
        mCheckMessage.setText(str);
    }

    /**
     * Returns the field's text without leading or trailing whitespace; it can be called from a
     * button listener even though the dialog was just dismissed.
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        // Edit mode starts with confirm disabled and greyed, because the field is empty until the
        // TextWatcher sees text.
        if (isEditMode) {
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

    private void setCheckMode(boolean isCheckMode) {
        mIsCheckMode = isCheckMode;
        // Check mode hides both the normal and the edit area and re-enables confirm, so if edit
        // mode was also set, check mode wins since create() applies it later.
        if (isCheckMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
            mConfirmBtn.setEnabled(true);
            mCheckLayout.setVisibility(View.VISIBLE);
        } else {
            mCheckLayout.setVisibility(View.GONE);
        }
    }

    private void setMessage(CharSequence msg) {
        // Depends on mIsEditMode having been set first: in edit mode the text goes to the tip
        // above the input field, otherwise to the main message view.
        if (mIsEditMode) {
            mEditTextMsgText.setText(msg);
        } else {
            mMsgText.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate but an id matches at most one button, so exactly one
        // listener runs per click.
        final int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) {
            // Dismisses before the callback, so a listener that shows another dialog does so after
            // this one is gone.
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }
        if (id == R.id.common_alertdialog_confirm) {
            dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * Updates the stored flag and the image together; usable after create() or show() to change
     * the box from code without firing OnCheckChangedListener.
     */
    public void setChecked(boolean b) {
        checked = b;
        // 同步勾选框的显示状态
        mCheckImage.setSelected(b);
        mCheckImage.setImageResource(b ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
    }

    /**
     * 点击监听器对象<br/>
     */
    public interface OnClickListener {
        /**
         * 监听回调方法<br/>
         * @param dialog 对话框对象<br/>
         * @param which 所点击的按钮（CANCEL_BUTTON 或 CONFIRM_BUTTON）<br/>
         */
        public void onClick(CommonChooseAlertDialog dialog, int which);
    }

    /**
     * Called after each tap on the checkbox image or its label, with the state the box now shows.
     */
    public interface OnCheckChangedListener {
        public void onCheckChanged(CommonChooseAlertDialog dialog, boolean whichChecked);
    }

    /**
     * 对话框构建器<br>
     * 简单使用方法示例：<br/>
     * <pre>
     * Builder builder = new Builder(context);
     * CommonChooseAlertDialog commonDialog = builder.setMessage(messageId).
     *       setPositiveButton(confirmBtnString, confirmListener).
     *       setNegativeButton(cancelBtnString, cancelListener).
     *       create();
     * </pre>
     * 或者用下面方法直接显示：<br>
     * <pre>
     * builder.setMessage(messageId).
     *       setPositiveButton(confirmBtnString, confirmListener).
     *       setNegativeButton(cancelBtnString, cancelListener).
     *       show();
     * </pre>
     */
    public static class Builder {

        private Context mContext;
        /**
         * Cancel flags default to false in the constructor; create() passes them to the dialog.
         */
        private boolean mCanceledOnTouchOutside;

        private CharSequence mMessage;

        /**
         * A null or empty name makes create() hide the matching button.
         */
        private String mNagativeBtnName;
        private OnClickListener mNagativeBtnListener;

        private String mPositiveBtnName;
        private OnClickListener mPositiveBtnListener;

        private String mCheckMessage;
        private String mCheckText;
        private OnCheckChangedListener mCheckChangedListener;
        /**
         * When false, create() hides the checkbox row even if check text was supplied.
         */
        private boolean isCheckMode = false;

        private boolean isChecked;

        private boolean mCancelable;

        // 是否是编辑模式标志;
        private boolean mIsEditMode = false;

        public Builder(Context context) {
            mCancelable = false;
            mCanceledOnTouchOutside = false;
            mContext = context;
        }


        /**
         * 创建对话框并设置各控件的值，由调用者自行显示<br>
         * @return 返回创建好的对话框<br>
         */
        public CommonChooseAlertDialog create() {
            // Each call builds a new dialog, so one Builder can produce several dialogs with the
            // same settings.
            CommonChooseAlertDialog dialog = new CommonChooseAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

            // Must run before setMessage so the message is routed to the edit-mode tip when edit
            // mode is on.
            dialog.setIsEditMode(mIsEditMode);

            // An empty message leaves whatever text the layout provides in the message view.
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }

            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);

            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);

            // Called with null text and listener when none were set; the row's visibility is then
            // settled by setCheckMode on the next line.
            dialog.setCheckText(mCheckText, mCheckChangedListener);

            dialog.setCheckMode(isCheckMode);
            dialog.setCheckMessage(mCheckMessage);

            // Applied last so the box shows the requested state whether or not check mode is on.
            dialog.setChecked(isChecked);

            return dialog;
        }

        //有多选框的处理
        public Builder setCheckMessage(String message) {
            mCheckMessage = message;
            return this;
        }

        public Builder setCheckMessage(@StringRes int messageId) {
            // Resources are read from the Builder's context at call time, so the text is fixed
            // when the setter runs, not at create().
            mCheckMessage = mContext.getResources().getString(messageId);
            return this;
        }

        public Builder setCheckText(String text, OnCheckChangedListener clickListener) {
            mCheckText = text;
            mCheckChangedListener = clickListener;
            return this;
        }

        public Builder setCheckText(@StringRes int textId, OnCheckChangedListener clickListener) {
            // Stores the text and listener together; a null listener still lets the box toggle, it
            // just reports nothing.
            mCheckText = mContext.getResources().getString(textId);
            mCheckChangedListener = clickListener;
            return this;
        }

        public Builder setChecked(boolean isCheck) {
            isChecked = isCheck;
            return this;
        }

        public Builder setIsCheckMode(boolean isCheckMode) {
            // Takes effect only at create(); check mode overrides edit mode's layout and disabled
            // confirm button.
            this.isCheckMode = isCheckMode;
            return this;
        }

        /**
         * 设置对话框是否可以被取消<br>
         * @param cancelable true对话框可以被取消，false对话框不可取消，默认false<br>
         * @return 构建器<br>
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置是否是编辑模式，编辑模式会有一个文本框<br>
         * @param isEditMode true编辑模式，false普通模式，默认false<br>
         * @return 构建器<br>
         */
        public Builder setIsEditMode(boolean isEditMode) {
            // In edit mode the confirm button stays disabled until the user types at least one
            // character.
            mIsEditMode = isEditMode;
            return this;
        }


        /**
         * 设置对话框的中部信息<br>
         * @param messageId 字符串资源<br>
         * @return 构建器<br>
         */
        public Builder setMessage(int messageId) {
            // The resource id is resolved immediately with the Builder's context.
            mMessage = mContext.getResources().getString(messageId);
            return this;
        }


        /**
         * 设置对话框的中部信息<br>
         * @param msg 显示的信息<br>
         * @return 构建器<br>
         */
        public Builder setMessage(CharSequence msg) {
            // Stored as given; create() skips it when it is null or has zero length.
            mMessage = msg;
            return this;
        }

        /**
         * 设置取消按钮的内容及点击监听器<br>
         * @param negativeButtonStrId 取消按钮显示的内容，字符串资源<br>
         * @param listener 取消按钮点击监听器<br>
         * @return 构建器<br>
         */
        public Builder setNegativeButton(int negativeButtonStrId,
                                         OnClickListener listener) {
            // Resolves the label now; create() hides the cancel button if the resulting string is
            // empty.
            mNagativeBtnName = mContext.getResources()
                    .getString(negativeButtonStrId);
            mNagativeBtnListener = listener;
            return this;
        }

        /**
         * 设置取消按钮的内容及点击监听器<br>
         * @param negativeButtonString 取消按钮显示的内容，字符串<br>
         * @param listener 取消按钮点击监听器<br>
         * @return 构建器<br>
         */
        public Builder setNegativeButton(String negativeButtonString,
                                         OnClickListener listener) {
            mNagativeBtnName = negativeButtonString;
            mNagativeBtnListener = listener;
            return this;
        }

        /**
         * 设置确定按钮的内容及点击监听器<br>
         * @param positiveButtonStrId 确定按钮显示的内容，字符串资源<br>
         * @param listener 确定按钮点击监听器<br>
         * @return 构建器<br>
         */
        public Builder setPositiveButton(int positiveButtonStrId,
                                         OnClickListener listener) {
            // Same as the cancel variant: the string is fetched now and an empty result hides the
            // confirm button.
            mPositiveBtnName = mContext.getResources()
                    .getString(positiveButtonStrId);
            mPositiveBtnListener = listener;
            return this;
        }

        /**
         * 设置确定按钮的内容及点击监听器<br>
         * @param positiveButtonString 确定按钮显示的内容，字符串<br>
         * @param listener 确定按钮点击监听器<br>
         * @return 构建器<br>
         */
        public Builder setPositiveButton(String positiveButtonString,
                                         OnClickListener listener) {
            mPositiveBtnName = positiveButtonString;
            mPositiveBtnListener = listener;
            return this;
        }

        /**
         * 创建对话框并显示<br>
         * @return 返回创建好并显示的对话框<br>
         */
        public CommonChooseAlertDialog show() {
            // Equivalent to create() followed by show(), and returns the dialog so callers can
            // later read getEditText or call setChecked.
            CommonChooseAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }


}
