/*
 * Declares the data-binding type for the main screen: a RelativeLayout root field plus a bindable
 * OsdSharedViewModel variable whose setter subclasses must supply. Every inflate and bind overload
 * ends in ViewDataBinding with LayoutIds.osdActivityMain. The overloads that take no component
 * pass the default from DataBindingUtil, so the library picks the concrete class from the layout
 * ID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel;

import resources2.LayoutIds;

public abstract class OsdActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout osdMainRoot;

  /**
   * Read by getOsdSharedViewModel; it stays null until setOsdSharedViewModel stores a value.
   */
  @Bindable
  protected OsdSharedViewModel mOsdSharedViewModel;

  protected OsdActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout osdMainRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.osdMainRoot = osdMainRoot;
  }

  public abstract void setOsdSharedViewModel(@Nullable OsdSharedViewModel osdSharedViewModel);

  @Nullable
  public OsdSharedViewModel getOsdSharedViewModel() {
    return mOsdSharedViewModel;
  }

  @NonNull
  public static OsdActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OsdActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsdActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attach set to false, so the returned root gets no layout
    // parameters from a parent.
    return (OsdActivityMainBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.osdActivityMain, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static OsdActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (OsdActivityMainBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.osdActivityMain, parent, attachToParent, bindingComponent);
  }

  public static OsdActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsdActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls the static bind of ViewDataBinding with this layout ID; the cast assumes the view was
    // inflated from that layout.
    return (OsdActivityMainBinding)bind(bindingComponent, view, LayoutIds.osdActivityMain);
  }
}
