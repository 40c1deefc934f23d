/*
 * Creates the floating redpacket window layout and exposes its guideline, image and count text as
 * typed fields. Both inflate overloads inflate the layout as a standalone root, optionally add it
 * to a parent, and pass that root to bind. bind resolves the three children by id, throws naming
 * the first missing one, and requires the root itself to be a ConstraintLayout.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class LayoutFloatWindowRedpacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivRedpacket;

  @NonNull
  public final TextView tvRedpacketNum;

  private LayoutFloatWindowRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivRedpacket,
      @NonNull TextView tvRedpacketNum) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivRedpacket = ivRedpacket;
    this.tvRedpacketNum = tvRedpacketNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left unattached,
    // for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // explicit addView below does the attaching; attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_float_window_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowRedpacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_redpacket;
      ImageView ivRedpacket = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRedpacket == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_num;
      TextView tvRedpacketNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedpacketNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutFloatWindowRedpacketBinding((ConstraintLayout) rootView, guideline,
          ivRedpacket, tvRedpacketNum);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
