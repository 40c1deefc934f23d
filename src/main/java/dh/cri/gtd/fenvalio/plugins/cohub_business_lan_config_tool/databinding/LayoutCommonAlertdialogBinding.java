/*
 * Binds the common alert dialog layout: a LinearLayout root that holds a title, a message, a
 * ScrollView, cancel and confirm texts, and the plain views commonAlertdialogLine and
 * commonAlertdialogLineHorizontal. inflate creates the tree and passes it to bind, which takes the
 * root as alertDialogRoot and then resolves the seven children in a fixed order. It returns a
 * binding only when every child is found; otherwise it throws with the resource name of the first
 * missing one.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class LayoutCommonAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private rootView; it is taken from the root directly and never looked
   * up by id.
   */
  @NonNull
  public final LinearLayout alertDialogRoot;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirm;

  /**
   * Held as plain View, so the layout may use any view class here; the same holds for
   * commonAlertdialogLineHorizontal.
   */
  @NonNull
  public final View commonAlertdialogLine;

  @NonNull
  public final View commonAlertdialogLineHorizontal;

  @NonNull
  public final TextView commonAlertdialogMsg;

  @NonNull
  public final ScrollView commonAlertdialogNoramlMode;

  @NonNull
  public final TextView commonAlertdialogTitle;

  /**
   * Private: the only caller is bind, after all seven lookups have succeeded.
   */
  private LayoutCommonAlertdialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDialogRoot, @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirm, @NonNull View commonAlertdialogLine,
      @NonNull View commonAlertdialogLineHorizontal, @NonNull TextView commonAlertdialogMsg,
      @NonNull ScrollView commonAlertdialogNoramlMode, @NonNull TextView commonAlertdialogTitle) {
    this.rootView = rootView;
    this.alertDialogRoot = alertDialogRoot;
    this.commonAlertdialogCancel = commonAlertdialogCancel;
    this.commonAlertdialogConfirm = commonAlertdialogConfirm;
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
  public static LayoutCommonAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root of this layout because the inflater does not attach it; a null parent
    // together with attachToParent true fails in addView.
    View root = inflater.inflate(LayoutIds.layout_common_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonAlertdialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup and without a null check, since the root was passed in. A root
      // that is not a LinearLayout throws ClassCastException here, before any id is searched.
      LinearLayout alertDialogRoot = (LinearLayout) rootView;

      // Lookups run in this order: cancel, confirm, line, line_horizontal, msg, noraml_mode,
      // title. If cancel and title were both absent, only cancel would be reported.
      id = ViewIds.common_alertdialog_cancel;
      TextView commonAlertdialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogCancel == null) {
        break missingId;
      }

      id = ViewIds.common_alertdialog_confirm;
      TextView commonAlertdialogConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogConfirm == null) {
        break missingId;
      }

      id = ViewIds.common_alertdialog_line;
      View commonAlertdialogLine = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLine == null) {
        break missingId;
      }

      id = ViewIds.common_alertdialog_line_horizontal;
      View commonAlertdialogLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLineHorizontal == null) {
        break missingId;
      }

      id = ViewIds.common_alertdialog_msg;
      TextView commonAlertdialogMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogMsg == null) {
        break missingId;
      }

      // Must be a ScrollView or a subclass; any other class at this id throws ClassCastException
      // instead of taking the missing-id path.
      id = ViewIds.common_alertdialog_noraml_mode;
      ScrollView commonAlertdialogNoramlMode =
          (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogNoramlMode == null) {
        break missingId;
      }

      id = ViewIds.common_alertdialog_title;
      TextView commonAlertdialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogTitle == null) {
        break missingId;
      }

      return new LayoutCommonAlertdialogBinding((LinearLayout) rootView, alertDialogRoot,
          commonAlertdialogCancel, commonAlertdialogConfirm, commonAlertdialogLine,
          commonAlertdialogLineHorizontal, commonAlertdialogMsg, commonAlertdialogNoramlMode,
          commonAlertdialogTitle);
    }
    // id comes from the lookup that broke out. alertDialogRoot never sets id, so a failure here
    // always names a child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
