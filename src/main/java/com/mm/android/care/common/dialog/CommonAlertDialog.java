/*
 * Builds and shows a modal confirmation dialog with an optional title, a message and up to two
 * buttons, or, in edit mode, a tip with a text field. Callers fill a Builder, whose create copies
 * the stored settings onto a new dialog in a fixed order: cancel flags, mode, message, title,
 * gravity, then the two buttons. The dialog looks up its views once at construction and keeps the
 * two button listeners. On a tap it dismisses itself, then calls the matching listener with
 * CANCEL_BUTTON or CONFIRM_BUTTON. In edit mode a text watcher enables the confirm button only
 * while the field holds text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.widget.ClearPasswordEditText;

/**
 * Acts as the click listener for both buttons and forwards taps to the listeners given through the
 * private setters, which only the Builder calls.
 */
public class CommonAlertDialog extends Dialog implements View.OnClickListener {

    // 取消键
    public static final int CANCEL_BUTTON = 0;
    // 确认键
    public static final int CONFIRM_BUTTON = 1;
    private TextView mMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private View mRootView;
    private View mEditModeLayout;
    private View mNormalModeLayout;

    private TextView mEditTextMsgText;
    private ClearPasswordEditText mEditText;

    private TextView mMsgTitle;

    /**
     * May be null, in which case a confirm tap only dismisses the dialog.
     */
    private OnClickListener mConfirmBtnListener;

    private OnClickListener mCancelBtnListener;

    /**
     * Divider hidden whenever either button's label is empty.
     */
    private View mLine;

    private View mLineHorizontal;

    /**
     * Decides which TextView setMessage writes to, so it has to be set before the message.
     */
    private boolean mIsEditMode = false;

    private Context mContext;

