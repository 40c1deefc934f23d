/*
 * Binds the osd_net_input_layout layout: a ConstraintLayout holding three TextViews named dot1 to
 * dot3, four EditTexts named ipEt1 to ipEt4, and a tvTest TextView. Besides being inflated on its
 * own, it is bound by OsdModifyNetConfigDialogBinding over subtrees that are already inflated,
 * once per included copy. Each instance's fields therefore point only into the subtree it was
 * given. bind checks the eight children in a fixed order and throws on the first one it cannot
 * find.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.ViewIds;
import resources2.LayoutIds;

public final class OsdNetInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final EditText ipEt1;

  @NonNull
  public final EditText ipEt2;

  @NonNull
  public final EditText ipEt3;

  @NonNull
  public final EditText ipEt4;

  @NonNull
  public final TextView tvTest;

  private OsdNetInputLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dot1,
      @NonNull TextView dot2, @NonNull TextView dot3, @NonNull EditText ipEt1,
      @NonNull EditText ipEt2, @NonNull EditText ipEt3, @NonNull EditText ipEt4,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ipEt1 = ipEt1;
    this.ipEt2 = ipEt2;
    this.ipEt3 = ipEt3;
    this.ipEt4 = ipEt4;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsdNetInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsdNetInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned root is this layout's ConstraintLayout; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.osd_net_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called on an existing include root, bind neither inflates nor reattaches anything. It
   * only reads views from the given subtree, so the same views can be reached through both this
   * binding and the enclosing one.
   */
  @NonNull
  public static OsdNetInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the failing ID in it. For example, if
    // ip_et3 is missing, the exception names ip_et3 even though dot1 through ip_et2 were found.
    missingId: {
      id = ViewIds.dot1;
      TextView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = ViewIds.dot2;
      TextView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = ViewIds.dot3;
      TextView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = ViewIds.ip_et1;
      EditText ipEt1 = ViewBindings.findChildViewById(rootView, id);
      if (ipEt1 == null) {
        break missingId;
      }

      id = ViewIds.ip_et2;
      EditText ipEt2 = ViewBindings.findChildViewById(rootView, id);
      if (ipEt2 == null) {
        break missingId;
      }

      id = ViewIds.ip_et3;
      EditText ipEt3 = ViewBindings.findChildViewById(rootView, id);
      if (ipEt3 == null) {
        break missingId;
      }

      id = ViewIds.ip_et4;
      EditText ipEt4 = ViewBindings.findChildViewById(rootView, id);
      if (ipEt4 == null) {
        break missingId;
      }

      // The dialog binding also looks up tv_test from its own root. A view with this ID inside an
      // included copy is a descendant of that root too, so both searches can reach it.
      id = ViewIds.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new OsdNetInputLayoutBinding((ConstraintLayout) rootView, dot1, dot2, dot3, ipEt1,
          ipEt2, ipEt3, ipEt4, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
