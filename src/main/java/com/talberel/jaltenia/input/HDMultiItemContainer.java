/*
 * Gives every HDMultiItemView child's left label the width of the widest label, so the right-hand
 * columns line up. onMeasure measures the children, copies the largest measured label width into
 * each label's layout params, then measures again with those widths.
 */
package com.talberel.jaltenia.input;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import u4.LogDatabase;

public class HDMultiItemContainer extends LinearLayout {
    private void alignItemWidths() {
        List<View> childViews = new ArrayList<>();
        // MIN_VALUE marks that no label was found; it survives only when no child yields a label,
        // and the method then returns without changing anything.
        int maxWidth = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof HDMultiItemView)) continue;
            View rl = child.findViewById(LogDatabase.itemContainer);
            if (rl == null) continue;
            View tvLeft = rl.findViewById(LogDatabase.leftText);
            if (tvLeft == null) continue;
            int partTextWidth = tvLeft.getMeasuredWidth();
            if (partTextWidth > maxWidth) {
                maxWidth = partTextWidth;
            }
            childViews.add(tvLeft);
        }
        if (maxWidth == Integer.MIN_VALUE) return;

        for (View childView : childViews) {
            if (childView instanceof TextView) {
                TextView tempView = ((TextView) childView);
                // An empty label keeps its own width but still counts toward maxWidth. For labels
                // measuring 120, 80 and 0 (empty) px, the first two end up at 120 and the empty
                // one is left alone.
                if (TextUtils.isEmpty(tempView.getText())) continue;
            }
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            layoutParams.width = maxWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        alignItemWidths();
        // The second pass makes the new layout-param widths take effect now; without it, the
        // widths would only be used on the next measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected HDMultiItemContainer() {
        super(null);
    }
}
