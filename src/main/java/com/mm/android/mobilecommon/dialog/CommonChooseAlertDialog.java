/*
 * Builds and shows a title-less, two-button confirmation dialog that holds one of three bodies: a
 * plain message, a text input, or a checkbox row with its own message. Callers fill a Builder. Its
 * create() constructs the dialog, which inflates the layout and wires the click handlers, then
 * pushes the stored settings through the private setters in a fixed order. Clicking cancel or
 * confirm dismisses the dialog and then reports which button was pressed to the matching listener,
 * while toggling the checkbox reports the new checked state. In edit mode confirm stays disabled
 * until the input holds text, and getEditText returns the trimmed input.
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

public class CommonChooseAlertDialog extends Dialog implements View.OnClickListener {
	/**
	 * Values passed as `which` to OnClickListener; onClick sends 0 for cancel and 1 for confirm.
	 */
	public static final int CANCEL_BUTTON = 0;
	public static final int CONFIRM_BUTTON = 1;
	public static final int CHECK_BUTTON = CONFIRM_BUTTON + 1;

	private boolean mIsEditMode;
	private boolean mIsCheckMode;
	private View mNormalModeLayout;
	private View mEditModeLayout;

	private TextView mMsgText;
	private TextView mEditTextMsgText;
	private TextView mCancelBtn;
	private TextView mConfirmBtn;
	private LinearLayout mCheckLayout;
	private TextView mCheckText;
	private ImageView mCheckImage;
	private TextView mCheckMessage;
	private View mLine;
	private EditText mEditText;
	private Context mContext;
	private OnClickListener mConfirmBtnListener;
	private OnClickListener mCancelBtnListener;
	private OnCheckChangedListener mCheckClickListener;
	/**
	 * Holds the last state given to setChecked. initUI reads it once during construction, when it
	 * is still false, so the image starts unselected. Toggling by clicking changes only the
	 * image's selected state, not this field.
	 */
	private boolean checked;

	public CommonChooseAlertDialog(@NonNull Context context) {
		super(context);
		mContext = context;
		// requestWindowFeature must run before setContentView or the platform throws. The
		// transparent ColorDrawable (color 0) drops the default window frame so only the layout's
		// own background shows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.common_choose_alertdialog_layout);
		// Starts non-cancelable; Builder.create overrides both flags with its own values.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		initUI();
	}

	private void initUI() {
		mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
		mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

		mMsgText = findViewById(R.id.common_alertdialog_msg);
		mCancelBtn = findViewById(R.id.common_alertdialog_cancel);
		mCancelBtn.setOnClickListener(this);
		mConfirmBtn = findViewById(R.id.common_alertdialog_confirm);
		mConfirmBtn.setOnClickListener(this);
		mLine = findViewById(R.id.common_alertdialog_line);

		mEditTextMsgText = findViewById(R.id.common_alertdialog_editext_tips);
		mEditText = findViewById(R.id.common_alertdialog_editext);
		mEditText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// The confirm button is only enabled while the input is not empty
			public void afterTextChanged(Editable s) {
				if (!"".equals(s.toString())) {
					// Any non-empty text counts, including spaces only, so confirm can be enabled
					// while getEditText returns an empty string: input "  " trims to "".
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

		if (checked) {
			mCheckImage.setSelected(true);
			mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
		} else {
			mCheckImage.setSelected(false);
			mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
		}

		// Clicking the label or the image flips the box in the same way. The handler swaps the
		// drawable based on the old selection, inverts the selection, then reports the new value.
		// Example: when unselected, a click shows the checked drawable, selected becomes true, and
		// the listener receives true.
		mCheckText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCheckImage.isSelected()) {
					mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
				} else {
					mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
				}
				mCheckImage.setSelected(!mCheckImage.isSelected());
				if (mCheckClickListener!=null){
					mCheckClickListener.onCheckChanged(CommonChooseAlertDialog.this,mCheckImage.isSelected());
				}
			}
		});

		// Same toggle as the label handler, so a change to one should be mirrored in the other.
		mCheckImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCheckImage.isSelected()) {
					mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
				} else {
					mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
				}
				mCheckImage.setSelected(!mCheckImage.isSelected());
				if (mCheckClickListener!=null){
					mCheckClickListener.onCheckChanged(CommonChooseAlertDialog.this,mCheckImage.isSelected());
				}
			}
		});
	}

	/**
	 * Switches between the message layout and the input layout. It must run before setMessage,
	 * which picks its target view from mIsEditMode. The false branch resets only the confirm color
	 * and leaves the enabled flag as it is.
	 */
	private void setIsEditMode(boolean mode) {
		mIsEditMode = mode;
		if (mIsEditMode) {
			mNormalModeLayout.setVisibility(View.GONE);
			mEditModeLayout.setVisibility(View.VISIBLE);
			// Confirm starts greyed and disabled; afterTextChanged enables it once text is
			// entered.
			mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
			mConfirmBtn.setEnabled(false);
		} else {
			mNormalModeLayout.setVisibility(View.VISIBLE);
			mEditModeLayout.setVisibility(View.GONE);
			mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
		}
	}

	private void setMessage(CharSequence msg){
		if (mIsEditMode) {
			mEditTextMsgText.setText(msg);
		} else {
			mMsgText.setText(msg);
		}
	}

	/**
	 * -1 is the Builder default and means the layout's color is kept. Because -1 is also the ARGB
	 * int for opaque white, that color can't be applied through here.
	 */
	private void setNegativeButtonColor(int color) {
		if (color != -1) {
			mCancelBtn.setTextColor(color);
		}
	}

	private void setNegativeButton(String name, OnClickListener listener) {
		mCancelBtnListener = listener;
		// A null or empty name hides the button and the divider line, leaving a single-button
		// dialog. The listener is still stored, but the hidden button can't be clicked.
		if (TextUtils.isEmpty(name)) {
			mCancelBtn.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		} else {
			mCancelBtn.setText(name);
		}
	}

	private void setPositiveButton(String name, OnClickListener listener) {
		mConfirmBtnListener = listener;
		if (TextUtils.isEmpty(name)) {
			mConfirmBtn.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
		} else {
			mConfirmBtn.setText(name);
		}
	}

	/**
	 * The dialog is dismissed before listeners run, but its views remain, so a confirm listener
	 * can read the input here.
	 */
	public String getEditText(){
		return mEditText.getText().toString().trim();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.common_alertdialog_cancel) {
			// Dismissing comes first, so a listener that opens another dialog or reads the input
			// does so after this one has closed.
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

	private void setCheckMessage(String msg){
		mCheckMessage.setText(msg);
	}

	/**
	 * Check mode hides both the message and the input layouts and forces confirm on, overriding
	 * the disabled state that edit mode sets. Passing false only hides the check row.
	 */
	private void setCheckMode(boolean mode) {
		mIsCheckMode = mode;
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

	private void setCheckText(String text,OnCheckChangedListener listener) {
		// Always shows the check row, even for null text, so create calls setCheckMode afterwards
		// to hide it again when check mode is off.
		mCheckLayout.setVisibility(View.VISIBLE);
		mCheckText.setText(text);
		mCheckClickListener = listener;
	}

	public interface OnCheckChangedListener{
		void onCheckChanged(CommonChooseAlertDialog dialog,boolean checked);
	}

	public interface OnClickListener {
		void onClick(CommonChooseAlertDialog dialog, int which);
	}

	public void setChecked(boolean checked) {
		// Unlike the click handlers, this updates the field as well as the image.
		this.checked = checked;
		// The views already exist here, so the check image has to follow the new state
		mCheckImage.setSelected(checked);
		mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
	}

	/**
	 * Collects settings through chainable setters and applies them only in create, so the order of
	 * the builder calls doesn't matter. The int overloads resolve string resources at call time
	 * through the given context.
	 */
	public static class Builder {
		private Context mContext;
		private CharSequence mMessage;
		private String mNagativeBtnName;
		private OnClickListener mNagativeBtnListener;
		private String mPositiveBtnName;
		private OnClickListener mPositiveBtnListener;
		private int mNegativeBtnColor = -1;
		private boolean mIsEditMode = false;
		/**
		 * Both flags are false by default, so a built dialog ignores the back key and outside
		 * touches unless they are enabled.
		 */
		private boolean mCancelable = false;
		private boolean mCanceledOnTouchOutside = false;
		private OnCheckChangedListener mCheckChangedListener;
		private String mCheckText;
		private boolean isCheckMode;
		private boolean isChecked;
		private String mCheckMessage;

		public Builder(Context context) {
			mContext = context;
		}

		/**
		 * The order here matters. Edit mode is set before the message, which picks its view from
		 * the mode. Check text is set before check mode, which hides the row that setCheckText
		 * always shows. setChecked runs last because initUI ran before the flag was known. An
		 * empty message leaves the layout's default text.
		 */
		public CommonChooseAlertDialog create() {
			CommonChooseAlertDialog dialog = new CommonChooseAlertDialog(mContext);
			dialog.setCancelable(mCancelable);
			dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
			dialog.setIsEditMode(mIsEditMode);
			if (!TextUtils.isEmpty(mMessage)) {
				dialog.setMessage(mMessage);
			}
			dialog.setNegativeButtonColor(mNegativeBtnColor);
			dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
			dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
			dialog.setCheckText(mCheckText, mCheckChangedListener);
			dialog.setCheckMode(isCheckMode);
			dialog.setCheckMessage(mCheckMessage);
			dialog.setChecked(isChecked);
			return dialog;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouch) {
			mCanceledOnTouchOutside = canceledOnTouch;
			return this;
		}

		public Builder setCheckMessage(String msg) {
			mCheckMessage = msg;
			return this;
		}

		public Builder setCheckMessage(@StringRes int msgId) {
			mCheckMessage = mContext.getResources().getString(msgId);
			return this;
		}

		public Builder setCheckText(String checkText, OnCheckChangedListener checkListener) {
			this.mCheckText = checkText;
			this.mCheckChangedListener = checkListener;
			return this;
		}

		public Builder setCheckText(@StringRes int checkTextId, OnCheckChangedListener checkListener) {
			mCheckText = mContext.getResources().getString(checkTextId);
			mCheckChangedListener = checkListener;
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

		public Builder setIsEditMode(boolean mode) {
			mIsEditMode = mode;
			return this;
		}

		public Builder setMessage(CharSequence msg) {
			mMessage = msg;
			return this;
		}

		public Builder setMessage(@StringRes int msgId){
			mMessage = mContext.getResources().getString(msgId);
			return this;
		}

		public Builder setNegativeBtnColor(int color) {
			mNegativeBtnColor = color;
			return this;
		}

		public Builder setNegativeButton(@StringRes int textId, OnClickListener listener) {
			mNagativeBtnName = mContext.getResources().getString(textId);
			mNagativeBtnListener = listener;
			return this;
		}

		public Builder setNegativeButton(String name, OnClickListener listener) {
			mNagativeBtnName = name;
			mNagativeBtnListener = listener;
			return this;
		}

		public Builder setPositiveButton(@StringRes int textId, OnClickListener listener) {
			mPositiveBtnName = mContext.getResources().getString(textId);
			mPositiveBtnListener = listener;
			return this;
		}

		public Builder setPositiveButton(String name, OnClickListener listener) {
			mPositiveBtnName = name;
			mPositiveBtnListener = listener;
			return this;
		}

		/**
		 * Creates and shows in one step; the returned dialog lets callers dismiss it or read
		 * getEditText later.
		 */
		public CommonChooseAlertDialog show() {
			CommonChooseAlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
