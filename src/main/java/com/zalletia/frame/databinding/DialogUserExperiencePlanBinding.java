/*
 * Binds the dialog_user_experience_plan layout, a LinearLayout root holding a CheckBox and three
 * TextViews, each required. inflate builds the view tree and passes its root to bind. bind looks
 * the four ids up in order and either constructs the binding or throws, naming the first absent
 * id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogUserExperiencePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CheckBox bound under R.id.cbNoRemind; its checked state is not stored in the binding and must
   * be read from the view.
   */
  @NonNull
  public final CheckBox cbNoRemind;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvLater;

  private DialogUserExperiencePlanBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNoRemind, @NonNull TextView tvContent, @NonNull TextView tvEnable,
      @NonNull TextView tvLater) {
    this.rootView = rootView;
    this.cbNoRemind = cbNoRemind;
    this.tvContent = tvContent;
    this.tvEnable = tvEnable;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserExperiencePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is given, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserExperiencePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_experience_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserExperiencePlanBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Ids in this layout are camelCase, so getResourceName below reports names such as
    // com.zalletia.frame:id/tvLater when that view is the first one missing.
    missingId: {
      id = R.id.cbNoRemind;
      CheckBox cbNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbNoRemind == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast requires the root element to be a
      // LinearLayout.
      return new DialogUserExperiencePlanBinding((LinearLayout) rootView, cbNoRemind, tvContent,
          tvEnable, tvLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
