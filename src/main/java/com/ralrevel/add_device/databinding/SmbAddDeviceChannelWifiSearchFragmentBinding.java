/*
 * Binds ten child views of one layout resource, among them a Lottie animation view and a
 * RecyclerView, to typed, final fields. inflate builds the tree and calls bind. bind resolves each
 * id in field order and constructs the object with the root. A missing id ends the lookups with a
 * NullPointerException naming that id. A view whose class differs from its field's type fails with
 * ClassCastException at the assignment.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.add_device.R;

/**
 * Holds the views of R.layout.smb_add_device_channel_wifi_search_fragment. bind looks up every field once, so none is null
 * afterwards.
 */
public final class SmbAddDeviceChannelWifiSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capitalised name of the id R.id.DoorHandle. It is typed only as View.
   */
  @NonNull
  public final View DoorHandle;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass of it, or bind
   * fails when it assigns the view.
   */
  @NonNull
  public final TextView abnormalNum;

  @NonNull
  public final Button favBtn;

  /**
   * Callers drive the animation through the Lottie library's API on this field. The layout must
   * declare LottieAnimationView, or a subclass, under this id.
   */
  @NonNull
  public final LottieAnimationView lottieSearch;

  @NonNull
  public final Button muteBtn;

  @NonNull
  public final Button playbackBtn;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final Button selectAllBtn;

  @NonNull
  public final Button splitBtn;

  @NonNull
  public final Button streamBtn;

  /**
   * Six parameters are Buttons, so passing them out of order would compile and silently swap
   * fields. bind passes them in declaration order.
   */
  private SmbAddDeviceChannelWifiSearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View DoorHandle, @NonNull TextView abnormalNum, @NonNull Button favBtn, @NonNull LottieAnimationView lottieSearch, @NonNull Button muteBtn, @NonNull Button playbackBtn, @NonNull RecyclerView rvDevices, @NonNull Button selectAllBtn, @NonNull Button splitBtn, @NonNull Button streamBtn) {
    this.rootView = rootView;
    this.DoorHandle = DoorHandle;
    this.abnormalNum = abnormalNum;
    this.favBtn = favBtn;
    this.lottieSearch = lottieSearch;
    this.muteBtn = muteBtn;
    this.playbackBtn = playbackBtn;
    this.rvDevices = rvDevices;
    this.selectAllBtn = selectAllBtn;
    this.splitBtn = splitBtn;
    this.streamBtn = streamBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbAddDeviceChannelWifiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes, and the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbAddDeviceChannelWifiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.smb_add_device_channel_wifi_search_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so only pass true together with a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbAddDeviceChannelWifiSearchFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that a break leaves the missing id in it.
    int id;
    missingId: {
      // Lookups follow field order. If DoorHandle and streamBtn are both absent, only DoorHandle
      // is named, because the first break skips every later lookup.
      id = R.id.DoorHandle;
      View DoorHandle = ViewBindings.findChildViewById(rootView, id);
      if (DoorHandle == null) {
        break missingId;
      }

      id = R.id.abnormalNum;
      TextView abnormalNum = ViewBindings.findChildViewById(rootView, id);
      if (abnormalNum == null) {
        break missingId;
      }

      id = R.id.favBtn;
      Button favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.lottieSearch;
      // The typed local makes a view of another class under this id throw ClassCastException here
      // rather than break to the missing-id path.
      LottieAnimationView lottieSearch = ViewBindings.findChildViewById(rootView, id);
      if (lottieSearch == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      Button muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.playbackBtn;
      Button playbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (playbackBtn == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      Button selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.splitBtn;
      Button splitBtn = ViewBindings.findChildViewById(rootView, id);
      if (splitBtn == null) {
        break missingId;
      }

      id = R.id.streamBtn;
      Button streamBtn = ViewBindings.findChildViewById(rootView, id);
      if (streamBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new SmbAddDeviceChannelWifiSearchFragmentBinding((ConstraintLayout) rootView, DoorHandle, abnormalNum, favBtn, lottieSearch, muteBtn, playbackBtn, rvDevices, selectAllBtn, splitBtn, streamBtn);
    }
    // The resource name turns the stored integer id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
