/*
 * Binds the AI image search camera layout. inflate builds the tree from
 * LayoutIds.aiImageSearchTakePhoto and passes it to bind. bind takes the FrameLayout root as both
 * the root and the preview container, then looks up eighteen child views by id and keeps all of
 * them in final fields. The private constructor is reached only from bind, after every lookup has
 * returned non-null. The first view that cannot be found stops binding and raises a
 * NullPointerException naming its resource id.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevel.device_set.ui.activity.aisearch.BoundingBoxOverlayView;
import com.ralrevel.device_set.ui.activity.aisearch.PortraitFeatureListContainerLayout;
import com.ralrevel.device_set.ui.activity.aisearch.ScanLineAnimationView;

import resources4.LayoutIds;
import resources4.ViewIds;

public final class AiImageSearchTakePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that bind stores as
   * previewContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot always refer to
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final PortraitFeatureListContainerLayout featureListContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView focusIcon;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final BoundingBoxOverlayView boundingBoxOverlay;

  @NonNull
  public final FrameLayout scanContainer;

  @NonNull
  public final ScanLineAnimationView scanLineView;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final TextView tipText;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling here.
   */
  private AiImageSearchTakePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlBar, @NonNull ImageView captureButton,
      @NonNull ImageView galleryButton, @NonNull ImageView switchCameraButton,
      @NonNull TextView hintText, @NonNull ImageView closeButton,
      @NonNull FrameLayout previewContainer, @NonNull PreviewView cameraPreview,
      @NonNull LinearLayout bottomBar, @NonNull RecyclerView featureList,
      @NonNull PortraitFeatureListContainerLayout featureListContainer, @NonNull View divider,
      @NonNull ImageView focusIcon, @NonNull FrameLayout overlayContainer,
      @NonNull BoundingBoxOverlayView boundingBoxOverlay, @NonNull FrameLayout scanContainer,
      @NonNull ScanLineAnimationView scanLineView, @NonNull TextView topTitleText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.captureButton = captureButton;
    this.galleryButton = galleryButton;
    this.switchCameraButton = switchCameraButton;
    this.hintText = hintText;
    this.closeButton = closeButton;
    this.previewContainer = previewContainer;
    this.cameraPreview = cameraPreview;
    this.bottomBar = bottomBar;
    this.featureList = featureList;
    this.featureListContainer = featureListContainer;
    this.divider = divider;
    this.focusIcon = focusIcon;
    this.overlayContainer = overlayContainer;
    this.boundingBoxOverlay = boundingBoxOverlay;
    this.scanContainer = scanContainer;
    this.scanLineView = scanLineView;
    this.topTitleText = topTitleText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiImageSearchTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied and the returned view
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiImageSearchTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only provides layout params, and attaching
    // happens through the addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(LayoutIds.aiImageSearchTakePhoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below. When several ids are absent, the exception reports the
   * first one in this order.
   */
  @NonNull
  public static AiImageSearchTakePhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = ViewIds.controlBar;
      // findChildViewById searches only the root's descendants and returns null when the id is
      // absent. A view of another class under the id fails with ClassCastException at this
      // assignment instead.
      LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = ViewIds.captureButton;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = ViewIds.galleryButton;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = ViewIds.switchCameraButton;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself serves as the preview container. Since no lookup happens and id is not
      // changed, this step can never trigger the missing-view exception, but the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout previewContainer = (FrameLayout) rootView;

      // The camera preview is still required as a descendant, even though the container is the
      // root.
      id = ViewIds.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = ViewIds.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.featureList;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = ViewIds.featureListContainer;
      PortraitFeatureListContainerLayout featureListContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureListContainer == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Declared as plain View, so a view of any type under this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.focusIcon;
      ImageView focusIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusIcon == null) {
        break missingId;
      }

      id = ViewIds.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = ViewIds.boundingBoxOverlay;
      // These custom view types must match what the layout declares under each id, or the
      // assignment fails with ClassCastException instead of the missing-view path.
      BoundingBoxOverlayView boundingBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (boundingBoxOverlay == null) {
        break missingId;
      }

      id = ViewIds.scanContainer;
      FrameLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = ViewIds.scanLineView;
      ScanLineAnimationView scanLineView = ViewBindings.findChildViewById(rootView, id);
      if (scanLineView == null) {
        break missingId;
      }

      id = ViewIds.topTitleText;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = ViewIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast repeats the one used for
      // previewContainer, so both fields hold one object.
      return new AiImageSearchTakePhotoBinding((FrameLayout) rootView, controlBar, captureButton,
          galleryButton, switchCameraButton, hintText, closeButton, previewContainer, cameraPreview,
          bottomBar, featureList, featureListContainer, divider, focusIcon, overlayContainer,
          boundingBoxOverlay, scanContainer, scanLineView, topTitleText, tipText);
    }
    // getResourceName converts the id kept from the failed step into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
