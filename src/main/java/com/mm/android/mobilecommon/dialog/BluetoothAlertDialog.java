/*
 * Builds a modal Android alert dialog with a title, a message and cancel/confirm buttons, which
 * can switch into an edit mode that shows a text field instead of the plain message. Callers fill
 * a Builder, whose create() constructs the dialog; the dialog inflates its layout and looks up its
 * views in initUI, and create() then pushes each stored option through the static apply* helpers
 * into the dialog's private setters. Edit mode must be applied before the message, because
 * setMessage picks its target view from the mode flag. Pressing either button dismisses the dialog
 * first and then reports CANCEL_BUTTON or CONFIRM_BUTTON to the listener registered for that
 * button. In edit mode, a text watcher keeps confirm disabled and grey while the field is empty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public class BluetoothAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Values passed as the which argument of OnClickListener.onClick, so a listener shared by both
     * buttons can tell them apart.
     */
    public static final int CANCEL_BUTTON    = 0;
    public static final int CONFIRM_BUTTON   = 1;

    private TextView         mCancelBtn;
    private OnClickListener  mCancelBtnListener;
    private TextView         mConfirmBtn;
    private OnClickListener  mConfirmBtnListener;
    private Context          mContext;
    private View             mLine;
    private TextView         mMsgText;
    private View             mNormalModeLayout;
    /**
     * Chosen once by setIsEditMode; setMessage reads it to decide whether text goes to
     * mEditTextMsgText or mMsgText.
     */
    private boolean          mIsEditMode;
    private View             mEditModeLayout;
    private TextView         mEditTextMsgText;
    private View             mRootView;
    private TextView         mMsgTitle;
    private ClearPasswordEditText mEditText;
    private View             mLineHorizontal;

    /**
     * requestWindowFeature must come before setContentView, because Android refuses window
     * features after content is set. The transparent window background lets the inflated layout's
     * own shape show. Both cancel flags start false; Builder.create overwrites them with its own
     * values.
     */
    public BluetoothAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.bluetooth_alertdialog_layout);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initUI(false);
    }

    /**
     * Same setup as the other constructor, except that heightIsWrap reaches initUI, which then
     * changes the message view's width, not its height, to WRAP_CONTENT.
     */
    public BluetoothAlertDialog(@NonNull Context context, boolean heightIsWrap) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.bluetooth_alertdialog_layout);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        initUI(heightIsWrap);
    }

    /**
     * Runs after setContentView, because every findViewById here searches the inflated layout and
     * would find nothing before it.
     */
    private void initUI(boolean heightIsWrap) {
        mMsgTitle = findViewById(R.id.common_alertdialog_title);
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mMsgText = (TextView)findViewById(R.id.common_alertdialog_msg);
        if (heightIsWrap) {
            ViewGroup.LayoutParams params = mMsgText.getLayoutParams();
            // The cast expects the message view's parent to be a RelativeLayout; any other parent
            // type throws ClassCastException here.
            RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) params;
            rparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mMsgText.setLayoutParams(rparams);
        }
        mCancelBtn = (TextView)findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView)findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);
        mEditTextMsgText = (TextView)findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (ClearPasswordEditText)findViewById(R.id.common_alertdialog_editext);
        mEditText.setNeedEye(false);
        // Only afterTextChanged does work: it re-checks the field after every edit and keeps
        // confirm's colour and enabled state in step with it.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed text, so a field holding only spaces enables
                // confirm even though getEditText then returns an empty string.
                if (!"".equals(s.toString())) {
                    // Outer fields are reached through the static helpers below.
                    // BluetoothAlertDialog.this pins the outer dialog instance.
                    getConfirmButton(BluetoothAlertDialog.this).setTextColor(getDialogContext(BluetoothAlertDialog.this).getResources().getColor(R.color.color_common_default_main_bg));
                    getConfirmButton(BluetoothAlertDialog.this).setEnabled(true);
                }else {
                    getConfirmButton(BluetoothAlertDialog.this).setTextColor(getDialogContext(BluetoothAlertDialog.this).getResources().getColor(R.color.color_common_level2_text));
                    getConfirmButton(BluetoothAlertDialog.this).setEnabled(false);
                }
            }
        });
    }

    /**
     * Package-private accessors used by the anonymous TextWatcher in initUI to read the confirm
     * button and context.
     */
    static TextView getConfirmButton(BluetoothAlertDialog dialog) {
        return dialog.mConfirmBtn;
    }

    static Context getDialogContext(BluetoothAlertDialog dialog) {
        return dialog.mContext;
    }

    /**
     * Shows one of the two layouts and greys and disables confirm in edit mode. The text watcher
     * enables it once text is entered.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        if (isEditMode){
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        }else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    private void setMessage(CharSequence msg) {
        // Because of this choice, a message set before edit mode is turned on goes to the
        // normal-mode view and stays hidden once edit mode shows the other layout.
        TextView msgView = mIsEditMode ? mEditTextMsgText : mMsgText;
        msgView.setText(msg);
    }

    /**
     * Affects only the normal-mode message view. The edit-mode tip text keeps its layout gravity.
     */
    private void setMessageGravity(int gravity) {
        mMsgText.setGravity(gravity);
    }

    private void setMessageTitle(CharSequence msg){
        mMsgTitle.setText(msg);
    }

    /**
     * Despite its name, this toggles the title view, not the message.
     */
    private void setMessageVisibility(boolean visibility) {
        mMsgTitle.setVisibility(visibility?View.VISIBLE:View.GONE);
    }

    /**
     * A null or empty label hides the cancel button and the divider mLine, but the listener is
     * still stored. If both labels are empty, both buttons disappear and the dialog can then be
     * closed only if it was made cancelable.
     */
    private void setNegativeButton(String msg, OnClickListener listener){
        mCancelBtnListener = listener;
        if (TextUtils.isEmpty(msg)){
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }else {
            mCancelBtn.setText(msg);
        }
    }

    private void setNegativeButtonColor(int color) {
        mCancelBtn.setTextColor(color);
    }

    /**
     * Mirrors setNegativeButton. Either empty label hides the shared divider mLine.
     */
    private void setPositiveButton(String msg, OnClickListener listener){
        mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(msg)){
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }else {
            mConfirmBtn.setText(msg);
        }
    }

    private void setPositiveButtonColor(int color) {
        mConfirmBtn.setTextColor(color);
    }

    /**
     * Trimmed, so "  abc " yields "abc". Still valid after the dialog is dismissed, which is when
     * button listeners run.
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs before the listener, so a listener can open another dialog or read
        // getEditText without this one still showing.
        int viewId = v.getId();
        if (viewId == R.id.common_alertdialog_cancel){
            dismiss();
            if (mCancelBtnListener != null){
                mCancelBtnListener.onClick(BluetoothAlertDialog.this, CANCEL_BUTTON);
            }
        }
        if (viewId == R.id.common_alertdialog_confirm){
            dismiss();
            if (mConfirmBtnListener != null){
                mConfirmBtnListener.onClick(BluetoothAlertDialog.this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * Interface used to allow the creator of a dialog to run some code when an item on the dialog is clicked..
     */
    public interface OnClickListener {
        /**
         * which is CANCEL_BUTTON (0) or CONFIRM_BUTTON (1), depending on which button was pressed.
         */
        void onClick(BluetoothAlertDialog dialog, int which);
    }

    /**
     * Holds options until create or show. Each of those calls builds a new dialog from the current
     * values, so one Builder can produce several dialogs.
     */
    public static class Builder {

        private boolean          mCancelable = false;
        private boolean          mCanceledOnTouchOutside = false;
        private Context          mContext;

        private boolean          mIsEditMode = false;
        private CharSequence     mMessage;
        private CharSequence     mMessageTitle;
        private String           mNagativeBtnName;
        private OnClickListener  mNagativeBtnListener;
        private String           mPositiveBtnName;
        private OnClickListener  mPositiveBtnListener;

        private boolean          mShowTitle = false;
        /**
         * Integer.MIN_VALUE marks "not set", and create skips applying these fields while they
         * hold it. A caller passing exactly 0x80000000 (which equals Integer.MIN_VALUE) as a
         * colour therefore sees no change.
         */
        private int              mMessageGravity = Integer.MIN_VALUE;
        private int              mPositiveBtnTextColor = Integer.MIN_VALUE;
        private int              mNegativeBtnTextColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Order matters. Edit mode comes before the message so the text reaches the visible view.
         * A positive colour applied after edit mode replaces its grey, but in edit mode the text
         * watcher overwrites it again on each edit.
         */
        public BluetoothAlertDialog create() {
            BluetoothAlertDialog dialog = new BluetoothAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            BluetoothAlertDialog.applyIsEditMode(dialog, mIsEditMode);
            if (!TextUtils.isEmpty(mMessage)) {
                BluetoothAlertDialog.applyMessage(dialog, mMessage);
            }

            // The title is shown only when showTitle(true) was called and a non-empty title was
            // set. Otherwise the title view keeps the visibility it has in the layout.
            if (mShowTitle) {
                if (!TextUtils.isEmpty(mMessageTitle)) {
                    BluetoothAlertDialog
                            .applyMessageTitle(dialog, mMessageTitle);
                    BluetoothAlertDialog.applyMessageVisibility(dialog,
                            true);
                }
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                BluetoothAlertDialog.applyMessageGravity(dialog,
                        mMessageGravity);
            }
            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                BluetoothAlertDialog.applyPositiveButtonColor(dialog,
                        mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                BluetoothAlertDialog.applyNegativeButtonColor(dialog,
                        mNegativeBtnTextColor);
            }
            BluetoothAlertDialog.applyNegativeButton(dialog, mNagativeBtnName, mNagativeBtnListener);
            BluetoothAlertDialog.applyPositiveButton(dialog, mPositiveBtnName, mPositiveBtnListener);
            return dialog;
        }

        /**
         * Unlike create(), this variant never applies the positive or negative text colours, so
         * setPositiveBtnTextColor and setNegativeBtnTextColor have no effect on dialogs built
         * here.
         */
        public BluetoothAlertDialog create(boolean heightIsWrap) {
            BluetoothAlertDialog dialog = new BluetoothAlertDialog(mContext, heightIsWrap);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            BluetoothAlertDialog.applyIsEditMode(dialog, mIsEditMode);
            if (!TextUtils.isEmpty(mMessage)) {
                BluetoothAlertDialog.applyMessage(dialog, mMessage);
            }

            if (mShowTitle) {
                if (!TextUtils.isEmpty(mMessageTitle)) {
                    BluetoothAlertDialog.applyMessageTitle(dialog, mMessageTitle);
                    BluetoothAlertDialog.applyMessageVisibility(dialog, true);
                }
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                BluetoothAlertDialog.applyMessageGravity(dialog, mMessageGravity);
            }
            BluetoothAlertDialog.applyNegativeButton(dialog, mNagativeBtnName, mNagativeBtnListener);
            BluetoothAlertDialog.applyPositiveButton(dialog, mPositiveBtnName, mPositiveBtnListener);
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

        public Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        /**
         * Set the message to display using the given resource id.
         *
         * @param messageId the resource id of the message to show in the dialog.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setMessage(int messageId) {
            // The string is resolved immediately with the Builder's context, and a later
            // setMessage call replaces it.
            mMessage = mContext.getResources().getString(messageId);
            return this;
        }

        /**
         * Returns void, so unlike the other setters this one cannot be chained.
         */
        public void setMessageGravity(int gravity) {
            mMessageGravity = gravity;
        }

        /**
         * Set the message title to display using the given resource id.
         *
         * @param titleId the resource id of the title to show in the dialog.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setMessageTitle(int titleId) {
            mMessageTitle = mContext.getResources().getString(titleId);
            return this;
        }

        /**
         * 设置取消(Negative)按钮文本色
         *
         * @param textColorId 按钮文本色
         */
        public Builder setNegativeBtnTextColor(int textColorId) {
            // The value goes straight to TextView.setTextColor, so it is used as an ARGB colour
            // int rather than looked up as a resource id.
            mNegativeBtnTextColor = textColorId;
            return this;
        }

        /**
         * Set the Cancel button resource and listener on the dialog.
         *
         * @param messageId the resource id of the text to display in the negative button
         * @param listener  the {@link OnClickListener} to use.
         */
        public Builder setNegativeButton(int messageId, OnClickListener listener) {
            // The label is resolved now. An empty string resource hides the button when the dialog
            // is built.
            mNagativeBtnName = mContext.getResources().getString(messageId);
            mNagativeBtnListener = listener;
            return this;
        }

        /**
         * 设置确定(Positive)按钮文本色
         *
         * @param textColorId 按钮文本色
         */
        public Builder setPositiveBtnTextColor(int textColorId) {
            // As with the negative colour, the value is used as a raw colour int. create(boolean)
            // ignores it.
            mPositiveBtnTextColor = textColorId;
            return this;
        }

        /**
         * Set the Confirm button resource and listener on the dialog.
         *
         * @param messageId the resource id of the text to display in the positive button
         * @param listener  the {@link OnClickListener} to use.
         */
        public Builder setPositiveButton(int messageId, OnClickListener listener) {
            mPositiveBtnName = mContext.getResources().getString(messageId);
            mPositiveBtnListener = listener;
            return this;
        }

        /**
         * Builds and shows a new dialog on every call and returns it, so the caller can later read
         * getEditText or dismiss it.
         */
        public BluetoothAlertDialog show() {
            BluetoothAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public BluetoothAlertDialog show(boolean heightIsWrap) {
            BluetoothAlertDialog dialog = create(heightIsWrap);
            dialog.show();
            return dialog;
        }

        /**
         * Needed for the title to appear at all. Setting a title alone does not make it visible.
         */
        public Builder showTitle(boolean showTitle) {
            mShowTitle = showTitle;
            return this;
        }

        /**
         * Set the message to display.
         *
         * @param message the string message to display.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setMessage(CharSequence message) {
            // An empty or null message is skipped by create, leaving the layout's default text in
            // place.
            mMessage = message;
            return this;
        }

        /**
         * Set the message title to display.
         *
         * @param title the string messageTitle to display.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder setMessageTitle(CharSequence title) {
            mMessageTitle = title;
            return this;
        }

        /**
         * Set the Cancel button text and listener on the dialog.
         *
         * @param text     the string message to display in the negative button
         * @param listener the {@link OnClickListener} to use.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            // Passing null or "" as text hides the cancel button and the divider, while the
            // listener is still kept.
            mNagativeBtnName = text;
            mNagativeBtnListener = listener;
            return this;
        }

        /**
         * Set the Confirm button text and listener on the dialog.
         *
         * @param text     the string message to display in the positive button
         * @param listener the {@link OnClickListener} to use.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            // Passing null or "" as text hides the confirm button and the divider, while the
            // listener is still kept.
            mPositiveBtnName = text;
            mPositiveBtnListener = listener;
            return this;
        }

    }

    /**
     * The static apply* helpers forward Builder options to the dialog's private setters, one
     * helper per setter.
     */
    static void applyMessage(BluetoothAlertDialog dialog, CharSequence message) {
        dialog.setMessage(message);
    }

    /**
     * Must run before applyMessage. See setMessage.
     */
    static void applyIsEditMode(BluetoothAlertDialog dialog, boolean isEditMode) {
        dialog.setIsEditMode(isEditMode);
    }

    static void applyMessageGravity(BluetoothAlertDialog dialog, int gravity) {
        dialog.setMessageGravity(gravity);
    }

    static void applyMessageTitle(BluetoothAlertDialog dialog,
                                            CharSequence messageTitle) {
        dialog.setMessageTitle(messageTitle);
    }

    static void applyMessageVisibility(BluetoothAlertDialog dialog, boolean visibility) {
        dialog.setMessageVisibility(visibility);
    }

    /**
     * Always called by create, even when no label was set, and an unset label hides the button.
     */
    static void applyNegativeButton(BluetoothAlertDialog dialog, String text, OnClickListener listener) {
        dialog.setNegativeButton(text, listener);
    }

    static void applyNegativeButtonColor(BluetoothAlertDialog dialog, int textColor) {
        dialog.setNegativeButtonColor(textColor);
    }

    static void applyPositiveButton(BluetoothAlertDialog dialog, String text, OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
    }

    /**
     * Used only by create(). create(boolean) never calls it.
     */
    static void applyPositiveButtonColor(BluetoothAlertDialog dialog, int textColor) {
        dialog.setPositiveButtonColor(textColor);
    }
}
