/*
 * Holds typed references to the views of the quick OSD configuration page, so callers reach them
 * without repeated id lookups. Instances come only from inflate or bind. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds each required child by id,
 * wraps the title bar child in its own OsdTitleBarBinding and hands everything to the private
 * constructor. The root must be a ConstraintLayout, and a missing child stops binding with an
 * exception naming that id, so a returned instance has every field filled.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views.OSDContainer;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.DevicePreviewView3;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdPageQuickOsdConfigBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also exposed publicly as
   * pageQuickOsdConfig.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonAddOsd;

  @NonNull
  public final ImageButton buttonChangeScreen;

  @NonNull
  public final TextView buttonConfigAll;

  @NonNull
  public final ImageView ivFsctlCancel;

  @NonNull
  public final ImageView ivFsctlEnsure;

  @NonNull
  public final ImageView ivFsctlRefresh;

  @NonNull
  public final FrameLayout layoutOsdContainer;

  @NonNull
  public final ConstraintLayout layoutOsdCustom;

  @NonNull
  public final ConstraintLayout layoutOsdName;

  @NonNull
  public final ConstraintLayout layoutOsdTime;

  @NonNull
  public final LinearLayout llFullscreenCtl;

  /**
   * Nested binding for the included title bar, built by OsdTitleBarBinding.bind on the child found
   * under osd_config_title_bar, so its views are reached as osdConfigTitleBar.ivBack and so on.
   */
  @NonNull
  public final OsdTitleBarBinding osdConfigTitleBar;

  /**
   * Distinct from layoutOsdContainer: that field is the FrameLayout found by layout_osd_container,
   * while this one is the OSDContainer found by osd_container.
   */
  @NonNull
  public final OSDContainer osdContainer;

  @NonNull
  public final View osdDivideLine;

  /**
   * Not looked up by id; bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pageQuickOsdConfig;

  @NonNull
  public final ImageView quickOsdIcon;

  @NonNull
  public final DevicePreviewView3 remotePreviewSurface0;

  /**
   * A child found under the root_layout id, not the binding's root view, so it is a different
   * object from getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMultiTopTips;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * as given.
   */
  private OsdPageQuickOsdConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonAddOsd, @NonNull ImageButton buttonChangeScreen,
      @NonNull TextView buttonConfigAll, @NonNull ImageView ivFsctlCancel,
      @NonNull ImageView ivFsctlEnsure, @NonNull ImageView ivFsctlRefresh,
      @NonNull FrameLayout layoutOsdContainer, @NonNull ConstraintLayout layoutOsdCustom,
      @NonNull ConstraintLayout layoutOsdName, @NonNull ConstraintLayout layoutOsdTime,
      @NonNull LinearLayout llFullscreenCtl, @NonNull OsdTitleBarBinding osdConfigTitleBar,
      @NonNull OSDContainer osdContainer, @NonNull View osdDivideLine,
      @NonNull ConstraintLayout pageQuickOsdConfig, @NonNull ImageView quickOsdIcon,
      @NonNull DevicePreviewView3 remotePreviewSurface0, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvMultiTopTips) {
    this.rootView = rootView;
    this.buttonAddOsd = buttonAddOsd;
    this.buttonChangeScreen = buttonChangeScreen;
    this.buttonConfigAll = buttonConfigAll;
    this.ivFsctlCancel = ivFsctlCancel;
    this.ivFsctlEnsure = ivFsctlEnsure;
    this.ivFsctlRefresh = ivFsctlRefresh;
    this.layoutOsdContainer = layoutOsdContainer;
    this.layoutOsdCustom = layoutOsdCustom;
    this.layoutOsdName = layoutOsdName;
    this.layoutOsdTime = layoutOsdTime;
    this.llFullscreenCtl = llFullscreenCtl;
    this.osdConfigTitleBar = osdConfigTitleBar;
    this.osdContainer = osdContainer;
    this.osdDivideLine = osdDivideLine;
    this.pageQuickOsdConfig = pageQuickOsdConfig;
    this.quickOsdIcon = quickOsdIcon;
    this.remotePreviewSurface0 = remotePreviewSurface0;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvMultiTopTips = tvMultiTopTips;
  }

  /**
   * Declared as ConstraintLayout, narrowing the View return type of ViewBinding, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static OsdPageQuickOsdConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps bind working on the new root
   * rather than on parent. With false, a non-null parent only supplies layout params to the
   * inflater. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static OsdPageQuickOsdConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.osd_page_quick_osd_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id of the latest lookup, so when a check fails the code after the block
   * reports exactly that view; a successful run returns inside the block and never reaches the
   * throw.
   */
  @NonNull
  public static OsdPageQuickOsdConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.button_add_osd;
      LinearLayout buttonAddOsd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOsd == null) {
        break missingId;
      }

      id = ViewIds.button_change_screen;
      ImageButton buttonChangeScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeScreen == null) {
        break missingId;
      }

      id = ViewIds.button_config_all;
      TextView buttonConfigAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigAll == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_cancel;
      ImageView ivFsctlCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_ensure;
      ImageView ivFsctlEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_refresh;
      ImageView ivFsctlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlRefresh == null) {
        break missingId;
      }

      id = ViewIds.layout_osd_container;
      FrameLayout layoutOsdContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdContainer == null) {
        break missingId;
      }

      id = ViewIds.layout_osd_custom;
      ConstraintLayout layoutOsdCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdCustom == null) {
        break missingId;
      }

      id = ViewIds.layout_osd_name;
      ConstraintLayout layoutOsdName = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdName == null) {
        break missingId;
      }

      id = ViewIds.layout_osd_time;
      ConstraintLayout layoutOsdTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsdTime == null) {
        break missingId;
      }

      id = ViewIds.ll_fullscreen_ctl;
      LinearLayout llFullscreenCtl = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreenCtl == null) {
        break missingId;
      }

      id = ViewIds.osd_config_title_bar;
      View osdConfigTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (osdConfigTitleBar == null) {
        break missingId;
      }
      // If the title bar lacks one of its own children, OsdTitleBarBinding.bind throws with that
      // child's id, and the lookups of this page after this point are never made.
      OsdTitleBarBinding binding_osdConfigTitleBar = OsdTitleBarBinding.bind(osdConfigTitleBar);

      id = ViewIds.osd_container;
      OSDContainer osdContainer = ViewBindings.findChildViewById(rootView, id);
      if (osdContainer == null) {
        break missingId;
      }

      id = ViewIds.osd_divide_line;
      View osdDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (osdDivideLine == null) {
        break missingId;
      }

      // The root is taken as it is, with no id lookup and no null check, so id still holds
      // osd_divide_line; a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout pageQuickOsdConfig = (ConstraintLayout) rootView;

      id = ViewIds.quick_osd_icon;
      ImageView quickOsdIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickOsdIcon == null) {
        break missingId;
      }

      id = ViewIds.remote_preview_surface0;
      DevicePreviewView3 remotePreviewSurface0 = ViewBindings.findChildViewById(rootView, id);
      if (remotePreviewSurface0 == null) {
        break missingId;
      }

      id = ViewIds.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_multi_top_tips;
      TextView tvMultiTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiTopTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // and pageQuickOsdConfig is passed as that same object.
      return new OsdPageQuickOsdConfigBinding((ConstraintLayout) rootView, buttonAddOsd,
          buttonChangeScreen, buttonConfigAll, ivFsctlCancel, ivFsctlEnsure, ivFsctlRefresh,
          layoutOsdContainer, layoutOsdCustom, layoutOsdName, layoutOsdTime, llFullscreenCtl,
          binding_osdConfigTitleBar, osdContainer, osdDivideLine, pageQuickOsdConfig, quickOsdIcon,
          remotePreviewSurface0, rootLayout, scrollView, tvMultiTopTips);
    }
    // getResourceName turns the stored id into its full resource name: a missing quick_osd_icon,
    // for example, gives a message ending in the package name followed by :id/quick_osd_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
