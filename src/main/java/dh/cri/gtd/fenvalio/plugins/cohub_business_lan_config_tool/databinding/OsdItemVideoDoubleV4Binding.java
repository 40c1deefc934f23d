/*
 * Binds a CardView-rooted item layout to typed references: a background view, a DevicePreviewView4
 * preview surface and four text views for device IP, name, serial and type. Both inflate overloads
 * pass the inflated root to bind. bind resolves each child by id in a fixed order and builds the
 * binding only after every lookup succeeds. All references are final, so one binding stays tied to
 * one inflated root for its lifetime.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.DevicePreviewView4;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdItemVideoDoubleV4Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View backgroudView;

  @NonNull
  public final DevicePreviewView4 remotePreviewSurface0;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceType;

  private OsdItemVideoDoubleV4Binding(@NonNull CardView rootView, @NonNull View backgroudView,
      @NonNull DevicePreviewView4 remotePreviewSurface0, @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSn,
      @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.backgroudView = backgroudView;
    this.remotePreviewSurface0 = remotePreviewSurface0;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdItemVideoDoubleV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdItemVideoDoubleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that matching layout params are built, but attaching is always left
    // to addView below. As a result, bind receives the item root itself rather than the parent.
    View root = inflater.inflate(LayoutIds.osdItemVideoDoubleV4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdItemVideoDoubleV4Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.backgroudView;
      View backgroudView = ViewBindings.findChildViewById(rootView, id);
      if (backgroudView == null) {
        break missingId;
      }

      id = ViewIds.remotePreviewSurface0;
      DevicePreviewView4 remotePreviewSurface0 = ViewBindings.findChildViewById(rootView, id);
      if (remotePreviewSurface0 == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceIp;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceSn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = ViewIds.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root element to
      // be a CardView; any other root type throws ClassCastException here.
      return new OsdItemVideoDoubleV4Binding((CardView) rootView, backgroudView,
          remotePreviewSurface0, tvDeviceIp, tvDeviceName, tvDeviceSn, tvDeviceType);
    }
    // Example: if tvDeviceName is absent, id still holds ViewIds.tvDeviceName at the break, so the
    // message names it. The three views found before it are dropped, and the later ones are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
