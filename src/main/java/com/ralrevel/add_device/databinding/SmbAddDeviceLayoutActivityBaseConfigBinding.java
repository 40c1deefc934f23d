/*
 * Wraps the base config activity layout, holding nine required child views beside its
 * ConstraintLayout root. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks the views up in the order the fields are declared and stops at the first one absent.
 * Several fields use view classes from other packages, namely CommonItemView, PlayerDragLayout and
 * SimpleStatusPlayerView. Each lookup result is cast to its field's type on assignment, so a view
 * of the wrong class under one of these ids fails with ClassCastException, not with the
 * missing-view message.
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
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.play.view.PlayerDragLayout;
import com.ralrevel.play.view.SimpleStatusPlayerView;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_layout_activity_base_config. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceLayoutActivityBaseConfigBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CommonItemView itemAudioRecord;

  /**
   * itemConnectBell, itemInstallGuide and layoutDualEye are held as plain View, so bind accepts
   * any view class under those ids.
   */
  @NonNull
  public final View itemConnectBell;

  @NonNull
  public final View itemInstallGuide;

  @NonNull
  public final CommonItemView itemTimeZone;

  @NonNull
  public final CommonItemView itemVideoFlip;

  @NonNull
  public final View layoutDualEye;

  @NonNull
  public final PlayerDragLayout playerDragLayout;

  @NonNull
  public final SimpleStatusPlayerView singleStatusPlayerView;

  /**
   * Private; only bind calls it, after every argument has been found.
   */
  private SmbAddDeviceLayoutActivityBaseConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull CommonItemView itemAudioRecord, @NonNull View itemConnectBell, @NonNull View itemInstallGuide, @NonNull CommonItemView itemTimeZone, @NonNull CommonItemView itemVideoFlip, @NonNull View layoutDualEye, @NonNull PlayerDragLayout playerDragLayout, @NonNull SimpleStatusPlayerView singleStatusPlayerView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.itemAudioRecord = itemAudioRecord;
    this.itemConnectBell = itemConnectBell;
    this.itemInstallGuide = itemInstallGuide;
    this.itemTimeZone = itemTimeZone;
    this.itemVideoFlip = itemVideoFlip;
    this.layoutDualEye = layoutDualEye;
    this.playerDragLayout = playerDragLayout;
    this.singleStatusPlayerView = singleStatusPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceLayoutActivityBaseConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout_ attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceLayoutActivityBaseConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is refused here and done by hand
    // below when asked for.
    View root = inflater.inflate(R.layout.smb_add_device_layout_activity_base_config, parent, false);
    // Passing true with a null parent throws NullPointerException from addView once inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceLayoutActivityBaseConfigBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the first id that was not found.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.itemAudioRecord;
      // The view found under R.id.itemAudioRecord is cast to CommonItemView by this assignment; a
      // view of any other class there throws ClassCastException.
      CommonItemView itemAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemAudioRecord == null) {
        break missingId;
      }

      id = R.id.itemConnectBell;
      View itemConnectBell = ViewBindings.findChildViewById(rootView, id);
      if (itemConnectBell == null) {
        break missingId;
      }

      id = R.id.itemInstallGuide;
      View itemInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (itemInstallGuide == null) {
        break missingId;
      }

      id = R.id.itemTimeZone;
      CommonItemView itemTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeZone == null) {
        break missingId;
      }

      id = R.id.itemVideoFlip;
      CommonItemView itemVideoFlip = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoFlip == null) {
        break missingId;
      }

      id = R.id.layoutDualEye;
      View layoutDualEye = ViewBindings.findChildViewById(rootView, id);
      if (layoutDualEye == null) {
        break missingId;
      }

      id = R.id.playerDragLayout;
      // Same cast rule: the view under R.id.playerDragLayout must be a PlayerDragLayout.
      PlayerDragLayout playerDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerDragLayout == null) {
        break missingId;
      }

      id = R.id.singleStatusPlayerView;
      SimpleStatusPlayerView singleStatusPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (singleStatusPlayerView == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the root cast throws ClassCastException if the
      // view handed to bind is not a ConstraintLayout.
      return new SmbAddDeviceLayoutActivityBaseConfigBinding((ConstraintLayout) rootView, btnNext, itemAudioRecord, itemConnectBell, itemInstallGuide, itemTimeZone, itemVideoFlip, layoutDualEye, playerDragLayout, singleStatusPlayerView);
    }
    // Builds the message from the full resource name of the id left in id, so it names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
