package com.mm.android.devicemodule.devicemanager_base.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.R;

/**
 * The verification code field of the password pages: the code is typed beside a button that asks
 * for one. The button tells the code listener to request a code; a tap on the field tells the
 * click listener, whose page fetches a new code.
 */
public class ValidEditTextView extends LinearLayout {

    public interface OnValidCodeListener {
        void requestValidCode();

        void onValidCodeClick();
    }

    private final EditText codeInput;
    private final TextView codeButton;

    public ValidEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        codeInput = new EditText(context);
        codeInput.setSingleLine(true);
        addView(codeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        codeButton = new TextView(context);
        codeButton.setText(R.string.get_valid_code);
        addView(codeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Editable getValidCode() {
        return codeInput.getText();
    }

    public void addOnValidCodeListener(final OnValidCodeListener listener) {
        codeButton.setOnClickListener(v -> listener.requestValidCode());
    }

    public void setValidCodeOnclickListener(final OnValidCodeListener listener) {
        codeInput.setOnClickListener(v -> listener.onValidCodeClick());
    }

    public void setHintTextSize(float size) {
        codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextPadding(int padding) {
        codeInput.setPadding(padding, padding, padding, padding);
    }

    /** A new code is to be asked for: the typed one is cleared. */
    public void refreshValidCode() {
        codeInput.setText("");
    }
}
