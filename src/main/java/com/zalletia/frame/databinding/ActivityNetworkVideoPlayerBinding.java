/*
 * Holds typed references to the views of the activity_network_video_player layout so callers do
 * not repeat id lookups. Either inflate overload builds the layout and passes its root to bind,
 * and bind can also be called directly on a view that is already inflated. bind finds each
 * required child by id in a fixed order and returns a binding whose fields are all non-null. A
 * missing child makes it throw a NullPointerException naming that view, and a root that is not a
 * FrameLayout fails the cast with a ClassCastException.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalletia.frame.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityNetworkVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Not found by id: bind sets it to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final LottieAnimationView viewLoading;

  private ActivityNetworkVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView playerView, @NonNull FrameLayout root,
      @NonNull TextView tvVideoName, @NonNull LottieAnimationView viewLoading) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.root = root;
    this.tvVideoName = tvVideoName;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only for layout params and returns the layout's
    // own root, which bind needs. Attaching is done just below. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_network_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkVideoPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.player_view;
      // The checks run in a fixed order, so the message names the first absent view in that order.
      // For example, with player_view present and tvVideoName absent, id equals R.id.tvVideoName
      // at the break.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      LottieAnimationView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new ActivityNetworkVideoPlayerBinding((FrameLayout) rootView, playerView, root,
          tvVideoName, viewLoading);
    }
    // Reached only through a break, so id holds the required view that was not found.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
