/*
 * Wraps the inflated dialog_site_cancel_trusteeship layout and gives callers typed, non-null
 * references to its thirteen child views plus its LinearLayout root. Both inflate overloads lead
 * into bind. bind resolves every child by id in a fixed order. It then either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Every field is
 * final and is set only in that constructor, so a returned instance never holds a null view.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.mm.android.mobilecommon.widget.CircleImageView;

public final class DialogSiteCancelTrusteeshipBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns; it is typed LinearLayout because bind casts the view it
   * receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirmToDeleteSite;

  @NonNull
  public final TextView commonAlertdialogConfirmToSaveSite;

  /**
   * EditText found under R.id.et_reason; the binding only holds the reference, so reading or
   * clearing its text is left to the caller.
   */
  @NonNull
  public final EditText etReason;

  /**
   * findChildViewById is generic, so the layout's view under R.id.iv_customer_photo must really be
   * a CircleImageView for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivCustomerPhoto;

  @NonNull
  public final LinearLayout llReasonContainer;

  @NonNull
  public final TextView tvCancelTrustTip;

  @NonNull
  public final TextView tvCustomerCompanyName;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDefaultContext;

  @NonNull
  public final TextView tvReasonNumber;

  @NonNull
  public final TextView tvReasonTip;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DialogSiteCancelTrusteeshipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirmToDeleteSite,
      @NonNull TextView commonAlertdialogConfirmToSaveSite, @NonNull EditText etReason,
      @NonNull CircleImageView ivCustomerPhoto, @NonNull LinearLayout llReasonContainer,
      @NonNull TextView tvCancelTrustTip, @NonNull TextView tvCustomerCompanyName,
      @NonNull TextView tvCustomerEmail, @NonNull TextView tvCustomerName,
      @NonNull TextView tvDefaultContext, @NonNull TextView tvReasonNumber,
      @NonNull TextView tvReasonTip) {
    // Plain assignments with no checks of their own; the non-null guarantee comes from the lookups
    // in bind.
    this.rootView = rootView;
    this.commonAlertdialogCancel = commonAlertdialogCancel;
    this.commonAlertdialogConfirmToDeleteSite = commonAlertdialogConfirmToDeleteSite;
    this.commonAlertdialogConfirmToSaveSite = commonAlertdialogConfirmToSaveSite;
    this.etReason = etReason;
    this.ivCustomerPhoto = ivCustomerPhoto;
    this.llReasonContainer = llReasonContainer;
    this.tvCancelTrustTip = tvCancelTrustTip;
    this.tvCustomerCompanyName = tvCustomerCompanyName;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerName = tvCustomerName;
    this.tvDefaultContext = tvDefaultContext;
    this.tvReasonNumber = tvReasonNumber;
    this.tvReasonTip = tvReasonTip;
  }

  /**
   * Returns the same root view on every call; no inflation or lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is created with no parent, so it is not attached to anything and the caller must
   * place getRoot() itself.
   */
  @NonNull
  public static DialogSiteCancelTrusteeshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiteCancelTrusteeshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than parent, which bind
    // needs; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_site_cancel_trusteeship, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root view whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a LinearLayout holding all thirteen ids.
   */
  @NonNull
  public static DialogSiteCancelTrusteeshipBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup break straight to the throw, with id still
    // holding the id that failed; control reaches the return inside it only when all thirteen
    // lookups succeed.
    missingId: {
      // Checks run in this order, so if both et_reason and tv_reason_tip are absent, id ends as
      // R.id.et_reason and only that one is reported.
      id = R.id.common_alertdialog_cancel;
      TextView commonAlertdialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogCancel == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_confirm_to_delete_site;
      TextView commonAlertdialogConfirmToDeleteSite = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogConfirmToDeleteSite == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_confirm_to_save_site;
      TextView commonAlertdialogConfirmToSaveSite = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogConfirmToSaveSite == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.iv_customer_photo;
      // A view of another class under this id fails with ClassCastException on assignment rather
      // than taking the missing-view path.
      CircleImageView ivCustomerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerPhoto == null) {
        break missingId;
      }

      id = R.id.ll_reason_container;
      LinearLayout llReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReasonContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel_trust_tip;
      TextView tvCancelTrustTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTrustTip == null) {
        break missingId;
      }

      id = R.id.tv_customer_company_name;
      TextView tvCustomerCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_customer_email;
      TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_default_context;
      TextView tvDefaultContext = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultContext == null) {
        break missingId;
      }

      id = R.id.tv_reason_number;
      TextView tvReasonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonNumber == null) {
        break missingId;
      }

      id = R.id.tv_reason_tip;
      TextView tvReasonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTip == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast requires the layout's root
      // element to be a LinearLayout.
      return new DialogSiteCancelTrusteeshipBinding((LinearLayout) rootView,
          commonAlertdialogCancel, commonAlertdialogConfirmToDeleteSite,
          commonAlertdialogConfirmToSaveSite, etReason, ivCustomerPhoto, llReasonContainer,
          tvCancelTrustTip, tvCustomerCompanyName, tvCustomerEmail, tvCustomerName,
          tvDefaultContext, tvReasonNumber, tvReasonTip);
    }
    // id is the one whose lookup failed, since each break follows its assignment directly; for a
    // missing et_reason, getResourceName gives a package:type/entry name such as
    // com.zalletia.frame:id/et_reason.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate or bind are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
