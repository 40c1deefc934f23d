/*
 * Maps layout resource ids and view tags to data binding classes for six layouts of this module. A
 * static table turns each layout resource id into a local code from 1 to 6. The single-view
 * getDataBinder switches on that code, checks the root view's tag against the expected tag string,
 * and constructs the matching binding. getLayoutId does the reverse lookup from tag string to
 * resource id. convertBrIdToString names binding variable ids, and collectDependencies supplies
 * two further mappers from other libraries.
 */
package com.mm.android.devicemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mm.android.devicemodule.databinding.DeviceModuleDeviceWorkModeBindingImpl;
import com.mm.android.devicemodule.databinding.DeviceModuleEventWorkModeSettingBindingImpl;
import com.mm.android.devicemodule.databinding.DeviceModuleFillLightSettingBindingImpl;
import com.mm.android.devicemodule.databinding.DeviceModuleMultipleChannelUnionSettingBindingImpl;
import com.mm.android.devicemodule.databinding.DeviceModuleOcclusionSettingBindingImpl;
import com.mm.android.devicemodule.databinding.DeviceModuleWideDynamicSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources6.ResourceIds2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout that is not handled here.
   */
  private static final int LAYOUT_DEVICEMODULEDEVICEWORKMODE = 1;

  private static final int LAYOUT_DEVICEMODULEEVENTWORKMODESETTING = 2;

  private static final int LAYOUT_DEVICEMODULEFILLLIGHTSETTING = 3;

  private static final int LAYOUT_DEVICEMODULEMULTIPLECHANNELUNIONSETTING = 4;

  private static final int LAYOUT_DEVICEMODULEOCCLUSIONSETTING = 5;

  private static final int LAYOUT_DEVICEMODULEWIDEDYNAMICSETTING = 6;

  /**
   * Maps a layout resource id to its local code and is sized for the six entries put in the static
   * block. It is filled once when the class loads and is only read after that.
   */
  private static final SparseIntArray layoutIdsByCode = new SparseIntArray(6);

  static {
    layoutIdsByCode.put(ResourceIds2.device_module_device_work_mode, LAYOUT_DEVICEMODULEDEVICEWORKMODE);
    layoutIdsByCode.put(ResourceIds2.device_module_event_work_mode_setting, LAYOUT_DEVICEMODULEEVENTWORKMODESETTING);
    layoutIdsByCode.put(ResourceIds2.device_module_fill_light_setting, LAYOUT_DEVICEMODULEFILLLIGHTSETTING);
    layoutIdsByCode.put(ResourceIds2.device_module_multiple_channel_union_setting, LAYOUT_DEVICEMODULEMULTIPLECHANNELUNIONSETTING);
    layoutIdsByCode.put(ResourceIds2.device_module_occlusion_setting, LAYOUT_DEVICEMODULEOCCLUSIONSETTING);
    layoutIdsByCode.put(ResourceIds2.device_module_wide_dynamic_setting, LAYOUT_DEVICEMODULEWIDEDYNAMICSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of device_module_fill_light_setting yields 3, while any id not
    // put above yields 0 and falls through to return null.
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what identifies the inflated layout, so a view without one cannot
      // be matched and this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEVICEMODULEDEVICEWORKMODE: {
          // Each case accepts only the _0 tag string of its own layout. Any other tag raises
          // IllegalArgumentException, with the received tag in the message.
          if ("layout/device_module_device_work_mode_0".equals(tag)) {
            return new DeviceModuleDeviceWorkModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_module_device_work_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMODULEEVENTWORKMODESETTING: {
          if ("layout/device_module_event_work_mode_setting_0".equals(tag)) {
            return new DeviceModuleEventWorkModeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_module_event_work_mode_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMODULEFILLLIGHTSETTING: {
          if ("layout/device_module_fill_light_setting_0".equals(tag)) {
            return new DeviceModuleFillLightSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_module_fill_light_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMODULEMULTIPLECHANNELUNIONSETTING: {
          if ("layout/device_module_multiple_channel_union_setting_0".equals(tag)) {
            return new DeviceModuleMultipleChannelUnionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_module_multiple_channel_union_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMODULEOCCLUSIONSETTING: {
          if ("layout/device_module_occlusion_setting_0".equals(tag)) {
            return new DeviceModuleOcclusionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_module_occlusion_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEMODULEWIDEDYNAMICSETTING: {
          if ("layout/device_module_wide_dynamic_setting_0".equals(tag)) {
            return new DeviceModuleWideDynamicSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_module_wide_dynamic_setting is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // After checking the first view's tag for a known layout, this form still returns null, so
    // every path ends in null or the missing-tag exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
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
    // Null and unknown tags map to 0, the value meaning no layout. A known tag such as
    // layout/device_module_occlusion_setting_0 yields that layout's resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, and the two mappers keep the order they are added in.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names and holds the single entry for id 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings back to the layout resource ids keyed in layoutIdsByCode. As a nested holder
   * class, it is loaded the first time getLayoutId reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/device_module_device_work_mode_0", ResourceIds2.device_module_device_work_mode);
      sKeys.put("layout/device_module_event_work_mode_setting_0", ResourceIds2.device_module_event_work_mode_setting);
      sKeys.put("layout/device_module_fill_light_setting_0", ResourceIds2.device_module_fill_light_setting);
      sKeys.put("layout/device_module_multiple_channel_union_setting_0", ResourceIds2.device_module_multiple_channel_union_setting);
      sKeys.put("layout/device_module_occlusion_setting_0", ResourceIds2.device_module_occlusion_setting);
      sKeys.put("layout/device_module_wide_dynamic_setting_0", ResourceIds2.device_module_wide_dynamic_setting);
    }
  }
}
