package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tip in a bubble: a text view that a screen places itself (setText, shown and hidden), or that
 * shows itself in a popup under a view of a screen (showBubbleTipAsDropDown); a tap outside the
 * popup closes it.
 */
public class BubbleTipView extends AppCompatTextView {

    public BubbleTipView(Context context) {
        this(context, null);
    }

    public BubbleTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text in a bubble under the view anchorId of container. */
    public void showBubbleTipAsDropDown(String text, View container, int anchorId) {
        setText(text);
        PopupWindow popup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(container.findViewById(anchorId));
    }
}
