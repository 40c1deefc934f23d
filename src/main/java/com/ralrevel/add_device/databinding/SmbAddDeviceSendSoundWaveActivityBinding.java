/*
 * Gives typed access to a Button and a MultiLinesView in the sound-wave sending layout. inflate
 * creates the tree from R.layout.smb_add_device_send_sound_wave_activity, adds it to a parent if
 * asked, and hands it to bind. bind can also be used on an existing tree; it finds nextButton,
 * then tipsText, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the first id it failed to find.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.MultiLinesView;

/**
 * Holds the views of R.layout.smb_add_device_send_sound_wave_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceSendSoundWaveActivityBinding implements ViewBinding {
  /**
   * Holds the view handed to bind after a cast to ConstraintLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final MultiLinesView tipsText;

  private SmbAddDeviceSendSoundWaveActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton, @NonNull MultiLinesView tipsText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceSendSoundWaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceSendSoundWaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smb_add_device_send_sound_wave_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceSendSoundWaveActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a break leaves id at the lookup that failed. If both
    // views are missing, only nextButton is reported.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tipsText;
      MultiLinesView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root is cast, not searched for, so only its descendants are looked up by id.
      return new SmbAddDeviceSendSoundWaveActivityBinding((ConstraintLayout) rootView, nextButton, tipsText);
    }
    // Reached only through a break. The missing id is turned into its resource name and appended
    // to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
