/*
 * Turns double taps and confirmed single taps on a photo view into calls on a
 * PhotoScaleController, which holds the current scale and three scale levels. A double tap reads
 * the current scale and steps it up to medium, then to maximum, then back to minimum, passing the
 * tap point and true to setScale. A single tap goes to the controller's tap handler and then its
 * two notifiers. With no controller set, both callbacks return false and do nothing.
 */
package com.talberel.android.localfile.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听类
 */
public class PhotoViewGestureListener implements GestureDetector.OnDoubleTapListener {

    private PhotoScaleController attacher;

    public PhotoViewGestureListener(PhotoScaleController attacher) {
        setAttacher(attacher);
    }

    /**
     * 设置控制器
     * @param attacher
     */
    public void setAttacher(PhotoScaleController attacher) {
        this.attacher = attacher;
    }


    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (attacher == null) return false;
        try {
            // Example with minimum 1, medium 1.75 and maximum 3: a scale of 1.2 goes to 1.75, a
            // scale of 2 goes to 3, and a scale of 3 falls through to the else branch and returns
            // to 1.
            float scale = attacher.getScale();
            float x = event.getX();
            float y = event.getY();
            //放大到中等级别
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            }//放大到最大级别
            else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(),  x, y, true);
            }//恢复到最小级别
            else {
                attacher.setScale(attacher.getMinimumScale(),  x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        // Returns true whenever a controller is set, even if setScale threw
        // ArrayIndexOutOfBoundsException, so the detector treats the double tap as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher == null) return false;
        // The controller handles the tap first, then notifies photo listeners and then view
        // listeners, in that order.
        attacher.handleSingleTap();
        attacher.notifyPhotoTap();
        attacher.notifyViewTap();
        return false;
    }
}
