/*
 * Wraps the wired network config title layout: a root, a centre TextView, a left ImageView and a
 * right TextView. Besides its own inflate path, its bind is called by
 * FragmentArcWiredNetworkConfigBinding.bind on the view found under R.id.titleLayout, so a failure
 * here surfaces while binding that parent screen. bind resolves the three children in order and
 * builds the object only when all exist.
 */
package com.mm.android.deviceaddmoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mm.android.deviceaddmoudle.R;

/**
 * Holds the views of R.layout.fragment_arc_wired_network_config_title_layout. bind looks up every field once, so none is null
 * afterwards.
 */
public final class FragmentArcWiredNetworkConfigTitleLayoutBinding implements ViewBinding {
  /**
   * Set only from the cast in bind, so a root of another type fails with a ClassCastException,
   * including when reached from the parent screen's bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleRightText;

  private FragmentArcWiredNetworkConfigTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleCenter, @NonNull ImageView titleLeftImage, @NonNull TextView titleRightText) {
    this.rootView = rootView;
    this.titleCenter = titleCenter;
    this.titleLeftImage = titleLeftImage;
    this.titleRightText = titleRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches the root and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_arc_wired_network_config_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcWiredNetworkConfigTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the first missing child. For
    // example, if only titleRightText is absent, the message names titleRightText after the other
    // two were found.
    missingId: {
      id = R.id.titleCenter;
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.titleLeftImage;
      ImageView titleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.titleRightText;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      return new FragmentArcWiredNetworkConfigTitleLayoutBinding((ConstraintLayout) rootView, titleCenter, titleLeftImage, titleRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
