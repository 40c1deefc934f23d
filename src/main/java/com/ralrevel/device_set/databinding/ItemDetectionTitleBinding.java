/*
 * Binds a row whose LinearLayout root holds a primary and a secondary TextView. inflate creates
 * the row from item_detection_title and passes it to bind. bind throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding always has both texts set.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class ItemDetectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private ItemDetectionTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * primary_text is checked before secondary_text, so if both are absent the message names
   * primary_text. The root must be a LinearLayout or the cast throws.
   */
  @NonNull
  public static ItemDetectionTitleBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ViewIds.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(view, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(view, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ItemDetectionTitleBinding((LinearLayout) view, primaryText, secondaryText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument form exists here. attachToParent true needs a non-null parent,
   * because the root is added to it after inflation.
   */
  @NonNull
  public static ItemDetectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_detection_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
