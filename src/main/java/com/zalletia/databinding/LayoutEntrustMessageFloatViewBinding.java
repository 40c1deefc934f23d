/*
 * Binds layout_entrust_message_float_view, a CardView root holding a required badge TextView and a
 * required ImageView. Inflation flows into bind. bind finds the badge first, then the image, and
 * only then builds the binding. A missing view ends in a NullPointerException naming its resource.
 */
package com.zalletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.R;

public final class LayoutEntrustMessageFloatViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView badgeTxt;

  @NonNull
  public final ImageView img;

  private LayoutEntrustMessageFloatViewBinding(@NonNull CardView rootView,
      @NonNull TextView badgeTxt, @NonNull ImageView img) {
    this.rootView = rootView;
    this.badgeTxt = badgeTxt;
    this.img = img;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEntrustMessageFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEntrustMessageFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.layout_entrust_message_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEntrustMessageFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break target lets one exception path serve both lookups, because id always holds the id
    // of the view being searched.
    missingId: {
      id = R.id.badge_txt;
      TextView badgeTxt = ViewBindings.findChildViewById(rootView, id);
      if (badgeTxt == null) {
        break missingId;
      }

      // If badge_txt was found but this lookup fails, the message names img.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Casting the root to CardView assumes the layout's top element is a CardView. Otherwise a
      // ClassCastException is thrown.
      return new LayoutEntrustMessageFloatViewBinding((CardView) rootView, badgeTxt, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
