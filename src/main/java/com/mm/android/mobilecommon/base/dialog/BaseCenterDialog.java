package com.mm.android.mobilecommon.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A dialog shown in the middle of the screen with the view that the subclass builds in
 * onCreateView, on a clear window without a title.
 *
 * @param <T> the subclass itself
 */
public abstract class BaseCenterDialog<T extends BaseCenterDialog<T>> extends Dialog {

    public BaseCenterDialog(Context context) {
        super(context);
    }

    /** Builds the dialog's content view. */
    public abstract View onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
