/*
 * Callbacks for value changes on one wheel class and for scroll changes on another, each passing
 * the old and new values.
 */
package app.ui.wheel;

import com.mm.android.chb.playmodule.views.wheel.WheelView;
import com.mm.android.chb.playmodule.views.wheel.WheelViewNew;

public interface WheelChangeListener {
  void onValueChanged(WheelViewNew wheelView, int oldValue, int newValue);
  void onWheelScroll(WheelView wheelView, int oldVal, int newVal);
}
