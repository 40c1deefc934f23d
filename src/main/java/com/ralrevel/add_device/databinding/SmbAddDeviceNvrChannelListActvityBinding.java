/*
 * Binds the views of R.layout.smb_add_device_nvr_channel_list_actvity to typed fields. inflate
 * turns the layout into a view tree and hands its root to bind. bind can also be called on its own
 * for a tree that is already inflated. It looks up seven child views by id in the order the fields
 * are declared, then passes them with the root to the private constructor. The first id that is
 * not found stops the lookups and throws, so a binding is only built when all seven are present
 * and the root is a ConstraintLayout.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_nvr_channel_list_actvity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrChannelListActvityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddChannel;

  @NonNull
  public final Button btnReload;

  /**
   * Declared as plain View, like layoutReload and popupMask, so any view class carrying this id
   * passes the lookup.
   */
  @NonNull
  public final View layoutContent;

  @NonNull
  public final View layoutReload;

  @NonNull
  public final View popupMask;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvChannelCount;

  private SmbAddDeviceNvrChannelListActvityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddChannel, @NonNull Button btnReload, @NonNull View layoutContent, @NonNull View layoutReload, @NonNull View popupMask, @NonNull RecyclerView rvChannels, @NonNull TextView tvChannelCount) {
    this.rootView = rootView;
    this.btnAddChannel = btnAddChannel;
    this.btnReload = btnReload;
    this.layoutContent = layoutContent;
    this.layoutReload = layoutReload;
    this.popupMask = popupMask;
    this.rvChannels = rvChannels;
    this.tvChannelCount = tvChannelCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrChannelListActvityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelListActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent; parent only supplies layout params. Attaching is done by addView below, so when
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_channel_list_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelListActvityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below. id is assigned before each lookup, so at the throw it holds the id that failed.
    // findChildViewById is generic, so a view found under an id but of the wrong class fails with
    // ClassCastException instead of taking this path.
    missingId: {
      id = R.id.btnAddChannel;
      Button btnAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChannel == null) {
        break missingId;
      }

      id = R.id.btnReload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutReload;
      View layoutReload = ViewBindings.findChildViewById(rootView, id);
      if (layoutReload == null) {
        break missingId;
      }

      id = R.id.popupMask;
      View popupMask = ViewBindings.findChildViewById(rootView, id);
      if (popupMask == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tvChannelCount;
      TextView tvChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout; the
      // child lookups above do not check the root's class.
      return new SmbAddDeviceNvrChannelListActvityBinding((ConstraintLayout) rootView, btnAddChannel, btnReload, layoutContent, layoutReload, popupMask, rvChannels, tvChannelCount);
    }
    // getResourceName returns the full resource name. For example, if btnReload was the first view
    // missing, the message ends in the form package:id/btnReload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
