/*
 * Binds the ac_backdoor layout, which has a LinearLayout root and one required ListView. Both
 * inflate overloads go through bind, which looks up the list by id. A missing list makes bind
 * throw with the resource name in the message.
 */
package com.zalletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.R;

public final class AcBackdoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView backdoorList;

  private AcBackdoorBinding(@NonNull LinearLayout rootView, @NonNull ListView backdoorList) {
    this.rootView = rootView;
    this.backdoorList = backdoorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBackdoorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBackdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Adding to the parent happens in the next step, and that step
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_backdoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBackdoorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block leaves id holding the id that was not found, and the message below
    // is built from it.
    missingId: {
      id = R.id.backdoorList;
      ListView backdoorList = ViewBindings.findChildViewById(rootView, id);
      if (backdoorList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new AcBackdoorBinding((LinearLayout) rootView, backdoorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
