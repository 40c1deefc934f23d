package com.mm.android.mobilecommon.widget.antistatic.spinnerwheel;

/** Told each time a wheel's current item changes, with the item before and after. */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
