/*
 * Delete popup that adds nothing to the base: initView binds no views, so the inflated layout is
 * shown as it is.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;

public class DeletePopWindow extends BasePopWindow {

    protected DeletePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void initView(Activity activity) {

    }
}
