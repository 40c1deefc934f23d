/*
 * Binds the unsaved-configuration dialog layout: a LinearLayout root with a title, a message and
 * three TextView buttons for cancel, discard and save. Inflation goes through bind, which resolves
 * the five children by ID and reuses the root itself as unsavedDialogRoot, so getRoot and that
 * field return the same LinearLayout. A missing child stops construction with an exception naming
 * its resource.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.LayoutIds;
import resources2.ViewIds;

public final class LayoutUnsavedConfigDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unsavedDialogBtnCancel;

  @NonNull
  public final TextView unsavedDialogBtnDiscard;

  @NonNull
  public final TextView unsavedDialogBtnSave;

  @NonNull
  public final TextView unsavedDialogMsg;

  /**
   * This is the root view itself, the same object as rootView, obtained by a cast rather than a
   * lookup among the children.
   */
  @NonNull
  public final LinearLayout unsavedDialogRoot;

  @NonNull
  public final TextView unsavedDialogTitle;

  private LayoutUnsavedConfigDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unsavedDialogBtnCancel, @NonNull TextView unsavedDialogBtnDiscard,
      @NonNull TextView unsavedDialogBtnSave, @NonNull TextView unsavedDialogMsg,
      @NonNull LinearLayout unsavedDialogRoot, @NonNull TextView unsavedDialogTitle) {
    this.rootView = rootView;
    this.unsavedDialogBtnCancel = unsavedDialogBtnCancel;
    this.unsavedDialogBtnDiscard = unsavedDialogBtnDiscard;
    this.unsavedDialogBtnSave = unsavedDialogBtnSave;
    this.unsavedDialogMsg = unsavedDialogMsg;
    this.unsavedDialogRoot = unsavedDialogRoot;
    this.unsavedDialogTitle = unsavedDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnsavedConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnsavedConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout parameters; when attachToParent is true the view is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.layoutUnsavedConfigDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnsavedConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and each one first sets id, so the exception after this
    // block reports only the first child not found, not all of them.
    missingId: {
      id = ViewIds.unsavedDialogBtnCancel;
      TextView unsavedDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (unsavedDialogBtnCancel == null) {
        break missingId;
      }

      id = ViewIds.unsavedDialogBtnDiscard;
      TextView unsavedDialogBtnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (unsavedDialogBtnDiscard == null) {
        break missingId;
      }

      id = ViewIds.unsavedDialogBtnSave;
      TextView unsavedDialogBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (unsavedDialogBtnSave == null) {
        break missingId;
      }

      id = ViewIds.unsavedDialogMsg;
      TextView unsavedDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (unsavedDialogMsg == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks among the root's
      // children and would not match the root itself. A root that is not a LinearLayout throws
      // ClassCastException here, after the first four lookups have passed.
      LinearLayout unsavedDialogRoot = (LinearLayout) rootView;

      id = ViewIds.unsavedDialogTitle;
      TextView unsavedDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (unsavedDialogTitle == null) {
        break missingId;
      }

      return new LayoutUnsavedConfigDialogBinding((LinearLayout) rootView,
          unsavedDialogBtnCancel, unsavedDialogBtnDiscard, unsavedDialogBtnSave,
          unsavedDialogMsg, unsavedDialogRoot, unsavedDialogTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message can be matched
    // against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
