/*
 * Holds an Animator together with the width and height a window is meant to reach, as a plain
 * mutable holder with no logic of its own.
 */
package com.android.dahua.dhplaycomponent;

import android.animation.Animator;

/**
 * 窗口动画
 */
public class WindowAnimAttrs {
    /**
     * 动画属性
     */
    Animator animator;

    /**
     * 目标窗口宽度
     */
    int targetWidth;

    /**
     * 目标窗口高度
     */
    int targetHeight;


    /**
     * Leaves animator null until setAnimator is called, so getAnimator can return null for objects
     * built this way.
     */
    public WindowAnimAttrs(int targetWidth,int targetHeight) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    public Animator getAnimator() {
        return animator;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    /**
     * Takes width before height, the same order as the two-argument constructor.
     */
    public WindowAnimAttrs(Animator animator,int targetWidth,int targetHeight) {
        this.animator = animator;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }
}
