/*
 * Binds the views of the full-screen stream layout: an aspect-ratio container, a tripwire
 * configuration view, a draw-line overlay with its tip, an exception panel, and llFullscreenCtl
 * with the icons ivFsctlCancel, ivFsctlEnsure and ivFsctlRefresh. The inflate overloads build the
 * tree and pass it to bind. bind resolves all eleven children in a fixed order and either returns
 * a binding with every field set or throws naming the first child not found.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.stream.AspectRatioFrameLayout;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class FragmentPerimeterFullScreenStreamBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot(); unlike the other
   * fields it is not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectRatioContainer;

  @NonNull
  public final ImageView ivExceptionIcon;

  @NonNull
  public final ImageView ivFsctlCancel;

  @NonNull
  public final ImageView ivFsctlEnsure;

  @NonNull
  public final ImageView ivFsctlRefresh;

  @NonNull
  public final FrameLayout layoutDrawLineOverlay;

  @NonNull
  public final LinearLayout layoutException;

  @NonNull
  public final LinearLayout llFullscreenCtl;

  @NonNull
  public final TripwireConfigView tripwireConfigView;

  @NonNull
  public final TextView tvDrawLineTip;

  @NonNull
  public final TextView tvExceptionTip;

  private FragmentPerimeterFullScreenStreamBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioFrameLayout aspectRatioContainer, @NonNull ImageView ivExceptionIcon,
      @NonNull ImageView ivFsctlCancel, @NonNull ImageView ivFsctlEnsure,
      @NonNull ImageView ivFsctlRefresh, @NonNull FrameLayout layoutDrawLineOverlay,
      @NonNull LinearLayout layoutException, @NonNull LinearLayout llFullscreenCtl,
      @NonNull TripwireConfigView tripwireConfigView, @NonNull TextView tvDrawLineTip,
      @NonNull TextView tvExceptionTip) {
    this.rootView = rootView;
    this.aspectRatioContainer = aspectRatioContainer;
    this.ivExceptionIcon = ivExceptionIcon;
    this.ivFsctlCancel = ivFsctlCancel;
    this.ivFsctlEnsure = ivFsctlEnsure;
    this.ivFsctlRefresh = ivFsctlRefresh;
    this.layoutDrawLineOverlay = layoutDrawLineOverlay;
    this.layoutException = layoutException;
    this.llFullscreenCtl = llFullscreenCtl;
    this.tripwireConfigView = tripwireConfigView;
    this.tvDrawLineTip = tvDrawLineTip;
    this.tvExceptionTip = tvExceptionTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerimeterFullScreenStreamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerimeterFullScreenStreamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout root that bind
    // needs. With a parent given, the inflater still builds matching layout params. attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(LayoutIds.fragment_perimeter_full_screen_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerimeterFullScreenStreamBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null jumps out of this block. For example, if
    // both aspect_ratio_container and tv_exception_tip were absent, the exception would name only
    // aspect_ratio_container.
    missingId: {
      id = ViewIds.aspect_ratio_container;
      // The cast checks the declared type: a view of another class at this id throws
      // ClassCastException instead of taking the missing-id path.
      AspectRatioFrameLayout aspectRatioContainer =
          (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_exception_icon;
      ImageView ivExceptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExceptionIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_cancel;
      ImageView ivFsctlCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_ensure;
      ImageView ivFsctlEnsure = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_refresh;
      ImageView ivFsctlRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlRefresh == null) {
        break missingId;
      }

      id = ViewIds.layout_draw_line_overlay;
      FrameLayout layoutDrawLineOverlay =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawLineOverlay == null) {
        break missingId;
      }

      id = ViewIds.layout_exception;
      LinearLayout layoutException = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutException == null) {
        break missingId;
      }

      id = ViewIds.ll_fullscreen_ctl;
      LinearLayout llFullscreenCtl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFullscreenCtl == null) {
        break missingId;
      }

      // The same check applies to TripwireConfigView: the view at this id must be that class or a
      // subclass.
      id = ViewIds.tripwire_config_view;
      TripwireConfigView tripwireConfigView =
          (TripwireConfigView) ViewBindings.findChildViewById(rootView, id);
      if (tripwireConfigView == null) {
        break missingId;
      }

      id = ViewIds.tv_draw_line_tip;
      TextView tvDrawLineTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDrawLineTip == null) {
        break missingId;
      }

      id = ViewIds.tv_exception_tip;
      TextView tvExceptionTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionTip == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type fails here with
      // ClassCastException, after all children were found.
      return new FragmentPerimeterFullScreenStreamBinding((FrameLayout) rootView,
          aspectRatioContainer, ivExceptionIcon, ivFsctlCancel, ivFsctlEnsure, ivFsctlRefresh,
          layoutDrawLineOverlay, layoutException, llFullscreenCtl, tripwireConfigView, tvDrawLineTip,
          tvExceptionTip);
    }
    // id still holds the id of the lookup that broke out, so getResourceName reports exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
