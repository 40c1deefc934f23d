/*
 * Binds the camera thumbnail item layout: a FrameLayout root holding the thumbnail image, an error
 * overlay with its icon, and an offline overlay. The inflate overloads build the tree and call
 * bind. bind resolves the four children in order and returns a binding with every field set, or
 * throws naming the first one missing.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class ItemCameraThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout viewErrorOverlay;

  /**
   * Typed as plain View, so any view class placed at view_offline_overlay is accepted.
   */
  @NonNull
  public final View viewOfflineOverlay;

  private ItemCameraThumbnailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivErrorIcon,
      @NonNull ImageView ivThumbnail, @NonNull FrameLayout viewErrorOverlay,
      @NonNull View viewOfflineOverlay) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.ivThumbnail = ivThumbnail;
    this.viewErrorOverlay = viewErrorOverlay;
    this.viewOfflineOverlay = viewOfflineOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.item_camera_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the id that failed. For example, a
    // missing iv_thumbnail stops the lookups before view_error_overlay is searched.
    missingId: {
      id = ViewIds.iv_error_icon;
      ImageView ivErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.view_error_overlay;
      FrameLayout viewErrorOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewErrorOverlay == null) {
        break missingId;
      }

      id = ViewIds.view_offline_overlay;
      // No cast is needed here, so this lookup can fail only by returning null.
      View viewOfflineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOfflineOverlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children were found.
      return new ItemCameraThumbnailBinding((FrameLayout) rootView, ivErrorIcon, ivThumbnail,
          viewErrorOverlay, viewOfflineOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
