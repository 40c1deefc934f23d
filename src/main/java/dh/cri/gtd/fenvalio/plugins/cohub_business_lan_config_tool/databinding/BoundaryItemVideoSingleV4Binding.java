/*
 * Gives typed access to the views of the boundary_item_video_single_v4 layout, which has a
 * CardView root. The layout carries the same ids as the double variant above plus a device-name
 * LinearLayout and an offline-label TextView. inflate builds the tree and hands it to bind. bind
 * looks up all thirteen children in field order and stops at the first one not found, throwing
 * NullPointerException with its resource name. Otherwise it casts the root and returns a holder
 * whose fields are all non-null and final. getRoot hands back the CardView for use as the item's
 * view.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.DevicePreviewView;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryItemVideoSingleV4Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Name and id spelled as they stand; typed as plain View, so any view class with that id
   * matches.
   */
  @NonNull
  public final View boundaryBackgroudView;

  /**
   * A separate required view from boundaryTvDeviceName; both ids must exist, and this one is
   * checked first.
   */
  @NonNull
  public final LinearLayout boundaryLayoutDeviceName;

  @NonNull
  public final FrameLayout boundaryPreviewWrapper;

  /**
   * Only surface index 0 is bound; there is no second preview surface in this layout.
   */
  @NonNull
  public final DevicePreviewView boundaryRemotePreviewSurface0;

  @NonNull
  public final LinearLayout boundaryTripwireContainer;

  /**
   * Both tripwire views must be present even if a caller uses only one; lacking either makes bind
   * throw.
   */
  @NonNull
  public final TripwireConfigView boundaryTripwireView0;

  @NonNull
  public final TripwireConfigView boundaryTripwireView1;

  @NonNull
  public final TextView boundaryTvDeviceIp;

  @NonNull
  public final TextView boundaryTvDeviceName;

  @NonNull
  public final TextView boundaryTvDeviceSn;

  @NonNull
  public final TextView boundaryTvDeviceType;

  /**
   * Present only in this single variant; the double variant binds no offline label.
   */
  @NonNull
  public final TextView boundaryTvOfflineLabel;

  @NonNull
  public final TextView boundaryTvTripwireStatus;

  /**
   * Six arguments are TextViews, so a reordering here or in bind still compiles but silently
   * assigns the wrong views; the call in bind must follow this order.
   */
  private BoundaryItemVideoSingleV4Binding(@NonNull CardView rootView,
      @NonNull View boundaryBackgroudView, @NonNull LinearLayout boundaryLayoutDeviceName,
      @NonNull FrameLayout boundaryPreviewWrapper,
      @NonNull DevicePreviewView boundaryRemotePreviewSurface0,
      @NonNull LinearLayout boundaryTripwireContainer, @NonNull TripwireConfigView boundaryTripwireView0,
      @NonNull TripwireConfigView boundaryTripwireView1, @NonNull TextView boundaryTvDeviceIp,
      @NonNull TextView boundaryTvDeviceName, @NonNull TextView boundaryTvDeviceSn,
      @NonNull TextView boundaryTvDeviceType, @NonNull TextView boundaryTvOfflineLabel,
      @NonNull TextView boundaryTvTripwireStatus) {
    this.rootView = rootView;
    this.boundaryBackgroudView = boundaryBackgroudView;
    this.boundaryLayoutDeviceName = boundaryLayoutDeviceName;
    this.boundaryPreviewWrapper = boundaryPreviewWrapper;
    this.boundaryRemotePreviewSurface0 = boundaryRemotePreviewSurface0;
    this.boundaryTripwireContainer = boundaryTripwireContainer;
    this.boundaryTripwireView0 = boundaryTripwireView0;
    this.boundaryTripwireView1 = boundaryTripwireView1;
    this.boundaryTvDeviceIp = boundaryTvDeviceIp;
    this.boundaryTvDeviceName = boundaryTvDeviceName;
    this.boundaryTvDeviceSn = boundaryTvDeviceSn;
    this.boundaryTvDeviceType = boundaryTvDeviceType;
    this.boundaryTvOfflineLabel = boundaryTvOfflineLabel;
    this.boundaryTvTripwireStatus = boundaryTvTripwireStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryItemVideoSingleV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundaryItemVideoSingleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here, because attachToRoot is false; the returned view is
    // the CardView root.
    View root = inflater.inflate(LayoutIds.boundary_item_video_single_v4, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundaryItemVideoSingleV4Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it still holds the id that failed.
    int id;
    missingId: {
      id = ViewIds.boundary_backgroud_view;
      // findChildViewById searches below the root, so the CardView root is never matched by id and
      // is cast instead at the end.
      View boundaryBackgroudView = ViewBindings.findChildViewById(rootView, id);
      if (boundaryBackgroudView == null) {
        break missingId;
      }

      // Checked second, so if both this and boundary_tv_offline_label are absent, the message
      // names boundary_layout_device_name.
      id = ViewIds.boundary_layout_device_name;
      LinearLayout boundaryLayoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (boundaryLayoutDeviceName == null) {
        break missingId;
      }

      id = ViewIds.boundary_preview_wrapper;
      FrameLayout boundaryPreviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (boundaryPreviewWrapper == null) {
        break missingId;
      }

      id = ViewIds.boundary_remote_preview_surface0;
      DevicePreviewView boundaryRemotePreviewSurface0 = ViewBindings.findChildViewById(rootView, id);
      if (boundaryRemotePreviewSurface0 == null) {
        break missingId;
      }

      id = ViewIds.boundary_tripwire_container;
      LinearLayout boundaryTripwireContainer = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTripwireContainer == null) {
        break missingId;
      }

      id = ViewIds.boundary_tripwire_view_0;
      TripwireConfigView boundaryTripwireView0 = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTripwireView0 == null) {
        break missingId;
      }

      id = ViewIds.boundary_tripwire_view_1;
      TripwireConfigView boundaryTripwireView1 = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTripwireView1 == null) {
        break missingId;
      }

      id = ViewIds.boundary_tv_device_ip;
      TextView boundaryTvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvDeviceIp == null) {
        break missingId;
      }

      id = ViewIds.boundary_tv_device_name;
      TextView boundaryTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvDeviceName == null) {
        break missingId;
      }

      id = ViewIds.boundary_tv_device_sn;
      TextView boundaryTvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvDeviceSn == null) {
        break missingId;
      }

      id = ViewIds.boundary_tv_device_type;
      TextView boundaryTvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvDeviceType == null) {
        break missingId;
      }

      // Like every lookup here, an absent view breaks out of the block and ends bind with an
      // exception; there is no optional view in this layout.
      id = ViewIds.boundary_tv_offline_label;
      TextView boundaryTvOfflineLabel = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvOfflineLabel == null) {
        break missingId;
      }

      id = ViewIds.boundary_tv_tripwire_status;
      TextView boundaryTvTripwireStatus = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvTripwireStatus == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, only after all thirteen
      // children have been found.
      return new BoundaryItemVideoSingleV4Binding((CardView) rootView, boundaryBackgroudView,
          boundaryLayoutDeviceName, boundaryPreviewWrapper, boundaryRemotePreviewSurface0,
          boundaryTripwireContainer, boundaryTripwireView0, boundaryTripwireView1, boundaryTvDeviceIp,
          boundaryTvDeviceName, boundaryTvDeviceSn, boundaryTvDeviceType, boundaryTvOfflineLabel,
          boundaryTvTripwireStatus);
    }
    // getResourceName returns "package:id/name". For example, a layout lacking only
    // boundary_tv_tripwire_status passes twelve checks, and the message ends with that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
