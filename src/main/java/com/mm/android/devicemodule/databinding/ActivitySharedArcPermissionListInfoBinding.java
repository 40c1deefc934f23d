/*
 * Holds direct references to the views of the layout activity_shared_arc_permission_list_info, so
 * callers use fields instead of id lookups. inflate inflates that layout and passes its root to
 * bind, and bind may also be called on a view that already exists. bind checks each required id in
 * a fixed order and throws on the first one it cannot find. Otherwise it builds the binding
 * through the private constructor. The class only holds views; filling them with a device name,
 * image or rows is left to its callers.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager_phone.widget.ARCItemInfoView;
import com.mm.android.mobilecommon.widget.CommonTitle;

/** A received alarm hub share's permissions (SharedARCPermissionInfoActivity): the device, the permission rows it holds and the rooms it may see. */
public final class ActivitySharedArcPermissionListInfoBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to LinearLayout, so a root of another class throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so it is the name reported when the layout lacks this view and others.
   */
  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Text and image are not set here; both show only what the layout declares until a caller fills
   * them.
   */
  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final ImageView ivDevImg;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * First of nine ARCItemInfoView rows, llPermissionAdmin through llPermissionAlarmVideo, each a
   * custom view from the device manager widget package; itemRoomTitle further down is a tenth view
   * of that class.
   */
  @NonNull
  public final ARCItemInfoView llPermissionAdmin;

  @NonNull
  public final ARCItemInfoView llPermissionArm;

  @NonNull
  public final ARCItemInfoView llPermissionDisarm;

  @NonNull
  public final ARCItemInfoView llPermissionSos;

  @NonNull
  public final ARCItemInfoView llPermissionSwitch;

  @NonNull
  public final ARCItemInfoView llPermissionBypass;

  @NonNull
  public final ARCItemInfoView llPermissionNotifications;

  @NonNull
  public final ARCItemInfoView llPermissionSnapshot;

  @NonNull
  public final ARCItemInfoView llPermissionAlarmVideo;

  /**
   * LinearLayout found under R.id.ll_room_info; bind requires it, although this class reads
   * nothing from it.
   */
  @NonNull
  public final LinearLayout llRoomInfo;

  @NonNull
  public final ARCItemInfoView itemRoomTitle;

  /**
   * No adapter is attached by the binding, so the list stays empty until a caller supplies one.
   */
  @NonNull
  public final ListView areaRoomList;

  /**
   * Typed as plain View, so whatever view class the layout puts under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so only bind creates instances; it stores the eighteen views as given and relies on
   * bind having rejected every null.
   */
  private ActivitySharedArcPermissionListInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonTitle commonTitle, @NonNull TextView tvDevName, @NonNull ImageView ivDevImg, @NonNull TextView tvPermissionTitle, @NonNull ARCItemInfoView llPermissionAdmin, @NonNull ARCItemInfoView llPermissionArm, @NonNull ARCItemInfoView llPermissionDisarm, @NonNull ARCItemInfoView llPermissionSos, @NonNull ARCItemInfoView llPermissionSwitch, @NonNull ARCItemInfoView llPermissionBypass, @NonNull ARCItemInfoView llPermissionNotifications, @NonNull ARCItemInfoView llPermissionSnapshot, @NonNull ARCItemInfoView llPermissionAlarmVideo, @NonNull LinearLayout llRoomInfo, @NonNull ARCItemInfoView itemRoomTitle, @NonNull ListView areaRoomList, @NonNull View divider) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.tvDevName = tvDevName;
    this.ivDevImg = ivDevImg;
    this.tvPermissionTitle = tvPermissionTitle;
    this.llPermissionAdmin = llPermissionAdmin;
    this.llPermissionArm = llPermissionArm;
    this.llPermissionDisarm = llPermissionDisarm;
    this.llPermissionSos = llPermissionSos;
    this.llPermissionSwitch = llPermissionSwitch;
    this.llPermissionBypass = llPermissionBypass;
    this.llPermissionNotifications = llPermissionNotifications;
    this.llPermissionSnapshot = llPermissionSnapshot;
    this.llPermissionAlarmVideo = llPermissionAlarmVideo;
    this.llRoomInfo = llRoomInfo;
    this.itemRoomTitle = itemRoomTitle;
    this.areaRoomList = areaRoomList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivitySharedArcPermissionListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedArcPermissionListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout's own root even when a parent
    // is given; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_shared_arc_permission_list_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedArcPermissionListInfoBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Leaving this block by break leads to the throw below; finding every view returns from inside
    // it.
    missingId: {
      id = R.id.common_title;
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.iv_dev_img;
      ImageView ivDevImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDevImg == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.ll_permission_admin;
      // The inferred type casts the found view, so if the layout holds something other than an
      // ARCItemInfoView under this id, this line throws ClassCastException instead of yielding
      // null.
      ARCItemInfoView llPermissionAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionAdmin == null) {
        break missingId;
      }

      id = R.id.ll_permission_arm;
      ARCItemInfoView llPermissionArm = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionArm == null) {
        break missingId;
      }

      id = R.id.ll_permission_disarm;
      ARCItemInfoView llPermissionDisarm = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionDisarm == null) {
        break missingId;
      }

      id = R.id.ll_permission_sos;
      ARCItemInfoView llPermissionSos = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionSos == null) {
        break missingId;
      }

      id = R.id.ll_permission_switch;
      ARCItemInfoView llPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.ll_permission_bypass;
      ARCItemInfoView llPermissionBypass = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionBypass == null) {
        break missingId;
      }

      id = R.id.ll_permission_notifications;
      ARCItemInfoView llPermissionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionNotifications == null) {
        break missingId;
      }

      id = R.id.ll_permission_snapshot;
      ARCItemInfoView llPermissionSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionSnapshot == null) {
        break missingId;
      }

      id = R.id.ll_permission_alarm_video;
      ARCItemInfoView llPermissionAlarmVideo = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionAlarmVideo == null) {
        break missingId;
      }

      id = R.id.ll_room_info;
      LinearLayout llRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomInfo == null) {
        break missingId;
      }

      id = R.id.item_room_title;
      // Same check as the nine permission rows, since itemRoomTitle is also an ARCItemInfoView.
      ARCItemInfoView itemRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomTitle == null) {
        break missingId;
      }

      id = R.id.area_room_list;
      ListView areaRoomList = ViewBindings.findChildViewById(rootView, id);
      if (areaRoomList == null) {
        break missingId;
      }

      id = R.id.divider;
      // Last lookup, so a layout missing only its divider fails after all seventeen earlier
      // lookups have succeeded.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their views; they go to the constructor in
      // field order.
      return new ActivitySharedArcPermissionListInfoBinding((LinearLayout) rootView, commonTitle, tvDevName, ivDevImg, tvPermissionTitle, llPermissionAdmin, llPermissionArm, llPermissionDisarm, llPermissionSos, llPermissionSwitch, llPermissionBypass, llPermissionNotifications, llPermissionSnapshot, llPermissionAlarmVideo, llRoomInfo, itemRoomTitle, areaRoomList, divider);
    }
    // Converts the numeric id into its resource name, e.g. a layout without area_room_list gives a
    // name ending in id/area_room_list.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception rather than in a binding with null fields, so callers
    // never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
