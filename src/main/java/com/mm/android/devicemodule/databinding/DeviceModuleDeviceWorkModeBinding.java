/*
 * Abstract data-binding base for the work-mode layout, exposing its RecyclerView and CommonTitle
 * as public final fields. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and stores the two views, which subclasses supply already located.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.widget.title.CommonTitle;

public abstract class DeviceModuleDeviceWorkModeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitle title;

  protected DeviceModuleDeviceWorkModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, CommonTitle title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }
}
