/*
 * Wraps the inflated dialog_switch_son_loading layout, exposing its FrameLayout root and four
 * required children as final, non-null fields. inflate creates the view and hands it to bind. bind
 * looks the children up by id in order and either builds the binding or throws for the first
 * missing id.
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

public final class DialogSwitchSonLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cd;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tvContent;

  private DialogSwitchSonLoadingBinding(@NonNull FrameLayout rootView, @NonNull CardView cd,
      @NonNull ImageView ivLoading, @NonNull TextView sure, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cd = cd;
    this.ivLoading = ivLoading;
    this.sure = sure;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchSonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only supplies layout params to the inflater; the root is added to it only when
   * attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static DialogSwitchSonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_switch_son_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchSonLoadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to that child; if cd and tv_content were both absent,
    // the exception would name only cd, the first one checked.
    missingId: {
      id = R.id.cd;
      CardView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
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

      // The cast means the layout's root element must be a FrameLayout; otherwise a
      // ClassCastException, not the missing-view exception, is thrown.
      return new DialogSwitchSonLoadingBinding((FrameLayout) rootView, cd, ivLoading, sure,
          tvContent);
    }
    // The message is built from the resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
