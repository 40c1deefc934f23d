/*
 * Binds the dialog_switch_son_success layout, a FrameLayout root with four required children that
 * bind resolves once and keeps in final fields. Both inflate overloads inflate the layout and end
 * in bind, so any instance they return has every view present. A missing id instead ends in a
 * NullPointerException naming that id.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class DialogSwitchSonSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cd;

  @NonNull
  public final ImageView iconBlueTips;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tvContent;

  private DialogSwitchSonSuccessBinding(@NonNull FrameLayout rootView, @NonNull CardView cd,
      @NonNull ImageView iconBlueTips, @NonNull TextView sure, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cd = cd;
    this.iconBlueTips = iconBlueTips;
    this.sure = sure;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to place getRoot() in a window or
   * view group.
   */
  @NonNull
  public static DialogSwitchSonSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchSonSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root view itself, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.dialog_switch_son_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchSonSuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the first absent id is reported, because each break leaves id at the child just
    // checked; a missing sure view leaves id equal to R.id.sure even if tv_content is absent too.
    missingId: {
      id = R.id.cd;
      CardView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.icon_blue_tips;
      ImageView iconBlueTips = ViewBindings.findChildViewById(rootView, id);
      if (iconBlueTips == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All four lookups succeeded at this point; the root must be a FrameLayout for this cast to
      // pass.
      return new DialogSwitchSonSuccessBinding((FrameLayout) rootView, cd, iconBlueTips, sure,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
