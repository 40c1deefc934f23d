/*
 * Binds a confirm layout whose root is a CardView holding two ImageView controls and a divider
 * View, and exposes them as final fields. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and builds the binding only if all three are found; otherwise it
 * throws an exception naming the first missing ID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class LayoutTripwireConfirmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView sure;

  private LayoutTripwireConfirmBinding(@NonNull CardView rootView, @NonNull ImageView cancel,
      @NonNull View divideLine, @NonNull ImageView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divideLine = divideLine;
    this.sure = sure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripwireConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripwireConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout parameters
    // without attaching the view. Attaching happens separately below, so a caller passing
    // attachToParent as true must also pass a non-null parent.
    View root = inflater.inflate(LayoutIds.layoutTripwireConfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripwireConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the first missing view; for example, if cancel is found but divideLine is not, id
    // equals ViewIds.divideLine.
    missingId: {
      id = ViewIds.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ViewIds.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = ViewIds.sure;
      ImageView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new LayoutTripwireConfirmBinding((CardView) rootView, cancel, divideLine, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
