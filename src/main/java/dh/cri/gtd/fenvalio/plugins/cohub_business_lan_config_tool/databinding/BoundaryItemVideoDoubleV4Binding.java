/*
 * Gives typed access to the views of the boundary_item_video_double_v4 layout, which has a
 * CardView root. The root holds a background view, a preview wrapper with one DevicePreviewView,
 * two TripwireConfigView instances inside a container, and device text fields. inflate builds the
 * tree and hands it to bind. bind fetches all eleven children in field order and throws
 * NullPointerException naming the first one not found; otherwise it returns a holder of non-null
 * final fields. Unlike the single variant below, it has no device-name layout and no offline
 * label.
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

public final class BoundaryItemVideoDoubleV4Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Name and id are spelled as they stand. The field is typed as plain View, so any view class
   * under that id is accepted.
   */
  @NonNull
  public final View boundaryBackgroudView;

  @NonNull
  public final FrameLayout boundaryPreviewWrapper;

  /**
   * Only one preview surface, index 0, is bound in this layout.
   */
  @NonNull
  public final DevicePreviewView boundaryRemotePreviewSurface0;

  @NonNull
  public final LinearLayout boundaryTripwireContainer;

  /**
   * Both tripwire views are required; the ids end in _0 and _1 and map to boundaryTripwireView0
   * and boundaryTripwireView1 in that order.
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

  @NonNull
  public final TextView boundaryTvTripwireStatus;

  /**
   * Several arguments share a type, such as the five TextViews, so passing them in the wrong order
   * still compiles but fills the wrong fields; the order here must match the call in bind.
   */
  private BoundaryItemVideoDoubleV4Binding(@NonNull CardView rootView,
      @NonNull View boundaryBackgroudView, @NonNull FrameLayout boundaryPreviewWrapper,
      @NonNull DevicePreviewView boundaryRemotePreviewSurface0,
      @NonNull LinearLayout boundaryTripwireContainer, @NonNull TripwireConfigView boundaryTripwireView0,
      @NonNull TripwireConfigView boundaryTripwireView1, @NonNull TextView boundaryTvDeviceIp,
      @NonNull TextView boundaryTvDeviceName, @NonNull TextView boundaryTvDeviceSn,
      @NonNull TextView boundaryTvDeviceType, @NonNull TextView boundaryTvTripwireStatus) {
    this.rootView = rootView;
    this.boundaryBackgroudView = boundaryBackgroudView;
    this.boundaryPreviewWrapper = boundaryPreviewWrapper;
    this.boundaryRemotePreviewSurface0 = boundaryRemotePreviewSurface0;
    this.boundaryTripwireContainer = boundaryTripwireContainer;
    this.boundaryTripwireView0 = boundaryTripwireView0;
    this.boundaryTripwireView1 = boundaryTripwireView1;
    this.boundaryTvDeviceIp = boundaryTvDeviceIp;
    this.boundaryTvDeviceName = boundaryTvDeviceName;
    this.boundaryTvDeviceSn = boundaryTvDeviceSn;
    this.boundaryTvDeviceType = boundaryTvDeviceType;
    this.boundaryTvTripwireStatus = boundaryTvTripwireStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryItemVideoDoubleV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundaryItemVideoDoubleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies LayoutParams, so the returned view is the
    // CardView root, not parent.
    View root = inflater.inflate(LayoutIds.boundary_item_video_double_v4, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoundaryItemVideoDoubleV4Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after the labeled block names the
    // missing view.
    int id;
    missingId: {
      id = ViewIds.boundary_backgroud_view;
      // Because the target type is View, this lookup can only fail by absence, never by
      // ClassCastException.
      View boundaryBackgroudView = ViewBindings.findChildViewById(rootView, id);
      if (boundaryBackgroudView == null) {
        break missingId;
      }

      id = ViewIds.boundary_preview_wrapper;
      FrameLayout boundaryPreviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (boundaryPreviewWrapper == null) {
        break missingId;
      }

      id = ViewIds.boundary_remote_preview_surface0;
      // A view under this id that is not a DevicePreviewView throws ClassCastException on
      // assignment rather than reaching the missing-id path.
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

      id = ViewIds.boundary_tv_tripwire_status;
      TextView boundaryTvTripwireStatus = ViewBindings.findChildViewById(rootView, id);
      if (boundaryTvTripwireStatus == null) {
        break missingId;
      }

      // The root is only cast here, after all children are found; a non-CardView root throws
      // ClassCastException at this point.
      return new BoundaryItemVideoDoubleV4Binding((CardView) rootView, boundaryBackgroudView,
          boundaryPreviewWrapper, boundaryRemotePreviewSurface0, boundaryTripwireContainer,
          boundaryTripwireView0, boundaryTripwireView1, boundaryTvDeviceIp, boundaryTvDeviceName,
          boundaryTvDeviceSn, boundaryTvDeviceType, boundaryTvTripwireStatus);
    }
    // For example, if boundary_tv_device_sn is absent, the eight lookups before it succeed, the
    // block is left there, and the message reads "Missing required view with ID: " followed by
    // that id's "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
