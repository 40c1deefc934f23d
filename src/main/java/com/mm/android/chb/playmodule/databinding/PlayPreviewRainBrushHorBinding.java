/*
 * Binds a horizontal rain-brush layout whose root is a FrameLayout, holding direct references to
 * its selector view, icon, option row, three option images and four further images. Callers pass
 * an already-inflated root view to bind, which looks up each child by its IdRes2 id in a fixed
 * order. Only when every lookup succeeds does it call the private constructor; otherwise it throws
 * before any binding exists. The resulting object just keeps those references, and getRoot hands
 * back the root for attaching or showing.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;

import app.ids.IdRes2;

public final class PlayPreviewRainBrushHorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalselectedView selectedView;

  @NonNull
  public final ImageView iconView;

  /**
   * Refers to the same FrameLayout as rootView, since bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final ImageView firstOptionImage;

  @NonNull
  public final ImageView secondOptionImage;

  @NonNull
  public final ImageView thirdOptionImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  /**
   * Private, so bind is the only way in, and every field is set from views that were already
   * checked to be non-null.
   */
  private PlayPreviewRainBrushHorBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalselectedView selectedView, @NonNull ImageView iconView,
      @NonNull FrameLayout rootLayout, @NonNull LinearLayout optionLayout,
      @NonNull ImageView firstOptionImage, @NonNull ImageView secondOptionImage,
      @NonNull ImageView thirdOptionImage, @NonNull ImageView firstImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage) {
    this.rootView = rootView;
    this.selectedView = selectedView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.optionLayout = optionLayout;
    this.firstOptionImage = firstOptionImage;
    this.secondOptionImage = secondOptionImage;
    this.thirdOptionImage = thirdOptionImage;
    this.firstImage = firstImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ten required children one at a time; the id variable is overwritten before each
   * lookup, so after a break it still names the view that failed.
   */
  @NonNull
  public static PlayPreviewRainBrushHorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes2.rainBrushSelectedView;
      HorizontalselectedView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = IdRes2.rainBrushIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; the cast throws ClassCastException otherwise, but
      // only after the first two lookups have succeeded, because a missing selector or icon breaks
      // out earlier with a NullPointerException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = IdRes2.rainBrushOptionLayout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = IdRes2.rainBrushFirstOption;
      ImageView firstOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionImage == null) {
        break missingId;
      }

      id = IdRes2.rainBrushSecondOption;
      ImageView secondOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionImage == null) {
        break missingId;
      }

      id = IdRes2.rainBrushThirdOption;
      ImageView thirdOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionImage == null) {
        break missingId;
      }
      id = IdRes2.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = IdRes2.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = IdRes2.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }


      id = IdRes2.fifthImageView;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      return new PlayPreviewRainBrushHorBinding(rootLayout, selectedView, iconView, rootLayout,
          optionLayout, firstOptionImage, secondOptionImage, thirdOptionImage, firstImage, thirdImage, fourthImage, fifthImage);
    }
    // For example, if the third-option image is absent, id still holds
    // IdRes2.rainBrushThirdOption, and getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
