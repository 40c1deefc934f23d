/*
 * Concrete data binding for the wide dynamic setting layout, with no bound variables or observed
 * fields. The static block maps the image and setting item ids to slots 1 and 2 of the array that
 * mapBindings fills, with slot 0 holding the root. The private constructor casts those slots into
 * the base class fields. Dirty tracking is a single long guarded by the instance lock:
 * invalidateAll marks it and requests a rebind, and executeBindings only clears it.
 */
package com.mm.android.devicemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CornerRectImageView;

import resources6.ResourceIds;

public class DeviceModuleWideDynamicSettingBindingImpl extends DeviceModuleWideDynamicSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so hasPendingBindings reports true until executeBindings resets it to 0; the
   * constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.iv_alarm_setting_img, 1);
    sViewsWithIds.put(ResourceIds.iv_setting_item, 2);
  }

  public DeviceModuleWideDynamicSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots, for the root plus the two ids in sViewsWithIds; sIncludes is null because the
    // layout includes nothing.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Returns false because the binding observes no fields; the local field count passed to the
   * superclass is 0.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private DeviceModuleWideDynamicSettingBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0 is the root LinearLayout, slot 1 the image and slot 2 the setting item, matching
    // sViewsWithIds.
    super(bindingComponent, root, 0
        , (CommonItemView) bindings[2]
        , (CornerRectImageView) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // Clears the root's tag; setRootTag then links the root view to this binding before the first
    // rebind is requested.
    this.ivSettingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
