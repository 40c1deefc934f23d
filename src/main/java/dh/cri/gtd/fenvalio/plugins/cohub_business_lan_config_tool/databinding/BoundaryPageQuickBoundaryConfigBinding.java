/*
 * Wraps the view tree of the LayoutIds.boundary_page_quick_boundary_config layout in one object
 * whose final fields point at its named child views, so callers skip repeated findViewById calls.
 * The inflate overloads build that tree from the layout and pass its root to bind, which looks up
 * each child by ViewIds constant, checks for null, and hands every reference to the private
 * constructor. The root must be a ConstraintLayout, and every looked-up id must exist under it, or
 * bind throws before any binding object exists. The object holds references only and keeps no
 * other state.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.widget.DevicePreviewView;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.stream.AspectRatioFrameLayout;

import resources2.LayoutIds;
import resources2.ViewIds;

/**
 * Instances exist only through bind, directly or through inflate, so every field below is non-null
 * and was found under the same root view when the object was built.
 */
public final class BoundaryPageQuickBoundaryConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * same object as pageQuickBoundaryConfig, because bind casts the root view and passes it for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First id that bind checks, so if several required views are absent, the error names this one
   * before any later ones.
   */
  @NonNull
  public final RelativeLayout boundaryConfigTitleBar;

  /**
   * btnChannel0 and btnChannel1 are separate fields with separate ids; bind requires both, so a
   * layout that drops one of them fails to bind.
   */
  @NonNull
  public final Button btnChannel0;

  @NonNull
  public final Button btnChannel1;

  @NonNull
  public final ImageButton buttonChangeScreen;

  @NonNull
  public final TextView buttonConfigAll;

  @NonNull
  public final LinearLayout channelTabContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFsctlCancel;

  @NonNull
  public final ImageView ivFsctlEnsure;

  @NonNull
  public final ImageView ivFsctlRefresh;

  @NonNull
  public final ConstraintLayout layoutBoundaryAlarmLight;

  @NonNull
  public final ConstraintLayout layoutBoundaryAudioLinkage;

  @NonNull
  public final LinearLayout layoutBoundaryConfigContent;

  /**
   * Declared with the project's AspectRatioFrameLayout type, so the view found for its id must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AspectRatioFrameLayout layoutBoundaryContainer;

  @NonNull
  public final ConstraintLayout layoutBoundaryDetectArea;

  @NonNull
  public final LinearLayout layoutBoundaryDetectRuleCard;

  @NonNull
  public final ConstraintLayout layoutBoundaryDetectType;

  @NonNull
  public final ConstraintLayout layoutBoundaryDirection;

  @NonNull
  public final ConstraintLayout layoutBoundaryEnable;

  @NonNull
  public final LinearLayout layoutBoundaryLinkageCard;

  @NonNull
  public final ConstraintLayout layoutBoundaryRecordLinkage;

  @NonNull
  public final ConstraintLayout layoutBoundarySchedule;

  @NonNull
  public final ConstraintLayout layoutBoundarySensitivity;

  @NonNull
  public final LinearLayout llFullscreenCtl;

  /**
   * Required like every other field: bind fails if this id is absent, whatever its visibility is
   * set to at run time.
   */
  @NonNull
  public final LinearLayout noSupportedTip;

  /**
   * No id lookup backs this field; bind casts the root view itself, so it and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout pageQuickBoundaryConfig;

  @NonNull
  public final ImageView quickBoundaryIcon;

  /**
   * Typed as the project's DevicePreviewView; the lookup in bind casts to that class, so the
   * layout must declare this id on a DevicePreviewView or a subclass.
   */
  @NonNull
  public final DevicePreviewView remotePreviewSurface0;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as CheckBox, so checked-state calls use the CheckBox API; a view of an unrelated
   * class under this id would fail the cast in bind.
   */
  @NonNull
  public final CheckBox switchEnable;

  @NonNull
  public final LinearLayout titleCenterContainer;

  /**
   * Typed as the project's TripwireConfigView, with the same cast rule as the other custom view
   * fields.
   */
  @NonNull
  public final TripwireConfigView tripwireConfigView;

  @NonNull
  public final TextView tvAlarmLightTitle;

  @NonNull
  public final TextView tvAlarmLightValue;

  @NonNull
  public final TextView tvAudioLinkageTitle;

  @NonNull
  public final TextView tvAudioLinkageValue;

  @NonNull
  public final TextView tvDetectAreaTitle;

  @NonNull
  public final TextView tvDetectAreaValue;

  @NonNull
  public final TextView tvDetectRuleSetting;

  @NonNull
  public final TextView tvDetectTypeTitle;

  @NonNull
  public final TextView tvDetectTypeValue;

  @NonNull
  public final TextView tvDeviceNameTitle;

  /**
   * Declared as EditText, unlike the TextView fields around it, so callers get the editable-text
   * API for this view.
   */
  @NonNull
  public final EditText tvDeviceNameValue;

  @NonNull
  public final TextView tvDirectionTitle;

  @NonNull
  public final TextView tvDirectionValue;

  @NonNull
  public final TextView tvEnableTitle;

  @NonNull
  public final TextView tvMultiTopTips;

  @NonNull
  public final TextView tvRecordLinkageTitle;

  @NonNull
  public final TextView tvRecordLinkageValue;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvScheduleValue;

  @NonNull
  public final TextView tvSensitivityTitle;

  @NonNull
  public final TextView tvSensitivityValue;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can call it, after all of its null checks have passed; it stores
   * each argument as given and checks nothing itself.
   */
  private BoundaryPageQuickBoundaryConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout boundaryConfigTitleBar, @NonNull Button btnChannel0,
      @NonNull Button btnChannel1, @NonNull ImageButton buttonChangeScreen,
      @NonNull TextView buttonConfigAll, @NonNull LinearLayout channelTabContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivFsctlCancel, @NonNull ImageView ivFsctlEnsure,
      @NonNull ImageView ivFsctlRefresh, @NonNull ConstraintLayout layoutBoundaryAlarmLight,
      @NonNull ConstraintLayout layoutBoundaryAudioLinkage,
      @NonNull LinearLayout layoutBoundaryConfigContent,
      @NonNull AspectRatioFrameLayout layoutBoundaryContainer,
      @NonNull ConstraintLayout layoutBoundaryDetectArea,
      @NonNull LinearLayout layoutBoundaryDetectRuleCard,
      @NonNull ConstraintLayout layoutBoundaryDetectType,
      @NonNull ConstraintLayout layoutBoundaryDirection,
      @NonNull ConstraintLayout layoutBoundaryEnable,
      @NonNull LinearLayout layoutBoundaryLinkageCard,
      @NonNull ConstraintLayout layoutBoundaryRecordLinkage,
      @NonNull ConstraintLayout layoutBoundarySchedule,
      @NonNull ConstraintLayout layoutBoundarySensitivity, @NonNull LinearLayout llFullscreenCtl,
      @NonNull LinearLayout noSupportedTip, @NonNull ConstraintLayout pageQuickBoundaryConfig,
      @NonNull ImageView quickBoundaryIcon,
      @NonNull DevicePreviewView remotePreviewSurface0, @NonNull LinearLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull CheckBox switchEnable,
      @NonNull LinearLayout titleCenterContainer, @NonNull TripwireConfigView tripwireConfigView,
      @NonNull TextView tvAlarmLightTitle, @NonNull TextView tvAlarmLightValue,
      @NonNull TextView tvAudioLinkageTitle, @NonNull TextView tvAudioLinkageValue,
      @NonNull TextView tvDetectAreaTitle, @NonNull TextView tvDetectAreaValue,
      @NonNull TextView tvDetectRuleSetting, @NonNull TextView tvDetectTypeTitle,
      @NonNull TextView tvDetectTypeValue, @NonNull TextView tvDeviceNameTitle,
      @NonNull EditText tvDeviceNameValue, @NonNull TextView tvDirectionTitle,
      @NonNull TextView tvDirectionValue, @NonNull TextView tvEnableTitle,
      @NonNull TextView tvMultiTopTips, @NonNull TextView tvRecordLinkageTitle,
      @NonNull TextView tvRecordLinkageValue, @NonNull TextView tvRight,
      @NonNull TextView tvScheduleTitle, @NonNull TextView tvScheduleValue,
      @NonNull TextView tvSensitivityTitle, @NonNull TextView tvSensitivityValue,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    // The assignments only copy parameters to fields one by one, so their order has no effect;
    // each parameter has to match its field by name and type.
    this.rootView = rootView;
    this.boundaryConfigTitleBar = boundaryConfigTitleBar;
    this.btnChannel0 = btnChannel0;
    this.btnChannel1 = btnChannel1;
    this.buttonChangeScreen = buttonChangeScreen;
    this.buttonConfigAll = buttonConfigAll;
    this.channelTabContainer = channelTabContainer;
    this.ivBack = ivBack;
    this.ivFsctlCancel = ivFsctlCancel;
    this.ivFsctlEnsure = ivFsctlEnsure;
    this.ivFsctlRefresh = ivFsctlRefresh;
    this.layoutBoundaryAlarmLight = layoutBoundaryAlarmLight;
    this.layoutBoundaryAudioLinkage = layoutBoundaryAudioLinkage;
    this.layoutBoundaryConfigContent = layoutBoundaryConfigContent;
    this.layoutBoundaryContainer = layoutBoundaryContainer;
    this.layoutBoundaryDetectArea = layoutBoundaryDetectArea;
    this.layoutBoundaryDetectRuleCard = layoutBoundaryDetectRuleCard;
    this.layoutBoundaryDetectType = layoutBoundaryDetectType;
    this.layoutBoundaryDirection = layoutBoundaryDirection;
    this.layoutBoundaryEnable = layoutBoundaryEnable;
    this.layoutBoundaryLinkageCard = layoutBoundaryLinkageCard;
    this.layoutBoundaryRecordLinkage = layoutBoundaryRecordLinkage;
    this.layoutBoundarySchedule = layoutBoundarySchedule;
    this.layoutBoundarySensitivity = layoutBoundarySensitivity;
    this.llFullscreenCtl = llFullscreenCtl;
    this.noSupportedTip = noSupportedTip;
    this.pageQuickBoundaryConfig = pageQuickBoundaryConfig;
    this.quickBoundaryIcon = quickBoundaryIcon;
    this.remotePreviewSurface0 = remotePreviewSurface0;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.switchEnable = switchEnable;
    this.titleCenterContainer = titleCenterContainer;
    this.tripwireConfigView = tripwireConfigView;
    this.tvAlarmLightTitle = tvAlarmLightTitle;
    this.tvAlarmLightValue = tvAlarmLightValue;
    this.tvAudioLinkageTitle = tvAudioLinkageTitle;
    this.tvAudioLinkageValue = tvAudioLinkageValue;
    this.tvDetectAreaTitle = tvDetectAreaTitle;
    this.tvDetectAreaValue = tvDetectAreaValue;
    this.tvDetectRuleSetting = tvDetectRuleSetting;
    this.tvDetectTypeTitle = tvDetectTypeTitle;
    this.tvDetectTypeValue = tvDetectTypeValue;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvDeviceNameValue = tvDeviceNameValue;
    this.tvDirectionTitle = tvDirectionTitle;
    this.tvDirectionValue = tvDirectionValue;
    this.tvEnableTitle = tvEnableTitle;
    this.tvMultiTopTips = tvMultiTopTips;
    this.tvRecordLinkageTitle = tvRecordLinkageTitle;
    this.tvRecordLinkageValue = tvRecordLinkageValue;
    this.tvRight = tvRight;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvScheduleValue = tvScheduleValue;
    this.tvSensitivityTitle = tvSensitivityTitle;
    this.tvSensitivityValue = tvSensitivityValue;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the top-level ConstraintLayout that bind received, so a caller can pass the whole page
   * to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attach, so the inflated root gets no
   * layout params from a parent and is not added to any view hierarchy.
   */
  @NonNull
  public static BoundaryPageQuickBoundaryConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
   * because the call to addView below runs on it without a null check.
   */
  @NonNull
  public static BoundaryPageQuickBoundaryConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when the caller asks to attach, so inflate returns the layout's
    // own root and not the parent; bind needs that root to cast it to ConstraintLayout. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.boundary_page_quick_boundary_config, parent, false);
    // Attaching by hand after inflation gives the same result as inflating with attach set to
    // true, while keeping root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the fresh root, so a layout that lacks a required id throws from bind here,
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child under rootView in a fixed order, and the first missing id stops
   * the work; on success it returns a new binding, and on failure it throws a NullPointerException
   * that names the missing resource. Each call does fresh lookups and creates a new object.
   */
  @NonNull
  public static BoundaryPageQuickBoundaryConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message needs.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with a single
    // break; the only way out without a break is the return at its end.
    missingId: {
      // The order follows the fields: id is set before each lookup, so a break always leaves id at
      // the first absent view in this order.
      id = ViewIds.boundary_config_title_bar;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when the id is not found; the result is cast to the declared local type on
      // assignment.
      RelativeLayout boundaryConfigTitleBar = ViewBindings.findChildViewById(rootView, id);
      // A null here leaves id at ViewIds.boundary_config_title_bar, so the thrown message names
      // that resource.
      if (boundaryConfigTitleBar == null) {
        break missingId;
      }

      id = ViewIds.btn_channel0;
      Button btnChannel0 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel0 == null) {
        break missingId;
      }

      id = ViewIds.btn_channel1;
      Button btnChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel1 == null) {
        break missingId;
      }

      id = ViewIds.button_change_screen;
      ImageButton buttonChangeScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeScreen == null) {
        break missingId;
      }

      // buttonConfigAll is declared as TextView, so any view class that extends TextView under
      // this id satisfies the cast.
      id = ViewIds.button_config_all;
      TextView buttonConfigAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigAll == null) {
        break missingId;
      }

      id = ViewIds.channel_tab_container;
      LinearLayout channelTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTabContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_cancel;
      ImageView ivFsctlCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_ensure;
      ImageView ivFsctlEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlEnsure == null) {
        break missingId;
      }

      id = ViewIds.iv_fsctl_refresh;
      ImageView ivFsctlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivFsctlRefresh == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_alarm_light;
      ConstraintLayout layoutBoundaryAlarmLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryAlarmLight == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_audio_linkage;
      ConstraintLayout layoutBoundaryAudioLinkage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryAudioLinkage == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_config_content;
      LinearLayout layoutBoundaryConfigContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryConfigContent == null) {
        break missingId;
      }

      // The lookup result is cast to AspectRatioFrameLayout on assignment, so a view of another
      // class under this id throws ClassCastException here instead of the missing-id
      // NullPointerException.
      id = ViewIds.layout_boundary_container;
      AspectRatioFrameLayout layoutBoundaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryContainer == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_detect_area;
      ConstraintLayout layoutBoundaryDetectArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryDetectArea == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_detect_rule_card;
      LinearLayout layoutBoundaryDetectRuleCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryDetectRuleCard == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_detect_type;
      ConstraintLayout layoutBoundaryDetectType = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryDetectType == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_direction;
      ConstraintLayout layoutBoundaryDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryDirection == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_enable;
      ConstraintLayout layoutBoundaryEnable = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryEnable == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_linkage_card;
      LinearLayout layoutBoundaryLinkageCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryLinkageCard == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_record_linkage;
      ConstraintLayout layoutBoundaryRecordLinkage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundaryRecordLinkage == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_schedule;
      ConstraintLayout layoutBoundarySchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundarySchedule == null) {
        break missingId;
      }

      id = ViewIds.layout_boundary_sensitivity;
      ConstraintLayout layoutBoundarySensitivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoundarySensitivity == null) {
        break missingId;
      }

      id = ViewIds.ll_fullscreen_ctl;
      LinearLayout llFullscreenCtl = ViewBindings.findChildViewById(rootView, id);
      if (llFullscreenCtl == null) {
        break missingId;
      }

      // Example: if every lookup through ll_fullscreen_ctl succeeds but this one returns null, id
      // still holds ViewIds.no_supported_tip at the break, and the exception text ends with that
      // resource's name.
      id = ViewIds.no_supported_tip;
      LinearLayout noSupportedTip = ViewBindings.findChildViewById(rootView, id);
      if (noSupportedTip == null) {
        break missingId;
      }

      // The root has no lookup and no null check; the cast throws ClassCastException right away if
      // the layout root is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout pageQuickBoundaryConfig = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; id is assigned again here, so the root step never
      // changes which id gets reported.
      id = ViewIds.quick_boundary_icon;
      ImageView quickBoundaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickBoundaryIcon == null) {
        break missingId;
      }

      // Cast to DevicePreviewView on assignment, with the same failure mode as the other
      // custom-typed lookups.
      id = ViewIds.remote_preview_surface0;
      DevicePreviewView remotePreviewSurface0 = ViewBindings.findChildViewById(rootView, id);
      if (remotePreviewSurface0 == null) {
        break missingId;
      }

      id = ViewIds.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The NestedScrollView is found like any other child; the search goes through nested
      // containers, so this id can sit at any depth under the root.
      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A CheckBox subclass under this id also passes the cast.
      id = ViewIds.switch_enable;
      CheckBox switchEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchEnable == null) {
        break missingId;
      }

      id = ViewIds.title_center_container;
      LinearLayout titleCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterContainer == null) {
        break missingId;
      }

      // A null result stops here, before any of the TextView lookups that follow, so their absence
      // would not be reported in the same call.
      id = ViewIds.tripwire_config_view;
      TripwireConfigView tripwireConfigView = ViewBindings.findChildViewById(rootView, id);
      if (tripwireConfigView == null) {
        break missingId;
      }

      id = ViewIds.tv_alarm_light_title;
      TextView tvAlarmLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLightTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_alarm_light_value;
      TextView tvAlarmLightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLightValue == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_linkage_title;
      TextView tvAudioLinkageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLinkageTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_linkage_value;
      TextView tvAudioLinkageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLinkageValue == null) {
        break missingId;
      }

      id = ViewIds.tv_detect_area_title;
      TextView tvDetectAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectAreaTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_detect_area_value;
      TextView tvDetectAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectAreaValue == null) {
        break missingId;
      }

      id = ViewIds.tv_detect_rule_setting;
      TextView tvDetectRuleSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectRuleSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_detect_type_title;
      TextView tvDetectTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTypeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_detect_type_value;
      TextView tvDetectTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTypeValue == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name_title;
      TextView tvDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTitle == null) {
        break missingId;
      }

      // The only EditText lookup; a plain TextView under this id would fail the cast, since
      // TextView is not an EditText.
      id = ViewIds.tv_device_name_value;
      EditText tvDeviceNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameValue == null) {
        break missingId;
      }

      id = ViewIds.tv_direction_title;
      TextView tvDirectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_direction_value;
      TextView tvDirectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionValue == null) {
        break missingId;
      }

      id = ViewIds.tv_enable_title;
      TextView tvEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTitle == null) {
        break missingId;
      }

      // Each label and value pair below is checked in the same order as its fields, which fixes
      // which absent id is reported first.
      id = ViewIds.tv_multi_top_tips;
      TextView tvMultiTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiTopTips == null) {
        break missingId;
      }

      id = ViewIds.tv_record_linkage_title;
      TextView tvRecordLinkageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLinkageTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_record_linkage_value;
      TextView tvRecordLinkageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLinkageValue == null) {
        break missingId;
      }

      id = ViewIds.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = ViewIds.tv_schedule_title;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_schedule_value;
      TextView tvScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleValue == null) {
        break missingId;
      }

      id = ViewIds.tv_sensitivity_title;
      TextView tvSensitivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sensitivity_value;
      TextView tvSensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityValue == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local holds a non-null view and the block can
      // only end at the return below.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as the private root, while pageQuickBoundaryConfig, cast
      // earlier from the same object, is passed as a public field, so both point at one view.
      return new BoundaryPageQuickBoundaryConfigBinding((ConstraintLayout) rootView,
          boundaryConfigTitleBar, btnChannel0, btnChannel1, buttonChangeScreen, buttonConfigAll,
          channelTabContainer, ivBack, ivFsctlCancel, ivFsctlEnsure, ivFsctlRefresh,
          layoutBoundaryAlarmLight, layoutBoundaryAudioLinkage, layoutBoundaryConfigContent,
          layoutBoundaryContainer, layoutBoundaryDetectArea, layoutBoundaryDetectRuleCard,
          layoutBoundaryDetectType, layoutBoundaryDirection, layoutBoundaryEnable,
          layoutBoundaryLinkageCard, layoutBoundaryRecordLinkage, layoutBoundarySchedule,
          layoutBoundarySensitivity, llFullscreenCtl, noSupportedTip, pageQuickBoundaryConfig,
          quickBoundaryIcon, remotePreviewSurface0, rootLayout, scrollView, switchEnable,
          titleCenterContainer, tripwireConfigView, tvAlarmLightTitle, tvAlarmLightValue,
          tvAudioLinkageTitle, tvAudioLinkageValue, tvDetectAreaTitle, tvDetectAreaValue,
          tvDetectRuleSetting, tvDetectTypeTitle, tvDetectTypeValue, tvDeviceNameTitle,
          tvDeviceNameValue, tvDirectionTitle, tvDirectionValue, tvEnableTitle, tvMultiTopTips,
          tvRecordLinkageTitle, tvRecordLinkageValue, tvRight, tvScheduleTitle, tvScheduleValue,
          tvSensitivityTitle, tvSensitivityValue, tvSubTitle, tvTitle);
    }
    // Reached only by a break from the labeled block; getResourceName turns the numeric id still
    // held in id into its full resource name, so the message names the view instead of showing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what bind throws when a required view is absent; the message joins
    // the fixed prefix and the resource name, so a log shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
