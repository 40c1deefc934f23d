/*
 * Shows a centered dialog with a masked password field and cancel and confirm buttons, and hands
 * the typed password to a caller-supplied listener. onCreateView inflates the layout, finds the
 * widgets, then wires their listeners. That order is required because bindEvent uses the fields
 * that initView assigns. Each text change sets whether confirm is enabled. A confirm click closes
 * the dialog and then passes the trimmed text to the listener.
 */
package com.mm.android.devicemodule.devicemanager_phone.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class PasswordInputDialog extends BaseCenterDialog<PasswordInputDialog> {

    private Context context;

    private ClearPasswordEditText passwordEditText;
    private RoundTextView cancelButton;
    private RoundTextView confirmButton;
    private PasswordConfirmListener confirmListener;

    public PasswordInputDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(ResourceIds2.dialogPasswordInput, null, false);
        initView(view);
        initData();
        bindEvent();
        return view;
    }

    private void initView(View view) {
        passwordEditText = view.findViewById(ResourceIds.passwordInput);
        // The password variation only masks input when combined with TYPE_CLASS_TEXT, so both
        // flags are ORed together.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        cancelButton = view.findViewById(ResourceIds.cancelButton);
        confirmButton = view.findViewById(ResourceIds.confirmButton);
    }

    private void initData() {

    }

    private void bindEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PasswordInputDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        passwordEditText.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so typing "a" enables confirm and deleting back to an empty
                // field disables it again.
                confirmButton.setEnabled(s.length() > 0);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first; the field's text is still read afterwards from
                // the same view.
                if (isShowing()) {
                    dismiss();
                }
                // The listener is optional; without one, confirming only closes the dialog.
                if (confirmListener != null) {
                    confirmListener.onConfirm(passwordEditText.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and the latest one set before a confirm click is the one
     * called.
     */
    public void setConfirmListener(PasswordConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface PasswordConfirmListener {
        void onConfirm(String newPwd);
    }
}
