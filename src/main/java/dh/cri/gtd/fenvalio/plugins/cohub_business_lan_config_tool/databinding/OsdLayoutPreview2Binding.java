/*
 * Binds a RelativeLayout-rooted preview screen: an InterceptPlayWindow for playback, an exception
 * panel with an icon and tip text, and an included loading layout wrapped in its own
 * HdLoadingLayoutBinding. inflate hands the root to bind, which resolves the children in order and
 * nests the loading binding as soon as its view is found. bind uses the root itself as
 * osdPreviewRoot. The binding is created only after every lookup succeeds; the first missing id is
 * reported in a NullPointerException.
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

import com.talberel.jaltenia.databinding.HdLoadingLayoutBinding;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.InterceptPlayWindow;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdLayoutPreview2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExceptionIcon;

  @NonNull
  public final LinearLayout layoutException;

  /**
   * Holds a nested binding built from the included loading view rather than that view itself.
   */
  @NonNull
  public final HdLoadingLayoutBinding layoutLoading;

  /**
   * Refers to the same object as rootView; bind never looks it up by id.
   */
  @NonNull
  public final RelativeLayout osdPreviewRoot;

  @NonNull
  public final InterceptPlayWindow playWindow;

  @NonNull
  public final TextView tvExceptionTip;

  private OsdLayoutPreview2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExceptionIcon, @NonNull LinearLayout layoutException,
      @NonNull HdLoadingLayoutBinding layoutLoading, @NonNull RelativeLayout osdPreviewRoot,
      @NonNull InterceptPlayWindow playWindow, @NonNull TextView tvExceptionTip) {
    this.rootView = rootView;
    this.ivExceptionIcon = ivExceptionIcon;
    this.layoutException = layoutException;
    this.layoutLoading = layoutLoading;
    this.osdPreviewRoot = osdPreviewRoot;
    this.playWindow = playWindow;
    this.tvExceptionTip = tvExceptionTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdLayoutPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdLayoutPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the preview root so that bind can cast it.
    // Attaching, when requested, happens afterwards through addView.
    View root = inflater.inflate(LayoutIds.osdLayoutPreview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsdLayoutPreview2Binding bind(@NonNull View rootView) {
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
      // Wrapped only after the null check, so the nested bind is never handed a null view.
      HdLoadingLayoutBinding binding_layoutLoading = HdLoadingLayoutBinding.bind(layoutLoading);

      // The root is taken directly instead of being searched for, because
      // ViewBindings.findChildViewById looks only among the root's descendants. This cast also
      // requires a RelativeLayout root.
      RelativeLayout osdPreviewRoot = (RelativeLayout) rootView;

      id = ViewIds.playWindow;
      InterceptPlayWindow playWindow = ViewBindings.findChildViewById(rootView, id);
      if (playWindow == null) {
        break missingId;
      }

      id = ViewIds.tvExceptionTip;
      TextView tvExceptionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionTip == null) {
        break missingId;
      }

      return new OsdLayoutPreview2Binding((RelativeLayout) rootView, ivExceptionIcon,
          layoutException, binding_layoutLoading, osdPreviewRoot, playWindow, tvExceptionTip);
    }
    // Example: if playWindow is missing, the loading binding was already built but is discarded,
    // and the message names ViewIds.playWindow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
