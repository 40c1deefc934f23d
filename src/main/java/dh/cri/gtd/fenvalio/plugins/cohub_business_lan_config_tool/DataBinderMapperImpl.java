/*
 * getDataBinder turns a layout resource id into a small local code, checks the root view's tag
 * against the tag string for that layout, and constructs the matching binding class. getLayoutId
 * runs the other way, from tag string to layout id. collectDependencies chains the library's base
 * adapters mapper, so its bindings resolve alongside these two.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.ChbConfigToolLoadingDialogBindingImpl;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources2.LayoutIds;

/**
 * The LAN config tool module's binding mapper, as the data-binding compiler writes one for each
 * module (this build runs none): it maps the layouts of the module's data-binding classes
 * (XBindingImpl) and their root tags to those classes, so that XBinding.inflate finds them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, which is how unknown
   * layouts are told apart.
   */
  private static final int LAYOUT_CHBCONFIGTOOLLOADINGDIALOG = 1;

  private static final int LAYOUT_OSDACTIVITYMAIN = 2;

  private static final SparseIntArray layoutIdsByCode = new SparseIntArray(2);

  static {
    layoutIdsByCode.put(LayoutIds.chbConfigToolLoadingDialog, LAYOUT_CHBCONFIGTOOLLOADINGDIALOG);
    layoutIdsByCode.put(LayoutIds.osdActivityMain, LAYOUT_OSDACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not one of the two gives 0 here, and the method returns null.
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a binding, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHBCONFIGTOOLLOADINGDIALOG: {
          // The tag has to equal the layout's tag string exactly; a layout id with any other tag
          // throws IllegalArgumentException.
          if ("layout/chb_config_tool_loading_dialog_0".equals(tag)) {
            return new ChbConfigToolLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chb_config_tool_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDACTIVITYMAIN: {
          if ("layout/osd_activity_main_0".equals(tag)) {
            return new OsdActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for osd_activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    // For a known layout only the first view's tag is checked, and the method then returns null in
    // every case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, as does a null tag above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the library's base adapters mapper, the only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/chb_config_tool_loading_dialog_0", LayoutIds.chbConfigToolLoadingDialog);
      sKeys.put("layout/osd_activity_main_0", LayoutIds.osdActivityMain);
    }
  }
}
