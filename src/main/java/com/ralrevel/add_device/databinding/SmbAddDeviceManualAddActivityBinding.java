/*
 * Gives typed access to the manual-add screen's views: a confirm button, the etSn entry field, the
 * scrolling content and a help text. inflate turns the layout resource into a view tree, and bind
 * finds each of the four views under its root, failing on the first one that is absent.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.talberel.jaltenia.edittext.HDClearEditText;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_manual_add_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceManualAddActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as the library's HDClearEditText, so the layout must declare that class, or a subclass,
   * for this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HDClearEditText etSn;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvHelp;

  private SmbAddDeviceManualAddActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm, @NonNull HDClearEditText etSn, @NonNull NestedScrollView scrollContent, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSn = etSn;
    this.scrollContent = scrollContent;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceManualAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceManualAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the inflated view, not the
    // parent, as the binding's root. inflate with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.smb_add_device_manual_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceManualAddActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btnConfirm, etSn, scrollContent, tvHelp. A miss jumps past the
    // return to the throw below.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etSn;
      HDClearEditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new SmbAddDeviceManualAddActivityBinding((ConstraintLayout) rootView, btnConfirm, etSn, scrollContent, tvHelp);
    }
    // Reached only through a break. The NullPointerException carries the resource name of the
    // missing id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
