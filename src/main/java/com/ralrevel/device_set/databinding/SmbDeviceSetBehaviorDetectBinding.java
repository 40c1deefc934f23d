/*
 * Gives typed access to the views of the behaviour detection settings layout. Both inflate
 * overloads inflate that layout and pass the result to bind. bind looks up seventeen required
 * children by their module R ids, in the order the fields are declared, and constructs the binding
 * only when every lookup finds a view. A missing view ends the lookups at once and its id is
 * reported in a NullPointerException, so a layout edit that drops or renames one of these ids
 * fails when the screen is built rather than on first use. The fields are public final, so callers
 * read them directly but cannot swap them.
 */
package com.ralrevel.device_set.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonItemContainer;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.ralrevel.device_set.R;

/**
 * Binding for the behaviour detection screen: the title bar, and the gesture, face analysis and
 * infant cry sections with their switches, the gesture trigger, the face manage entry and the cry
 * sensitivity slider.
 */
public final class SmbDeviceSetBehaviorDetectBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle titleBar;

  @NonNull
  public final LinearLayout gestureLl;

  @NonNull
  public final CommonItemContainer gestureContainer;

  @NonNull
  public final CommonItemView gestureItemView;

  @NonNull
  public final CommonItemView gestureTrigger;

  @NonNull
  public final LinearLayout faceLl;

  @NonNull
  public final CommonItemContainer faceAnalysisContainer;

  @NonNull
  public final CommonItemView faceAnalysisItemView;

  /**
   * Declared as plain View, so bind casts nothing and the layout may use any view class here;
   * callers get only View methods without a cast of their own.
   */
  @NonNull
  public final View faceManage;

  @NonNull
  public final LinearLayout llCryDetection;

  @NonNull
  public final CommonItemContainer cryDetectContainer;

  @NonNull
  public final CommonItemView cryDetectItemView;

  @NonNull
  public final CommonItemView autoCallItemView;

  @NonNull
  public final LinearLayout llCrySensitivity;

  @NonNull
  public final CommonItemView crySensitivityItemView;

  /**
   * A platform SeekBar; the layout must keep this class or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar crySeekBar;

  @NonNull
  public final LinearLayout llSeekBarBottomView;

  private SmbDeviceSetBehaviorDetectBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle titleBar,
      @NonNull LinearLayout gestureLl,
      @NonNull CommonItemContainer gestureContainer,
      @NonNull CommonItemView gestureItemView,
      @NonNull CommonItemView gestureTrigger,
      @NonNull LinearLayout faceLl,
      @NonNull CommonItemContainer faceAnalysisContainer,
      @NonNull CommonItemView faceAnalysisItemView,
      @NonNull View faceManage,
      @NonNull LinearLayout llCryDetection,
      @NonNull CommonItemContainer cryDetectContainer,
      @NonNull CommonItemView cryDetectItemView,
      @NonNull CommonItemView autoCallItemView,
      @NonNull LinearLayout llCrySensitivity,
      @NonNull CommonItemView crySensitivityItemView,
      @NonNull SeekBar crySeekBar,
      @NonNull LinearLayout llSeekBarBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.gestureLl = gestureLl;
    this.gestureContainer = gestureContainer;
    this.gestureItemView = gestureItemView;
    this.gestureTrigger = gestureTrigger;
    this.faceLl = faceLl;
    this.faceAnalysisContainer = faceAnalysisContainer;
    this.faceAnalysisItemView = faceAnalysisItemView;
    this.faceManage = faceManage;
    this.llCryDetection = llCryDetection;
    this.cryDetectContainer = cryDetectContainer;
    this.cryDetectItemView = cryDetectItemView;
    this.autoCallItemView = autoCallItemView;
    this.llCrySensitivity = llCrySensitivity;
    this.crySensitivityItemView = crySensitivityItemView;
    this.crySeekBar = crySeekBar;
    this.llSeekBarBottomView = llSeekBarBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbDeviceSetBehaviorDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout_ attributes are not turned into layout
    // parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbDeviceSetBehaviorDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, with parent used
    // only for layout parameters; the manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.smb_device_set_behavior_detect, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbDeviceSetBehaviorDetectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first view not
    // found.
    int id;
    missingId: {
      // title_bar is a module-wide id also used by other layouts; the lookup is limited to this
      // root's subtree, so the shared value does not clash.
      id = R.id.title_bar;
      // The explicit cast means a view of another class under this id throws ClassCastException
      // here instead of later in a caller.
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.gesture_ll;
      LinearLayout gestureLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gestureLl == null) {
        break missingId;
      }

      id = R.id.gesture_container;
      CommonItemContainer gestureContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (gestureContainer == null) {
        break missingId;
      }

      id = R.id.gesture_item_view;
      CommonItemView gestureItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (gestureItemView == null) {
        break missingId;
      }

      id = R.id.gesture_trigger;
      CommonItemView gestureTrigger = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (gestureTrigger == null) {
        break missingId;
      }

      id = R.id.face_ll;
      LinearLayout faceLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (faceLl == null) {
        break missingId;
      }

      id = R.id.face_analysis_container;
      CommonItemContainer faceAnalysisContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (faceAnalysisContainer == null) {
        break missingId;
      }

      id = R.id.face_analysis_item_view;
      CommonItemView faceAnalysisItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (faceAnalysisItemView == null) {
        break missingId;
      }

      id = R.id.face_manage;
      // findChildViewById calls findViewById on each direct child of the root in turn and returns
      // the first match, so if an id appears twice the one in the earlier child subtree is bound.
      View faceManage = ViewBindings.findChildViewById(rootView, id);
      if (faceManage == null) {
        break missingId;
      }

      id = R.id.ll_cry_detection;
      LinearLayout llCryDetection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCryDetection == null) {
        break missingId;
      }

      id = R.id.cry_detect_container;
      CommonItemContainer cryDetectContainer = (CommonItemContainer) ViewBindings.findChildViewById(rootView, id);
      if (cryDetectContainer == null) {
        break missingId;
      }

      id = R.id.cry_detect_item_view;
      CommonItemView cryDetectItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (cryDetectItemView == null) {
        break missingId;
      }

      id = R.id.auto_call_item_view;
      CommonItemView autoCallItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (autoCallItemView == null) {
        break missingId;
      }

      id = R.id.ll_cry_sensitivity;
      LinearLayout llCrySensitivity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCrySensitivity == null) {
        break missingId;
      }

      id = R.id.cry_sensitivity_item_view;
      CommonItemView crySensitivityItemView = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (crySensitivityItemView == null) {
        break missingId;
      }

      id = R.id.cry_seek_bar;
      SeekBar crySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (crySeekBar == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar_bottom_view;
      LinearLayout llSeekBarBottomView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeekBarBottomView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root cast throws ClassCastException if bind was
      // given a view that is not a LinearLayout.
      return new SmbDeviceSetBehaviorDetectBinding((LinearLayout) rootView, titleBar, gestureLl, gestureContainer, gestureItemView, gestureTrigger, faceLl, faceAnalysisContainer, faceAnalysisItemView, faceManage, llCryDetection, cryDetectContainer, cryDetectItemView, autoCallItemView, llCrySensitivity, crySensitivityItemView, crySeekBar, llSeekBarBottomView);
    }
    // getResourceName gives the id's package:type/entry name; if the root is not a ViewGroup every
    // lookup returns null and title_bar is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
