/*
 * Binds the care_dh_basic_right_input_view layout, a RelativeLayout holding a left label and a
 * right DmssClearPasswordEditText input. inflate builds the tree and passes it to bind, which
 * resolves both children before creating the instance and throws, naming the view, if either is
 * absent.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

public final class CareDhBasicRightInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DmssClearPasswordEditText etRight;

  @NonNull
  public final TextView tvLeft;

  private CareDhBasicRightInputViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DmssClearPasswordEditText etRight, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.etRight = etRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareDhBasicRightInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareDhBasicRightInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching and then added to parent only when asked. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.care_dh_basic_right_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareDhBasicRightInputViewBinding bind(@NonNull View rootView) {
    int id;
    // etRight is checked before tvLeft, so if both are absent the exception names et_right.
    // Assigning to the DmssClearPasswordEditText variable throws ClassCastException if a view with
    // that id has another type.
    missingId: {
      id = R.id.et_right;
      DmssClearPasswordEditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new CareDhBasicRightInputViewBinding((RelativeLayout) rootView, etRight, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
