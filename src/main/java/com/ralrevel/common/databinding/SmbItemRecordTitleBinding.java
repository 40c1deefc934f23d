/*
 * Binds a layout whose root is itself an AppCompatTextView, so there are no child views to look
 * up. inflate builds the view and passes it to bind, which checks the root and casts it.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.LayoutIds;

public final class SmbItemRecordTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SmbItemRecordTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and the view is added by hand afterwards, so a null parent works
    // only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.smbItemRecordTitleLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbItemRecordTitleBinding bind(@NonNull View rootView) {
    // Rejects null before the cast; a root of any other view type makes the cast throw
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SmbItemRecordTitleBinding((AppCompatTextView) rootView);
  }
}
