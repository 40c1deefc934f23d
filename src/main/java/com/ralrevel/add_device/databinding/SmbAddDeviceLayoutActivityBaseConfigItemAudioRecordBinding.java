/*
 * Binds the audio record item layout, whose only required child is a Switch under R.id.switchOpen.
 * inflate builds the tree and passes its root to bind. bind finds the switch, casts the root to
 * ConstraintLayout and stores both. If the switch is absent, bind throws NullPointerException
 * naming that id.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_layout_activity_base_config_item_audio_record. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutActivityBaseConfigItemAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch switchOpen;

  private SmbAddDeviceLayoutActivityBaseConfigItemAudioRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Switch switchOpen) {
    this.rootView = rootView;
    this.switchOpen = switchOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutActivityBaseConfigItemAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLayoutActivityBaseConfigItemAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.smb_add_device_layout_activity_base_config_item_audio_record, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutActivityBaseConfigItemAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switchOpen;
      // The assignment casts to Switch, so a view of another class under this id throws
      // ClassCastException.
      Switch switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }

      return new SmbAddDeviceLayoutActivityBaseConfigItemAudioRecordBinding((ConstraintLayout) rootView, switchOpen);
    }
    // Only reachable when switchOpen was not found, so the message always names R.id.switchOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
