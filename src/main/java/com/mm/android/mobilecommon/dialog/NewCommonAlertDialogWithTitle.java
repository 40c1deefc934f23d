/*
 * Builds a modal alert dialog with a bold title, a message and up to two text buttons. It can swap
 * the message area for a text input. Callers configure a Builder, whose create() constructs the
 * dialog and then applies mode, message, title and buttons in that fixed order, because the
 * message goes to a different label depending on the mode. In edit mode a text watcher keeps the
 * confirm button disabled and greyed while the input is empty. Either button dismisses the dialog
 * first and then calls its listener with 0 for cancel or 1 for confirm.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

/**
 * Both buttons send their clicks to this class's onClick, which tells them apart by view id.
 */
public class NewCommonAlertDialogWithTitle extends Dialog implements View.OnClickListener {
    /**
     * These are the values passed as which to OnClickListener; onClick passes the literals 0 and
     * 1, so the constants must stay in step with it.
     */
    public static final int CANCEL_BUTTON = 0;

    public static final int CONFIRM_BUTTON = 1;

    private Context mContext;
    private View mNormalModeLayout;
    private View mEditModeLayout;
    private TextView mTitleText;
    private TextView mMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private View mLine;
    private View mRootView;
    private View mLineHorizontal;
    /**
     * setMessage reads this to pick its target label, so the mode must be set before any message
     * is applied.
     */
    private boolean mIsEditMode;
    private TextView mEditTextMsgText;
    private ClearPasswordEditText mEditText;
    /**
     * Either listener may be null; the button then only dismisses the dialog.
     */
    private NewCommonAlertDialogWithTitle.OnClickListener mCancelBtnListener;
    private NewCommonAlertDialogWithTitle.OnClickListener mConfirmBtnListener;

    public NewCommonAlertDialogWithTitle(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // The window feature has to be requested before setContentView. The transparent background
        // means only the inflated layout is drawn, without the default window background.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.common_alertdialog_with_title_layout_new);
        // The dialog starts non-cancelable; Builder.create overrides both flags with its own
        // values, which also default to false.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.initUI();
    }

