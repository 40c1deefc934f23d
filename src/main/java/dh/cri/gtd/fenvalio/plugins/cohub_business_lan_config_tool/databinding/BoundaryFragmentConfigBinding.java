/*
 * Gives typed access to the views of the boundary_fragment_config layout, which has a
 * ConstraintLayout root. The root holds a title bar, a swipe container, a camera RecyclerView, a
 * ViewPager2 and a bottom bar with a next button. Both inflate overloads build the tree and pass
 * it to bind. bind looks up each required child by id, in field order. It throws
 * NullPointerException naming the first absent id; otherwise it builds a holder whose fields are
 * all final and non-null. getRoot hands back the root for placing in a fragment or container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.SwipeLayout;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class BoundaryFragmentConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCameraInstallNext;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout configRoot;

  /**
   * A widget class from this plugin's boundary.widget package, found by id like the platform
   * views.
   */
  @NonNull
  public final SwipeLayout configSwipeContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCameraInstallBottom;

  @NonNull
  public final RecyclerView rvCameraList;

  @NonNull
  public final RelativeLayout swipeConfigTitleBar;

  @NonNull
  public final LinearLayout titleCenterContainer;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance, and each field has been checked
   * non-null before a caller sees it.
   */
  private BoundaryFragmentConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCameraInstallNext, @NonNull ConstraintLayout configRoot,
      @NonNull SwipeLayout configSwipeContent, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCameraInstallBottom, @NonNull RecyclerView rvCameraList,
      @NonNull RelativeLayout swipeConfigTitleBar, @NonNull LinearLayout titleCenterContainer,
      @NonNull TextView tvRight, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonCameraInstallNext = buttonCameraInstallNext;
    this.configRoot = configRoot;
    this.configSwipeContent = configSwipeContent;
    this.ivBack = ivBack;
    this.llCameraInstallBottom = llCameraInstallBottom;
    this.rvCameraList = rvCameraList;
    this.swipeConfigTitleBar = swipeConfigTitleBar;
    this.titleCenterContainer = titleCenterContainer;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundaryFragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundaryFragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build the root's
    // LayoutParams from parent while still returning the layout root; attaching is then done by
    // hand below.
    View root = inflater.inflate(LayoutIds.boundary_fragment_config, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws with the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static BoundaryFragmentConfigBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when the block is left early it names exactly the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block; only the return inside it avoids the
    // exception that follows.
    missingId: {
      id = ViewIds.button_camera_install_next;
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // root is never looked up by id.
      TextView buttonCameraInstallNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraInstallNext == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining checks run.
      ConstraintLayout configRoot = (ConstraintLayout) rootView;

      id = ViewIds.config_swipe_content;
      SwipeLayout configSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (configSwipeContent == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_camera_install_bottom;
      LinearLayout llCameraInstallBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCameraInstallBottom == null) {
        break missingId;
      }

      id = ViewIds.rv_camera_list;
      RecyclerView rvCameraList = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraList == null) {
        break missingId;
      }

      id = ViewIds.swipe_config_title_bar;
      RelativeLayout swipeConfigTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeConfigTitleBar == null) {
        break missingId;
      }

      id = ViewIds.title_center_container;
      LinearLayout titleCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BoundaryFragmentConfigBinding((ConstraintLayout) rootView, buttonCameraInstallNext,
          configRoot, configSwipeContent, ivBack, llCameraInstallBottom, rvCameraList,
          swipeConfigTitleBar, titleCenterContainer, tvRight, tvSubTitle, tvTitle, viewPager);
    }
    // getResourceName gives the full "package:id/name" form. For example, if tv_right and
    // view_pager are both absent, the checks stop at tv_right, and only that id appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
