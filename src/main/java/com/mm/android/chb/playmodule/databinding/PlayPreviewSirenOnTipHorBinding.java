/*
 * Binds a tip layout whose root is a LinearLayout, holding references to its title, subtitle and
 * message texts, confirm text, a scroll container and two divider views. bind takes an
 * already-inflated root, finds each child by its IdRes2 id in order and, only if all are present,
 * builds the binding through the private constructor. A missing child ends in a
 * NullPointerException naming its resource. getRoot returns the root LinearLayout.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class PlayPreviewSirenOnTipHorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final View bottomDividerView;

  /**
   * Same LinearLayout as rootView; bind supplies the root for both arguments, so either reference
   * can be used.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  private PlayPreviewSirenOnTipHorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull View dividerView,
      @NonNull TextView confirmText, @NonNull ScrollView contentScrollView,
      @NonNull View bottomDividerView, @NonNull LinearLayout rootLayout,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.dividerView = dividerView;
    this.confirmText = confirmText;
    this.contentScrollView = contentScrollView;
    this.bottomDividerView = bottomDividerView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewSirenOnTipHorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = IdRes2.sirenTipTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes2.sirenTipMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = IdRes2.sirenTipDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes2.sirenTipConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = IdRes2.sirenTipScroll;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = IdRes2.sirenTipBottomDivider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs after six lookups succeed and before the
      // subtitle lookup, so a wrong root type surfaces as ClassCastException only when those six
      // children exist.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = IdRes2.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }


      // Casting rootView again yields the same object already held in rootLayout.
      return new PlayPreviewSirenOnTipHorBinding((LinearLayout) rootView, titleText, messageText,
          dividerView, confirmText, contentScrollView, bottomDividerView, rootLayout, subtitleText);
    }
    // If, say, the confirm text is absent, id was last set to IdRes2.sirenTipConfirm, so that
    // resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
