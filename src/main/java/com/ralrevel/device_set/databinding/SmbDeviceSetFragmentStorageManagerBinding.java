/*
 * Binds the smb_device_set_fragment_storage_manager layout, whose root is a NestedScrollView. The
 * class exposes thirty-four child views: CommonItemView rows, Lottie animations, icons, a
 * RoundCornerProgressBar, a ViewStub, several layouts and many texts. inflate produces the root
 * and hands it to bind, which resolves every child in declaration order. It aborts with the first
 * id it cannot find, so one missing view anywhere makes the whole binding unavailable. Each field
 * is final, so a binding describes one view tree for its whole lifetime. The ViewStub field ties
 * the binding to the tree as it was before that stub was inflated.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.device_set.ui.widget.RoundCornerProgressBar;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class SmbDeviceSetFragmentStorageManagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonItemView firstItem;

  @NonNull
  public final LottieAnimationView firstAnimation;

  @NonNull
  public final LottieAnimationView secondAnimation;

  @NonNull
  public final CommonItemContainer itemContainer;

  @NonNull
  public final LottieAnimationView thirdAnimation;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ConstraintLayout constraintPanel;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final CommonItemView secondItem;

  @NonNull
  public final LottieAnimationView secondItemAnimation;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LottieAnimationView thirdItemAnimation;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final CommonItemView thirdItem;

  @NonNull
  public final CommonItemView fourthItem;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView thirteenthText;

  /**
   * Takes the root plus thirty-four children in the same order as the lookups in bind; reordering
   * arguments of the same type, such as the TextViews, would compile but put views in the wrong
   * fields.
   */
  private SmbDeviceSetFragmentStorageManagerBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonItemView firstItem, @NonNull LottieAnimationView firstAnimation,
      @NonNull LottieAnimationView secondAnimation, @NonNull CommonItemContainer itemContainer,
      @NonNull LottieAnimationView thirdAnimation, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull RoundCornerProgressBar progressBar, @NonNull ImageView progressIcon,
      @NonNull TextView progressText, @NonNull ViewStub viewStub, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull ConstraintLayout constraintPanel, @NonNull LinearLayout fourthLayout,
      @NonNull CommonItemView secondItem, @NonNull LottieAnimationView secondItemAnimation,
      @NonNull ImageView fifthIcon, @NonNull TextView fifthText,
      @NonNull LottieAnimationView thirdItemAnimation, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull CommonItemView thirdItem,
      @NonNull CommonItemView fourthItem, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText,
      @NonNull TextView twelfthText, @NonNull LinearLayout fifthLayout,
      @NonNull TextView thirteenthText) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
    this.itemContainer = itemContainer;
    this.thirdAnimation = thirdAnimation;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.progressBar = progressBar;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
    this.viewStub = viewStub;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.constraintPanel = constraintPanel;
    this.fourthLayout = fourthLayout;
    this.secondItem = secondItem;
    this.secondItemAnimation = secondItemAnimation;
    this.fifthIcon = fifthIcon;
    this.fifthText = fifthText;
    this.thirdItemAnimation = thirdItemAnimation;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.fifthLayout = fifthLayout;
    this.thirteenthText = thirteenthText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetFragmentStorageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies LayoutParams only; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.smb_device_set_fragment_storage_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetFragmentStorageManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Thirty-four sequential lookups; the first null ends the block, so the cost of a failed bind
    // grows with how late the missing id sits in this order.
    missingId: {
      id = ViewIds.storage_first_item;
      CommonItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ViewIds.storage_first_animation;
      // LottieAnimationView is the declared type, so a plain view under storage_first_animation
      // throws ClassCastException rather than reporting a missing id.
      LottieAnimationView firstAnimation = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimation == null) {
        break missingId;
      }

      id = ViewIds.storage_second_animation;
      LottieAnimationView secondAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimation == null) {
        break missingId;
      }

      id = ViewIds.storage_item_container;
      CommonItemContainer itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = ViewIds.storage_third_animation;
      LottieAnimationView thirdAnimation = ViewBindings.findChildViewById(rootView, id);
      if (thirdAnimation == null) {
        break missingId;
      }

      id = ViewIds.storage_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.storage_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.storage_third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.storage_fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = ViewIds.storage_progress_bar;
      // The result is assigned to RoundCornerProgressBar, so the view under this id must be that
      // class or a subclass.
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.storage_progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = ViewIds.storage_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = ViewIds.storage_view_stub;
      // Call bind before the stub is inflated: afterwards the stub id is gone from the tree,
      // unless the inflated view reuses it, so this lookup returns null and bind throws.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = ViewIds.storage_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.storage_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.storage_third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ViewIds.storage_constraint_panel;
      // Typed as ConstraintLayout even though the root is a NestedScrollView; each child's
      // declared type is checked independently of the root.
      ConstraintLayout constraintPanel = ViewBindings.findChildViewById(rootView, id);
      if (constraintPanel == null) {
        break missingId;
      }

      id = ViewIds.storage_fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = ViewIds.storage_second_item;
      // The second through fourth CommonItemView lookups are spread through the sequence, and each
      // one is checked on its own, so one absent row fails the bind even when the other rows are
      // present.
      CommonItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ViewIds.storage_second_item_animation;
      LottieAnimationView secondItemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondItemAnimation == null) {
        break missingId;
      }

      id = ViewIds.storage_fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = ViewIds.storage_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewIds.storage_third_item_animation;
      // thirdItemAnimation is the fifth Lottie lookup; each one needs its own id to resolve, or
      // bind stops here.
      LottieAnimationView thirdItemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemAnimation == null) {
        break missingId;
      }

      id = ViewIds.storage_sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ViewIds.storage_seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = ViewIds.storage_third_item;
      CommonItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = ViewIds.storage_fourth_item;
      CommonItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = ViewIds.storage_eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = ViewIds.storage_ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = ViewIds.storage_tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = ViewIds.storage_eleventh_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = ViewIds.storage_twelfth_text;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = ViewIds.storage_fifth_layout;
      // fifthLayout is the last LinearLayout checked; a missing one is reported only if all
      // earlier thirty-two lookups succeeded.
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = ViewIds.storage_thirteenth_text;
      // Final lookup; passing it means every field argument below is non-null.
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a NestedScrollView; a layout with
      // another root type throws ClassCastException here.
      return new SmbDeviceSetFragmentStorageManagerBinding((NestedScrollView) rootView, firstItem,
          firstAnimation, secondAnimation, itemContainer, thirdAnimation, firstIcon, secondIcon,
          thirdIcon, fourthIcon, progressBar, progressIcon, progressText, viewStub, firstLayout,
          secondLayout, thirdLayout, constraintPanel, fourthLayout, secondItem, secondItemAnimation,
          fifthIcon, fifthText, thirdItemAnimation, sixthText, seventhText, thirdItem, fourthItem,
          eighthText, ninthText, tenthText, eleventhText, twelfthText, fifthLayout, thirteenthText);
    }
    // Example: if storage_view_stub is gone because the stub was already inflated, the first
    // twelve lookups pass and the message ends with package:id/storage_view_stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
