/*
 * Binds a landscape bottom-control layout whose root is a RelativeLayout. The static bind method
 * looks up each required descendant by id in a fixed order and hands the results to a private
 * constructor, which stores them in final public fields. Callers pass an already inflated root and
 * then use the fields instead of repeated findViewById calls. Two fields refer to the root itself
 * rather than to a child, and many fields are ViewStubs that stay unexpanded until something calls
 * inflate on them. A layout lacking any required id makes bind throw a NullPointerException naming
 * the first missing id.
 */
package com.mm.android.chb.playmodule.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.IdRes2;

/**
 * Every field is final and set once in the constructor, so binding a fresh view means calling bind
 * again and using the new object.
 */
public final class PlayPreviewBottomControlLandNewBinding implements ViewBinding {
  /**
   * The view passed to bind, handed out through getRoot; kept private so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout control;

  /**
   * Refers to the stub, not to the layout it expands into. ViewStub.inflate replaces the stub in
   * its parent and returns the new view, so code needing the expanded views must keep that return
   * value or bind it separately.
   */
  @NonNull
  public final ViewStub expandControl;

  @NonNull
  public final ImageView flow;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ViewStub localDeviceControl;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView soundControl;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass, not
   * just any ImageView.
   */
  @NonNull
  public final AppCompatImageView soundControlMask;

  @NonNull
  public final ImageView talkControl;

  @NonNull
  public final ViewStub ptzControl;

  @NonNull
  public final ImageView ptzMore;

  @NonNull
  public final ImageView ptzPanel;

  @NonNull
  public final ImageView ptzTrigger;

  @NonNull
  public final ImageView ptzTurn;

  @NonNull
  public final ViewStub rightMenu;

  @NonNull
  public final ViewStub pir;

  @NonNull
  public final ImageView pirBtn;

  @NonNull
  public final ImageView pirIcon;

  @NonNull
  public final FrameLayout pirExpand;

  @NonNull
  public final ViewStub bottomSharpnessControl;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView ruleControl;

  @NonNull
  public final ViewStub bottomDefenceControl;

  /**
   * Same object as rootView, not a separate child. bind fills it by casting the root, because the
   * lookup helper skips the root view itself, so this field and getRoot() always return one
   * instance.
   */
  @NonNull
  public final RelativeLayout viewlayoutLandControl;

  @NonNull
  public final ImageView ptzSettingImageview;

  @NonNull
  public final ViewStub rightAutoRecordControl;

  @NonNull
  public final ViewStub expandViewRight;

  @NonNull
  public final TextView viewTipTextView;

  @NonNull
  public final ImageView cbSoundImageView;

  @NonNull
  public final ViewStub expandSmartSwitchControl;

  @NonNull
  public final ImageView talkIcon;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ViewStub bottomSecurityControl;

  @NonNull
  public final ImageView cbSoundIcon;

  /**
   * Unlike viewlayoutLandControl, found by id among the descendants, so it is a different view
   * from getRoot() whenever bind succeeds.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Same rule as the other ViewStub fields: after inflate, this field still points at the stub,
   * which is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  @NonNull
  public final ViewStub fifthStub;

  @NonNull
  public final ViewStub sixthStub;

  @NonNull
  public final ViewStub seventhStub;

  @NonNull
  public final ViewStub ninthStub;

  @NonNull
  public final ViewStub tenthStub;

  @NonNull
  public final ViewStub eleventhStub;

  @NonNull
  public final ViewStub ptzStub;

  /**
   * bind fills this from IdRes2.zoom_focus_layout, whose name does not follow the field name the
   * way the other ids do.
   */
  @NonNull
  public final ViewStub zoomFocusStub;

