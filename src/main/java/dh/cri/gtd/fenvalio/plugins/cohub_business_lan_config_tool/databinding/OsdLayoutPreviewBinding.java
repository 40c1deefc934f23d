/*
 * Binds a RelativeLayout-rooted preview screen built around a SurfaceView for remote video, plus
 * an exception panel (icon and tip text) and an included loading layout wrapped as
 * HdLoadingLayoutBinding. bind checks the children in declaration order, turns the loading view
 * into its nested binding right after finding it, and reuses the root as osdPreviewRoot. Any
 * missing child aborts with a NullPointerException naming its id, so a returned binding has every
 * field non-null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.jaltenia.databinding.HdLoadingLayoutBinding;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExceptionIcon;

  @NonNull
  public final LinearLayout layoutException;

  /**
   * A nested binding for the included loading layout, not a plain View.
   */
  @NonNull
  public final HdLoadingLayoutBinding layoutLoading;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout osdPreviewRoot;

  @NonNull
  public final SurfaceView remotePreviewSurface;

  @NonNull
  public final TextView tvExceptionTip;

  private OsdLayoutPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExceptionIcon, @NonNull LinearLayout layoutException,
      @NonNull HdLoadingLayoutBinding layoutLoading, @NonNull RelativeLayout osdPreviewRoot,
      @NonNull SurfaceView remotePreviewSurface, @NonNull TextView tvExceptionTip) {
    this.rootView = rootView;
    this.ivExceptionIcon = ivExceptionIcon;
    this.layoutException = layoutException;
    this.layoutLoading = layoutLoading;
    this.osdPreviewRoot = osdPreviewRoot;
    this.remotePreviewSurface = remotePreviewSurface;
    this.tvExceptionTip = tvExceptionTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated preview layout that bind casts to
    // RelativeLayout. attachToParent then relies on a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.osdLayoutPreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdLayoutPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ViewIds.ivExceptionIcon;
      ImageView ivExceptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExceptionIcon == null) {
        break missingId;
      }

      id = ViewIds.layoutException;
      LinearLayout layoutException = ViewBindings.findChildViewById(rootView, id);
      if (layoutException == null) {
        break missingId;
      }

      id = ViewIds.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Only reached with a non-null view, so the nested bind always gets a real view to inspect.
      HdLoadingLayoutBinding binding_layoutLoading = HdLoadingLayoutBinding.bind(layoutLoading);

      // findChildViewById searches only below the root, so the root is cast directly here instead
      // of being looked up.
      RelativeLayout osdPreviewRoot = (RelativeLayout) rootView;

      id = ViewIds.remotePreviewSurface;
      SurfaceView remotePreviewSurface = ViewBindings.findChildViewById(rootView, id);
      if (remotePreviewSurface == null) {
        break missingId;
      }

      id = ViewIds.tvExceptionTip;
      TextView tvExceptionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionTip == null) {
        break missingId;
      }

      return new OsdLayoutPreviewBinding((RelativeLayout) rootView, ivExceptionIcon,
          layoutException, binding_layoutLoading, osdPreviewRoot, remotePreviewSurface,
          tvExceptionTip);
    }
    // Example: a layout lacking remotePreviewSurface leaves id at ViewIds.remotePreviewSurface.
    // ivExceptionIcon, layoutException and the nested loading binding are then thrown away with
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
