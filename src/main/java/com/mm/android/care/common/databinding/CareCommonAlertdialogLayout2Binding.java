/*
 * Binds the care_common_alertdialog_layout_2 layout, a LinearLayout root holding title, message,
 * cancel and confirm texts, two divider views, a normal-mode and an edit-mode container, a
 * ClearPasswordEditText and its tips text. The root itself is exposed twice, as rootView through
 * getRoot and as alertDialogRoot, so both refer to the same object. inflate builds the tree and
 * bind resolves ten children in order, throwing on the first absent one; only bind calls the
 * private constructor, so every field is non-null.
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
import com.mm.android.care.common.widget.ClearPasswordEditText;

public final class CareCommonAlertdialogLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout alertDialogRoot;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirm;

  @NonNull
  public final RelativeLayout commonAlertdialogEditMode;

  /**
   * Declared as ClearPasswordEditText, so the view with this ID must be that class; a plain
   * EditText there would fail at lookup with ClassCastException.
   */
  @NonNull
  public final ClearPasswordEditText commonAlertdialogEditext;

  @NonNull
  public final TextView commonAlertdialogEditextTips;

  /**
   * Plain View fields: the two lines need no subclass, so any view type with these IDs is
   * accepted.
   */
  @NonNull
  public final View commonAlertdialogLine;

  @NonNull
  public final View commonAlertdialogLineHorizontal;

  @NonNull
  public final TextView commonAlertdialogMsg;

  @NonNull
  public final RelativeLayout commonAlertdialogNoramlMode;

  @NonNull
  public final TextView commonAlertdialogTitle;

  private CareCommonAlertdialogLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDialogRoot, @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirm,
      @NonNull RelativeLayout commonAlertdialogEditMode,
      @NonNull ClearPasswordEditText commonAlertdialogEditext,
      @NonNull TextView commonAlertdialogEditextTips, @NonNull View commonAlertdialogLine,
      @NonNull View commonAlertdialogLineHorizontal, @NonNull TextView commonAlertdialogMsg,
      @NonNull RelativeLayout commonAlertdialogNoramlMode,
      @NonNull TextView commonAlertdialogTitle) {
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
  public static CareCommonAlertdialogLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareCommonAlertdialogLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which bind
    // needs; attaching by hand afterwards gives the same tree. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.care_common_alertdialog_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareCommonAlertdialogLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once, ahead of any missing-view check; id is still unset here, which is fine since this
      // exception bypasses the throw below.
      LinearLayout alertDialogRoot = (LinearLayout) rootView;

      // From here each lookup sets id first, so a break always leaves the ID of the missing view
      // for the message below.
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
      ClearPasswordEditText commonAlertdialogEditext = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.common_alertdialog_noraml_mode;
      RelativeLayout commonAlertdialogNoramlMode = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogNoramlMode == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_title;
      TextView commonAlertdialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogTitle == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, as the same cast already succeeded at the start
      // of the block.
      return new CareCommonAlertdialogLayout2Binding((LinearLayout) rootView, alertDialogRoot,
          commonAlertdialogCancel, commonAlertdialogConfirm, commonAlertdialogEditMode,
          commonAlertdialogEditext, commonAlertdialogEditextTips, commonAlertdialogLine,
          commonAlertdialogLineHorizontal, commonAlertdialogMsg, commonAlertdialogNoramlMode,
          commonAlertdialogTitle);
    }
    // Example: with every view present except common_alertdialog_msg, id equals
    // R.id.common_alertdialog_msg at the break and the message names that resource; views later in
    // the order, such as the title, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
