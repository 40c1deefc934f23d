/*
 * Binds the dialog_reset_pwd_select layout, whose ids include lan, relate and xml triples of image
 * views, RelativeLayouts and LinearLayouts, plus a delete icon and several text views. inflate
 * creates the tree, and bind fetches all fifteen child views by id, in the order the constructor
 * declares them, before building the instance. Every view is required. The first absent one aborts
 * binding with a NullPointerException naming its resource, and no partial binding is returned.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogResetPwdSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgResetPwdLan;

  @NonNull
  public final ImageView imgResetPwdRelate;

  @NonNull
  public final ImageView imgResetPwdXml;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlLanResetPwd;

  @NonNull
  public final RelativeLayout rlRelateResetPwd;

  @NonNull
  public final RelativeLayout rlXmlResetPwd;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvResetPwdXmlTitle;

  @NonNull
  public final TextView tvResetPwdXmlTitleLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewResetPwdLan;

  @NonNull
  public final LinearLayout viewResetPwdRelate;

  @NonNull
  public final LinearLayout viewResetPwdXml;

  /**
   * Private, so bind is the only source of instances; it receives the fifteen views already
   * checked for null, along with the root they were found in.
   */
  private DialogResetPwdSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgResetPwdLan, @NonNull ImageView imgResetPwdRelate,
      @NonNull ImageView imgResetPwdXml, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout rlLanResetPwd, @NonNull RelativeLayout rlRelateResetPwd,
      @NonNull RelativeLayout rlXmlResetPwd, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView tvResetPwdXmlTitle, @NonNull TextView tvResetPwdXmlTitleLabel,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewResetPwdLan,
      @NonNull LinearLayout viewResetPwdRelate, @NonNull LinearLayout viewResetPwdXml) {
    this.rootView = rootView;
    this.imgResetPwdLan = imgResetPwdLan;
    this.imgResetPwdRelate = imgResetPwdRelate;
    this.imgResetPwdXml = imgResetPwdXml;
    this.ivDelete = ivDelete;
    this.rlLanResetPwd = rlLanResetPwd;
    this.rlRelateResetPwd = rlRelateResetPwd;
    this.rlXmlResetPwd = rlXmlResetPwd;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvResetPwdXmlTitle = tvResetPwdXmlTitle;
    this.tvResetPwdXmlTitleLabel = tvResetPwdXmlTitleLabel;
    this.tvTitle = tvTitle;
    this.viewResetPwdLan = viewResetPwdLan;
    this.viewResetPwdRelate = viewResetPwdRelate;
    this.viewResetPwdXml = viewResetPwdXml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which is the top of the inflated tree and the view
    // to place on screen.
    return rootView;
  }

  @NonNull
  public static DialogResetPwdSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetPwdSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, if any, only shapes the root's layout
    // parameters. A true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.dialog_reset_pwd_select, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetPwdSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if rl_relate_reset_pwd is absent, the check after its lookup breaks out with id
    // equal to R.id.rl_relate_reset_pwd. The five views already found are discarded, and the
    // remaining nine are never searched.
    missingId: {
      id = R.id.img_reset_pwd_lan;
      ImageView imgResetPwdLan = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPwdLan == null) {
        break missingId;
      }

      id = R.id.img_reset_pwd_relate;
      ImageView imgResetPwdRelate = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPwdRelate == null) {
        break missingId;
      }

      id = R.id.img_reset_pwd_xml;
      ImageView imgResetPwdXml = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPwdXml == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_lan_reset_pwd;
      RelativeLayout rlLanResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlLanResetPwd == null) {
        break missingId;
      }

      id = R.id.rl_relate_reset_pwd;
      RelativeLayout rlRelateResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlRelateResetPwd == null) {
        break missingId;
      }

      id = R.id.rl_xml_reset_pwd;
      RelativeLayout rlXmlResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlXmlResetPwd == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd_xml_title;
      TextView tvResetPwdXmlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdXmlTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd_xml_title_label;
      TextView tvResetPwdXmlTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwdXmlTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById searches below the given root, so these three LinearLayouts must be
      // children or deeper descendants of it; the root itself would not match.
      id = R.id.view_reset_pwd_lan;
      LinearLayout viewResetPwdLan = ViewBindings.findChildViewById(rootView, id);
      if (viewResetPwdLan == null) {
        break missingId;
      }

      id = R.id.view_reset_pwd_relate;
      LinearLayout viewResetPwdRelate = ViewBindings.findChildViewById(rootView, id);
      if (viewResetPwdRelate == null) {
        break missingId;
      }

      id = R.id.view_reset_pwd_xml;
      LinearLayout viewResetPwdXml = ViewBindings.findChildViewById(rootView, id);
      if (viewResetPwdXml == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (four
      // ImageViews, three RelativeLayouts, five TextViews, three LinearLayouts), so swapping two
      // of the same type still compiles but binds fields to the wrong views.
      return new DialogResetPwdSelectBinding((LinearLayout) rootView, imgResetPwdLan,
          imgResetPwdRelate, imgResetPwdXml, ivDelete, rlLanResetPwd, rlRelateResetPwd,
          rlXmlResetPwd, textView, textView2, tvResetPwdXmlTitle, tvResetPwdXmlTitleLabel, tvTitle,
          viewResetPwdLan, viewResetPwdRelate, viewResetPwdXml);
    }
    // The thrown message carries only the first missing name, for example one ending in
    // id/rl_relate_reset_pwd in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
