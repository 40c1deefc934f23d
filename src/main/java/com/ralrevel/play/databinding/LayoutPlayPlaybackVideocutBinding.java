/*
 * Binds the views of the playback video-cut layout to typed fields, so callers reach them without
 * doing their own lookups. inflate builds the view tree from
 * LayoutIds.layout_play_playback_videocut, optionally adds it to a parent, and hands the root to
 * bind. bind finds seventeen child views by id in a fixed order and throws on the first one that
 * is missing. Only after all of them are found does it call the private constructor, so every
 * instance holds all eighteen references. getRoot returns the root ConstraintLayout that bind was
 * given.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.talberel.jaltenia.button.HDButton;
import com.ralrevel.play.view.DragConstraintLayout;
import com.ralrevel.play.view.videocut.VideoCutView;

import resources.IdRes2;
import resources.LayoutIds;

public final class LayoutPlayPlaybackVideocutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; each public field
   * below is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HDButton button;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final ConstraintLayout controlPanel;

  @NonNull
  public final ConstraintLayout cutPanel;

  @NonNull
  public final ConstraintLayout groupTimeline;

  @NonNull
  public final Group group5;

  @NonNull
  public final ImageView ivCutCancel;

  @NonNull
  public final ImageView ivCutSelectTimeLeft;

  @NonNull
  public final ImageView ivCutSelectTimeRight;

  @NonNull
  public final ImageView ivCutSelectTimeRight2;

  @NonNull
  public final LinearLayout llSelectTimeWindow;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final ConstraintLayout playbackPanel;

  @NonNull
  public final TextView tvCutSelectTimeLeft;

  @NonNull
  public final TextView tvCutSelectTimeRight;

  @NonNull
  public final VideoCutView videoCutView;

  @NonNull
  public final DragConstraintLayout windowDragPanel;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor only stores them.
   */
  private LayoutPlayPlaybackVideocutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HDButton button, @NonNull ConstraintLayout clTopPanel,
      @NonNull ConstraintLayout controlPanel, @NonNull ConstraintLayout cutPanel,
      @NonNull ConstraintLayout groupTimeline, @NonNull Group group5,
      @NonNull ImageView ivCutCancel, @NonNull ImageView ivCutSelectTimeLeft,
      @NonNull ImageView ivCutSelectTimeRight, @NonNull ImageView ivCutSelectTimeRight2,
      @NonNull LinearLayout llSelectTimeWindow, @NonNull PlayWindow playWindow,
      @NonNull ConstraintLayout playbackPanel, @NonNull TextView tvCutSelectTimeLeft,
      @NonNull TextView tvCutSelectTimeRight, @NonNull VideoCutView videoCutView,
      @NonNull DragConstraintLayout windowDragPanel) {
    this.rootView = rootView;
    this.button = button;
    this.clTopPanel = clTopPanel;
    this.controlPanel = controlPanel;
    this.cutPanel = cutPanel;
    this.groupTimeline = groupTimeline;
    this.group5 = group5;
    this.ivCutCancel = ivCutCancel;
    this.ivCutSelectTimeLeft = ivCutSelectTimeLeft;
    this.ivCutSelectTimeRight = ivCutSelectTimeRight;
    this.ivCutSelectTimeRight2 = ivCutSelectTimeRight2;
    this.llSelectTimeWindow = llSelectTimeWindow;
    this.playWindow = playWindow;
    this.playbackPanel = playbackPanel;
    this.tvCutSelectTimeLeft = tvCutSelectTimeLeft;
    this.tvCutSelectTimeRight = tvCutSelectTimeRight;
    this.videoCutView = videoCutView;
    this.windowDragPanel = windowDragPanel;
  }

  /**
   * Satisfies ViewBinding by returning the same view passed to bind, whose ConstraintLayout type
   * was fixed by the cast made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root's XML layout parameters are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static LayoutPlayPlaybackVideocutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutPlayPlaybackVideocutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout parameters suited to
    // that parent while leaving attachment to the step below, so root is always the layout's own
    // root rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_play_playback_videocut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in field order; the variable id always holds the
   * id of the lookup in progress, so a break reports exactly the view that failed.
   */
  @NonNull
  public static LayoutPlayPlaybackVideocutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // For example, if play_window is absent, the eleven lookups before it succeed and the twelfth
    // returns null. The break then leaves id as IdRes2.play_window, and the exception names that
    // resource.
    missingId: {
      id = IdRes2.button;
      HDButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes2.cl_top_panel;
      ConstraintLayout clTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = IdRes2.control_panel;
      ConstraintLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = IdRes2.cut_panel;
      ConstraintLayout cutPanel = ViewBindings.findChildViewById(rootView, id);
      if (cutPanel == null) {
        break missingId;
      }

      id = IdRes2.group_timeline;
      ConstraintLayout groupTimeline = ViewBindings.findChildViewById(rootView, id);
      if (groupTimeline == null) {
        break missingId;
      }

      id = IdRes2.group5;
      Group group5 = ViewBindings.findChildViewById(rootView, id);
      if (group5 == null) {
        break missingId;
      }

      id = IdRes2.iv_cut_cancel;
      ImageView ivCutCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCutCancel == null) {
        break missingId;
      }

      id = IdRes2.iv_cut_select_time_left;
      ImageView ivCutSelectTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCutSelectTimeLeft == null) {
        break missingId;
      }

      id = IdRes2.iv_cut_select_time_right;
      ImageView ivCutSelectTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCutSelectTimeRight == null) {
        break missingId;
      }

      id = IdRes2.iv_cut_select_time_right2;
      ImageView ivCutSelectTimeRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCutSelectTimeRight2 == null) {
        break missingId;
      }

      id = IdRes2.ll_select_time_window;
      LinearLayout llSelectTimeWindow = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTimeWindow == null) {
        break missingId;
      }

      id = IdRes2.play_window;
      PlayWindow playWindow = ViewBindings.findChildViewById(rootView, id);
      if (playWindow == null) {
        break missingId;
      }

      id = IdRes2.playback_panel;
      ConstraintLayout playbackPanel = ViewBindings.findChildViewById(rootView, id);
      if (playbackPanel == null) {
        break missingId;
      }

      id = IdRes2.tv_cut_select_time_left;
      TextView tvCutSelectTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCutSelectTimeLeft == null) {
        break missingId;
      }

      id = IdRes2.tv_cut_select_time_right;
      TextView tvCutSelectTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCutSelectTimeRight == null) {
        break missingId;
      }

      id = IdRes2.video_cut_view;
      VideoCutView videoCutView = ViewBindings.findChildViewById(rootView, id);
      if (videoCutView == null) {
        break missingId;
      }

      id = IdRes2.window_drag_panel;
      DragConstraintLayout windowDragPanel = ViewBindings.findChildViewById(rootView, id);
      if (windowDragPanel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the root itself to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new LayoutPlayPlaybackVideocutBinding((ConstraintLayout) rootView, button, clTopPanel,
          controlPanel, cutPanel, groupTimeline, group5, ivCutCancel, ivCutSelectTimeLeft,
          ivCutSelectTimeRight, ivCutSelectTimeRight2, llSelectTimeWindow, playWindow, playbackPanel,
          tvCutSelectTimeLeft, tvCutSelectTimeRight, videoCutView, windowDragPanel);
    }
    // Turns the numeric id into its full resource name for the message; this runs only after a
    // break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
