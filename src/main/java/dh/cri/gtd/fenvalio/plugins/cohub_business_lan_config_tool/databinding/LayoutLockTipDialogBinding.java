/*
 * Binds the lock tip dialog layout: a LinearLayout root with two TextViews, lockLeftTime and
 * lockLeftTimeOk. The inflate overloads build the tree and hand it to bind. bind resolves both
 * children in order and returns the binding, or throws with the resource name of the first one not
 * found.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class LayoutLockTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockLeftTime;

  @NonNull
  public final TextView lockLeftTimeOk;

  private LayoutLockTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lockLeftTime, @NonNull TextView lockLeftTimeOk) {
    this.rootView = rootView;
    this.lockLeftTime = lockLeftTime;
    this.lockLeftTimeOk = lockLeftTimeOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root rather than the parent; attaching
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.layout_lock_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockTipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lock_left_time is searched first; if it and lock_left_time_ok are both absent, only
      // lock_left_time appears in the error.
      id = ViewIds.lock_left_time;
      TextView lockLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockLeftTime == null) {
        break missingId;
      }

      id = ViewIds.lock_left_time_ok;
      TextView lockLeftTimeOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockLeftTimeOk == null) {
        break missingId;
      }

      // Reached only when both children were found; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutLockTipDialogBinding((LinearLayout) rootView, lockLeftTime, lockLeftTimeOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
