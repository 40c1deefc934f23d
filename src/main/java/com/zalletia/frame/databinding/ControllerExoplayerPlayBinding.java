/*
 * Wraps the controller_exoplayer_play layout: a ConstraintLayout root with back, landscape, mute
 * and play/pause image buttons, position and duration text views, and a progress placeholder view.
 * inflate creates the layout and hands its root to bind. bind resolves each required child by id
 * in order and fails fast with a NullPointerException naming the first one missing. tvVideoName is
 * looked up without a check, so the binding is built whether or not that view exists and the field
 * can hold null. controlsRoot is not searched for, because it is the root itself.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class ControllerExoplayerPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnLandscape;

  @NonNull
  public final ImageButton btnMute;

  /**
   * Same object as rootView and getRoot; bind sets it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout controlsRoot;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton playPause;

  /**
   * The only field that may be null, so callers must check it before use.
   */
  @Nullable
  public final TextView tvVideoName;

  private ControllerExoplayerPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnLandscape,
      @NonNull ImageButton btnMute, @NonNull ConstraintLayout controlsRoot,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton playPause,
      @Nullable TextView tvVideoName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLandscape = btnLandscape;
    this.btnMute = btnMute;
    this.controlsRoot = controlsRoot;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.playPause = playPause;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerExoplayerPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerExoplayerPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, and the inflater uses parent only for
    // layout params. bind therefore always receives the layout's own root. A true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.controller_exoplayer_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerExoplayerPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one required view is
      // absent. For example, with btnBack present and both btnLandscape and btnMute missing, the
      // break happens with id set to R.id.btnLandscape.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLandscape;
      ImageButton btnLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscape == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      // Cast without a lookup: if the root is not a ConstraintLayout, this throws a
      // ClassCastException before any later view is checked.
      ConstraintLayout controlsRoot = (ConstraintLayout) rootView;

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, R.id.tvVideoName);

      // tvVideoName is passed as found, null included. Since id is never set for it, it can never
      // be the view named in the missing-view message.
      return new ControllerExoplayerPlayBinding((ConstraintLayout) rootView, btnBack, btnLandscape,
          btnMute, controlsRoot, exoDuration, exoPosition, exoProgressPlaceholder, playPause,
          tvVideoName);
    }
    // Reachable only by a break, when id holds the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
