/*
 * Handles double taps on a zoomable photo by letting the base gesture listener react first, then
 * toggling the controller's scale between its minimum and medium levels around the tap point.
 */
package com.mm.android.mobilecommon.widget.photoview;

import android.view.MotionEvent;

import com.talberel.android.localfile.photoview.PhotoScaleController;
import com.talberel.android.localfile.photoview.PhotoViewGestureListener;

public class TwoTipDoubleTapListener extends PhotoViewGestureListener {
    private PhotoScaleController photoViewAttacher;

    public TwoTipDoubleTapListener(PhotoScaleController photoViewAttacher) {
        super(photoViewAttacher);
        this.photoViewAttacher=photoViewAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {

        // 双击时，只在最小和中间值进行切换
        super.onDoubleTap(ev);

        // Without a controller nothing can be scaled, so the tap is reported as not handled.
        if(photoViewAttacher==null){
            return false;
        }

        try {
            float scale=photoViewAttacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Any zoom above the minimum snaps back to the minimum, and at or below it the view
            // jumps to medium, so repeated double taps alternate, centred on the tapped
            // coordinates.
            if (scale > photoViewAttacher.getMinimumScale()) {
                // 最小值
                photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
            } else {
                // 中间值处理
                photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // Reports the tap as consumed even when the exception was swallowed.
        return true;
    }
}
