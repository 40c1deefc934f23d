/*
 * Holds direct references to the views of the layout activity_shared_device_permission_list, so
 * callers use fields instead of id lookups. The views fall into a header, three permission
 * sections, an area and room section and a shared-user section. Most permission entries pair a
 * LinearLayout row with its ImageView check. inflate inflates the layout and hands the root to
 * bind, and bind can also be used on an existing view. bind looks up forty-eight ids in field
 * order and either returns a complete binding or throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.devicemodule.R;

/** A shared device's permission editor (SharedDevicePermissionListActivity): the device, a check per permission (video, alarm hub and event type rows), the rooms, the users it is shared with, save. */
public final class ActivitySharedDevicePermissionListBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to LinearLayout, so another root class fails with
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so when iv_back and later views are missing, the error names iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Image and text are not set by the binding; they show the layout's defaults until a caller
   * fills them.
   */
  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * A TextView, so it responds to taps only after a caller sets a click listener; nothing here
   * does.
   */
  @NonNull
  public final TextView tvSave;

  /**
   * Held only as a reference; this class never writes to it.
   */
  @NonNull
  public final TextView tvShareNum;

  /**
   * LinearLayout found under R.id.permission_area; bind requires it, although this class reads
   * nothing from it.
   */
  @NonNull
  public final LinearLayout permissionArea;

  /**
   * First of three section LinearLayouts, with layoutArcPermission and layoutArcEventType, each
   * followed in field order by its own row and check pairs; they are references only, with no
   * visibility set here.
   */
  @NonNull
  public final LinearLayout layoutVideoPermission;

  /**
   * Five row and check pairs follow, preview through deviceOperate; each row LinearLayout comes
   * before its ImageView check, and bind looks them up in that same order.
   */
  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ImageView previewCheck;

  @NonNull
  public final LinearLayout playbackLayout;

  @NonNull
  public final ImageView playbackCheck;

  @NonNull
  public final LinearLayout viewVideoLayout;

  @NonNull
  public final ImageView viewVideoCheck;

  @NonNull
  public final LinearLayout messageReceiveLayout;

  @NonNull
  public final ImageView messageReceiveCheck;

  @NonNull
  public final LinearLayout deviceOperateLayout;

  @NonNull
  public final ImageView deviceOperateCheck;

  /**
   * Opens the second group: eight row and check pairs, shareArm through videoLinkDev, in field
   * order.
   */
  @NonNull
  public final LinearLayout layoutArcPermission;

  /**
   * Here the check is named shareArm without an iv prefix, as with shareDisarm and shareCapture;
   * the other pairs in this group use ivEmergencyAlarm-style names.
   */
  @NonNull
  public final LinearLayout shareArmLayout;

  @NonNull
  public final ImageView shareArm;

  @NonNull
  public final LinearLayout shareDisarmLayout;

  @NonNull
  public final ImageView shareDisarm;

  @NonNull
  public final LinearLayout emergencyAlarmLayout;

  @NonNull
  public final ImageView ivEmergencyAlarm;

  @NonNull
  public final LinearLayout switchControlLayout;

  @NonNull
  public final ImageView ivSwitchControl;

  @NonNull
  public final LinearLayout layoutDevParamSetting;

  @NonNull
  public final ImageView ivDevParamSetting;

  @NonNull
  public final LinearLayout layoutSmartDevStatus;

  @NonNull
  public final ImageView ivSmartDevStatus;

  @NonNull
  public final LinearLayout shareCaptureLayout;

  @NonNull
  public final ImageView shareCapture;

  @NonNull
  public final LinearLayout videoLinkDevLayout;

  @NonNull
  public final ImageView ivVideoLinkDev;

  /**
   * Opens the third group: four row and check pairs for the alarm, fault, bcf and operation
   * notification types.
   */
  @NonNull
  public final LinearLayout layoutArcEventType;

  /**
   * Each pair in this group is named alarmNotificationType…Layout for the row and
   * ivAlarmNotificationType… for its check, matching the id names used in bind.
   */
  @NonNull
  public final LinearLayout alarmNotificationTypeAlarmLayout;

  @NonNull
  public final ImageView ivAlarmNotificationTypeAlarm;

  @NonNull
  public final LinearLayout alarmNotificationTypeFaultLayout;

  @NonNull
  public final ImageView ivAlarmNotificationTypeFault;

  @NonNull
  public final LinearLayout alarmNotificationTypeBcfLayout;

  @NonNull
  public final ImageView ivAlarmNotificationTypeBcf;

  @NonNull
  public final LinearLayout alarmNotificationTypeOperationLayout;

  @NonNull
  public final ImageView ivAlarmNotificationTypeOperation;

  /**
   * Area and room section: two LinearLayouts and the ListView lvAreaRoom, required by bind like
   * every other field.
   */
  @NonNull
  public final LinearLayout layoutAreaRoom;

  @NonNull
  public final LinearLayout layoutAreaRoomList;

  /**
   * The binding attaches no adapter, so the list shows nothing until a caller sets one.
   */
  @NonNull
  public final ListView lvAreaRoom;

  /**
   * LinearLayout found under R.id.layout_share_users and held for callers only, like the other
   * section layouts.
   */
  @NonNull
  public final LinearLayout layoutShareUsers;

  /**
   * A RecyclerView shows items only after it gets both a layout manager and an adapter; the
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView rvShareUsers;

  /**
   * Private, so instances come only from bind; it takes forty-nine views, the root plus one per
   * public field, and stores them unchecked.
   */
  private ActivitySharedDevicePermissionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceName, @NonNull TextView tvSave, @NonNull TextView tvShareNum, @NonNull LinearLayout permissionArea, @NonNull LinearLayout layoutVideoPermission, @NonNull LinearLayout previewLayout, @NonNull ImageView previewCheck, @NonNull LinearLayout playbackLayout, @NonNull ImageView playbackCheck, @NonNull LinearLayout viewVideoLayout, @NonNull ImageView viewVideoCheck, @NonNull LinearLayout messageReceiveLayout, @NonNull ImageView messageReceiveCheck, @NonNull LinearLayout deviceOperateLayout, @NonNull ImageView deviceOperateCheck, @NonNull LinearLayout layoutArcPermission, @NonNull LinearLayout shareArmLayout, @NonNull ImageView shareArm, @NonNull LinearLayout shareDisarmLayout, @NonNull ImageView shareDisarm, @NonNull LinearLayout emergencyAlarmLayout, @NonNull ImageView ivEmergencyAlarm, @NonNull LinearLayout switchControlLayout, @NonNull ImageView ivSwitchControl, @NonNull LinearLayout layoutDevParamSetting, @NonNull ImageView ivDevParamSetting, @NonNull LinearLayout layoutSmartDevStatus, @NonNull ImageView ivSmartDevStatus, @NonNull LinearLayout shareCaptureLayout, @NonNull ImageView shareCapture, @NonNull LinearLayout videoLinkDevLayout, @NonNull ImageView ivVideoLinkDev, @NonNull LinearLayout layoutArcEventType, @NonNull LinearLayout alarmNotificationTypeAlarmLayout, @NonNull ImageView ivAlarmNotificationTypeAlarm, @NonNull LinearLayout alarmNotificationTypeFaultLayout, @NonNull ImageView ivAlarmNotificationTypeFault, @NonNull LinearLayout alarmNotificationTypeBcfLayout, @NonNull ImageView ivAlarmNotificationTypeBcf, @NonNull LinearLayout alarmNotificationTypeOperationLayout, @NonNull ImageView ivAlarmNotificationTypeOperation, @NonNull LinearLayout layoutAreaRoom, @NonNull LinearLayout layoutAreaRoomList, @NonNull ListView lvAreaRoom, @NonNull LinearLayout layoutShareUsers, @NonNull RecyclerView rvShareUsers) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvSave = tvSave;
    this.tvShareNum = tvShareNum;
    this.permissionArea = permissionArea;
    this.layoutVideoPermission = layoutVideoPermission;
    this.previewLayout = previewLayout;
    this.previewCheck = previewCheck;
    this.playbackLayout = playbackLayout;
    this.playbackCheck = playbackCheck;
    this.viewVideoLayout = viewVideoLayout;
    this.viewVideoCheck = viewVideoCheck;
    this.messageReceiveLayout = messageReceiveLayout;
    this.messageReceiveCheck = messageReceiveCheck;
    this.deviceOperateLayout = deviceOperateLayout;
    this.deviceOperateCheck = deviceOperateCheck;
    this.layoutArcPermission = layoutArcPermission;
    this.shareArmLayout = shareArmLayout;
    this.shareArm = shareArm;
    this.shareDisarmLayout = shareDisarmLayout;
    this.shareDisarm = shareDisarm;
    this.emergencyAlarmLayout = emergencyAlarmLayout;
    this.ivEmergencyAlarm = ivEmergencyAlarm;
    this.switchControlLayout = switchControlLayout;
    this.ivSwitchControl = ivSwitchControl;
    this.layoutDevParamSetting = layoutDevParamSetting;
    this.ivDevParamSetting = ivDevParamSetting;
    this.layoutSmartDevStatus = layoutSmartDevStatus;
    this.ivSmartDevStatus = ivSmartDevStatus;
    this.shareCaptureLayout = shareCaptureLayout;
    this.shareCapture = shareCapture;
    this.videoLinkDevLayout = videoLinkDevLayout;
    this.ivVideoLinkDev = ivVideoLinkDev;
    this.layoutArcEventType = layoutArcEventType;
    this.alarmNotificationTypeAlarmLayout = alarmNotificationTypeAlarmLayout;
    this.ivAlarmNotificationTypeAlarm = ivAlarmNotificationTypeAlarm;
    this.alarmNotificationTypeFaultLayout = alarmNotificationTypeFaultLayout;
    this.ivAlarmNotificationTypeFault = ivAlarmNotificationTypeFault;
    this.alarmNotificationTypeBcfLayout = alarmNotificationTypeBcfLayout;
    this.ivAlarmNotificationTypeBcf = ivAlarmNotificationTypeBcf;
    this.alarmNotificationTypeOperationLayout = alarmNotificationTypeOperationLayout;
    this.ivAlarmNotificationTypeOperation = ivAlarmNotificationTypeOperation;
    this.layoutAreaRoom = layoutAreaRoom;
    this.layoutAreaRoomList = layoutAreaRoomList;
    this.lvAreaRoom = lvAreaRoom;
    this.layoutShareUsers = layoutShareUsers;
    this.rvShareUsers = rvShareUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivitySharedDevicePermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedDevicePermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout's own root and bind never gets
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_shared_device_permission_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, since this call
      // dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedDevicePermissionListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when control breaks out, id identifies the view that was not
    // found.
    int id;
    // Any lookup that yields null breaks to the throw after this block; only a full set of views
    // returns from inside it.
    missingId: {
      id = R.id.iv_back;
      // The lookup's type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here rather than yielding null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.permission_area;
      LinearLayout permissionArea = ViewBindings.findChildViewById(rootView, id);
      if (permissionArea == null) {
        break missingId;
      }

      id = R.id.layout_video_permission;
      LinearLayout layoutVideoPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPermission == null) {
        break missingId;
      }

      // Row lookups precede their checks, so a layout missing both preview_layout and
      // preview_check reports preview_layout.
      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.preview_check;
      ImageView previewCheck = ViewBindings.findChildViewById(rootView, id);
      if (previewCheck == null) {
        break missingId;
      }

      id = R.id.playback_layout;
      LinearLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playback_check;
      ImageView playbackCheck = ViewBindings.findChildViewById(rootView, id);
      if (playbackCheck == null) {
        break missingId;
      }

      id = R.id.view_video_layout;
      LinearLayout viewVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoLayout == null) {
        break missingId;
      }

      id = R.id.view_video_check;
      ImageView viewVideoCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoCheck == null) {
        break missingId;
      }

      id = R.id.message_receive_layout;
      LinearLayout messageReceiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiveLayout == null) {
        break missingId;
      }

      id = R.id.message_receive_check;
      ImageView messageReceiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (messageReceiveCheck == null) {
        break missingId;
      }

      id = R.id.device_operate_layout;
      LinearLayout deviceOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceOperateLayout == null) {
        break missingId;
      }

      id = R.id.device_operate_check;
      ImageView deviceOperateCheck = ViewBindings.findChildViewById(rootView, id);
      if (deviceOperateCheck == null) {
        break missingId;
      }

      id = R.id.layout_arc_permission;
      LinearLayout layoutArcPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutArcPermission == null) {
        break missingId;
      }

      id = R.id.share_arm_layout;
      LinearLayout shareArmLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareArmLayout == null) {
        break missingId;
      }

      id = R.id.share_arm;
      ImageView shareArm = ViewBindings.findChildViewById(rootView, id);
      if (shareArm == null) {
        break missingId;
      }

      id = R.id.share_disarm_layout;
      LinearLayout shareDisarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareDisarmLayout == null) {
        break missingId;
      }

      id = R.id.share_disarm;
      ImageView shareDisarm = ViewBindings.findChildViewById(rootView, id);
      if (shareDisarm == null) {
        break missingId;
      }

      id = R.id.emergency_alarm_layout;
      LinearLayout emergencyAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyAlarmLayout == null) {
        break missingId;
      }

      id = R.id.iv_emergency_alarm;
      ImageView ivEmergencyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivEmergencyAlarm == null) {
        break missingId;
      }

      id = R.id.switch_control_layout;
      LinearLayout switchControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchControlLayout == null) {
        break missingId;
      }

      id = R.id.iv_switch_control;
      ImageView ivSwitchControl = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchControl == null) {
        break missingId;
      }

      id = R.id.layout_dev_param_setting;
      LinearLayout layoutDevParamSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevParamSetting == null) {
        break missingId;
      }

      id = R.id.iv_dev_param_setting;
      ImageView ivDevParamSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivDevParamSetting == null) {
        break missingId;
      }

      id = R.id.layout_smart_dev_status;
      LinearLayout layoutSmartDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartDevStatus == null) {
        break missingId;
      }

      id = R.id.iv_smart_dev_status;
      ImageView ivSmartDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartDevStatus == null) {
        break missingId;
      }

      id = R.id.share_capture_layout;
      LinearLayout shareCaptureLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareCaptureLayout == null) {
        break missingId;
      }

      id = R.id.share_capture;
      ImageView shareCapture = ViewBindings.findChildViewById(rootView, id);
      if (shareCapture == null) {
        break missingId;
      }

      id = R.id.video_link_dev_layout;
      LinearLayout videoLinkDevLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLinkDevLayout == null) {
        break missingId;
      }

      id = R.id.iv_video_link_dev;
      ImageView ivVideoLinkDev = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLinkDev == null) {
        break missingId;
      }

      // Each section layout is looked up just before its own pairs, mirroring the field order.
      id = R.id.layout_arc_event_type;
      LinearLayout layoutArcEventType = ViewBindings.findChildViewById(rootView, id);
      if (layoutArcEventType == null) {
        break missingId;
      }

      id = R.id.alarm_notification_type_alarm_layout;
      LinearLayout alarmNotificationTypeAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmNotificationTypeAlarmLayout == null) {
        break missingId;
      }

      id = R.id.iv_alarm_notification_type_alarm;
      ImageView ivAlarmNotificationTypeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmNotificationTypeAlarm == null) {
        break missingId;
      }

      id = R.id.alarm_notification_type_fault_layout;
      LinearLayout alarmNotificationTypeFaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmNotificationTypeFaultLayout == null) {
        break missingId;
      }

      id = R.id.iv_alarm_notification_type_fault;
      ImageView ivAlarmNotificationTypeFault = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmNotificationTypeFault == null) {
        break missingId;
      }

      id = R.id.alarm_notification_type_bcf_layout;
      LinearLayout alarmNotificationTypeBcfLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmNotificationTypeBcfLayout == null) {
        break missingId;
      }

      id = R.id.iv_alarm_notification_type_bcf;
      ImageView ivAlarmNotificationTypeBcf = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmNotificationTypeBcf == null) {
        break missingId;
      }

      id = R.id.alarm_notification_type_operation_layout;
      LinearLayout alarmNotificationTypeOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmNotificationTypeOperationLayout == null) {
        break missingId;
      }

      id = R.id.iv_alarm_notification_type_operation;
      ImageView ivAlarmNotificationTypeOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmNotificationTypeOperation == null) {
        break missingId;
      }

      // Example of the order mattering: if layout_area_room and rv_share_users are both absent,
      // the error names layout_area_room, since it is checked earlier.
      id = R.id.layout_area_room;
      LinearLayout layoutAreaRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutAreaRoom == null) {
        break missingId;
      }

      id = R.id.layout_area_room_list;
      LinearLayout layoutAreaRoomList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAreaRoomList == null) {
        break missingId;
      }

      id = R.id.lv_area_room;
      ListView lvAreaRoom = ViewBindings.findChildViewById(rootView, id);
      if (lvAreaRoom == null) {
        break missingId;
      }

      id = R.id.layout_share_users;
      LinearLayout layoutShareUsers = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareUsers == null) {
        break missingId;
      }

      id = R.id.rv_share_users;
      // The only RecyclerView lookup, which ties this binding to the androidx recyclerview
      // library.
      RecyclerView rvShareUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvShareUsers == null) {
        break missingId;
      }

      // Reached only after all forty-eight lookups succeed; arguments follow the constructor's
      // order, so adding a view means updating the field, the lookup and this call together.
      return new ActivitySharedDevicePermissionListBinding((LinearLayout) rootView, ivBack, ivDeviceIcon, tvDeviceName, tvSave, tvShareNum, permissionArea, layoutVideoPermission, previewLayout, previewCheck, playbackLayout, playbackCheck, viewVideoLayout, viewVideoCheck, messageReceiveLayout, messageReceiveCheck, deviceOperateLayout, deviceOperateCheck, layoutArcPermission, shareArmLayout, shareArm, shareDisarmLayout, shareDisarm, emergencyAlarmLayout, ivEmergencyAlarm, switchControlLayout, ivSwitchControl, layoutDevParamSetting, ivDevParamSetting, layoutSmartDevStatus, ivSmartDevStatus, shareCaptureLayout, shareCapture, videoLinkDevLayout, ivVideoLinkDev, layoutArcEventType, alarmNotificationTypeAlarmLayout, ivAlarmNotificationTypeAlarm, alarmNotificationTypeFaultLayout, ivAlarmNotificationTypeFault, alarmNotificationTypeBcfLayout, ivAlarmNotificationTypeBcf, alarmNotificationTypeOperationLayout, ivAlarmNotificationTypeOperation, layoutAreaRoom, layoutAreaRoomList, lvAreaRoom, layoutShareUsers, rvShareUsers);
    }
    // Maps the numeric id to its resource name, e.g. a layout without tv_save gives a name ending
    // in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception instead of a binding with null fields, so callers get
    // either every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
