/*
 * Binds a title bar layout rooted at a LinearLayout from an already inflated view; this class has
 * no inflate methods. bind uses the root itself as the content layout and requires three
 * descendants (two panels and a text view), throwing a NullPointerException that names the first
 * missing id.
 */
package com.ralrevel.device_set.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.ViewIds;

public final class BottomDialogFragmentTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final TextView titleText;

  private BottomDialogFragmentTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogFragmentTitleLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      // The root doubles as the content layout without a lookup, so the first id that can be
      // reported missing is the left panel's.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.leftPanel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.rightPanel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The view under the titleLabel id is stored as titleText.
      id = ViewIds.titleLabel;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The second cast matches the first, so rootView and contentLayout are the same
      // LinearLayout.
      return new BottomDialogFragmentTitleLayoutBinding((LinearLayout) rootView, contentLayout,
          leftPanel, rightPanel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
