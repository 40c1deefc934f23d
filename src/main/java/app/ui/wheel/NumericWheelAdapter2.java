/*
 * A wheel adapter that offers every integer from minValue to maxValue inclusive as one item. Each
 * item can be passed through an optional format pattern.
 */
package app.ui.wheel;

import java.util.Locale;

public class NumericWheelAdapter2 implements WheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter2(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter2(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getMaxTextLength() {
        // The width is measured from the larger absolute bound; for example, min -5 and max 12
        // give "12", which is 2 characters, plus 1 for the sign, so 3.
        int length = Integer.toString(Math.max(Math.abs(this.maxValue), Math.abs(this.minValue))).length();
        // room for the minus sign
        return this.minValue < 0 ? length + 1 : length;
    }

    @Override
    public String getItem(int index) {
        // An index outside the range returns null instead of clamping to an end.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = this.minValue + index;
        String str = this.format;
        if (str != null) {
            // Locale.US keeps the digits ASCII whatever the device locale is; for example, format
            // "%02d" with min 0 and index 3 yields "03".
            return String.format(Locale.US, str, new Object[]{Integer.valueOf(value)});
        }
        return Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive of both bounds: min 0 and max 9 give 10 items.
        return (this.maxValue - this.minValue) + 1;
    }
}
