/*
 * Holds direct references to the views of the layout activity_shared_arc_device_permission_list,
 * so callers reach them as fields instead of repeating id lookups. A binding comes from inflate,
 * which inflates that layout and passes its root to bind, or from bind on a view that is already
 * inflated. bind resolves each required id in a fixed order. It either builds the instance with
 * all of them or throws on the first one that is absent. Every field is final, so after
 * construction the binding exposes exactly what bind found.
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
import com.mm.android.mobilecommon.widget.CommonTitle;

/** An alarm hub share's permission editor (SharedARCDevicePermissionListActivity): a switch per permission and event type, the areas, save. */
public final class ActivitySharedArcDevicePermissionListBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts its argument to LinearLayout, so a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Title bar widget from the mobile common module; bind looks it up first, so a layout lacking
   * several views reports common_title before any other.
   */
  @NonNull
  public final CommonTitle commonTitle;

  /**
   * First of thirteen ImageViews, adminSwitch through shareTogetherSwitch, which bind looks up in
   * this field order; the binding only holds them and sets no image, state or listener itself.
   */
  @NonNull
  public final ImageView adminSwitch;

  @NonNull
  public final ImageView armSwitch;

  @NonNull
  public final ImageView disarmSwitch;

  @NonNull
  public final ImageView sosSwitch;

  @NonNull
  public final ImageView switchControlSwitch;

  @NonNull
  public final ImageView bypassSwitch;

  @NonNull
  public final ImageView alarmSwitch;

  @NonNull
  public final ImageView errorSwitch;

  @NonNull
  public final ImageView bcfSwitch;

  @NonNull
  public final ImageView operationSwitch;

  @NonNull
  public final ImageView snapshotSwitch;

  @NonNull
  public final ImageView alarmVideoSwitch;

  @NonNull
  public final ImageView shareTogetherSwitch;

  /**
   * Found under R.id.permission_area and required by bind, although nothing in this class reads
   * it.
   */
  @NonNull
  public final LinearLayout permissionArea;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final ImageView allAreaSwitch;

  /**
   * No adapter is set here, so the list shows no rows until a caller attaches one.
   */
  @NonNull
  public final ListView areaListView;

  /**
   * A TextView rather than a Button; it reacts to taps only once a caller sets a click listener on
   * it.
   */
  @NonNull
  public final TextView saveButton;

  /**
   * Private, so instances come only from bind; it stores the twenty views as given without
   * checking them and relies on bind having rejected every null.
   */
  private ActivitySharedArcDevicePermissionListBinding(@NonNull LinearLayout rootView, @NonNull CommonTitle commonTitle, @NonNull ImageView adminSwitch, @NonNull ImageView armSwitch, @NonNull ImageView disarmSwitch, @NonNull ImageView sosSwitch, @NonNull ImageView switchControlSwitch, @NonNull ImageView bypassSwitch, @NonNull ImageView alarmSwitch, @NonNull ImageView errorSwitch, @NonNull ImageView bcfSwitch, @NonNull ImageView operationSwitch, @NonNull ImageView snapshotSwitch, @NonNull ImageView alarmVideoSwitch, @NonNull ImageView shareTogetherSwitch, @NonNull LinearLayout permissionArea, @NonNull LinearLayout areaLayout, @NonNull ImageView allAreaSwitch, @NonNull ListView areaListView, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.adminSwitch = adminSwitch;
    this.armSwitch = armSwitch;
    this.disarmSwitch = disarmSwitch;
    this.sosSwitch = sosSwitch;
    this.switchControlSwitch = switchControlSwitch;
    this.bypassSwitch = bypassSwitch;
    this.alarmSwitch = alarmSwitch;
    this.errorSwitch = errorSwitch;
    this.bcfSwitch = bcfSwitch;
    this.operationSwitch = operationSwitch;
    this.snapshotSwitch = snapshotSwitch;
    this.alarmVideoSwitch = alarmVideoSwitch;
    this.shareTogetherSwitch = shareTogetherSwitch;
    this.permissionArea = permissionArea;
    this.areaLayout = areaLayout;
    this.allAreaSwitch = allAreaSwitch;
    this.areaListView = areaListView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivitySharedArcDevicePermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and it is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedArcDevicePermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent but always false for attaching, so parent only supplies layout parameters;
    // attaching happens below, so bind always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_shared_arc_device_permission_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedArcDevicePermissionListBinding bind(@NonNull View rootView) {
    // Each step assigns the id before its lookup, so when a break leaves the block, id names
    // exactly the view that was not found.
    int id;
    // Labeled block: a missing view breaks out to the throw after it, and success returns from
    // inside, so control never reaches the throw once all views are found.
    missingId: {
      id = R.id.common_title;
      // The lookup's type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException here instead of yielding null.
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.admin_switch;
      ImageView adminSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adminSwitch == null) {
        break missingId;
      }

      id = R.id.arm_switch;
      ImageView armSwitch = ViewBindings.findChildViewById(rootView, id);
      if (armSwitch == null) {
        break missingId;
      }

      id = R.id.disarm_switch;
      ImageView disarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disarmSwitch == null) {
        break missingId;
      }

      id = R.id.sos_switch;
      ImageView sosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sosSwitch == null) {
        break missingId;
      }

      id = R.id.switch_control_switch;
      ImageView switchControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchControlSwitch == null) {
        break missingId;
      }

      id = R.id.bypass_switch;
      ImageView bypassSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bypassSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      ImageView alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.error_switch;
      ImageView errorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (errorSwitch == null) {
        break missingId;
      }

      id = R.id.bcf_switch;
      ImageView bcfSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bcfSwitch == null) {
        break missingId;
      }

      id = R.id.operation_switch;
      ImageView operationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (operationSwitch == null) {
        break missingId;
      }

      id = R.id.snapshot_switch;
      ImageView snapshotSwitch = ViewBindings.findChildViewById(rootView, id);
      if (snapshotSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_video_switch;
      ImageView alarmVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmVideoSwitch == null) {
        break missingId;
      }

      id = R.id.share_together_switch;
      ImageView shareTogetherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareTogetherSwitch == null) {
        break missingId;
      }

      id = R.id.permission_area;
      LinearLayout permissionArea = ViewBindings.findChildViewById(rootView, id);
      if (permissionArea == null) {
        break missingId;
      }

      id = R.id.area_layout;
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.all_area_switch;
      ImageView allAreaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allAreaSwitch == null) {
        break missingId;
      }

      id = R.id.area_list_view;
      ListView areaListView = ViewBindings.findChildViewById(rootView, id);
      if (areaListView == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the views go to the constructor in field
      // order.
      return new ActivitySharedArcDevicePermissionListBinding((LinearLayout) rootView, commonTitle, adminSwitch, armSwitch, disarmSwitch, sosSwitch, switchControlSwitch, bypassSwitch, alarmSwitch, errorSwitch, bcfSwitch, operationSwitch, snapshotSwitch, alarmVideoSwitch, shareTogetherSwitch, permissionArea, areaLayout, allAreaSwitch, areaListView, saveButton);
    }
    // Turns the numeric id into its resource name, e.g. a layout lacking save_button yields a name
    // ending in id/save_button; this String may share the label's name because Java keeps labels
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
