/*
 * Binds the views of the quick OSD home page, whose layout is inflated straight into a container
 * the caller supplies. inflate requires that container, attaches the layout to it and then binds
 * the container itself, so getRoot returns the caller's ViewGroup. bind looks up the view for each
 * public field by id, wraps the title bar child in an OsdTitleBarBinding and throws with the
 * missing id's name if any lookup fails.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.AutoPlayRecyclerView;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class OsdPageQuickOsdHomeBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a concrete layout because it holds whatever container was
   * passed in; bind never casts the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonConfigAll;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final RelativeLayout clConfigAll;

  @NonNull
  public final LinearLayout exceptionTip;

  @NonNull
  public final TextView exceptionTv;

  @NonNull
  public final ConstraintLayout osdHomeVideoTitle;

  /**
   * Nested binding over the osd_title_bar child, so title bar views are reached through it rather
   * than as fields of this class.
   */
  @NonNull
  public final OsdTitleBarBinding osdTitleBar;

  @NonNull
  public final ImageView radioButtonGrid;

  @NonNull
  public final ImageView radioButtonLine;

  @NonNull
  public final AutoPlayRecyclerView recyclerView;

  @NonNull
  public final ImageView warnIv;

  private OsdPageQuickOsdHomeBinding(@NonNull View rootView, @NonNull TextView buttonConfigAll,
      @NonNull ImageView checkIv, @NonNull RelativeLayout clConfigAll,
      @NonNull LinearLayout exceptionTip, @NonNull TextView exceptionTv,
      @NonNull ConstraintLayout osdHomeVideoTitle, @NonNull OsdTitleBarBinding osdTitleBar,
      @NonNull ImageView radioButtonGrid, @NonNull ImageView radioButtonLine,
      @NonNull AutoPlayRecyclerView recyclerView, @NonNull ImageView warnIv) {
    this.rootView = rootView;
    this.buttonConfigAll = buttonConfigAll;
    this.checkIv = checkIv;
    this.clConfigAll = clConfigAll;
    this.exceptionTip = exceptionTip;
    this.exceptionTv = exceptionTv;
    this.osdHomeVideoTitle = osdHomeVideoTitle;
    this.osdTitleBar = osdTitleBar;
    this.radioButtonGrid = radioButtonGrid;
    this.radioButtonLine = radioButtonLine;
    this.recyclerView = recyclerView;
    this.warnIv = warnIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdPageQuickOsdHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The View returned by the inflater is ignored; parent is what bind receives.
    inflater.inflate(LayoutIds.osd_page_quick_osd_home, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root; calling it on a view that does not contain this layout fails at the
   * first id it cannot find.
   */
  @NonNull
  public static OsdPageQuickOsdHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.button_config_all;
      TextView buttonConfigAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigAll == null) {
        break missingId;
      }

      id = ViewIds.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = ViewIds.cl_config_all;
      RelativeLayout clConfigAll = ViewBindings.findChildViewById(rootView, id);
      if (clConfigAll == null) {
        break missingId;
      }

      id = ViewIds.exception_tip;
      LinearLayout exceptionTip = ViewBindings.findChildViewById(rootView, id);
      if (exceptionTip == null) {
        break missingId;
      }

      id = ViewIds.exception_tv;
      TextView exceptionTv = ViewBindings.findChildViewById(rootView, id);
      if (exceptionTv == null) {
        break missingId;
      }

      id = ViewIds.osd_home_video_title;
      ConstraintLayout osdHomeVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (osdHomeVideoTitle == null) {
        break missingId;
      }

      id = ViewIds.osd_title_bar;
      View osdTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (osdTitleBar == null) {
        break missingId;
      }
      // A title bar missing one of its children makes OsdTitleBarBinding.bind throw with that
      // child's id, and the lookups after this point are never made.
      OsdTitleBarBinding binding_osdTitleBar = OsdTitleBarBinding.bind(osdTitleBar);

      id = ViewIds.radio_button_grid;
      ImageView radioButtonGrid = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGrid == null) {
        break missingId;
      }

      id = ViewIds.radio_button_line;
      ImageView radioButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLine == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      AutoPlayRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.warn_iv;
      ImageView warnIv = ViewBindings.findChildViewById(rootView, id);
      if (warnIv == null) {
        break missingId;
      }

      // rootView is passed through uncast, which is why any View type is accepted as the root
      // here.
      return new OsdPageQuickOsdHomeBinding(rootView, buttonConfigAll, checkIv, clConfigAll,
          exceptionTip, exceptionTv, osdHomeVideoTitle, binding_osdTitleBar, radioButtonGrid,
          radioButtonLine, recyclerView, warnIv);
    }
    // For example, with no warn_iv under the root, id still holds that id and the message ends in
    // :id/warn_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
