/*
 * Binds dmss_common_progressdialog_layout_v2, shaped like the first progress dialog binding but
 * with its loading indicator bound as a plain ImageView named lavLoading instead of a
 * GifImageView. inflate builds the tree and bind resolves three ids in order, throwing a
 * NullPointerException that names the first missing id.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class DmssCommonProgressdialogLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain ImageView, so any ImageView subclass placed under lav_loading passes the lookup.
   */
  @NonNull
  public final ImageView lavLoading;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressTip;

  /**
   * Only bind calls this, after all three views are found, so none of the fields is null.
   */
  private DmssCommonProgressdialogLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView lavLoading, @NonNull LinearLayout progressContainer,
      @NonNull TextView progressTip) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.progressContainer = progressContainer;
    this.progressTip = progressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmssCommonProgressdialogLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmssCommonProgressdialogLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent just supplies layout params; addView attaches it only when
    // requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dmss_common_progressdialog_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmssCommonProgressdialogLayoutV2Binding bind(@NonNull View rootView) {
    // Holds the id under lookup so the code after the block can name the view that was missing.
    int id;
    missingId: {
      // The three ids are checked in this order and the first null stops the search; e.g. a
      // missing progress_tip leaves id at R.id.progress_tip after the other two are found.
      id = R.id.lav_loading;
      ImageView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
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

      // The root is cast only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException only when every view is present.
      return new DmssCommonProgressdialogLayoutV2Binding((LinearLayout) rootView, lavLoading,
          progressContainer, progressTip);
    }
    // Only reached by break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
