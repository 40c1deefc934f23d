// Stand-in for the play SDK class com.android.dhsdk.play.WindowAnimAttrs (outside code, not served): the target size, alignment and animator of a window's mode change, kept as set.
package com.android.dhsdk.play;

import android.animation.Animator;
import android.view.View;

public class WindowAnimAttrs implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private transient Animator animator;
    private transient View alignView;
    private int align;
    private int targetWidth;
    private int targetHeight;

    public WindowAnimAttrs() {}

    public WindowAnimAttrs(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public int getAlign() { return align; }
    public void setAlign(int align) { this.align = align; }
    public View getAlignView() { return alignView; }
    public void setAlignView(View alignView) { this.alignView = alignView; }
    public Animator getAnimator() { return animator; }
    public void setAnimator(Animator animator) { this.animator = animator; }
    public int getTargetWidth() { return targetWidth; }
    public int getTargetHeight() { return targetHeight; }
}