  /**
   * Private, so bind is the only way to build an instance, and every looked-up reference passed
   * here has already passed its null check.
   */
  private PlayPreviewBottomControlLandNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout control, @NonNull ViewStub expandControl, @NonNull ImageView flow,
      @NonNull ImageView ivCapture, @NonNull ViewStub localDeviceControl, @NonNull ImageView record,
      @NonNull ImageView soundControl, @NonNull AppCompatImageView soundControlMask,
      @NonNull ImageView talkControl, @NonNull ViewStub ptzControl, @NonNull ImageView ptzMore,
      @NonNull ImageView ptzPanel, @NonNull ImageView ptzTrigger, @NonNull ImageView ptzTurn,
      @NonNull ViewStub rightMenu, @NonNull ViewStub pir, @NonNull ImageView pirBtn,
      @NonNull ImageView pirIcon, @NonNull FrameLayout pirExpand,
      @NonNull ViewStub bottomSharpnessControl, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ImageView ruleControl,
      @NonNull ViewStub bottomDefenceControl, @NonNull RelativeLayout viewlayoutLandControl,
      @NonNull ImageView ptzSettingImageview, @NonNull ViewStub rightAutoRecordControl,
      @NonNull ViewStub expandViewRight, @NonNull TextView viewTipTextView,
      @NonNull ImageView cbSoundImageView, @NonNull ViewStub expandSmartSwitchControl,
      @NonNull ImageView talkIcon, @NonNull ImageView recordIcon, @NonNull ImageView audioIcon,
      @NonNull ViewStub bottomSecurityControl, @NonNull ImageView cbSoundIcon,
      @NonNull RelativeLayout rootLayout, @NonNull ViewStub firstStub, @NonNull ViewStub secondStub,
      @NonNull ViewStub thirdStub, @NonNull ViewStub fifthStub, @NonNull ViewStub sixthStub,
      @NonNull ViewStub seventhStub, @NonNull ViewStub ninthStub, @NonNull ViewStub tenthStub,
      @NonNull ViewStub eleventhStub, @NonNull ViewStub ptzStub,
      @NonNull ViewStub zoomFocusStub) {
    // Plain reference assignments; the binding shares the caller's views and neither copies nor
    // re-checks them.
    this.rootView = rootView;
    this.control = control;
    this.expandControl = expandControl;
    this.flow = flow;
    this.ivCapture = ivCapture;
    this.localDeviceControl = localDeviceControl;
    this.record = record;
    this.soundControl = soundControl;
    this.soundControlMask = soundControlMask;
    this.talkControl = talkControl;
    this.ptzControl = ptzControl;
    this.ptzMore = ptzMore;
    this.ptzPanel = ptzPanel;
    this.ptzTrigger = ptzTrigger;
    this.ptzTurn = ptzTurn;
    this.rightMenu = rightMenu;
    this.pir = pir;
    this.pirBtn = pirBtn;
    this.pirIcon = pirIcon;
    this.pirExpand = pirExpand;
    this.bottomSharpnessControl = bottomSharpnessControl;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.ruleControl = ruleControl;
    this.bottomDefenceControl = bottomDefenceControl;
    this.viewlayoutLandControl = viewlayoutLandControl;
    this.ptzSettingImageview = ptzSettingImageview;
    this.rightAutoRecordControl = rightAutoRecordControl;
    this.expandViewRight = expandViewRight;
    this.viewTipTextView = viewTipTextView;
    this.cbSoundImageView = cbSoundImageView;
    this.expandSmartSwitchControl = expandSmartSwitchControl;
    this.talkIcon = talkIcon;
    this.recordIcon = recordIcon;
    this.audioIcon = audioIcon;
    this.bottomSecurityControl = bottomSecurityControl;
    this.cbSoundIcon = cbSoundIcon;
    this.rootLayout = rootLayout;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
    this.fifthStub = fifthStub;
    this.sixthStub = sixthStub;
    this.seventhStub = seventhStub;
    this.ninthStub = ninthStub;
    this.tenthStub = tenthStub;
    this.eleventhStub = eleventhStub;
    this.ptzStub = ptzStub;
    this.zoomFocusStub = zoomFocusStub;
  }

  /**
   * Satisfies ViewBinding by returning the same instance as viewlayoutLandControl.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an inflated RelativeLayout. A root that is not a ViewGroup makes the helper return
   * null at the first lookup, so bind reports control as missing. A ViewGroup of another type gets
   * through the lookups from control to bottomDefenceControl and then fails the root cast with
   * ClassCastException.
   */
  @NonNull
  public static PlayPreviewBottomControlLandNewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails it is left set, which is how the
    // error code after the block knows which view was missing.
    int id;
    // Labeled block used as a forward jump: any break skips the return and lands on the error
    // code, so a successful run never reaches it.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing only
      // the earliest in this sequence is reported. The helper's result type comes from the
      // assignment, so a view of another class under this id throws ClassCastException here
      // instead of yielding null.
      id = IdRes2.control;
      RelativeLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = IdRes2.expandControl;
      ViewStub expandControl = ViewBindings.findChildViewById(rootView, id);
      if (expandControl == null) {
        break missingId;
      }

      id = IdRes2.flow;
      ImageView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = IdRes2.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = IdRes2.localDeviceControl;
      ViewStub localDeviceControl = ViewBindings.findChildViewById(rootView, id);
      if (localDeviceControl == null) {
        break missingId;
      }

      id = IdRes2.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = IdRes2.soundControl;
      ImageView soundControl = ViewBindings.findChildViewById(rootView, id);
      if (soundControl == null) {
        break missingId;
      }

      id = IdRes2.soundControlMask;
      AppCompatImageView soundControlMask = ViewBindings.findChildViewById(rootView, id);
      if (soundControlMask == null) {
        break missingId;
      }

      id = IdRes2.talkControl;
      ImageView talkControl = ViewBindings.findChildViewById(rootView, id);
      if (talkControl == null) {
        break missingId;
      }

      id = IdRes2.ptzControl;
      ViewStub ptzControl = ViewBindings.findChildViewById(rootView, id);
      if (ptzControl == null) {
        break missingId;
      }

      id = IdRes2.ptzMore;
      ImageView ptzMore = ViewBindings.findChildViewById(rootView, id);
      if (ptzMore == null) {
        break missingId;
      }

      id = IdRes2.ptzPanel;
      ImageView ptzPanel = ViewBindings.findChildViewById(rootView, id);
      if (ptzPanel == null) {
        break missingId;
      }

      id = IdRes2.ptzTrigger;
      ImageView ptzTrigger = ViewBindings.findChildViewById(rootView, id);
      if (ptzTrigger == null) {
        break missingId;
      }

      id = IdRes2.ptzTurn;
      ImageView ptzTurn = ViewBindings.findChildViewById(rootView, id);
      if (ptzTurn == null) {
        break missingId;
      }

      id = IdRes2.rightMenu;
      ViewStub rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = IdRes2.pir;
      ViewStub pir = ViewBindings.findChildViewById(rootView, id);
      if (pir == null) {
        break missingId;
      }

      id = IdRes2.pirBtn;
      ImageView pirBtn = ViewBindings.findChildViewById(rootView, id);
      if (pirBtn == null) {
        break missingId;
      }

      id = IdRes2.pirIcon;
      ImageView pirIcon = ViewBindings.findChildViewById(rootView, id);
      if (pirIcon == null) {
        break missingId;
      }

      id = IdRes2.pirExpand;
      FrameLayout pirExpand = ViewBindings.findChildViewById(rootView, id);
      if (pirExpand == null) {
        break missingId;
      }

      id = IdRes2.bottomSharpnessControl;
      ViewStub bottomSharpnessControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSharpnessControl == null) {
        break missingId;
      }

      id = IdRes2.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = IdRes2.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = IdRes2.ruleControl;
      ImageView ruleControl = ViewBindings.findChildViewById(rootView, id);
      if (ruleControl == null) {
        break missingId;
      }

      id = IdRes2.bottomDefenceControl;
      ViewStub bottomDefenceControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomDefenceControl == null) {
        break missingId;
      }

      // Casts rather than searches, because the helper skips the root itself. A root that is a
      // ViewGroup but not a RelativeLayout passes the earlier lookups and fails here.
      RelativeLayout viewlayoutLandControl = (RelativeLayout) rootView;

      id = IdRes2.ptzSettingImageview;
      ImageView ptzSettingImageview = ViewBindings.findChildViewById(rootView, id);
      if (ptzSettingImageview == null) {
        break missingId;
      }

      id = IdRes2.rightAutoRecordControl;
      ViewStub rightAutoRecordControl = ViewBindings.findChildViewById(rootView, id);
      if (rightAutoRecordControl == null) {
        break missingId;
      }

      id = IdRes2.expandViewRight;
      ViewStub expandViewRight = ViewBindings.findChildViewById(rootView, id);
      if (expandViewRight == null) {
        break missingId;
      }

      id = IdRes2.viewTipTextView;
      TextView viewTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewTipTextView == null) {
        break missingId;
      }

      id = IdRes2.cbSoundImageView;
      ImageView cbSoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundImageView == null) {
        break missingId;
      }

      id = IdRes2.expandSmartSwitchControl;
      ViewStub expandSmartSwitchControl = ViewBindings.findChildViewById(rootView, id);
      if (expandSmartSwitchControl == null) {
        break missingId;
      }

      id = IdRes2.talkIcon;
      ImageView talkIcon = ViewBindings.findChildViewById(rootView, id);
      if (talkIcon == null) {
        break missingId;
      }

      id = IdRes2.recordIcon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = IdRes2.audioIcon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = IdRes2.bottomSecurityControl;
      ViewStub bottomSecurityControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSecurityControl == null) {
        break missingId;
      }

      id = IdRes2.cbSoundIcon;
      ImageView cbSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundIcon == null) {
        break missingId;
      }
      // Searched among the descendants, so this must be a nested RelativeLayout, not the root
      // passed in.
      id = IdRes2.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = IdRes2.first_stub;
      ViewStub firstStub = ViewBindings.findChildViewById(rootView, id);
      if (firstStub == null) {
        break missingId;
      }

      id = IdRes2.second_stub;
      ViewStub secondStub = ViewBindings.findChildViewById(rootView, id);
      if (secondStub == null) {
        break missingId;
      }

      id = IdRes2.third_stub;
      ViewStub thirdStub = ViewBindings.findChildViewById(rootView, id);
      if (thirdStub == null) {
        break missingId;
      }

      id = IdRes2.fifth_stub;
      ViewStub fifthStub = ViewBindings.findChildViewById(rootView, id);
      if (fifthStub == null) {
        break missingId;
      }

      id = IdRes2.sixth_stub;
      ViewStub sixthStub = ViewBindings.findChildViewById(rootView, id);
      if (sixthStub == null) {
        break missingId;
      }

      id = IdRes2.seventh_stub;
      ViewStub seventhStub = ViewBindings.findChildViewById(rootView, id);
      if (seventhStub == null) {
        break missingId;
      }

      id = IdRes2.ninth_stub;
      ViewStub ninthStub = ViewBindings.findChildViewById(rootView, id);
      if (ninthStub == null) {
        break missingId;
      }

      id = IdRes2.tenth_stub;
      ViewStub tenthStub = ViewBindings.findChildViewById(rootView, id);
      if (tenthStub == null) {
        break missingId;
      }

      id = IdRes2.eleventh_stub;
      ViewStub eleventhStub = ViewBindings.findChildViewById(rootView, id);
      if (eleventhStub == null) {
        break missingId;
      }

      id = IdRes2.ptz_stub;
      ViewStub ptzStub = ViewBindings.findChildViewById(rootView, id);
      if (ptzStub == null) {
        break missingId;
      }

      // The id is named zoom_focus_layout while the field is zoomFocusStub; both refer to the same
      // ViewStub, so renaming either side must keep this pairing.
      id = IdRes2.zoom_focus_layout;
      ViewStub zoomFocusStub = ViewBindings.findChildViewById(rootView, id);
      if (zoomFocusStub == null) {
        break missingId;
      }


      // Reached only after every lookup succeeds. The root is passed twice, once as rootView and
      // once as viewlayoutLandControl, so both fields point at one object.
      return new PlayPreviewBottomControlLandNewBinding((RelativeLayout) rootView, control,
          expandControl, flow, ivCapture, localDeviceControl, record, soundControl,
          soundControlMask, talkControl, ptzControl, ptzMore, ptzPanel, ptzTrigger, ptzTurn,
          rightMenu, pir, pirBtn, pirIcon, pirExpand, bottomSharpnessControl, leftLayout,
          rightLayout, ruleControl, bottomDefenceControl, viewlayoutLandControl,
          ptzSettingImageview, rightAutoRecordControl, expandViewRight, viewTipTextView,
          cbSoundImageView, expandSmartSwitchControl, talkIcon, recordIcon, audioIcon,
          bottomSecurityControl, cbSoundIcon, rootLayout, firstStub, secondStub, thirdStub, fifthStub, sixthStub, seventhStub, ninthStub, tenthStub, eleventhStub, ptzStub, zoomFocusStub);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // the layout lacks pirBtn, the lookups from control through pir succeed, id stays
    // IdRes2.pirBtn, and getResourceName returns its full package:type/entry name. An id unknown
    // to the resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; the message carries the resource name so
    // the missing entry can be traced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
