/*
 * Wraps a dialog layout with a title, a message area, a check row and negative and positive
 * buttons, exposing ten child views as final fields. The one-argument inflate delegates to the
 * three-argument one with no parent, which inflates the layout, attaches it if asked and then
 * calls bind. bind checks each id in declaration order and stops at the first missing one. A
 * layout that lacks several views therefore reports only the earliest of them in that order.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;

public final class CareLayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final LinearLayout commonDialogBottomLl;

  @NonNull
  public final View imgLine;

  @NonNull
  public final RelativeLayout rlyMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private CareLayoutCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull ImageView check, @NonNull LinearLayout checkLayout,
      @NonNull TextView checkText, @NonNull LinearLayout commonDialogBottomLl,
      @NonNull View imgLine, @NonNull RelativeLayout rlyMsg, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.check = check;
    this.checkLayout = checkLayout;
    this.checkText = checkText;
    this.commonDialogBottomLl = commonDialogBottomLl;
    this.imgLine = imgLine;
    this.rlyMsg = rlyMsg;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout parameters from the layout file,
    // so whatever shows the dialog must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view; attaching it afterwards keeps the returned root equal to
    // the inflated layout rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.care_layout_common_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareLayoutCommonDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_neg;
      // ViewBindings.findChildViewById searches only the descendants of rootView, so every id must
      // sit inside the layout and not on the root itself.
      Button btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_layout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.common_dialog_bottom_ll;
      LinearLayout commonDialogBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogBottomLl == null) {
        break missingId;
      }

      id = R.id.img_line;
      View imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.rly_msg;
      RelativeLayout rlyMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlyMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point; rootView must still be a LinearLayout or the
      // cast throws.
      return new CareLayoutCommonDialogBinding((LinearLayout) rootView, btnNeg, btnPos, check,
          checkLayout, checkText, commonDialogBottomLl, imgLine, rlyMsg, tvMsg, tvTitle);
    }
    // id is the value set just before the failed lookup; if only tv_title were absent, the first
    // nine checks pass and the message names tv_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
