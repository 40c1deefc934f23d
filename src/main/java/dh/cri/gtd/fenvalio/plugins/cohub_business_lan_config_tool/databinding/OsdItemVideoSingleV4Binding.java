/*
 * Wraps a CardView-rooted video item layout in a binding that exposes its background view, a
 * DevicePreviewView4 surface and four device text views (IP, name, serial, type). Control runs
 * from inflate into bind. bind walks the ids in declaration order, stops at the first one that
 * cannot be found, and constructs the binding only when all six are present.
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

public final class OsdItemVideoSingleV4Binding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as CardView.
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

  private OsdItemVideoSingleV4Binding(@NonNull CardView rootView, @NonNull View backgroudView,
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
  public static OsdItemVideoSingleV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates the layout detached and leaves attaching the returned
    // root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdItemVideoSingleV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it generate layout params for the root, while false keeps
    // the inflater from attaching it. The optional addView below does the attaching instead, so a
    // caller that sets attachToParent must pass a non-null parent.
    View root = inflater.inflate(LayoutIds.osdItemVideoSingleV4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdItemVideoSingleV4Binding bind(@NonNull View rootView) {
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

      // Only reached once every lookup has succeeded. The cast means this binding fits only a
      // layout whose root is a CardView.
      return new OsdItemVideoSingleV4Binding((CardView) rootView, backgroudView,
          remotePreviewSurface0, tvDeviceIp, tvDeviceName, tvDeviceSn, tvDeviceType);
    }
    // Example: with remotePreviewSurface0 missing, id equals ViewIds.remotePreviewSurface0 when
    // the block exits, so the exception carries that view's resource name. Only backgroudView had
    // been found by then, and it is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
