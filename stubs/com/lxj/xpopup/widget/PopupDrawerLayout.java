/* Stand-in for XPopup's PopupDrawerLayout (XPopup is served by no registry): a plain FrameLayout that holds a popup's content. */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PopupDrawerLayout extends FrameLayout {
    public PopupDrawerLayout(Context context) {
        super(context);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
