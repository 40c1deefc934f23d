/*
 * Binds the layout with a Button, a CommonInput and an included title section. The inflate
 * overloads create the tree and pass it to bind, and bind can also be given a tree that already
 * exists. bind finds btnSnNext and etSn, then finds the include's root by R.id.title and hands it
 * to SmbAddDeviceValidateDeviceScCodeActivityTitleBinding.bind. That nested bind checks the
 * include's own child, so a problem inside the title section throws from there.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.CommonInput;

/**
 * Holds the views of R.layout.smb_add_device_validate_device_sc_code_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceValidateDeviceScCodeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSnNext;

  @NonNull
  public final CommonInput etSn;

  /**
   * A binding of its own over the included layout. Its fields are reached through it, for example
   * title.toolbar.
   */
  @NonNull
  public final SmbAddDeviceValidateDeviceScCodeActivityTitleBinding title;

  private SmbAddDeviceValidateDeviceScCodeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSnNext, @NonNull CommonInput etSn, @NonNull SmbAddDeviceValidateDeviceScCodeActivityTitleBinding title) {
    this.rootView = rootView;
    this.btnSnNext = btnSnNext;
    this.etSn = etSn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceValidateDeviceScCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceValidateDeviceScCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout itself. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.smb_add_device_validate_device_sc_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceValidateDeviceScCodeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSnNext;
      Button btnSnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSnNext == null) {
        break missingId;
      }

      id = R.id.etSn;
      CommonInput etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      // Only the include's root is found here. Its children are checked by the nested bind that
      // follows.
      id = R.id.title;
      View title_ = ViewBindings.findChildViewById(rootView, id);
      if (title_ == null) {
        break missingId;
      }
      // The nested bind casts title_ to ConstraintLayout and looks up toolbar beneath it. If
      // toolbar is missing, the exception comes from there and names toolbar, not title.
      SmbAddDeviceValidateDeviceScCodeActivityTitleBinding title = SmbAddDeviceValidateDeviceScCodeActivityTitleBinding.bind(title_);

      // Every reference passed here is non-null, because each lookup above either succeeded or
      // broke out.
      return new SmbAddDeviceValidateDeviceScCodeActivityBinding((ConstraintLayout) rootView, btnSnNext, etSn, title);
    }
    // Covers only btnSnNext, etSn and title; a missing toolbar has already thrown from the nested
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
