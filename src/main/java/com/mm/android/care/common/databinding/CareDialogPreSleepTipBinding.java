/*
 * Binds the care_dialog_pre_sleep_tip layout, a LinearLayout holding a CountDownView, a title, and
 * cancel and wake-up texts, to final fields. Either inflate overload produces a detached or
 * attached root and passes it to bind. bind resolves the four children in order and throws, naming
 * the first one absent, so only a complete set reaches the private constructor.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.CountDownView;

public final class CareDialogPreSleepTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView sleepProgressPv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWakeUp;

  private CareDialogPreSleepTipBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView sleepProgressPv, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull TextView tvWakeUp) {
    this.rootView = rootView;
    this.sleepProgressPv = sleepProgressPv;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvWakeUp = tvWakeUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareDialogPreSleepTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareDialogPreSleepTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching by hand keeps the return value as this layout's
    // root. bind needs that root to search its children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.care_dialog_pre_sleep_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareDialogPreSleepTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sleep_progress_pv;
      // The result is assigned to a CountDownView variable, so a view with this id but of another
      // class throws ClassCastException rather than breaking out of the block.
      CountDownView sleepProgressPv = ViewBindings.findChildViewById(rootView, id);
      if (sleepProgressPv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wake_up;
      TextView tvWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUp == null) {
        break missingId;
      }

      return new CareDialogPreSleepTipBinding((LinearLayout) rootView, sleepProgressPv, tvCancel,
          tvTitle, tvWakeUp);
    }
    // id here is the one set just before the failed lookup, for example R.id.tv_wake_up when only
    // the last child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
