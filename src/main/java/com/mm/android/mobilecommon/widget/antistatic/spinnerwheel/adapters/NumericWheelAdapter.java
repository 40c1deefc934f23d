/*
 * Computes each item's text on demand from the range and keeps no list of items.
 */
package com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters;

import android.content.Context;

import java.util.Locale;

/** The whole numbers from minValue to maxValue, each written with the format when one is given. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so a range of 0 to 59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Positions outside the range give null, not a number past the ends.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // Formatted with Locale.US: with minValue 0 and the format %02d, index 5 reads 05.
        return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
    }
}
