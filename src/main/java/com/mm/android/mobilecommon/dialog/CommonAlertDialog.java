/*
 * Shows a modal alert with an optional title, a message and up to two buttons, and in edit mode
 * swaps the message area for an input field whose content gates the confirm button. The nested
 * Builder collects settings and create() applies them through private setters in a fixed order:
 * edit mode first, then message, title, gravity, colours and finally the buttons. A button click
 * dismisses the dialog, then calls the stored listener with CANCEL_BUTTON or CONFIRM_BUTTON. When
 * the context is a LifecycleOwner, an observer dismisses the dialog on ON_DESTROY; it is added at
 * construction and on each start, and removed on each stop.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public class CommonAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Passed as the which argument of OnClickListener.onClick so one listener can tell the two
     * buttons apart.
     */
    public static final int CANCEL_BUTTON = 0; //取消按钮
    public static final int CONFIRM_BUTTON = 1; //确认按钮
    private Context mContext;
    private TextView mMsgTitle; //消息Title
    private View mRootView; //根布局
    private View mNormalModeLayout; //一般提示信息
    private View mEditModeLayout; //包含输入框的提示信息
    private TextView mMsgText; //消息体文字
    private View mLine;
    private View mLineHorizontal;
    private TextView mCancelBtn; //取消按钮
    private TextView mConfirmBtn; //同意按钮
    /**
     * Decides which TextView setMessage writes to, so it must be set before the message.
     */
    private boolean mIsEditMode; //是否属于需要输入，默认为false，关闭状态
    private TextView mEditTextMsgText;
    private ClearPasswordEditText mEditText;
    private OnClickListener mConfirmBtnListener; //同意按钮的监听事件
    private OnClickListener mCancelBtnListener; //取消按钮监听事件
    /**
     * Non-null only when the constructor's context is a LifecycleOwner; onStart and onStop rely on
     * that to cast mContext.
     */
    private LifecycleEventObserver mLifecycleObserver;

    public CommonAlertDialog(@NonNull Context context) {
        this(context, false);
    }

    /**
     * When doMinWidth is true the message TextView's width is switched to WRAP_CONTENT, so it
     * sizes to its text instead of the layout's width.
     */
    public CommonAlertDialog(@NonNull Context context, boolean doMinWidth) {
        super(context);
        mContext = context;
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the next two.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.common_alertdialog_layout);
        // Defaults to non-cancelable; Builder.create overrides both flags with its own values,
        // which also default to false.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs after setContentView because findViewById needs the inflated content.
        initUI(doMinWidth);
        if(context instanceof LifecycleOwner) {
            // Dismisses the dialog when the owning screen is destroyed, so it is not left attached
            // to a dead window.
            mLifecycleObserver = (source, event) -> {
                if(event == Lifecycle.Event.ON_DESTROY){
                    CommonAlertDialog.this.dismiss();
                }
            };
            ((LifecycleOwner)context).getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check means the cast only runs when the context was a LifecycleOwner at
        // construction.
        if (mLifecycleObserver != null) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(mLifecycleObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the observer on stop means a stopped dialog is not dismissed by ON_DESTROY;
        // onStart adds it again.
        if (mLifecycleObserver != null) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(mLifecycleObserver);
        }
    }

    private void initUI(boolean doMinWidth) {
        mMsgTitle = findViewById(R.id.common_alertdialog_title);
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mMsgText = findViewById(R.id.common_alertdialog_msg);
        //消息体文字宽度随内容自适应
        if (doMinWidth) {
            // Edits the params already set by the layout, so only the width changes.
            ViewGroup.LayoutParams params = mMsgText.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mMsgText.setLayoutParams(params);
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
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables confirm and empty text disables it; whitespace counts
                // as text here, so typing a single space enables confirm while getEditText then
                // returns an empty string.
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
     * In edit mode confirm starts greyed and disabled. The watcher enables it on the first text
     * change that leaves text.
     */
    private void setIsEditMode(boolean isEditMode){
        mIsEditMode = isEditMode;
        if(isEditMode){
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            // Confirm starts disabled in edit mode; only the watcher above can enable it again.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        }else{
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            // Normal mode only resets the colour; the enabled state is left as it is.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    private void setMessageTitle(CharSequence msgTitle){
        mMsgTitle.setText(msgTitle);
    }

    private void setMessageVisibility(boolean visible) {
        mMsgTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMessage(CharSequence content) {
        // The message goes to the edit-mode tip text or the normal message text depending on
        // mIsEditMode at call time.
        TextView msgTv = mIsEditMode ? mEditTextMsgText : mMsgText;
        msgTv.setText(content);
    }

    private void setMessageGravity(int gravity) {
        // Gravity only applies to the normal-mode message, not to the edit-mode tip text.
        mMsgText.setGravity(gravity);
    }

    private void setPositiveButton(String name, OnClickListener listener) {
        mConfirmBtnListener = listener;
        // A null or empty name hides the button and the divider mLine; hiding either button
        // therefore removes the divider.
        if (TextUtils.isEmpty(name)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(name);
        }
    }

    private void setNegativeButton(String name, OnClickListener listener) {
        mCancelBtnListener = listener;
        if (TextUtils.isEmpty(name)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(name);
        }
    }

    private void setPositiveButtonColor(int color) {
        mConfirmBtn.setTextColor(color);
    }

    private void setNegativeButtonColor(int color) {
        mCancelBtn.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Two separate ifs are used, but the ids differ, so at most one branch runs per click.
        int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) {
            // The dialog is dismissed before the listener runs; the listener can still read
            // getEditText because the views keep their text.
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

    public String getEditText(){
        // Returns the input with leading and trailing whitespace removed, so "  abc " becomes
        // "abc".
        return mEditText.getText().toString().trim();
    }

    public interface OnClickListener {
        /**
         * which is CANCEL_BUTTON or CONFIRM_BUTTON, as sent by onClick.
         */
        void onClick(CommonAlertDialog dialog, int which);
    }

    public static class Builder {
        private Context mContext;
        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private boolean mShowTitle = false;
        /**
         * Integer.MIN_VALUE marks "not set", so a colour whose value equals it (0x80000000) cannot
         * be applied through the builder.
         */
        private int mMessageGravity = Integer.MIN_VALUE;
        private int mPositiveBtnTextColor = Integer.MIN_VALUE;
        private int mNegativeBtnTextColor = Integer.MIN_VALUE;

        private CharSequence mMessage;
        private CharSequence mMessageTitle;
        private String mPositiveBtnName;
        private OnClickListener mPositiveBtnListener;
        private String mNagativeBtnName;
        private OnClickListener mNagativeBtnListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode){
            mIsEditMode = isEditMode;
            return this;
        }

        public Builder setMessage(CharSequence content) {
            mMessage = content;
            return this;
        }

        public Builder setMessage(int contentId) {
            // The resource string is resolved immediately using the builder's context.
            mMessage = mContext.getResources().getString(contentId);
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setMessageGravity(int gravity) {
            mMessageGravity = gravity;
        }

        public Builder setMessageTitle(CharSequence content) {
            mMessageTitle = content;
            return this;
        }

        public Builder setMessageTitle(int contentId) {
            mMessageTitle = mContext.getResources().getString(contentId);
            return this;
        }

        public Builder setPositiveButton(String name, OnClickListener listener) {
            mPositiveBtnName = name;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int nameId, OnClickListener listener) {
            mPositiveBtnName = mContext.getResources().getString(nameId);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(String name, OnClickListener listener) {
            mNagativeBtnName = name;
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(int nameId, OnClickListener listener) {
            mNagativeBtnName = mContext.getResources().getString(nameId);
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setPositiveBtnTextColor(int textColor) {
            mPositiveBtnTextColor = textColor;
            return this;
        }

        public Builder setNegativeBtnTextColor(int textColor) {
            mNegativeBtnTextColor = textColor;
            return this;
        }

        public Builder showTitle(boolean show) {
            mShowTitle = show;
            return this;
        }

        /**
         * Builds with the default width behaviour; it matches create(false), since the
         * one-argument constructor passes false.
         */
        public CommonAlertDialog create() {
            CommonAlertDialog dialog = new CommonAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // Must run before setMessage so the message lands in the TextView for the chosen mode,
            // and before the colour setters so a custom confirm colour overrides the mode colour.
            dialog.setIsEditMode(mIsEditMode);
            // An empty or null message is skipped, leaving whatever text the layout supplies.
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }
            // The title is set and made visible only when showTitle(true) was called and the title
            // is non-empty; otherwise its visibility stays as the layout defines it.
            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                dialog.setMessageTitle(mMessageTitle);
                dialog.setMessageVisibility(true);
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                dialog.setMessageGravity(mMessageGravity);
            }
            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                // In edit mode this custom colour lasts only until the first text change, when the
                // watcher replaces it with one of its two fixed colours.
                dialog.setPositiveButtonColor(mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                dialog.setNegativeButtonColor(mNegativeBtnTextColor);
            }
            // Both buttons are always applied, so a button whose name was never set is hidden
            // along with the divider.
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            return dialog;
        }

        public CommonAlertDialog show() {
            // Returns the shown dialog so the caller can later read getEditText or dismiss it.
            CommonAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * 消息体文字宽度随内容自适应
         */
        public CommonAlertDialog create(boolean doMinWidth) {
            // Same steps as create(), but the width flag reaches the constructor so the message
            // can wrap its content.
            CommonAlertDialog dialog = new CommonAlertDialog(mContext, doMinWidth);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setIsEditMode(mIsEditMode);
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
         * 消息体文字宽度随内容自适应
         */
        public CommonAlertDialog show(boolean doMinWidth) {
            // Shows the dialog from create(doMinWidth) and returns it, just as show() does for
            // create().
            CommonAlertDialog dialog = create(doMinWidth);
            dialog.show();
            return dialog;
        }

    }
}
