/*
 * Holds typed references to the thirteen views of one settings layout: four numbered item rows, a
 * last item, three item containers, a linear layout, a schedule table, two seek bars and a title.
 * A subclass finds the views and passes them into the protected constructor once. Callers then
 * read the public final fields directly. The rebind machinery is inherited from ViewDataBinding.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mm.android.devicemodule.devicemanager_phone.p_solaripc.AwakeTimeScheduleTable;
import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.seekbar.IndicatorSeekBar;

/**
 * Instances come only through a subclass, which must already have found every view before calling
 * the constructor.
 */
public abstract class DeviceModuleEventWorkModeSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonItemView firstItem;

  @NonNull
  public final CommonItemView secondItem;

  @NonNull
  public final CommonItemView thirdItem;

  @NonNull
  public final CommonItemView fourthItem;

  @NonNull
  public final CommonItemContainer firstContainer;

  @NonNull
  public final CommonItemContainer secondContainer;

  @NonNull
  public final CommonItemContainer thirdContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AwakeTimeScheduleTable awakeTimeTable;

  @NonNull
  public final IndicatorSeekBar firstSeekBar;

  @NonNull
  public final IndicatorSeekBar secondSeekBar;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final CommonItemView lastItem;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The view arguments are stored as given, with no checks.
   */
  protected DeviceModuleEventWorkModeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonItemView firstItem, CommonItemView secondItem,
      CommonItemView thirdItem, CommonItemView fourthItem, CommonItemContainer firstContainer,
      CommonItemContainer secondContainer, CommonItemContainer thirdContainer,
      LinearLayout linearLayout, AwakeTimeScheduleTable awakeTimeTable,
      IndicatorSeekBar firstSeekBar, IndicatorSeekBar secondSeekBar, CommonTitle title,
      CommonItemView lastItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned exactly once here, so the same view objects stay bound for
    // the life of the binding.
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.linearLayout = linearLayout;
    this.awakeTimeTable = awakeTimeTable;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.title = title;
    this.lastItem = lastItem;
  }
}
