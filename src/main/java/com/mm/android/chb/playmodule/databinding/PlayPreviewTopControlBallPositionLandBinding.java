package com.mm.android.chb.playmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;
import app.ids.ViewIds;

/**
 * Holds the ball icon, the position title and the position value views under a LinearLayout root.
 */
public final class PlayPreviewTopControlBallPositionLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ballIcon;

  @NonNull
  public final AppCompatTextView positionTitleText;

  @NonNull
  public final AppCompatTextView positionValueText;

  @NonNull
  public final ImageView ballImage;

  @NonNull
  public final TextView valueText;

  private PlayPreviewTopControlBallPositionLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ballIcon, @NonNull AppCompatTextView positionTitleText,
      @NonNull AppCompatTextView positionValueText, @NonNull ImageView ballImage,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.ballIcon = ballIcon;
    this.positionTitleText = positionTitleText;
    this.positionValueText = positionValueText;
    this.ballImage = ballImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the given layout resource file.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views
   *     in the layout.
   * @param parent The optional view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent view. If false, parent is only used to create the correct subclass of LayoutParams
   *     for the root view in the XML.
   * @return The root view of the inflated hierarchy. This will be the root view of the given
   *     layout resource.
   */
  @NonNull
  public static PlayPreviewTopControlBallPositionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the inflated root rather than the parent. The
    // parent is still passed so it can supply layout params for the root.
    View root = inflater.inflate(ViewIds.playPreviewTopControlBallPositionLand, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewTopControlBallPositionLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes2.ballPositionIcon;
      ImageView ballIcon = ViewBindings.findChildViewById(rootView, id);
      if (ballIcon == null) {
        break missingId;
      }

      id = IdRes2.ballPositionTitle;
      AppCompatTextView positionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (positionTitleText == null) {
        break missingId;
      }

      id = IdRes2.ballPositionValue;
      AppCompatTextView positionValueText = ViewBindings.findChildViewById(rootView, id);
      if (positionValueText == null) {
        break missingId;
      }
      id = IdRes2.ball_image;
      ImageView ballImage = ViewBindings.findChildViewById(rootView, id);
      if (ballImage == null) {
        break missingId;
      }

      id = IdRes2.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }


      return new PlayPreviewTopControlBallPositionLandBinding((LinearLayout) rootView, ballIcon,
          positionTitleText, positionValueText, ballImage, valueText);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
