/*
 * Binds a LinearLayout root to its image and text children: bind finds each required child by ID,
 * and the private constructor only stores what bind found.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

public final class PlayPreviewEmptyControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  private PlayPreviewEmptyControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static PlayPreviewEmptyControlViewBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the child that was
    // missing.
    int id;
    // Any failed lookup breaks to the shared error path; only a complete set of children reaches
    // the return.
    missingId: {
      id = IdRes2.emptyControlImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes2.emptyControlText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast means a root of another type throws ClassCastException, not the missing-view
      // error.
      return new PlayPreviewEmptyControlViewBinding((LinearLayout) rootView, imageView, textView);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
