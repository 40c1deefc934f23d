/*
 * A dialog whose window fills the screen, anchored at the bottom with no background and zero
 * padding on its root view. It is set up for text input with the keyboard shown.
 */
package com.selnovel.sdk.devops.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public class FillScreenDialog extends AlertDialog {

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().getRootView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Clearing these flags lets the window take focus and show the soft keyboard for its
        // fields. SOFT_INPUT_STATE_VISIBLE then asks for the keyboard when the window opens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    protected FillScreenDialog() {
        super(null);
    }
}
