/*
 * A read-only variant of the multi-item list. Before each layout, every HDMultiItemView child is
 * changed in place: the right field loses its hint and is aligned to the end, and the reminder
 * text and select icon are hidden.
 */
package com.talberel.jaltenia.input;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import u4.LogDatabase;

public class HDMultiItemDisplay extends LinearLayout {
    protected HDMultiItemDisplay() {
        super(null);
    }
    private void adjustItemViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof HDMultiItemView)) continue;
            View rl = child.findViewById(LogDatabase.itemContainer);
            if (rl != null) {
                // The cast to TextView accepts both a plain TextView and an EditText under this
                // id.
                TextView etRight = (TextView) rl.findViewById(LogDatabase.rightEdit);
                if (etRight != null) {
                    etRight.setHint("");
                    etRight.setGravity(Gravity.END);
                }
                View tvReminder = rl.findViewById(LogDatabase.reminderText);
                if (tvReminder != null) {
                    tvReminder.setVisibility(View.GONE);
                }
                View ivSelect = rl.findViewById(LogDatabase.selectIcon);
                if (ivSelect != null) {
                    ivSelect.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Because this runs on every layout pass before the children are placed, items added later
        // get the same changes.
        adjustItemViews();
        super.onLayout(changed, l, t, r, b);
    }
}
