package com.mm.android.care.common.widget.popwindow;

import android.app.Activity;
import android.view.View;

/**
 * The pop-up that covers the page below its title with the progress layout while something loads.
 */
public class LoadingPopWindow extends BasePopWindow {

    LoadingPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void drawContent(Activity context) {
        getContentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void updateContent(Activity context, boolean fullScreen) {
    }
}
