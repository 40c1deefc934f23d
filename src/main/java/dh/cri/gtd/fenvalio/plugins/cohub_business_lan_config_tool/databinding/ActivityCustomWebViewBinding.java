/*
 * Inflates the layout or wraps an already inflated root, looks up the single child view by id, and
 * holds both, throwing when the child is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the custom web view activity's layout; webview is required.
 */
public final class ActivityCustomWebViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView webview;

  private ActivityCustomWebViewBinding(@NonNull View rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters; attaching is
    // done by addView below, and attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(com.zalletia.R.layout.activity_custom_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomWebViewBinding bind(@NonNull View rootView) {
    int id = com.zalletia.R.id.webview;
    // Searches the root's descendants for the id; the cast assumes that view is a WebView.
    WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
    if (webview == null) {
      // The message names the missing resource id, so a layout without this view fails at bind
      // time.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityCustomWebViewBinding(rootView, webview);
  }
}
