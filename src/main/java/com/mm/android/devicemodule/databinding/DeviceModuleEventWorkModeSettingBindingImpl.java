/*
 * Finds the thirteen child views of an inflated layout by id and hands them to the abstract
 * parent. It also keeps a dirty flag for ViewDataBinding's rebind cycle. The static id table feeds
 * ViewDataBinding.mapBindings, and the private constructor casts the resulting array into the
 * parent's fields. No variables are bound, so a bind pass only clears the flag.
 */
package com.mm.android.devicemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources6.ResourceIds;

public class DeviceModuleEventWorkModeSettingBindingImpl extends DeviceModuleEventWorkModeSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take slots 1 to 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.title, 1);
    sViewsWithIds.put(ResourceIds.linear_layout, 2);
    sViewsWithIds.put(ResourceIds.third_container, 3);
    sViewsWithIds.put(ResourceIds.last_item, 4);
    sViewsWithIds.put(ResourceIds.second_seek_bar, 5);
    sViewsWithIds.put(ResourceIds.first_seek_bar, 6);
    sViewsWithIds.put(ResourceIds.first_container, 7);
    sViewsWithIds.put(ResourceIds.fourth_item, 8);
    sViewsWithIds.put(ResourceIds.first_item, 9);
    sViewsWithIds.put(ResourceIds.second_container, 10);
    sViewsWithIds.put(ResourceIds.second_item, 11);
    sViewsWithIds.put(ResourceIds.third_item, 12);
    sViewsWithIds.put(ResourceIds.awakeTimeTable, 13);
  }

  /**
   * The layout root, kept apart from the named child views.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bit set of pending work. Starting at -1, with all bits set, marks a new binding as stale until
   * executeBindings first runs.
   */
  private long dirtyFlags = -1L;

  public DeviceModuleEventWorkModeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the array size: the root in slot 0 plus the 13 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DeviceModuleEventWorkModeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not in index order. For example, firstItem
    // comes from slot 9, which the table gave to first_item, and secondItem from slot 11.
    super(bindingComponent, root, 0
        , (com.mm.android.mobilecommon.widget.CommonItemView) bindings[9]
        , (com.mm.android.mobilecommon.widget.CommonItemView) bindings[11]
        , (com.mm.android.mobilecommon.widget.CommonItemView) bindings[12]
        , (com.mm.android.mobilecommon.widget.CommonItemView) bindings[8]
        , (com.mm.android.mobilecommon.widget.CommonItemContainer) bindings[7]
        , (com.mm.android.mobilecommon.widget.CommonItemContainer) bindings[10]
        , (com.mm.android.mobilecommon.widget.CommonItemContainer) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.mm.android.devicemodule.devicemanager_phone.p_solaripc.AwakeTimeScheduleTable) bindings[13]
        , (com.mm.android.mobilecommon.widget.seekbar.IndicatorSeekBar) bindings[6]
        , (com.mm.android.mobilecommon.widget.seekbar.IndicatorSeekBar) bindings[5]
        , (com.mm.android.mobilecommon.widget.CommonTitle) bindings[1]
        , (com.mm.android.mobilecommon.widget.CommonItemView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag stores this binding on the root view,
    // where DataBindingUtil.getBinding looks it up.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty so that a first pass gets scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. Writing the long under the lock keeps hasPendingBindings and
        // executeBindings from reading a half-written value.
        dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is accepted and ignored, and true is reported for each.
      return true;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // There are no observed fields, so no change ever causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind pass, because no expressions are bound to views.
      dirtyFlags = 0;
    }
  }
}
