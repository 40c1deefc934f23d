/*
 * Binds a layout whose root is a RelativeLayout. bind finds an image button, a title, a list
 * layout and three VerticalSelectedView scrollers by id below the root, and passes them to the
 * private constructor, which keeps each in a public final field. No child is looked up for
 * contentLayout; it is the root itself. The lookups run in order and stop at the first view not
 * found, which becomes a NullPointerException naming that id.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playmodule.views.scrollview.VerticalSelectedView;

import ids.ViewIds;

public final class PlayPreviewPtzPresetPopViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final VerticalSelectedView scrollerOne;

  @NonNull
  public final VerticalSelectedView scrollerTwo;

  @NonNull
  public final VerticalSelectedView scrollerThree;

  private PlayPreviewPtzPresetPopViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageButton, @NonNull TextView titleText,
      @NonNull LinearLayout listLayout, @NonNull RelativeLayout contentLayout,
      @NonNull VerticalSelectedView scrollerOne, @NonNull VerticalSelectedView scrollerTwo,
      @NonNull VerticalSelectedView scrollerThree) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.contentLayout = contentLayout;
    this.scrollerOne = scrollerOne;
    this.scrollerTwo = scrollerTwo;
    this.scrollerThree = scrollerThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewPtzPresetPopViewNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the block it still
    // identifies the missing view.
    int id;
    missingId: {
      id = ViewIds.imageButton;
      AppCompatImageView imageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listLayout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a looked-up child. It is passed to the constructor
      // twice, so getRoot and contentLayout return the same RelativeLayout. The cast comes after
      // three lookups, so a missing imageButton, titleText or listLayout is reported ahead of a
      // wrong root type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The three scrollers are checked in order; a missing scrollerOne stops the search before
      // scrollerTwo and scrollerThree are tried.
      id = ViewIds.scrollerOne;
      VerticalSelectedView scrollerOne = (VerticalSelectedView) ViewBindings.findChildViewById(rootView, id);
      if (scrollerOne == null) {
        break missingId;
      }

      id = ViewIds.scrollerTwo;
      VerticalSelectedView scrollerTwo = (VerticalSelectedView) ViewBindings.findChildViewById(rootView, id);
      if (scrollerTwo == null) {
        break missingId;
      }

      id = ViewIds.scrollerThree;
      VerticalSelectedView scrollerThree = (VerticalSelectedView) ViewBindings.findChildViewById(rootView, id);
      if (scrollerThree == null) {
        break missingId;
      }

      return new PlayPreviewPtzPresetPopViewNewBinding(contentLayout, imageButton,
          titleText, listLayout, contentLayout, scrollerOne, scrollerTwo, scrollerThree);
    }
    // Example: if scrollerTwo is missing, id still holds ViewIds.scrollerTwo, getResourceName
    // turns it into its full resource name, and scrollerThree is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
