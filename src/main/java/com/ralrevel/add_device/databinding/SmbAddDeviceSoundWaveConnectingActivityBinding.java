/*
 * Binds three children of the sound-wave connecting layout: the TextView countdownText, the
 * ImageView rotateImage and a SoundWaveView. Callers either inflate the layout through one of two
 * inflate overloads or pass an existing root to bind, and both paths end in bind. bind resolves
 * the views by id below the root, in the order countdownText, rotateImage, waveView. On success
 * the public fields point into that same tree; a missing id aborts with a NullPointerException
 * that names it.
 */
package com.ralrevel.add_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrevel.add_device.R;
import com.ralrevel.add_device.ui.view.SoundWaveView;

/**
 * Holds the views of R.layout.smb_add_device_sound_wave_connecting_activity. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceSoundWaveConnectingActivityBinding implements ViewBinding {
  /**
   * The same object getRoot returns. It comes from a cast in bind, so the inflated layout's root
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView rotateImage;

  /**
   * Found by R.id.waveView and typed as SoundWaveView; this class only stores the reference.
   */
  @NonNull
  public final SoundWaveView waveView;

  private SmbAddDeviceSoundWaveConnectingActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdownText, @NonNull ImageView rotateImage, @NonNull SoundWaveView waveView) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.rotateImage = rotateImage;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceSoundWaveConnectingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceSoundWaveConnectingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind must cast to
    // ConstraintLayout. When attaching is wanted, addView is called afterwards instead.
    View root = inflater.inflate(R.layout.smb_add_device_sound_wave_connecting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceSoundWaveConnectingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A null result breaks out of the block with id naming that
    // view and skips the constructor.
    missingId: {
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.rotateImage;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

      id = R.id.waveView;
      SoundWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Runs only after all three lookups have succeeded, so every field passed to the constructor
      // is non-null.
      return new SmbAddDeviceSoundWaveConnectingActivityBinding((ConstraintLayout) rootView, countdownText, rotateImage, waveView);
    }
    // The resource name, for example one ending in id/waveView, is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
