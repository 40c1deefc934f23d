/*
 * Gives a rating dialog typed access to the nine views of its layout, found once by id. inflate
 * builds the view tree, optionally attaching it to a parent, and bind wraps any such root. Only
 * bind calls the private constructor, and only after every view is found, so a returned binding
 * never holds a null field. The root must be a LinearLayout, since bind casts it to one.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.StarEvaluate;
import com.mm.android.mobilecommon.R;

/**
 * Binding for R.layout.dialog_app_evaluate: the rating dialog's title and text, its stars, the
 * not-now, cancel and submit buttons, the feedback and survey links. bind throws when a listed view
 * is absent.
 */
public final class DialogAppEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final StarEvaluate starEvaluate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeaveFeedback;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserSurvey;

  /**
   * Takes the views in the alphabetical order of their ids, the same order bind finds them in; it
   * only stores them.
   */
  private DialogAppEvaluateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom, @NonNull StarEvaluate starEvaluate, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvLeaveFeedback, @NonNull TextView tvNotNow, @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvUserSurvey) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.starEvaluate = starEvaluate;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvLeaveFeedback = tvLeaveFeedback;
    this.tvNotNow = tvNotNow;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUserSurvey = tvUserSurvey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout_ attributes get no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater is told not to attach. The
    // next lines add the root themselves, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_app_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup that comes back null jumps past the return to the throw
    // below, with id set to the missing view. The checks run alphabetically, ll_bottom first and
    // tv_user_survey last.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.star_evaluate;
      // findChildViewById is generic, so the cast to StarEvaluate happens here. A view with this
      // id but of another type throws ClassCastException instead of the missing-view error.
      StarEvaluate starEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (starEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_leave_feedback;
      TextView tvLeaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveFeedback == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_survey;
      TextView tvUserSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSurvey == null) {
        break missingId;
      }

      return new DialogAppEvaluateBinding((LinearLayout) rootView, llBottom, starEvaluate, tvCancel, tvContent, tvLeaveFeedback, tvNotNow, tvSubmit, tvTitle, tvUserSurvey);
    }
    // Reached only by a break; getResourceName turns id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
