/*
 * Binds a layout whose root is a NestedScrollView. bind looks up twenty-five required child views
 * by id, including a RudderNew and a mix of images, text views and layouts, and passes them with
 * the root to the private constructor, which keeps each in a public final field. Twenty-three ids
 * come from ViewIds and the last two from app.ids.IdRes2. The lookups run in a fixed order and end
 * at the first view not found, which becomes a NullPointerException naming that id. The root is
 * cast to NestedScrollView only after every lookup succeeds.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playmodule.views.rudder.RudderNew;

import ids.ViewIds;

public final class PlayPreviewPtzControlPopViewBinding implements ViewBinding {
  /**
   * The scroll view passed to bind; getRoot returns it, and every field below was found beneath
   * it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final LinearLayout layoutSeven;

  /**
   * The only custom view type among the fields. bind casts the found view to RudderNew, so a view
   * of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final RudderNew rudder;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final LinearLayout layoutEight;

  @NonNull
  public final LinearLayout layoutNine;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final TextView textThree;

  /**
   * Found under app.ids.IdRes2.dormantLocation rather than a ViewIds entry. The constructor
   * assigns it before textThree, which has no effect on the result.
   */
  @NonNull
  public final ImageView threeView;

  @NonNull
  public final LinearLayout layoutPreset;

  /**
   * Takes its arguments in the same order bind passes them. The order of the assignments inside
   * does not matter, since each field is final and set exactly once.
   */
  private PlayPreviewPtzControlPopViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull LinearLayout layoutOne,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull AppCompatTextView textOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull AppCompatTextView textTwo,
      @NonNull FrameLayout frameOne, @NonNull LinearLayout layoutFour,
      @NonNull LinearLayout layoutFive, @NonNull LinearLayout layoutSix,
      @NonNull RelativeLayout relativeOne, @NonNull ImageView imageFive,
      @NonNull LinearLayout layoutSeven, @NonNull RudderNew rudder, @NonNull ImageView imageSix,
      @NonNull LinearLayout layoutEight, @NonNull LinearLayout layoutNine,
      @NonNull ImageView imageSeven, @NonNull ImageView imageEight, @NonNull TextView textThree, @NonNull ImageView threeView, @NonNull LinearLayout layoutPreset) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textOne = textOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.textTwo = textTwo;
    this.frameOne = frameOne;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.relativeOne = relativeOne;
    this.imageFive = imageFive;
    this.layoutSeven = layoutSeven;
    this.rudder = rudder;
    this.imageSix = imageSix;
    this.layoutEight = layoutEight;
    this.layoutNine = layoutNine;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.threeView = threeView;
    this.textThree = textThree;
    this.layoutPreset = layoutPreset;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewPtzControlPopViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the code after the labelled block can name whichever
    // view was missing.
    int id;
    missingId: {
      // Each step sets id, searches beneath rootView with ViewBindings.findChildViewById and casts
      // the result to the field's type. A null result breaks out of the block at once, skipping
      // every later lookup.
      id = ViewIds.image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.layout_one;
      LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ViewIds.image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.image_four;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ViewIds.text_one;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.layout_two;
      LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = ViewIds.layout_three;
      LinearLayout layoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = ViewIds.text_two;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.frame_one;
      FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.layout_four;
      LinearLayout layoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = ViewIds.layout_five;
      LinearLayout layoutFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = ViewIds.layout_six;
      LinearLayout layoutSix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = ViewIds.relative_one;
      RelativeLayout relativeOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      id = ViewIds.image_five;
      ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = ViewIds.layout_seven;
      LinearLayout layoutSeven = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeven == null) {
        break missingId;
      }

      id = ViewIds.rudder;
      RudderNew rudder = (RudderNew) ViewBindings.findChildViewById(rootView, id);
      if (rudder == null) {
        break missingId;
      }

      id = ViewIds.image_six;
      ImageView imageSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = ViewIds.layout_eight;
      LinearLayout layoutEight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEight == null) {
        break missingId;
      }

      id = ViewIds.layout_nine;
      LinearLayout layoutNine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNine == null) {
        break missingId;
      }

      id = ViewIds.image_seven;
      ImageView imageSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = ViewIds.image_eight;
      ImageView imageEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = ViewIds.text_three;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // These two ids come from app.ids.IdRes2 instead of ViewIds. No explicit cast is needed
      // because findChildViewById is generic and takes its type from the variable. A view of
      // another class still fails at this assignment with ClassCastException.
      id = app.ids.IdRes2.dormantLocation;
      ImageView threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      // The last required view; once it is found, the block falls through to the return and the
      // exception below is not reached.
      id = app.ids.IdRes2.preset_layout;
      LinearLayout layoutPreset = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreset == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-five lookups, so a missing child is reported
      // ahead of a wrong root type.
      return new PlayPreviewPtzControlPopViewBinding((NestedScrollView) rootView, imageOne, imageTwo,
          layoutOne, imageThree, imageFour, textOne, layoutTwo, layoutThree, textTwo, frameOne,
          layoutFour, layoutFive, layoutSix, relativeOne, imageFive, layoutSeven, rudder, imageSix,
          layoutEight, layoutNine, imageSeven, imageEight, textThree, threeView, layoutPreset);
    }
    // Example: if the first twenty lookups succeed but image_seven is missing, id still holds
    // ViewIds.image_seven, getResourceName turns it into its full resource name, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
