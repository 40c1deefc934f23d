/*
 * Acts as this module's data binding mapper while owning no layouts itself: both layout lookups
 * are empty, so getDataBinder never builds a binding and getLayoutId yields 0 for any tag. Its
 * real work is listing the fourteen other mappers in collectDependencies and turning binding
 * variable ids 0 to 8 back into names that match the constants in BR.
 */
package com.zalletia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and the tag checks below never throw.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the fourteen mappers added, and the list keeps them in the order shown.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalletia.DataBinderMapperImpl());
    result.add(new com.lantavel.android.core.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_state.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    result.add(new com.mm.android.devicemodule.DataBinderMapperImpl());
    result.add(new dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.DataBinderMapperImpl());
    result.add(new dh.cri.gtd.fenvalio.plugins.cohub_common_utils.DataBinderMapperImpl());
    result.add(new dh.product.gtd.mobile.android.base.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 8; for example, convertBrIdToString(9)
    // returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No layout belongs to this mapper, so it always answers null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked, and a null or empty array skips the check.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 8 mirror the int constants in BR, so each id resolves to its variable name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "baseBottomPopupWindowClick");
      sKeys.put(2, "baseBottomPopupWindowVm");
      sKeys.put(3, "boundarySharedViewModel");
      sKeys.put(4, "chbBaseActivityVM");
      sKeys.put(5, "cohubBaseActivityVM");
      sKeys.put(6, "loadingDialogVM");
      sKeys.put(7, "osdSharedViewModel");
      sKeys.put(8, "vm");
    }
  }
}
