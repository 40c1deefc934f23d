/*
 * Binds the web screen layout: a WebView plus three included sections for error, loading and
 * title. The inflate overloads create the tree and pass it to bind, which also accepts an existing
 * tree. For each include, bind finds the include's root by id and immediately hands it to that
 * section's own bind, so the checks run depth-first in the order layoutError, layoutLoading,
 * layoutTitle, and then webView. A missing view at either level throws a NullPointerException that
 * names it, so callers never receive a half-filled binding.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_web_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceWebActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding; its tvRetry is reached as layoutError.tvRetry.
   */
  @NonNull
  public final SmbAddDeviceWebActivityLayoutErrorBinding layoutError;

  @NonNull
  public final SmbAddDeviceWebActivityLayoutLoadingBinding layoutLoading;

  @NonNull
  public final SmbAddDeviceWebActivityLayoutTitleBinding layoutTitle;

  /**
   * Looked up last, so it is checked only after all three includes and their children have been
   * found.
   */
  @NonNull
  public final WebView webView;

  private SmbAddDeviceWebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull SmbAddDeviceWebActivityLayoutErrorBinding layoutError, @NonNull SmbAddDeviceWebActivityLayoutLoadingBinding layoutLoading, @NonNull SmbAddDeviceWebActivityLayoutTitleBinding layoutTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutTitle = layoutTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout itself. A true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.smb_add_device_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceWebActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each top-level lookup, but it is not updated for lookups done inside
    // the nested binds, which throw on their own.
    missingId: {
      id = R.id.layoutError;
      View layoutError_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutError_ == null) {
        break missingId;
      }
      // The error include is bound right after it is found, so its check for tvRetry runs before
      // layoutLoading is looked up. A missing tvRetry throws from the nested bind and names
      // tvRetry.
      SmbAddDeviceWebActivityLayoutErrorBinding layoutError = SmbAddDeviceWebActivityLayoutErrorBinding.bind(layoutError_);

      id = R.id.layoutLoading;
      View layoutLoading_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading_ == null) {
        break missingId;
      }
      // The loading section's bind does no lookups, so this step can fail only through its cast to
      // ConstraintLayout.
      SmbAddDeviceWebActivityLayoutLoadingBinding layoutLoading = SmbAddDeviceWebActivityLayoutLoadingBinding.bind(layoutLoading_);

      id = R.id.layoutTitle;
      View layoutTitle_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle_ == null) {
        break missingId;
      }
      // The title section's bind requires viewStatusBar beneath layoutTitle_, and throws with that
      // name if it is absent.
      SmbAddDeviceWebActivityLayoutTitleBinding layoutTitle = SmbAddDeviceWebActivityLayoutTitleBinding.bind(layoutTitle_);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five references are non-null here, because each step above either succeeded or left
      // the block.
      return new SmbAddDeviceWebActivityBinding((ConstraintLayout) rootView, layoutError, layoutLoading, layoutTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
