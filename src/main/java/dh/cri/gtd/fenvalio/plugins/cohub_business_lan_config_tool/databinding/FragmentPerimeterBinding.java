/*
 * Wraps the views of the fragment_perimeter layout in one object with typed fields. Either inflate
 * overload builds the view tree and passes it to bind, which checks each required child in turn
 * and throws with the missing view's resource name. The root ConstraintLayout is returned by
 * getRoot and also exposed as perimeter.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class FragmentPerimeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogBg;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final ConstraintLayout perimeter;

  private FragmentPerimeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogBg, @NonNull CardView dialogContainer,
      @NonNull ConstraintLayout perimeter) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogContainer = dialogContainer;
    this.perimeter = perimeter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerimeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerimeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it. attachToRoot stays
    // false so the call returns the inflated root rather than the parent, and attaching is then
    // done by hand. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.fragment_perimeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerimeterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor; id keeps
    // the value of the lookup that failed.
    missingId: {
      id = ViewIds.dialog_bg;
      FrameLayout dialogBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = ViewIds.dialog_container;
      CardView dialogContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // The root itself serves as perimeter, so perimeter and getRoot() return the same object and
      // need no lookup.
      ConstraintLayout perimeter = (ConstraintLayout) rootView;

      return new FragmentPerimeterBinding((ConstraintLayout) rootView, dialogBg, dialogContainer,
          perimeter);
    }
    // Reached only after a break; lookups stop at the first missing view, and the message names
    // only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