    private void initUI() {
        this.mRootView = this.findViewById(R.id.alert_dialog_root);
        this.mNormalModeLayout = this.findViewById(R.id.common_alertdialog_noraml_mode);
        this.mEditModeLayout = this.findViewById(R.id.common_alertdialog_edit_mode);
        this.mTitleText = (TextView)this.findViewById(R.id.common_alertdialog_title);
        this.mMsgText = (TextView)this.findViewById(R.id.common_alertdialog_msg);
        this.mCancelBtn = (TextView)this.findViewById(R.id.common_alertdialog_cancel);
        this.mCancelBtn.setOnClickListener(this);
        this.mConfirmBtn = (TextView)this.findViewById(R.id.common_alertdialog_confirm);
        this.mConfirmBtn.setOnClickListener(this);
        this.mLine = this.findViewById(R.id.common_alertdialog_line);
        this.mLineHorizontal = this.findViewById(R.id.common_alertdialog_line_horizontal);
        this.mEditTextMsgText = (TextView)this.findViewById(R.id.common_alertdialog_editext_tips);
        this.mEditText = (ClearPasswordEditText)this.findViewById(R.id.common_alertdialog_editext);
        this.mEditText.setNeedEye(false);
        this.mEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any non-empty text, even only spaces, enables confirm in the main colour, and
            // clearing the field greys and disables it. Because getEditText trims, a spaces-only
            // entry enables confirm yet returns an empty string.
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    NewCommonAlertDialogWithTitle.this.mConfirmBtn.setTextColor(NewCommonAlertDialogWithTitle.this.mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    NewCommonAlertDialogWithTitle.this.mConfirmBtn.setEnabled(true);
                } else {
                    NewCommonAlertDialogWithTitle.this.mConfirmBtn.setTextColor(NewCommonAlertDialogWithTitle.this.mContext.getResources().getColor(R.color.color_common_level2_text));
                    NewCommonAlertDialogWithTitle.this.mConfirmBtn.setEnabled(false);
                }

            }
        });
    }

    /**
     * A null title is still passed to setText and shows as empty text.
     */
    private void setDialogTitle(CharSequence title) {
        if (this.mTitleText != null) {
            this.mTitleText.getPaint().setFakeBoldText(true);
            this.mTitleText.setText(title);
        }

    }

    /**
     * Only one of the two layouts is visible at a time. The confirm colours here match the text
     * watcher's empty and non-empty colours. Edit mode also disables the button until the watcher
     * sees text.
     */
    private void setIsEditMode(boolean isEditMode) {
        // Normal mode only recolours confirm and leaves its enabled state as it is.
        this.mIsEditMode = isEditMode;
        if (this.mIsEditMode) {
            this.mNormalModeLayout.setVisibility(View.GONE);
            this.mEditModeLayout.setVisibility(View.VISIBLE);
            this.mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.color_common_level2_text));
            this.mConfirmBtn.setEnabled(false);
        } else {
            this.mNormalModeLayout.setVisibility(View.VISIBLE);
            this.mEditModeLayout.setVisibility(View.GONE);
            this.mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }

    }

    private void setMessage(CharSequence message) {
        // In edit mode the message becomes the tip shown with the input instead of the body text.
        TextView messageLabel = this.mIsEditMode ? this.mEditTextMsgText : this.mMsgText;
        messageLabel.setText(message);
    }

    private void setNegativeButton(String cancelText, NewCommonAlertDialogWithTitle.OnClickListener listener) {
        this.mCancelBtnListener = listener;
        // A null or empty label hides the button and the shared divider mLine. The listener is
        // still stored, but a hidden button cannot be clicked.
        if (TextUtils.isEmpty(cancelText)) {
            this.mCancelBtn.setVisibility(View.GONE);
            this.mLine.setVisibility(View.GONE);
        } else {
            this.mCancelBtn.setText(cancelText);
        }

    }

    /**
     * Same rule as the cancel button: with only one labelled button the divider is hidden too.
     */
    private void setPositiveButton(String confirmText, NewCommonAlertDialogWithTitle.OnClickListener positiveBtnListener) {
        this.mConfirmBtnListener = positiveBtnListener;
        if (TextUtils.isEmpty(confirmText)) {
            this.mConfirmBtn.setVisibility(View.GONE);
            this.mLine.setVisibility(View.GONE);
        } else {
            this.mConfirmBtn.setText(confirmText);
        }

    }

    /**
     * Trimmed, so leading and trailing spaces never reach callers; e.g. "  ab " returns "ab".
     */
    public String getEditText() {
        return this.mEditText.getText().toString().trim();
    }

    /**
     * Dismisses before notifying, so the listener runs on an already dismissed dialog. The 0 and 1
     * passed match CANCEL_BUTTON and CONFIRM_BUTTON.
     */
    public void onClick(View v) {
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

    public interface OnClickListener {
        void onClick(NewCommonAlertDialogWithTitle dialog, int which);
    }

    /**
     * Only collects settings; no view is touched until create(). Every field defaults to null or
     * false, so an unconfigured builder yields a non-cancelable dialog with no title, no message
     * and both buttons hidden.
     */
    public static class Builder {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private NewCommonAlertDialogWithTitle.OnClickListener mPositiveBtnListener;
        private String mNagativeBtnName;
        private NewCommonAlertDialogWithTitle.OnClickListener mNagativeBtnListener;
        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The mode must be applied before the message, because setMessage chooses its label from
         * the mode. Reversed, an edit-mode message would land in the hidden normal layout. A null
         * or empty message is skipped and the label keeps its inflated text, while the title is
         * always set, even to null.
         */
        public NewCommonAlertDialogWithTitle create() {
            NewCommonAlertDialogWithTitle dialog = new NewCommonAlertDialogWithTitle(this.mContext);
            dialog.setCancelable(this.mCancelable);
            dialog.setCanceledOnTouchOutside(this.mCanceledOnTouchOutside);
            dialog.setIsEditMode(this.mIsEditMode);
            if (!TextUtils.isEmpty(this.mMessage)) {
                dialog.setMessage(this.mMessage);
            }

            dialog.setDialogTitle(this.mTitle);
            dialog.setNegativeButton(this.mNagativeBtnName, this.mNagativeBtnListener);
            dialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return dialog;
        }

        /**
         * Each call creates and shows a new dialog, so the builder can be reused.
         */
        public NewCommonAlertDialogWithTitle show() {
            NewCommonAlertDialogWithTitle dialog = this.create();
            dialog.show();
            return dialog;
        }

        public NewCommonAlertDialogWithTitle.Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setIsEditMode(boolean isEditMode) {
            this.mIsEditMode = isEditMode;
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Resolves the string at once with the builder's context. Both overloads share one field,
         * so the last call wins.
         */
        public NewCommonAlertDialogWithTitle.Builder setMessage(int rid) {
            this.mMessage = this.mContext.getResources().getString(rid);
            return this;
        }

        /**
         * The int and String overloads write the same label and listener fields, so the later call
         * replaces both.
         */
        public NewCommonAlertDialogWithTitle.Builder setNegativeButton(int rid, NewCommonAlertDialogWithTitle.OnClickListener listener) {
            this.mNagativeBtnName = this.mContext.getResources().getString(rid);
            this.mNagativeBtnListener = listener;
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setNegativeButton(String name, NewCommonAlertDialogWithTitle.OnClickListener listener) {
            this.mNagativeBtnName = name;
            this.mNagativeBtnListener = listener;
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setPositiveButton(int rid, NewCommonAlertDialogWithTitle.OnClickListener listener) {
            this.mPositiveBtnName = this.mContext.getResources().getString(rid);
            this.mPositiveBtnListener = listener;
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setPositiveButton(String name, NewCommonAlertDialogWithTitle.OnClickListener listener) {
            this.mPositiveBtnName = name;
            this.mPositiveBtnListener = listener;
            return this;
        }

        /**
         * Both setTile overloads write the same title field, so the last call wins.
         */
        public NewCommonAlertDialogWithTitle.Builder setTile(int rid) {
            this.mTitle = this.mContext.getResources().getString(rid);
            return this;
        }

        public NewCommonAlertDialogWithTitle.Builder setTile(CharSequence title) {
            this.mTitle = title;
            return this;
        }
    }
}
