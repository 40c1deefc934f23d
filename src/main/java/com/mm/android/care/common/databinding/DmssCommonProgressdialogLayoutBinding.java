/*
 * Binds the dmss_common_progressdialog_layout tree, a LinearLayout root holding a GIF image view,
 * a container and a tip text view, to three public fields. inflate builds the tree and hands it to
 * bind, which checks the three ids in order and throws with the first missing id's resource name.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

import pl.droidsonroids.gif.GifImageView;

public final class DmssCommonProgressdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * GifImageView from the pl.droidsonroids.gif library, so the layout must use that class under
   * iv_bg or the lookup's cast fails.
   */
  @NonNull
  public final GifImageView ivBg;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressTip;

  /**
   * Called only from bind after all three lookups return views.
   */
  private DmssCommonProgressdialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivBg, @NonNull LinearLayout progressContainer,
      @NonNull TextView progressTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.progressContainer = progressContainer;
    this.progressTip = progressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmssCommonProgressdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmssCommonProgressdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and the addView below attaches it
    // if asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.dmss_common_progressdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmssCommonProgressdialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three lookups in order; e.g. with progress_container absent, ivBg is found, id stays
      // R.id.progress_container, and progress_tip is never searched.
      id = R.id.iv_bg;
      GifImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_tip;
      TextView progressTip = ViewBindings.findChildViewById(rootView, id);
      if (progressTip == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeds, so a non-LinearLayout root
      // throws ClassCastException only when no view is missing.
      return new DmssCommonProgressdialogLayoutBinding((LinearLayout) rootView, ivBg,
          progressContainer, progressTip);
    }
    // Only reached by break; the resource name makes the missing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
