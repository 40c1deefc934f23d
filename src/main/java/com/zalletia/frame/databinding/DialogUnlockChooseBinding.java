/*
 * Binds the dialog_unlock_choose layout, whose RelativeLayout root holds three required children:
 * igvClose, llDoor1 and llDoor2. inflate produces the view and hands it to bind. bind resolves the
 * three ids in that order and returns a binding only if none is missing; otherwise it throws with
 * the name of the first missing id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogUnlockChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igvClose;

  @NonNull
  public final LinearLayout llDoor1;

  @NonNull
  public final LinearLayout llDoor2;

  /**
   * Private; only bind calls it, after each argument has been checked for null.
   */
  private DialogUnlockChooseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igvClose,
      @NonNull LinearLayout llDoor1, @NonNull LinearLayout llDoor2) {
    this.rootView = rootView;
    this.igvClose = igvClose;
    this.llDoor1 = llDoor1;
    this.llDoor2 = llDoor2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than parent; attaching is done by
    // addView below, only when asked.
    View root = inflater.inflate(R.layout.dialog_unlock_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockChooseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if ll_door_1 is absent, the lookup for ll_door_2 is never made and the
    // exception names ll_door_1.
    missingId: {
      id = R.id.igv_close;
      ImageView igvClose = ViewBindings.findChildViewById(rootView, id);
      if (igvClose == null) {
        break missingId;
      }

      id = R.id.ll_door_1;
      LinearLayout llDoor1 = ViewBindings.findChildViewById(rootView, id);
      if (llDoor1 == null) {
        break missingId;
      }

      id = R.id.ll_door_2;
      LinearLayout llDoor2 = ViewBindings.findChildViewById(rootView, id);
      if (llDoor2 == null) {
        break missingId;
      }

      // Requires a RelativeLayout root element; any other root class fails this cast.
      return new DialogUnlockChooseBinding((RelativeLayout) rootView, igvClose, llDoor1, llDoor2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
