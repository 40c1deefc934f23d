package com.mm.android.devicemodule.devicemanager_phone.widget;

import android.content.Context;

import com.mm.android.devicemodule.devicemanager_phone.dialog.PasswordInputDialog;

/**
 * Asks for the device password before a step that needs it (formatting a disk): the password
 * input dialog's field, cancel and confirm; the listener gets the typed password.
 */
public class PasswordCheckDialog extends PasswordInputDialog {

    public PasswordCheckDialog(Context context) {
        super(context);
    }

    public void setOnPasswordConfirmListener(final OnPasswordConfirmListener listener) {
        setConfirmListener(listener::onConfirm);
    }

    public interface OnPasswordConfirmListener {
        void onConfirm(String password);
    }
}
