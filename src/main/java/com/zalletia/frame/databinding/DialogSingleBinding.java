/*
 * Binds the dialog_single layout, whose bound children are three text views. inflate builds the
 * tree, and bind looks them up by id in a fixed order and wraps them with the LinearLayout root.
 * Every field is set once in the private constructor, so a binding never holds a null view.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeContent;

  private DialogSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGotIt,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgradeContent) {
    this.rootView = rootView;
    this.tvGotIt = tvGotIt;
    this.tvTitle = tvTitle;
    this.tvUpgradeContent = tvUpgradeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the root. The parent, if given, still shapes
    // its layout parameters, and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.dialog_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogSingleBinding((LinearLayout) rootView, tvGotIt, tvTitle, tvUpgradeContent);
    }
    // Only the first missing view is named; for example, if tv_title is absent, tv_upgrade_content
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
