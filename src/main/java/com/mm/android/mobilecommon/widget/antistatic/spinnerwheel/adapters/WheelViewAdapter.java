package com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters;

/** The items of a wheel: how many there are and the text of each. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
