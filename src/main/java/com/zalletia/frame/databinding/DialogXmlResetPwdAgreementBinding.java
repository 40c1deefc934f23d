/*
 * Holds typed references to the views of the dialog_xml_reset_pwd_agreement layout: a LinearLayout
 * root with a checkbox, cancel and confirm text views, a divider view and two tip text views.
 * Either inflate overload builds the view tree and passes it to bind, which finds each child by ID
 * and calls the private constructor only after all six are found, so a returned binding has every
 * field set. bind can also wrap a tree inflated elsewhere, as long as its root is a LinearLayout
 * holding those IDs.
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

public final class DialogXmlResetPwdAgreementBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDontShowAgain;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirm;

  @NonNull
  public final View commonAlertdialogLine;

  @NonNull
  public final TextView tvCancelTrustTip;

  @NonNull
  public final TextView tvRemindTip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references and checks nothing itself.
   */
  private DialogXmlResetPwdAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDontShowAgain, @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirm, @NonNull View commonAlertdialogLine,
      @NonNull TextView tvCancelTrustTip, @NonNull TextView tvRemindTip) {
    this.rootView = rootView;
    this.cbDontShowAgain = cbDontShowAgain;
    this.commonAlertdialogCancel = commonAlertdialogCancel;
    this.commonAlertdialogConfirm = commonAlertdialogConfirm;
    this.commonAlertdialogLine = commonAlertdialogLine;
    this.tvCancelTrustTip = tvCancelTrustTip;
    this.tvRemindTip = tvRemindTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXmlResetPwdAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXmlResetPwdAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching happens
    // separately below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_xml_reset_pwd_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXmlResetPwdAgreementBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that failed: if the
    // checkbox is found but common_alertdialog_cancel is not, the message names the cancel ID.
    missingId: {
      id = R.id.cb_dont_show_again;
      CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_cancel;
      TextView commonAlertdialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogCancel == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_confirm;
      TextView commonAlertdialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogConfirm == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line;
      View commonAlertdialogLine = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel_trust_tip;
      TextView tvCancelTrustTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTrustTip == null) {
        break missingId;
      }

      id = R.id.tv_remind_tip;
      TextView tvRemindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogXmlResetPwdAgreementBinding((LinearLayout) rootView, cbDontShowAgain,
          commonAlertdialogCancel, commonAlertdialogConfirm, commonAlertdialogLine, tvCancelTrustTip,
          tvRemindTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
