/*
 * Binds the first-time workspace guide overlay: a FrameLayout root with six required descendants
 * found by ID, plus the root itself exposed again under its own field name. inflate builds
 * R.layout.overlay_workspace_first_guide and hands the tree to bind, which resolves the six IDs in
 * a fixed order and builds the binding only when all exist. When one is missing, bind throws a
 * NullPointerException carrying that view's resource name.
 */
package com.zalletia.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalletia.frame.R;

public final class OverlayWorkspaceFirstGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, as is workspaceGuideConnectorLine, so widget-specific calls need a cast.
   */
  @NonNull
  public final View workspaceGuideBoundaryDot;

  @NonNull
  public final LinearLayout workspaceGuideBubbleWrap;

  @NonNull
  public final LinearLayout workspaceGuideColumn;

  @NonNull
  public final View workspaceGuideConnectorLine;

  @NonNull
  public final FrameLayout workspaceGuideDim;

  @NonNull
  public final TextView workspaceGuideMessage;

  /**
   * Always the same object as rootView, since bind passes the one root for both; a change made
   * through either reference shows through the other.
   */
  @NonNull
  public final FrameLayout workspaceGuideOverlayRoot;

  private OverlayWorkspaceFirstGuideBinding(@NonNull FrameLayout rootView,
      @NonNull View workspaceGuideBoundaryDot, @NonNull LinearLayout workspaceGuideBubbleWrap,
      @NonNull LinearLayout workspaceGuideColumn, @NonNull View workspaceGuideConnectorLine,
      @NonNull FrameLayout workspaceGuideDim, @NonNull TextView workspaceGuideMessage,
      @NonNull FrameLayout workspaceGuideOverlayRoot) {
    this.rootView = rootView;
    this.workspaceGuideBoundaryDot = workspaceGuideBoundaryDot;
    this.workspaceGuideBubbleWrap = workspaceGuideBubbleWrap;
    this.workspaceGuideColumn = workspaceGuideColumn;
    this.workspaceGuideConnectorLine = workspaceGuideConnectorLine;
    this.workspaceGuideDim = workspaceGuideDim;
    this.workspaceGuideMessage = workspaceGuideMessage;
    this.workspaceGuideOverlayRoot = workspaceGuideOverlayRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayWorkspaceFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayWorkspaceFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_workspace_first_guide, parent, false);
    // Attaching happens here rather than inside the inflater, and before bind runs, so a missing
    // view throws after root is already in parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayWorkspaceFirstGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these six lookups fixes which ID is reported when several are missing: the
      // earliest in this sequence wins.
      id = R.id.workspace_guide_boundary_dot;
      View workspaceGuideBoundaryDot = ViewBindings.findChildViewById(rootView, id);
      if (workspaceGuideBoundaryDot == null) {
        break missingId;
      }

      id = R.id.workspace_guide_bubble_wrap;
      LinearLayout workspaceGuideBubbleWrap = ViewBindings.findChildViewById(rootView, id);
      if (workspaceGuideBubbleWrap == null) {
        break missingId;
      }

      id = R.id.workspace_guide_column;
      LinearLayout workspaceGuideColumn = ViewBindings.findChildViewById(rootView, id);
      if (workspaceGuideColumn == null) {
        break missingId;
      }

      id = R.id.workspace_guide_connector_line;
      View workspaceGuideConnectorLine = ViewBindings.findChildViewById(rootView, id);
      if (workspaceGuideConnectorLine == null) {
        break missingId;
      }

      id = R.id.workspace_guide_dim;
      FrameLayout workspaceGuideDim = ViewBindings.findChildViewById(rootView, id);
      if (workspaceGuideDim == null) {
        break missingId;
      }

      id = R.id.workspace_guide_message;
      TextView workspaceGuideMessage = ViewBindings.findChildViewById(rootView, id);
      if (workspaceGuideMessage == null) {
        break missingId;
      }

      // The overlay root is the inflated root view itself.
      FrameLayout workspaceGuideOverlayRoot = (FrameLayout) rootView;

      // No lookup is made for the overlay root because findChildViewById searches only below
      // rootView and would not return rootView itself; the cast needs that root to be a
      // FrameLayout.
      return new OverlayWorkspaceFirstGuideBinding((FrameLayout) rootView,
          workspaceGuideBoundaryDot, workspaceGuideBubbleWrap, workspaceGuideColumn,
          workspaceGuideConnectorLine, workspaceGuideDim, workspaceGuideMessage,
          workspaceGuideOverlayRoot);
    }
    // For example, with the first five views found and the message view absent, id is
    // R.id.workspace_guide_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
