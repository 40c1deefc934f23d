/*
 * A view that stores an animation duration set through its setter; its constructor passes null to
 * the base view.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import com.mm.android.playmodule.base.BaseView;

public class ExpandView extends BaseView {
    private long animDurationTime;

    protected ExpandView(){
        super(null);
    }

    public void setAnimDurationTime(long animDurationTime) {
        this.animDurationTime = animDurationTime;
    }
}
