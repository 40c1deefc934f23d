/*
 * Slides a FrameLayout to a target position using 500 ms translate animations measured from its
 * current left and top margins. moveWindow keeps the view at the target: when the animation ends,
 * MoveListener writes the target into the margins and can detach the view from its parent.
 * moveWindowWithBack plays the slide, then lets the view return to its old margins.
 * moveWindowWithListener hands the end event and the duration to the caller.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 一些动画效果的实现
 */

public class CommonAnimation {

    /**
     * Runs when a move animation ends. Unless the back flag is set, it commits the destination as
     * margins. It then removes the view from its parent when detach was requested.
     */
    public class MoveListener implements Animation.AnimationListener {
        boolean mBackToPostion = false;
        FrameLayout mView;
        int mDesX, mDesY;
        boolean mDetach;

        public MoveListener(FrameLayout view, float x, float y, boolean detach) {
            mView = view;
            // The target coordinates are truncated to whole pixels. For example, 120.9 becomes
            // 120.
            mDesX = (int) x;
            mDesY = (int) y;
            mDetach = detach;
        }

        public void setBackFlag(boolean flag) {
            mBackToPostion = flag;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            if (!mBackToPostion) {
                // The parent must supply margin layout params; other layout params throw
                // ClassCastException here.
                ViewGroup.MarginLayoutParams ls = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
                ls.leftMargin = mDesX;
                ls.topMargin = mDesY;
                // The animation is cleared before the new margins take effect. Otherwise the
                // filled-after translation would still apply on top of the new margins and offset
                // the view twice.
                mView.clearAnimation();
                mView.setLayoutParams(ls);
            }
            ViewGroup vp = (ViewGroup) mView.getParent();
            if (vp != null && mDetach) {
               vp.removeView(mView);
           }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    public void moveWindow(FrameLayout movedWindow, float xPosition, float yPosition, boolean detach) {
        // The view's layout params must be FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams ls = (FrameLayout.LayoutParams) movedWindow.getLayoutParams();
        // The deltas are measured from the current margins. For example, a left margin of 100 and
        // an xPosition of 300 slide the view 200 px to the right.
        Animation translate = new TranslateAnimation(0, xPosition - ls.leftMargin, 0, yPosition - ls.topMargin);
        translate.setDuration(500);
        // Keeps the view drawn at its destination until the listener moves the margins there.
        translate.setFillAfter(true);
        translate.setAnimationListener(new MoveListener(movedWindow, xPosition, yPosition, detach));
        movedWindow.startAnimation(translate);
    }

    public void moveWindowWithBack(FrameLayout movedWindow, float xPosition, float yPosition) {
        FrameLayout.LayoutParams ls = (FrameLayout.LayoutParams) movedWindow.getLayoutParams();
        Animation translate = new TranslateAnimation(0, xPosition - ls.leftMargin, 0, yPosition - ls.topMargin);
        translate.setDuration(500);
        // With no fill-after and the back flag set, the margins are never changed, so the view
        // reappears at its start when the animation ends.
        translate.setFillAfter(false);
        MoveListener listener = new MoveListener(movedWindow, xPosition, yPosition, false);
        listener.setBackFlag(true);
        translate.setAnimationListener(listener);
        movedWindow.startAnimation(translate);
    }

    /**
     * This class never updates the margins here. The given listener must do so if the move is to
     * last.
     */
    public void moveWindowWithListener(FrameLayout movedWindow, float xPosition, float yPosition, Animation.AnimationListener listener, long time) {
        FrameLayout.LayoutParams ls = (FrameLayout.LayoutParams) movedWindow.getLayoutParams();
        Animation translate = new TranslateAnimation(0, xPosition - ls.leftMargin, 0, yPosition - ls.topMargin);
        translate.setDuration(time);
        translate.setFillAfter(false);
        translate.setAnimationListener(listener);
        movedWindow.startAnimation(translate);
    }
}
