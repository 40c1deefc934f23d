/*
 * Binds the dialog_app_upgrade layout, which has a RelativeLayout root with two buttons, a
 * background ImageView, a LinearLayout holding the buttons and two text views. inflate builds the
 * view tree and passes its root to bind. bind looks up all six children by id in a fixed order and
 * returns a binding only when every one is found. The first missing id ends the search with a
 * NullPointerException that names it. A root that is not a RelativeLayout fails the final cast
 * with a ClassCastException.
 */
package com.zalletia.frame.databinding;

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

import com.zalletia.frame.R;

public final class DialogAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdateLater;

  @NonNull
  public final Button btnUpdateNow;

  @NonNull
  public final ImageView ivBg;

  /**
   * Found by its own id like the other children, unlike the root-cast fields used in some of the
   * other layouts.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * Private, so a binding can come only from bind, after all six lookups have succeeded.
   */
  private DialogAppUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdateLater, @NonNull Button btnUpdateNow, @NonNull ImageView ivBg,
      @NonNull LinearLayout llButton, @NonNull TextView tvUpgradeContent,
      @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.ivBg = ivBg;
    this.llButton = llButton;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned view is the layout root and parent
    // only supplies layout params. Attaching happens below. Passing true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups follow this order: btn_update_later, btn_update_now, iv_bg, ll_button,
      // tv_upgrade_content, tv_upgrade_title. For example, if only iv_bg and tv_upgrade_title are
      // missing, the break happens at iv_bg, so the message names iv_bg alone.
      id = R.id.btn_update_later;
      Button btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      Button btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every lookup, so a wrong root type throws
      // a ClassCastException rather than a missing-view error.
      return new DialogAppUpgradeBinding((RelativeLayout) rootView, btnUpdateLater, btnUpdateNow,
          ivBg, llButton, tvUpgradeContent, tvUpgradeTitle);
    }
    // id still holds the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
