/*
 * Holds typed references to the views of the osd_layout_preview_v4 layout so callers can reach
 * them without repeated lookups. Either inflate method inflates that layout and passes its root to
 * bind. bind looks up each required child by ID, wraps the included layout_loading subtree in its
 * own LayoutLoadingBinding, and stops at the first missing view. Every field is final and is set
 * once in the private constructor, and the root RelativeLayout is also exposed as osdPreviewRoot.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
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

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.InterceptPlayWindow;

import resources2.ViewIds;
import resources2.LayoutIds;

public final class OsdLayoutPreviewV4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExceptionIcon;

  @NonNull
  public final LinearLayout layoutException;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * This is the same object that getRoot returns; bind takes it by casting the root instead of by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout osdPreviewRoot;

  @NonNull
  public final InterceptPlayWindow playWindow0;

  @NonNull
  public final InterceptPlayWindow playWindow1;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final TextView tvExceptionTip;

  private OsdLayoutPreviewV4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExceptionIcon, @NonNull LinearLayout layoutException,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RelativeLayout osdPreviewRoot,
      @NonNull InterceptPlayWindow playWindow0, @NonNull InterceptPlayWindow playWindow1,
      @NonNull LinearLayout previewContainer, @NonNull TextView tvExceptionTip) {
    this.rootView = rootView;
    this.ivExceptionIcon = ivExceptionIcon;
    this.layoutException = layoutException;
    this.layoutLoading = layoutLoading;
    this.osdPreviewRoot = osdPreviewRoot;
    this.playWindow0 = playWindow0;
    this.playWindow1 = playWindow1;
    this.previewContainer = previewContainer;
    this.tvExceptionTip = tvExceptionTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdLayoutPreviewV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout to build layout parameters for the root,
    // so the root's own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdLayoutPreviewV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so a given parent only supplies
    // layout parameters. Attaching is done separately below, so the returned root is the inflated
    // view itself and not the parent.
    View root = inflater.inflate(LayoutIds.osd_layout_preview_v4, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdLayoutPreviewV4Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and break leaves the block, id
    // still names the missing view. For example, if iv_exception_icon is found but
    // layout_exception is not, id equals ViewIds.layout_exception at the throw. Only the first
    // missing view in this order is reported.
    missingId: {
      id = ViewIds.iv_exception_icon;
      ImageView ivExceptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExceptionIcon == null) {
        break missingId;
      }

      id = ViewIds.layout_exception;
      LinearLayout layoutException = ViewBindings.findChildViewById(rootView, id);
      if (layoutException == null) {
        break missingId;
      }

      id = ViewIds.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The include is bound through its own binding, which searches only inside that subtree and
      // can itself throw for its own missing children.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      // findChildViewById searches the root's descendants but not the root itself, so the root is
      // taken by cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout osdPreviewRoot = (RelativeLayout) rootView;

      id = ViewIds.play_window0;
      InterceptPlayWindow playWindow0 = ViewBindings.findChildViewById(rootView, id);
      if (playWindow0 == null) {
        break missingId;
      }

      id = ViewIds.play_window1;
      InterceptPlayWindow playWindow1 = ViewBindings.findChildViewById(rootView, id);
      if (playWindow1 == null) {
        break missingId;
      }

      id = ViewIds.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_exception_tip;
      TextView tvExceptionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionTip == null) {
        break missingId;
      }

      return new OsdLayoutPreviewV4Binding((RelativeLayout) rootView, ivExceptionIcon,
          layoutException, binding_layoutLoading, osdPreviewRoot, playWindow0, playWindow1,
          previewContainer, tvExceptionTip);
    }
    // getResourceName returns the package-qualified name, so the message reads like "Missing
    // required view with ID: <package>:id/tv_exception_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
