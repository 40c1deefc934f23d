// Stand-in for the play SDK view com.android.dhsdk.play.customview.CustomViewContainer (outside code, not served): the layer that holds a window's custom views; a plain FrameLayout.
package com.android.dhsdk.play.customview;

public class CustomViewContainer extends android.widget.FrameLayout {
    public CustomViewContainer(android.content.Context context) { super(context); }
}
