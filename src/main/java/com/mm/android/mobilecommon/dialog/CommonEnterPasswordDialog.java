/*
 * A plain Dialog built through its Builder, which picks normal or edit mode, the message and both
 * button labels, then copies them into the dialog's views. The dialog registers itself as the
 * click listener of both buttons, so onClick sees every button press. onClick dismisses first,
 * then reports a confirm press to the listener. Edit mode shows the input layout and hides the
 * message layout, and only in that mode is the input's text passed on.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

/**
 * The common alert's layout as a dialog to enter a text before an action (in edit mode): its
 * message, a report line above it, the input, and two buttons. The positive button hands the
 * entered text (trimmed) to the listener's onEditClick, then its onClick; both buttons close it.
 */
public class CommonEnterPasswordDialog extends Dialog implements View.OnClickListener {
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    private final TextView mReportLog;
    private final View mNormalModeLayout;
    private final View mEditModeLayout;
    private final TextView mMsgText;
    private final TextView mEditTextMsgText;
    private final ClearPasswordEditText mEditText;
    private final TextView mCancelBtn;
    private final TextView mConfirmBtn;
    private boolean mIsEditMode;
    /**
     * Set by the Builder; null means the confirm button only closes the dialog.
     */
    private OnClickListener mConfirmBtnListener;

    public CommonEnterPasswordDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before any content is set, so this comes before
        // setContentView; in the reverse order the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.common_alertdialog_layout);
        // Outside taps don't close the dialog, but the back key still can, since it stays
        // cancelable. That path calls no listener.
        setCanceledOnTouchOutside(false);
        mReportLog = findViewById(R.id.common_alertdialog_title);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mMsgText = findViewById(R.id.common_alertdialog_msg);
        mEditTextMsgText = findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = findViewById(R.id.common_alertdialog_editext);
        mCancelBtn = findViewById(R.id.common_alertdialog_cancel);
        mConfirmBtn = findViewById(R.id.common_alertdialog_confirm);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    /**
     * Switches which of the two layouts is visible and records the mode that onClick checks. The
     * Builder calls it before setting the message, which goes into the layout that is shown.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        mNormalModeLayout.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mEditModeLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }

    /** The line that says which log is reported, above the message. */
    public void setReportLog(String reportLog) {
        mReportLog.setText(reportLog);
        mReportLog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so any press closes it, and the
        // listener runs with the dialog already gone.
        dismiss();
        if (v == mConfirmBtn && mConfirmBtnListener != null) {
            if (mIsEditMode) {
                // The input is read only in edit mode and trimmed, so "  abc " arrives as "abc"
                // and all-blank input as an empty string. onEditClick always runs before onClick.
                mConfirmBtnListener.onEditClick(mEditText.getText().toString().trim());
            }
            mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
        }
    }

    public interface OnClickListener {
        void onClick(CommonEnterPasswordDialog dialog, int which);

        /** The text entered, as the positive button is pressed in edit mode. */
        void onEditClick(String text);
    }

    public static class Builder {
        private final Context mContext;
        private boolean mIsEditMode;
        private CharSequence mMessage;
        private String mPositiveBtnName;
        private OnClickListener mPositiveBtnListener;
        private String mNegativeBtnName;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        public Builder setMessage(CharSequence content) {
            mMessage = content;
            return this;
        }

        public Builder setPositiveButton(int nameId, OnClickListener listener) {
            mPositiveBtnName = mContext.getString(nameId);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(int nameId) {
            mNegativeBtnName = mContext.getString(nameId);
            return this;
        }

        public CommonEnterPasswordDialog create() {
            CommonEnterPasswordDialog dialog = new CommonEnterPasswordDialog(mContext);
            dialog.setIsEditMode(mIsEditMode);
            (mIsEditMode ? dialog.mEditTextMsgText : dialog.mMsgText).setText(mMessage);
            dialog.mConfirmBtnListener = mPositiveBtnListener;
            dialog.mConfirmBtn.setText(mPositiveBtnName);
            dialog.mCancelBtn.setText(mNegativeBtnName);
            // A negative name that is null (setNegativeButton never called) or empty hides the
            // cancel button. The confirm button stays visible, with no text if setPositiveButton
            // was never called.
            dialog.mCancelBtn.setVisibility(TextUtils.isEmpty(mNegativeBtnName) ? View.GONE : View.VISIBLE);
            return dialog;
        }
    }
}
