/*
 * Looks up the web page's six required views in one pass and keeps them as final fields, so code
 * holding a binding can use them without null checks. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and then hands the root to bind. bind checks each
 * id in a fixed order and, at the first one it cannot find, throws with that id's resource name.
 */
package com.mm.android.corecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltenia.sdk.widget.navigation.HuaCommonTitle;

/**
 * Binding of the web bridge page's layout (BaseWebActivity): its title bar, the container that
 * holds the page's web view, the error panel with its reload button and the loading panel.
 */
public final class ActivityCommonDhbridgeWebBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. Unlike the other fields it is not looked up by
   * id.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HuaCommonTitle titleBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View reloadButton;

  @NonNull
  public final View loadingView;

  private ActivityCommonDhbridgeWebBinding(@NonNull View rootView, @NonNull HuaCommonTitle titleBar,
      @NonNull FrameLayout flContainer, @NonNull WebView webView, @NonNull View contentView,
      @NonNull View reloadButton, @NonNull View loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.flContainer = flContainer;
    this.webView = webView;
    this.contentView = contentView;
    this.reloadButton = reloadButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonDhbridgeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonDhbridgeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, rather
    // than the parent. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(com.zalletia.R.layout.activity_common_dhbridge_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonDhbridgeWebBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup fails and the nested ifs fall through, id
    // still holds the id that was not found.
    int id = com.zalletia.R.id.titleBar;
    HuaCommonTitle titleBar = (HuaCommonTitle) ViewBindings.findChildViewById(rootView, id);
    if (titleBar != null) {
      id = com.zalletia.R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer != null) {
        id = com.zalletia.R.id.webView;
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
          id = com.zalletia.R.id.contentView;
          View contentView = ViewBindings.findChildViewById(rootView, id);
          if (contentView != null) {
            id = com.zalletia.R.id.reloadButton;
            View reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton != null) {
              id = com.zalletia.R.id.loadingView;
              View loadingView = ViewBindings.findChildViewById(rootView, id);
              if (loadingView != null) {
                // Reached only when all six views were found.
                return new ActivityCommonDhbridgeWebBinding(rootView, titleBar, flContainer, webView,
                    contentView, reloadButton, loadingView);
              }
            }
          }
        }
      }
    }
    // Example: if webView is absent, id still holds R.id.webView, and the message ends with that
    // view's full resource name, in the form package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
