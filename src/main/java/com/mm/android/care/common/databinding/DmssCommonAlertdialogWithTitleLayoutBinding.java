/*
 * Binds the dmss_common_alertdialog_with_title_layout tree to eleven public fields: a LinearLayout
 * root, title and message text views, cancel and confirm text views, a password edit field with a
 * tips view, two divider views and two mode containers. Its ids match
 * DmssCommonAlertdialogLayoutBinding, but here the common_alertdialog_noraml_mode container is a
 * LinearLayout. inflate builds the tree and hands it to bind, which casts the root, checks each id
 * in turn and throws on the first one absent.
 */
package com.mm.android.care.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.care.common.R;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

public final class DmssCommonAlertdialogWithTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDialogRoot;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirm;

  @NonNull
  public final RelativeLayout commonAlertdialogEditMode;

  @NonNull
  public final DmssClearPasswordEditText commonAlertdialogEditext;

  @NonNull
  public final TextView commonAlertdialogEditextTips;

  @NonNull
  public final View commonAlertdialogLine;

  @NonNull
  public final View commonAlertdialogLineHorizontal;

  @NonNull
  public final TextView commonAlertdialogMsg;

  @NonNull
  public final LinearLayout commonAlertdialogNoramlMode;

  @NonNull
  public final TextView commonAlertdialogTitle;

  /**
   * Only bind calls this, after every lookup succeeds, so no field is ever null; the first two
   * arguments are the same view.
   */
  private DmssCommonAlertdialogWithTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDialogRoot, @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirm,
      @NonNull RelativeLayout commonAlertdialogEditMode,
      @NonNull DmssClearPasswordEditText commonAlertdialogEditext,
      @NonNull TextView commonAlertdialogEditextTips, @NonNull View commonAlertdialogLine,
      @NonNull View commonAlertdialogLineHorizontal, @NonNull TextView commonAlertdialogMsg,
      @NonNull LinearLayout commonAlertdialogNoramlMode, @NonNull TextView commonAlertdialogTitle) {
    this.rootView = rootView;
    this.alertDialogRoot = alertDialogRoot;
    this.commonAlertdialogCancel = commonAlertdialogCancel;
    this.commonAlertdialogConfirm = commonAlertdialogConfirm;
    this.commonAlertdialogEditMode = commonAlertdialogEditMode;
    this.commonAlertdialogEditext = commonAlertdialogEditext;
    this.commonAlertdialogEditextTips = commonAlertdialogEditextTips;
    this.commonAlertdialogLine = commonAlertdialogLine;
    this.commonAlertdialogLineHorizontal = commonAlertdialogLineHorizontal;
    this.commonAlertdialogMsg = commonAlertdialogMsg;
    this.commonAlertdialogNoramlMode = commonAlertdialogNoramlMode;
    this.commonAlertdialogTitle = commonAlertdialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmssCommonAlertdialogWithTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmssCommonAlertdialogWithTitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so the parent only provides layout params; the
    // addView below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dmss_common_alertdialog_with_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmssCommonAlertdialogWithTitleLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being searched so that, after a break, the code below the block can report
    // which view was missing.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // searched.
      LinearLayout alertDialogRoot = (LinearLayout) rootView;

      // Lookups go in this fixed order and stop at the first null; e.g. if common_alertdialog_msg
      // is absent, the seven views before it are found and id stays R.id.common_alertdialog_msg.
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

      id = R.id.common_alertdialog_edit_mode;
      RelativeLayout commonAlertdialogEditMode = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogEditMode == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_editext;
      DmssClearPasswordEditText commonAlertdialogEditext = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogEditext == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_editext_tips;
      TextView commonAlertdialogEditextTips = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogEditextTips == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line;
      View commonAlertdialogLine = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLine == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line_horizontal;
      View commonAlertdialogLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLineHorizontal == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_msg;
      TextView commonAlertdialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogMsg == null) {
        break missingId;
      }

      // Looked up as LinearLayout; if the layout holds another class under this id, the assignment
      // throws ClassCastException.
      id = R.id.common_alertdialog_noraml_mode;
      LinearLayout commonAlertdialogNoramlMode = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogNoramlMode == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_title;
      TextView commonAlertdialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogTitle == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same object already held in
      // alertDialogRoot.
      return new DmssCommonAlertdialogWithTitleLayoutBinding((LinearLayout) rootView,
          alertDialogRoot, commonAlertdialogCancel, commonAlertdialogConfirm,
          commonAlertdialogEditMode, commonAlertdialogEditext, commonAlertdialogEditextTips,
          commonAlertdialogLine, commonAlertdialogLineHorizontal, commonAlertdialogMsg,
          commonAlertdialogNoramlMode, commonAlertdialogTitle);
    }
    // Only reached by break; the resource name, such as one ending in id/common_alertdialog_title,
    // replaces the bare int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
