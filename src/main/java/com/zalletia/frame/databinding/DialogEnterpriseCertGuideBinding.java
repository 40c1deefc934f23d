/*
 * Turns the dialog_enterprise_cert_guide layout into typed view references. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind finds two buttons, a
 * RecyclerView and two text views by id and stores them, with the root, in a new instance. The
 * constructor is private and is reached only after every lookup succeeds, so each public field of
 * an instance is non-null. A missing view ends binding with a NullPointerException that names its
 * resource.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogEnterpriseCertGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoCert;

  @NonNull
  public final Button notCertifiedYetBt;

  @NonNull
  public final RecyclerView rvFunc;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  private DialogEnterpriseCertGuideBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoCert, @NonNull Button notCertifiedYetBt, @NonNull RecyclerView rvFunc,
      @NonNull TextView tvGuide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoCert = btnGoCert;
    this.notCertifiedYetBt = notCertifiedYetBt;
    this.rvFunc = rvFunc;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterpriseCertGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterpriseCertGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent, when given, only supplies layout
    // parameters. Attaching happens just below, so passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_enterprise_cert_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterpriseCertGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to that view's id. So only the
    // first missing view in lookup order is reported, even when later ones are absent too.
    missingId: {
      id = R.id.btn_go_cert;
      Button btnGoCert = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCert == null) {
        break missingId;
      }

      id = R.id.not_certified_yet_bt;
      Button notCertifiedYetBt = ViewBindings.findChildViewById(rootView, id);
      if (notCertifiedYetBt == null) {
        break missingId;
      }

      id = R.id.rv_func;
      RecyclerView rvFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvFunc == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEnterpriseCertGuideBinding((LinearLayout) rootView, btnGoCert,
          notCertifiedYetBt, rvFunc, tvGuide, tvTitle);
    }
    // getResourceName gives the full package:type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
