/*
 * Binds the slider verify dialog's layout, a FrameLayout holding one SliderVerifyWebView. inflate
 * builds the tree and passes its root to bind. bind is the only caller of the private constructor,
 * so webView is never null in a returned binding.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.slider_verify.SliderVerifyWebView;

/**
 * Binding for R.layout.dialog_slider_verify: the web view that shows the slider captcha page.
 * bind throws when it is absent.
 */
public final class DialogSliderVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SliderVerifyWebView webView;

  private DialogSliderVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull SliderVerifyWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSliderVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root matching layout params. Adding it is done here, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slider_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSliderVerifyBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup only. If web_view is absent, the break carries its id to the exception;
    // if a view has that id but another type, the assignment throws ClassCastException instead.
    missingId: {
      id = R.id.web_view;
      SliderVerifyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogSliderVerifyBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
