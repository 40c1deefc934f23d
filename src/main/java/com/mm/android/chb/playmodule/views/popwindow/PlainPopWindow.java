/*
 * Pop window with no extra behaviour; the factory uses it for the delete window with prebuilt
 * content.
 */
package com.mm.android.chb.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;

public class PlainPopWindow extends BasePopWindow {
    protected PlainPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void initContent(Activity activity) {

    }
}
