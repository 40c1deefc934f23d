/*
 * Binds the device detection screen layout. inflate builds the view tree from
 * LayoutIds.activityDeviceDetection and passes it to bind. bind looks up thirteen child views by
 * id and wraps them, with the root, in a holder of final fields. Only bind calls the private
 * constructor, so every instance it returns has all its views non-null. When a child is missing,
 * binding stops at the first absent id and throws a NullPointerException that names that id's
 * resource.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.device_set.detection.widget.CircularProgressDialView;
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class ActivityDeviceDetectionBinding implements ViewBinding {
  /**
   * The whole inflated tree hangs from this view, and getRoot hands it to callers such as
   * setContentView. It stays private so the root type is only exposed through the ViewBinding
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DeviceSetCommonTitle titleBar;

  @NonNull
  public final CircularProgressDialView detectionDial;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView actionText;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * against null before calling here.
   */
  private ActivityDeviceDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DeviceSetCommonTitle titleBar,
      @NonNull CircularProgressDialView detectionDial, @NonNull AppCompatImageView statusIcon,
      @NonNull ImageView helpIcon, @NonNull LinearLayout bottomPanel,
      @NonNull LottieAnimationView loadingAnimation, @NonNull RecyclerView resultList,
      @NonNull AppCompatTextView titleText, @NonNull TextView summaryText,
      @NonNull TextView statusText, @NonNull TextView progressText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.detectionDial = detectionDial;
    this.statusIcon = statusIcon;
    this.helpIcon = helpIcon;
    this.bottomPanel = bottomPanel;
    this.loadingAnimation = loadingAnimation;
    this.resultList = resultList;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.progressText = progressText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes from XML are not resolved against
   * any container, and the view comes back unattached.
   */
  @NonNull
  public static ActivityDeviceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent only supply layout params. Attaching is
    // done separately by addView, so passing attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(LayoutIds.activityDeviceDetection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order. When several are missing, only the first one in
   * this order is reported.
   */
  @NonNull
  public static ActivityDeviceDetectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = ViewIds.contentLayout;
      // findChildViewById searches the root's descendants and returns null for an absent id
      // instead of throwing. If a view of an unrelated class sits under this id, the generic
      // result fails with ClassCastException at this assignment.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      DeviceSetCommonTitle titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.detectionDial;
      CircularProgressDialView detectionDial = ViewBindings.findChildViewById(rootView, id);
      if (detectionDial == null) {
        break missingId;
      }

      id = ViewIds.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = ViewIds.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ViewIds.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = ViewIds.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The view found under the titleLabel id is the one stored as actionText.
      id = ViewIds.titleLabel;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the bound tree's root to
      // be a ConstraintLayout; any other root type throws ClassCastException here, not the
      // missing-view error.
      return new ActivityDeviceDetectionBinding((ConstraintLayout) rootView, contentLayout,
          titleBar, detectionDial, statusIcon, helpIcon, bottomPanel, loadingAnimation, resultList,
          titleText, summaryText, statusText, progressText, actionText);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name, so the message shows a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
