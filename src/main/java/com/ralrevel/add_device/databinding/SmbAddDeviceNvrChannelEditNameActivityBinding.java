/*
 * Binds the channel rename screen. It holds a label and a CommonInput for a first channel, the
 * same pair for a second channel plus a secondChannelGroup view, and a save button. bind resolves
 * all six views under the root, so the layout must always contain the second group and its inputs.
 * A missing view stops the binding with a NullPointerException that names it. inflate simply feeds
 * a freshly inflated tree into bind.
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
 * Holds the views of R.layout.smb_add_device_nvr_channel_edit_name_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceNvrChannelEditNameActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstChannelLabel;

  /**
   * The id firstNameInput must map to CommonInput or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CommonInput firstNameInput;

  @NonNull
  public final Button saveButton;

  /**
   * Typed as View, so any widget under this id satisfies the lookup.
   */
  @NonNull
  public final View secondChannelGroup;

  @NonNull
  public final TextView secondChannelLabel;

  @NonNull
  public final CommonInput secondNameInput;

  /**
   * The parameter order mirrors the lookup order in bind.
   */
  private SmbAddDeviceNvrChannelEditNameActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstChannelLabel, @NonNull CommonInput firstNameInput, @NonNull Button saveButton, @NonNull View secondChannelGroup, @NonNull TextView secondChannelLabel, @NonNull CommonInput secondNameInput) {
    this.rootView = rootView;
    this.firstChannelLabel = firstChannelLabel;
    this.firstNameInput = firstNameInput;
    this.saveButton = saveButton;
    this.secondChannelGroup = secondChannelGroup;
    this.secondChannelLabel = secondChannelLabel;
    this.secondNameInput = secondNameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceNvrChannelEditNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelEditNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the inflated view; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.smb_add_device_nvr_channel_edit_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceNvrChannelEditNameActivityBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order. The first null result breaks out with id still set to the id
    // that failed.
    missingId: {
      id = R.id.firstChannelLabel;
      TextView firstChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstChannelLabel == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      CommonInput firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.secondChannelGroup;
      // Required like the rest: if secondChannelGroup is absent, bind throws even though the first
      // channel's views were found.
      View secondChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondChannelGroup == null) {
        break missingId;
      }

      id = R.id.secondChannelLabel;
      TextView secondChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondChannelLabel == null) {
        break missingId;
      }

      id = R.id.secondNameInput;
      CommonInput secondNameInput = ViewBindings.findChildViewById(rootView, id);
      if (secondNameInput == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout.
      return new SmbAddDeviceNvrChannelEditNameActivityBinding((ConstraintLayout) rootView, firstChannelLabel, firstNameInput, saveButton, secondChannelGroup, secondChannelLabel, secondNameInput);
    }
    // Example: a layout that lacks secondNameInput reaches here with id equal to
    // R.id.secondNameInput, after the other five views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