    /**
     * Starts out not cancelable by the back key or by an outside touch; Builder.create then
     * applies its own flags, which also default to false.
     */
    public CommonAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background keeps the default dialog frame from showing around what
        // the layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.care_common_alertdialog_layout_2);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(false);
    }

    /**
     * Looks up every view once. With isWrap true, the message text is sized to its content instead
     * of the width the layout gives it.
     */
    private void initUI(boolean isWrap) {
        mMsgTitle = (TextView) findViewById( R.id.common_alertdialog_title);
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);

        if (isWrap) {
            // The cast holds only while the message's parent in the layout is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMsgText.getLayoutParams();
            layoutParams.width = (RelativeLayout.LayoutParams.WRAP_CONTENT);
            mMsgText.setLayoutParams(layoutParams);
        }

        mCancelBtn = (TextView) findViewById( R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);

        mConfirmBtn = (TextView) findViewById( R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);

        mLine = findViewById( R.id.common_alertdialog_line);
        mLineHorizontal = findViewById( R.id.common_alertdialog_line_horizontal);

        mEditTextMsgText = (TextView) findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (ClearPasswordEditText) findViewById(R.id.common_alertdialog_editext);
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
                // Any non-empty text, spaces included, enables confirm in the main colour, and
                // clearing the field greys it out and disables it again. For example, typing "a"
                // enables confirm and deleting it disables it. getEditText trims, so text made
                // only of spaces reads back as empty.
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
     * Shows exactly one of the two layouts.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if (!mIsEditMode) {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            // Edit mode greys and disables confirm here. The text watcher enables it once the
            // input has text.
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        } else {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            // Confirm stays disabled until the watcher sees text, so in edit mode it cannot fire
            // while the field is empty.
            mConfirmBtn.setEnabled(false);
        }
    }

    /**
     * In edit mode the message goes to the tip above the field, otherwise to the normal message
     * text. create calls setIsEditMode first so that this picks the right view.
     */
    private void setMessage(CharSequence message) {
        TextView showTipsView = mIsEditMode ? mEditTextMsgText : mMsgText;
        showTipsView.setText(message);
    }

    /**
     * Affects only the normal-mode message, not the edit-mode tip.
     */
    private void setMessageGravity(int gravity) {
        mMsgText.setGravity(gravity);
    }

    private void setMessageTitle(CharSequence messageTitle) {
        mMsgTitle.setText(messageTitle);
    }

    /**
     * With the title shown, the message is pinned to the top with 14 dp top and left margins,
     * converted to pixels by UIUtils.dp2px. Passing false only hides the title and leaves any
     * earlier margins in place.
     */
    private void setMessageVisibility(boolean isShow) {
        mMsgTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMsgText.getLayoutParams();
            layoutParams.topMargin = (UIUtils.dp2px(getContext(), 14.0F));
            layoutParams.leftMargin = (UIUtils.dp2px(getContext(), 14.0F));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mMsgText.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null or empty label hides the cancel button and the divider. The listener is stored either
     * way, but only a visible button can be tapped.
     */
    private void setNegativeButton(String negativeBtnText, OnClickListener listener) {
        mCancelBtnListener = listener;
        if (TextUtils.isEmpty(negativeBtnText)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(negativeBtnText);
        }
    }

    /**
     * Returns the field text with the whitespace around it removed.
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first and then calls back, so the dialog closes whether or not a listener is
        // set.
        int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) {
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(CommonAlertDialog.this, CANCEL_BUTTON);
            }
        }
        if(id == R.id.common_alertdialog_confirm){
            dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(CommonAlertDialog.this, CONFIRM_BUTTON);
            }
        }
    }
    /**
     * Same setup as the one-argument constructor, except that isWrap is passed on to initUI.
     */
    public CommonAlertDialog(@NonNull Context context, boolean isWrap) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.care_common_alertdialog_layout_2);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(isWrap);
    }

    /**
     * Sets the confirm text colour directly. A later mode switch or a text change in the field
     * overwrites it.
     */
    public void setPositiveButton(int color) {
        mConfirmBtn.setTextColor(color);
    }

    /**
     * A null or empty label hides the confirm button and the divider. If both labels are empty,
     * both buttons disappear.
     */
    private void setPositiveButton(String positiveBtnText, OnClickListener listener) {
        mConfirmBtnListener = listener;
        if(TextUtils.isEmpty(positiveBtnText)){
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }else{
            mConfirmBtn.setText(positiveBtnText);
        }
    }

    /**
     * Holds dialog settings until create or show is called. String resource ids are resolved at
     * once with the builder's context.
     */
    public static class Builder{

        private CharSequence mMessage;
        private CharSequence mMessageTitle;
        private String mNagativeBtnName;
        private String mPositiveBtnName;
        private OnClickListener mNagativeBtnListener;
        private OnClickListener mPositiveBtnListener;
        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private Context mContext;
        private boolean mShowTitle = false;
 
        /**
         * Integer.MIN_VALUE marks the gravity as unset, so create leaves the layout's own gravity
         * alone.
         */
        private int mMessageGravity = Integer.MIN_VALUE;

        public Builder(Context context){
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

        public Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            mMessage = mContext.getResources().getString(message);
            return this;
        }

        /**
         * Returns void, so this call cannot be chained.
         */
        public void setMessageGravity(int messageGravity) {
            mMessageGravity = messageGravity;
        }

        public Builder setMessageTitle(CharSequence messageTitle) {
            mMessageTitle = messageTitle;
            return this;
        }

        public Builder setMessageTitle(int messageTitle) {
            mMessageTitle = mContext.getResources().getString(messageTitle);
            return this;
        }

        public Builder setNegativeButton(String nagativeBtnName, OnClickListener listener) {
            mNagativeBtnName = nagativeBtnName;
            mNagativeBtnListener = listener;
            return this;
        }


        public Builder setNegativeButton(int nagativeBtnName, OnClickListener listener) {
            mNagativeBtnName = mContext.getResources().getString(nagativeBtnName);
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveBtnName, OnClickListener listener) {
            mPositiveBtnName = positiveBtnName;
            mPositiveBtnListener = listener;
            return this;
        }


        public Builder setPositiveButton(int positiveBtnName, OnClickListener listener) {
            mPositiveBtnName = mContext.getResources().getString(positiveBtnName);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setShowTitle(boolean title) {
            mShowTitle = title;
            return this;
        }

        /**
         * Builds a new dialog on each call. For example, with edit mode on, message "Name" and
         * only a positive name "OK", the tip reads Name, cancel and the divider are hidden, and OK
         * stays greyed until the user types.
         */
        public CommonAlertDialog create(){
            CommonAlertDialog alertDialog = new CommonAlertDialog(mContext);
            alertDialog.setCancelable(mCancelable);
            alertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            alertDialog.setIsEditMode(mIsEditMode);
            // An empty message leaves the layout's default text in place.
            if (!TextUtils.isEmpty(mMessage)) {
                alertDialog.setMessage(mMessage);
            }
            // The title appears only when showTitle is set and the title text is non-empty.
            if (mShowTitle) {
                if (!TextUtils.isEmpty(mMessageTitle)) {
                    alertDialog.setMessageTitle(mMessageTitle);
                    alertDialog.setMessageVisibility(true);
                }
            }

            if (mMessageGravity != Integer.MIN_VALUE) {
                alertDialog.setMessageGravity(mMessageGravity);
            }
            // Both buttons are always applied, so a button whose name was never set ends up
            // hidden.
            alertDialog.setNegativeButton(this.mNagativeBtnName, mNagativeBtnListener);
            alertDialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return alertDialog;
        }

        /**
         * Creates and shows in one step, and returns the dialog so the caller can read getEditText
         * or dismiss it.
         */
        public CommonAlertDialog show(){
            CommonAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }



        /**
         * Runs the same steps as create(), except that it uses the isWrap constructor.
         */
        public CommonAlertDialog create(boolean isWrap){
            CommonAlertDialog alertDialog = new CommonAlertDialog(mContext,isWrap);
            alertDialog.setCancelable(mCancelable);
            alertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            alertDialog.setIsEditMode(mIsEditMode);
            if (!TextUtils.isEmpty(mMessage)) {
                alertDialog.setMessage(mMessage);
            }
            if (mShowTitle) {
                if (!TextUtils.isEmpty(mMessageTitle)) {
                    alertDialog.setMessageTitle(mMessageTitle);
                    alertDialog.setMessageVisibility(true);
                }
            }

            if (mMessageGravity != Integer.MIN_VALUE) {
                alertDialog.setMessageGravity(mMessageGravity);
            }
            alertDialog.setNegativeButton(this.mNagativeBtnName, mNagativeBtnListener);
            alertDialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return alertDialog;
        }

        public CommonAlertDialog show(boolean isWrap){
            CommonAlertDialog dialog = create(isWrap);
            dialog.show();
            return dialog;
        }

        /**
         * Same effect as setShowTitle, but returns void.
         */
        public void showTitle(boolean show) {
            mShowTitle = show;
        }
    }

    /**
     * 回调接口
     */
    public interface OnClickListener {
         /**
          * whichButton is CANCEL_BUTTON (0) or CONFIRM_BUTTON (1), and the dialog has already been
          * dismissed when this runs.
          */
         void onClick(CommonAlertDialog dialog, int whichButton);
    }
}
