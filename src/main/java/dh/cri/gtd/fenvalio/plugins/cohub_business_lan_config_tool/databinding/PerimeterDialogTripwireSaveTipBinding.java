/*
 * Binds a save prompt dialog with three text views, tvCancel, tvNotSave and tvSave, inside a
 * CardView root. inflate builds the layout, attaches it if asked and hands the root to bind. bind
 * looks the three views up in that order and stops at the first one that is missing. The binding
 * only holds references; it sets no listeners on these views.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class PerimeterDialogTripwireSaveTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotSave;

  @NonNull
  public final TextView tvSave;

  private PerimeterDialogTripwireSaveTipBinding(@NonNull CardView rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvNotSave, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNotSave = tvNotSave;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerimeterDialogTripwireSaveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then calls addView, so bind works on the new root; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static PerimeterDialogTripwireSaveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.perimeter_dialog_tripwire_save_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerimeterDialogTripwireSaveTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error names when several views are absent: with both
      // tv_cancel and tv_save missing, only tv_cancel is reported.
      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_not_save;
      TextView tvNotSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSave == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The CardView cast comes last, after all three children were found, so a wrong root type
      // shows up only when the layout is otherwise complete.
      return new PerimeterDialogTripwireSaveTipBinding((CardView) rootView, tvCancel, tvNotSave,
          tvSave);
    }
    // The message holds the full resource name, such as the package name followed by
    // :id/tv_not_save when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
