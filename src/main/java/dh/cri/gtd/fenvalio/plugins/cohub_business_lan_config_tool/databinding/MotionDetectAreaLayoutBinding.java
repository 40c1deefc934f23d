/*
 * Binds the motion-detection area screen: a RelativeLayout root holding a button bar, five
 * ImageView actions (add, back, clear, delete, reset), a save TextView, a device preview view, a
 * ChooseAreaFrameLayout and a volume-setting view. Callers either inflate or pass an existing root
 * to bind, which resolves all ten children by ID and hands them to the private constructor, so a
 * built binding has every field set. If any child is absent, bind throws rather than returning a
 * partial binding.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.chb.playmodule.views.ChooseAreaFrameLayout;
import com.mm.android.chb.playphone.preview.camera.controlviews.PlayVolumeSetView;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.DevicePreviewView3;

import resources2.LayoutIds;
import resources2.ViewIds;

/**
 * Holds only typed view references found at bind time and keeps no other state; getRoot returns
 * the RelativeLayout passed to the constructor.
 */
public final class MotionDetectAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnRl;

  @NonNull
  public final ImageView motionAreaSettingAddConfigBtn;

  @NonNull
  public final ImageView motionAreaSettingBackBtn;

  @NonNull
  public final ImageView motionAreaSettingClearConfigBtn;

  @NonNull
  public final ImageView motionAreaSettingDeleteConfigBtn;

  @NonNull
  public final ImageView motionAreaSettingResetConfigBtn;

  @NonNull
  public final TextView motionAreaSettingSaveBtn;

  /**
   * The view at ViewIds.remotePreviewSurface must be a DevicePreviewView3 or a subclass of it. The
   * generic result of findChildViewById is cast on assignment and throws ClassCastException for
   * any other type.
   */
  @NonNull
  public final DevicePreviewView3 remotePreviewSurface;

  @NonNull
  public final ChooseAreaFrameLayout viewFl;

  @NonNull
  public final PlayVolumeSetView volumeSetContainer;

  private MotionDetectAreaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnRl, @NonNull ImageView motionAreaSettingAddConfigBtn,
      @NonNull ImageView motionAreaSettingBackBtn,
      @NonNull ImageView motionAreaSettingClearConfigBtn,
      @NonNull ImageView motionAreaSettingDeleteConfigBtn,
      @NonNull ImageView motionAreaSettingResetConfigBtn,
      @NonNull TextView motionAreaSettingSaveBtn, @NonNull DevicePreviewView3 remotePreviewSurface,
      @NonNull ChooseAreaFrameLayout viewFl, @NonNull PlayVolumeSetView volumeSetContainer) {
    this.rootView = rootView;
    this.btnRl = btnRl;
    this.motionAreaSettingAddConfigBtn = motionAreaSettingAddConfigBtn;
    this.motionAreaSettingBackBtn = motionAreaSettingBackBtn;
    this.motionAreaSettingClearConfigBtn = motionAreaSettingClearConfigBtn;
    this.motionAreaSettingDeleteConfigBtn = motionAreaSettingDeleteConfigBtn;
    this.motionAreaSettingResetConfigBtn = motionAreaSettingResetConfigBtn;
    this.motionAreaSettingSaveBtn = motionAreaSettingSaveBtn;
    this.remotePreviewSurface = remotePreviewSurface;
    this.viewFl = viewFl;
    this.volumeSetContainer = volumeSetContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionDetectAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionDetectAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent only supplies layout parameters. If
    // attachToParent is true the view is then added, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.motionDetectAreaLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionDetectAreaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order, and id is set to each ID before it is sought, so after
    // a break id names the first missing view. For example, if the five ImageViews are present but
    // the save TextView is not, control leaves at the seventh check with id equal to
    // ViewIds.motionAreaSettingSaveBtn.
    missingId: {
      id = ViewIds.btnRl;
      RelativeLayout btnRl = ViewBindings.findChildViewById(rootView, id);
      if (btnRl == null) {
        break missingId;
      }

      id = ViewIds.motionAreaSettingAddConfigBtn;
      ImageView motionAreaSettingAddConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaSettingAddConfigBtn == null) {
        break missingId;
      }

      id = ViewIds.motionAreaSettingBackBtn;
      ImageView motionAreaSettingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaSettingBackBtn == null) {
        break missingId;
      }

      id = ViewIds.motionAreaSettingClearConfigBtn;
      ImageView motionAreaSettingClearConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaSettingClearConfigBtn == null) {
        break missingId;
      }

      id = ViewIds.motionAreaSettingDeleteConfigBtn;
      ImageView motionAreaSettingDeleteConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaSettingDeleteConfigBtn == null) {
        break missingId;
      }

      id = ViewIds.motionAreaSettingResetConfigBtn;
      ImageView motionAreaSettingResetConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaSettingResetConfigBtn == null) {
        break missingId;
      }

      id = ViewIds.motionAreaSettingSaveBtn;
      TextView motionAreaSettingSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (motionAreaSettingSaveBtn == null) {
        break missingId;
      }

      id = ViewIds.remotePreviewSurface;
      DevicePreviewView3 remotePreviewSurface = ViewBindings.findChildViewById(rootView, id);
      if (remotePreviewSurface == null) {
        break missingId;
      }

      id = ViewIds.viewFl;
      ChooseAreaFrameLayout viewFl = ViewBindings.findChildViewById(rootView, id);
      if (viewFl == null) {
        break missingId;
      }

      id = ViewIds.volumeSetContainer;
      PlayVolumeSetView volumeSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new MotionDetectAreaLayoutBinding((RelativeLayout) rootView, btnRl,
          motionAreaSettingAddConfigBtn, motionAreaSettingBackBtn,
          motionAreaSettingClearConfigBtn, motionAreaSettingDeleteConfigBtn,
          motionAreaSettingResetConfigBtn, motionAreaSettingSaveBtn, remotePreviewSurface,
          viewFl, volumeSetContainer);
    }
    // The message carries the resource name rather than the raw integer ID, so the missing view
    // can be traced to its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
