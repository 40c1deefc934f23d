package app.ui.wheel;

import com.mm.android.chb.playmodule.views.wheel.WheelView;
import com.mm.android.chb.playmodule.views.wheel.WheelViewNew;

/**
 * Wheel scrolled listener interface.
 */
public interface WheelScrollListener {
  /**
   * Callback method to be invoked when scrolling started.
   * @param wheel the wheel view whose state has changed.
   */
  void onScrollStart(WheelView wheel);
  /**
   * 滚动结束
   * */
  void onScrollEnd(WheelViewNew wheel);
  /**
   * 滚动
   * */
  void onItemSelected(WheelViewNew wheel);
  /**
   * Callback method to be invoked when scrolling ended.
   * @param wheel the wheel view whose state has changed.
   */
  void onScrollStop(WheelView wheel);

}
