/*
 * View binding for the activity_app_version_upgrade layout. inflate creates the view tree and
 * passes its root to bind, which looks up every required child by id in a fixed order and only
 * then calls the private constructor. The first child not found ends the lookup with a
 * NullPointerException naming that id. The include_title child is wrapped in its own
 * CareCommonTitleBinding, so its inner views are reached through includeTitle.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;
import com.mm.android.care.common.databinding.CareCommonTitleBinding;

public final class ActivityAppVersionUpgradeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the given view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateRetry;

  @NonNull
  public final Button btnVersionUpgrade;

  /**
   * Nested binding for the included title, built from the include_title view rather than holding
   * that view itself.
   */
  @NonNull
  public final CareCommonTitleBinding includeTitle;

  @NonNull
  public final ProgressBar pbAppDownloading;

  @NonNull
  public final RelativeLayout rvErrorTip;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtCurrentVer;

  @NonNull
  public final TextView txtCurrentVerLabel;

  @NonNull
  public final TextView txtLatestVer;

  @NonNull
  public final TextView txtLatestVerLabel;

  @NonNull
  public final TextView txtVersionDesp;

  @NonNull
  public final TextView txtVersionTitle;

  private ActivityAppVersionUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdateRetry, @NonNull Button btnVersionUpgrade,
      @NonNull CareCommonTitleBinding includeTitle, @NonNull ProgressBar pbAppDownloading,
      @NonNull RelativeLayout rvErrorTip, @NonNull TextView textView3,
      @NonNull TextView txtCurrentVer, @NonNull TextView txtCurrentVerLabel,
      @NonNull TextView txtLatestVer, @NonNull TextView txtLatestVerLabel,
      @NonNull TextView txtVersionDesp, @NonNull TextView txtVersionTitle) {
    this.rootView = rootView;
    this.btnUpdateRetry = btnUpdateRetry;
    this.btnVersionUpgrade = btnVersionUpgrade;
    this.includeTitle = includeTitle;
    this.pbAppDownloading = pbAppDownloading;
    this.rvErrorTip = rvErrorTip;
    this.textView3 = textView3;
    this.txtCurrentVer = txtCurrentVer;
    this.txtCurrentVerLabel = txtCurrentVerLabel;
    this.txtLatestVer = txtLatestVer;
    this.txtLatestVerLabel = txtLatestVerLabel;
    this.txtVersionDesp = txtVersionDesp;
    this.txtVersionTitle = txtVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and when
    // attachToParent is true the root is added below, which needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_app_version_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppVersionUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run in the order of the constructor's parameters and search the root's descendants,
    // not the root itself; reaching the return means all twelve children were found.
    missingId: {
      id = R.id.btn_update_retry;
      Button btnUpdateRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateRetry == null) {
        break missingId;
      }

      id = R.id.btn_version_upgrade;
      Button btnVersionUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnVersionUpgrade == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Bound only after the include view has been found, so the nested bind never receives null.
      CareCommonTitleBinding binding_includeTitle = CareCommonTitleBinding.bind(includeTitle);

      id = R.id.pb_app_downloading;
      ProgressBar pbAppDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbAppDownloading == null) {
        break missingId;
      }

      id = R.id.rv_error_tip;
      RelativeLayout rvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (rvErrorTip == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txt_current_ver;
      TextView txtCurrentVer = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentVer == null) {
        break missingId;
      }

      id = R.id.txt_current_ver_label;
      TextView txtCurrentVerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentVerLabel == null) {
        break missingId;
      }

      id = R.id.txt_latest_ver;
      TextView txtLatestVer = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestVer == null) {
        break missingId;
      }

      id = R.id.txt_latest_ver_label;
      TextView txtLatestVerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestVerLabel == null) {
        break missingId;
      }

      id = R.id.txt_version_desp;
      TextView txtVersionDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionDesp == null) {
        break missingId;
      }

      id = R.id.txt_version_title;
      TextView txtVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAppVersionUpgradeBinding((LinearLayout) rootView, btnUpdateRetry,
          btnVersionUpgrade, binding_includeTitle, pbAppDownloading, rvErrorTip, textView3,
          txtCurrentVer, txtCurrentVerLabel, txtLatestVer, txtLatestVerLabel, txtVersionDesp,
          txtVersionTitle);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/txt_latest_ver, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
