/*
 * Supplies fixed default answers to the window component's look and behaviour questions: border
 * colour and width, inner view scale, picture-in-picture size and margins, cell aspect ratio, and
 * the double-click and help options. Every method returns a constant, so a value never changes
 * between calls.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.DragView;

/**
 * Class：<p>
 * 各个配置
 * Description：<p>
 * 各个配置
 */
public class InnerCustomSupport implements ICustomSupport {

  /**
   * 子窗口边框颜色
   *
   * @return
   */
  @Override
  public int childBorderColor() {

    // Returns a colour resource id, not a packed ARGB value, so callers resolve it through Android
    // resources.
    return R.color.color_3480EB;
  }

  /**
   * 子窗口边框宽度
   *
   * @return
   */
  @Override
  public int childBorderWidth() {

    return 3;

  }

  /**
   * childCornerNeed
   *
   * @return
   */
  @Override
  public boolean childCornerNeed() {
    return false;
  }


  /**
   * 0.0<value<=1.0f
   *
   * @return
   */
  @Override
  public float childInnerViewScale() {
    // 0.8 lies inside the documented range 0 < value <= 1.
    return 0.8f;
  }

  /**
   * isPicWindowCanDrag
   *
   * @return
   */
  @Override
  public boolean isPicWindowCanDrag() {
    return true;
  }

  /**
   * picWindowAttachDirect
   *
   * @return
   */
  @Override
  public DragView.AttachDirect picWindowAttachDirect() {
    return DragView.AttachDirect.normal;
  }

  /**
   * picInPicScale
   *
   * @return
   */
  @Override
  public float picInPicScale() {
    return 0.4F;
  }

  /**
   * picInPicMargin
   *
   * @return
   */
  @Override
  public int[] picInPicMargin() {
    return new int[]{10, 10};
  }

  /**
   * topBottomMargin
   *
   * @return
   */
  @Override
  public int topBottomMargin() {
    return 0;
  }

  /**
   * 单元窗口宽高比
   *
   * @return
   */
  @Override
  public float cellWindowRatio() {
    // The float literal matters: 16f / 9 gives about 1.778, while the integer expression 16 / 9
    // would give 1.
    return 16f / 9;
  }

  /**
   * 支持双击最大化单个win
   *
   * @return
   */
  @Override
  public boolean supportDBClickBlankWin() {
    return false;
  }


  /**
   * 是否显示帮助视图
   */
  @Override
  public boolean showHelpView(int windowIndex, PlayStatusType playStatusType, int helpStatus, int step) {
    return false;
  }
}
