/*
 * Binds the pre-sleep tip dialog's layout: a cancel text, a close icon and a CountDownView ring,
 * the last from the care common widget package. inflate creates the tree and defers to bind, which
 * finds each view by id and throws on the first one missing. So every field of a built binding is
 * non-null. The root is cast to LinearLayout.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.widget.CountDownView;
import com.mm.android.mobilecommon.R;

/**
 * Binding for R.layout.dialog_pre_sleep_tip: the close button, the countdown ring and the cancel
 * button of the pre-sleep tip. bind throws when a listed view is absent.
 */
public final class DialogPreSleepTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CountDownView sleepProgressPv;

  private DialogPreSleepTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView ivClose, @NonNull CountDownView sleepProgressPv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.ivClose = ivClose;
    this.sleepProgressPv = sleepProgressPv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreSleepTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout_ attributes on the layout's root have no parent to
    // produce params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreSleepTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. The inflater is kept from attaching and the
    // code attaches by hand, which needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pre_sleep_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreSleepTipBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order cancel_tv, iv_close, sleep_progress_pv; a null result breaks
    // out with id still naming that view.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sleep_progress_pv;
      CountDownView sleepProgressPv = ViewBindings.findChildViewById(rootView, id);
      if (sleepProgressPv == null) {
        break missingId;
      }

      return new DialogPreSleepTipBinding((LinearLayout) rootView, cancelTv, ivClose, sleepProgressPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
