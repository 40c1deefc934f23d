/*
 * Shows the first SoftAP pairing guide: it picks an illustration, its size and guide texts from a
 * device type name, then checks Wi-Fi, the location service and location permission before moving
 * to a step-two screen. onCreateView inflates the layout once and keeps it in rootView, running
 * initPresenter, initView and initData in that order, because initData uses both the presenter and
 * the views bound by initView. The shared add-device info from DeviceRepository steers most
 * choices: its ARC add way "net", relay-pro flag, add way and back URL change which views show,
 * where back goes and what the help button opens. guidePopup is a first-time full-screen overlay
 * scheduled from onViewCreated and closed by the user, by a guide-back event or when the view is
 * destroyed.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.mvp.NameEditView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.ext.ImageLoaderExtKt;
import com.mm.android.care.common.utils.DisplayUtil;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.ext.PermissionExtKt;

import app.session.DeviceRepository;

import app.devicesetup2.DeviceTypePresenter2;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import kotlin.Unit;

import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

import app.event.ActionEvent;
import app.devicehelper.WifiHelper;
import devicepopup.DeviceTypePopWindowKt;
import events.EventDispatcher;

/**
 * Serves as the NameEditView: setName takes a device type name and changes the view fields bound
 * in initView, so it must not run before initView has bound them.
 */
public class SoftAPStep1GuideFragment extends SoftAPBaseFragment<DeviceTypePresenter2<SoftAPStep1GuideFragment>> implements NameEditView, View.OnClickListener {
    private ImageView guideImage;
    private TextView titleText;
    private TextView descText;
    private TextView tipText;
    private TextView footerText;
    private TextView linkText;
    private TextView skipText;
    private TextView bottomText;
    private ImageView helpButton;
    private LottieAnimationView animationView;
    /**
     * Held so dismissPopup, onMessageEvent and onDestroyView can close the overlay built in
     * showFirstConfigGuide; null until that runs.
     */
    private PopupWindow guidePopup;
    /**
     * Cached inflated layout; onCreateView reuses it, so initView and initData run only for the
     * first inflation of this fragment instance.
     */
    private View rootView;


    /**
     * Closes the overlay only if it was built and is on screen, so it can be called at any time;
     * its dismiss listener runs unless onDestroyView has removed it first.
     */
    private void dismissPopup() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    /**
     * The guide is shown only when all three hold: the in-memory first-config flag on the
     * add-device info, the stored first-time preference, and a popup type other than OPTION4.
     */
    private void showFirstConfigGuide() {
        final boolean isFirst = DssConfigPreferencesUtils.getInstance(mContext).getFirstTimeConfigNetwork();
        if (DeviceRepository.getAddDeviceInfo().isFirstConfigNet() && isFirst && DeviceTypePopWindowKt.resolvePopWindowType(getActivity
                ()) != PopWindowFactory.PopWindowType.OPTION4) {
            // The popup is built 100 ms later on helpButton's message queue; the activity check
            // skips it when the fragment was detached in the meantime.
            helpButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    // -1 is MATCH_PARENT for both width and height, so the overlay covers the
                    // whole window.
                    guidePopup = new PopupWindow(-1, -1);
                    View guideView = LayoutInflater.from(getActivity()).inflate(LayoutIds.first_config_guide_popup, null);
                    guidePopup.setContentView(guideView);
                    View closeButton = guideView.findViewById(IdRes2.guide_popup_panel);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
                    // Top margin is 6 dp, or 6 dp plus the status bar height when OSHelper's model
                    // check is true; at density 3 that is 18 px, or 18 + 72 = 90 px with a 72 px
                    // status bar. The right margin is 6 dp.
                    int margin = UIUtils.dp2px(mContext, 6.0F);
                    layoutParams.setMargins(0,
                            OSHelper.isHUAWEIGRATL00() ? margin + UIUtils.getStatusBarHeight(mContext) : margin, UIUtils.dp2px(mContext, 6.0F), 0);
                    closeButton.setLayoutParams(layoutParams);
                    // Style 0 shows and hides the popup without animation.
                    guidePopup.setAnimationStyle(0);
                    guidePopup.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
                    guidePopup.setOutsideTouchable(false);

                    // The checkbox is found inside the panel and captured by the dismiss listener
                    // below, which reads it only when the popup closes.
                    CheckBox dismissCheckBox = (CheckBox) closeButton.findViewById(IdRes2.guide_no_more_checkbox);
                    View exitButton = guideView.findViewById(IdRes2.guide_popup_panel);
                    // Tapping the panel dismisses the popup, which triggers the dismiss listener
                    // below.
                    exitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guidePopup.dismiss();
                        }
                    });
                    // Every user dismissal clears the in-memory flag so the guide does not come
                    // back for this add-device info; the stored preference is turned off only when
                    // the box is ticked, so without the tick a later flow whose info has the flag
                    // set shows the guide again.
                    guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DeviceRepository.getAddDeviceInfo().setFirstConfigNet(false);
                            if (dismissCheckBox.isChecked()) {
                                DssConfigPreferencesUtils.getInstance(mContext).setFirstTimeConfigNetwork(false);
                            }
                        }
                    });
                    // NO_GRAVITY with offset 0,0 places the full-screen content at the window's
                    // top-left corner.
                    guidePopup.showAtLocation(guideView, Gravity.NO_GRAVITY, 0, 0);
                }
            }, 100);
        }
    }

    /**
     * Goes to the automatic Wi-Fi step-two screen; used for civilian devices once location
     * permission is granted.
     */
    private void startSoftApConfig() {
        SoftApNavigator.showStep2AutoWifi(this);
    }

    /**
     * Positive action of the exit dialog: leaves the whole activity, not just this fragment.
     */
    private void onExitConfirm(CommonAlertDialog dialog, int which) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Opens the system Wi-Fi settings through the platform action string; the user has to come
     * back and tap next again.
     */
    private void openWifiSettings(CommonAlertDialog dialog, int which) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        mContext.startActivity(intent);
    }

    /**
     * Result of the location permission request: civilian devices go to SoftApNavigator's
     * automatic Wi-Fi step two, others to FragmentNavigator's step two; a denial only shows a
     * toast and stays on this screen.
     */
    private Unit onLocationPermissionResult(Boolean granted) {
        if (granted) {
            if (mPresenter.isCivilianDevice()) {
                startSoftApConfig();
            } else {
                FragmentNavigator.showSoftApStep2(this);
            }
        } else {
            showToastInfo(StringResourceIds.location_permission_denied);
        }
        return null;
    }

    /**
     * Shown when back is pressed in the ARC net flow without the relay-pro flag; cancel has no
     * listener, so it only closes the dialog.
     */
    private void showExitDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(StringResourceIds.exit_config_message);
        builder.setPositiveButton(StringResourceIds.exit_confirm, (dialog, which) -> onExitConfirm(dialog, which));
        builder.setNegativeButton(StringResourceIds.cancel, null);
        builder.show();
    }

    /**
     * Fallback passed to loadDeviceIcon in setName, putting the default device picture on the
     * animation view.
     */
    private Unit showDefaultImage() {
        animationView.setImageResource(DrawableRes2.device_default_image);
        return null;
    }

    public static SoftAPStep1GuideFragment newInstance() {
        return new SoftAPStep1GuideFragment();
    }

    /**
     * Tests the name in a fixed order where the first match wins, so the order matters: a name
     * containing both "DS" and "VTO" takes the VTO branch, and "DB" must equal the whole name
     * while the other tests are substring checks. Sizes are in dp, converted by dip2px; 210 x 160
     * dp becomes 420 x 320 px at density 2. No branch runs when the name is empty or the fragment
     * is detached, but the back URL step at the end still does.
     */
    @Override
    public void setName(String name) {
        LogHelper.d("yizhou", "updateHotSpot showDeviceType:" + name, null);
        FragmentActivity activity = getActivity();
        if (!TextUtils.isEmpty(name) && !(activity == null)) {
            if (name.equals("DB") || name.contains(DeviceRepository.MODEL_DB6I)) {
                // The params object comes from guideImage, cast to LinearLayout params, and that
                // same object is then set on animationView, so both views share it; most branches
                // repeat this pattern.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 210);
                layoutParams.height = DisplayUtil.dip2px(activity, 160);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_doorbell);
                titleText.setText(StringResourceIds.guide_title_db);
                descText.setText(StringResourceIds.guide_desc_db);
                tipText.setText(StringResourceIds.guide_tip_db);
                footerText.setText(StringResourceIds.guide_footer_db);
                // Within this class the tip and footer texts are made visible only here.
                tipText.setVisibility(View.VISIBLE);
                footerText.setVisibility(View.VISIBLE);
            } else if (name.contains("L26")) {
                descText.setText(StringResourceIds.guide_desc_l26_c26);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 190);
                layoutParams.height = DisplayUtil.dip2px(activity, 157);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_anim_l26);
                // The background just set must be an AnimationDrawable for this cast; stopping
                // first makes start take effect even if the drawable is already running.
                AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getBackground();
                animationDrawable.stop();
                animationDrawable.start();
            } else if (name.contains("C26")) {
                descText.setText(StringResourceIds.guide_desc_l26_c26);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 157);
                layoutParams.height = DisplayUtil.dip2px(activity, 124);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_anim_c26);
                AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getBackground();
                animationDrawable.stop();
                animationDrawable.start();
            } else if (name.contains("VTO")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 169);
                layoutParams.height = DisplayUtil.dip2px(activity, 285);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_vto);
            } else if (name.contains("DS") || name.contains(DeviceRepository.BELL_RING)) {
                titleText.setText(StringResourceIds.guide_title_ds);
                descText.setText(StringResourceIds.guide_desc_ds);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                ImageView mImageView = animationView;
                layoutParams.width = DisplayUtil.dip2px(activity, 240);
                layoutParams.height = DisplayUtil.dip2px(activity, 160);
                mImageView.setLayoutParams(layoutParams);
                mImageView.setBackgroundResource(DrawableRes2.guide_ds);
                // Within this class the link text is shown, underlined and given a click listener
                // only for DS and bell-ring names; initData then brings it to the front.
                linkText.setVisibility(View.VISIBLE);
                linkText.setText(StringResourceIds.guide_link_text);
                // 8 is Paint.UNDERLINE_TEXT_FLAG; setFlags replaces the whole flag set, which is
                // why anti-aliasing is switched back on next.
                linkText.getPaint().setFlags(8);
                linkText.getPaint().setAntiAlias(true);
                linkText.setOnClickListener(this);
            } else if (name.contains(DeviceRepository.WIRELESS_CAMERA)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 375);
                layoutParams.height = DisplayUtil.dip2px(activity, 285);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_wireless_camera);
            } else if (name.contains(DeviceRepository.WIRED_CAMERA)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 375);
                layoutParams.height = DisplayUtil.dip2px(activity, 285);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_wired_camera);
            } else if (name.contains(DeviceRepository.NVR_DEVICES)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 240);
                layoutParams.height = DisplayUtil.dip2px(activity, 240);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_nvr);
            } else if (!name.contains(DeviceRepository.DVR_XVR_DEVICES)) {
                if (name.contains(DeviceRepository.DOOR_DEVICES)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                    layoutParams.width = DisplayUtil.dip2px(activity, 375);
                    layoutParams.height = DisplayUtil.dip2px(activity, 285);
                    animationView.setLayoutParams(layoutParams);
                    animationView.setBackgroundResource(DrawableRes2.guide_door);
                } else if (name.contains(DeviceRepository.DOORBELL)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                    layoutParams.width = DisplayUtil.dip2px(activity, 210);
                    layoutParams.height = DisplayUtil.dip2px(activity, 160);
                    // This branch sizes and draws on guideImage itself, while the others draw on
                    // animationView.
                    guideImage.setLayoutParams(layoutParams);
                    guideImage.setBackgroundResource(DrawableRes2.guide_doorbell);
                } else if (name.contains(DeviceRepository.ALARM_HOST)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                    layoutParams.width = DisplayUtil.dip2px(activity, 375);
                    layoutParams.height = DisplayUtil.dip2px(activity, 285);
                    animationView.setLayoutParams(layoutParams);
                    animationView.setBackgroundResource(DrawableRes2.guide_alarm_host);
                } else {
                    LinearLayout.LayoutParams layoutParams;
                    // Names containing IVSS fall to the else below and share the recorder image
                    // with the DVR/XVR case.
                    if (!name.contains(DeviceRepository.IVSS)) {
                        if (name.contains(DeviceRepository.DOOR_ACCESS)) {
                            layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                            layoutParams.width = DisplayUtil.dip2px(activity, 350);
                            layoutParams.height = DisplayUtil.dip2px(activity, 285);
                            animationView.setLayoutParams(layoutParams);
                            animationView.setBackgroundResource(DrawableRes2.guide_door_access);
                        } else if (name.contains("ALARMBOX")) {
                            layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                            layoutParams.width = DisplayUtil.dip2px(activity, 210);
                            layoutParams.height = DisplayUtil.dip2px(activity, 210);
                            animationView.setLayoutParams(layoutParams);
                            animationView.setBackgroundResource(DrawableRes2.guide_alarmbox);
                        } else if (!name.contains(DeviceRepository.MODEL_ARC3000H) && !name.contains(DeviceRepository.MODEL_ARC3408H) && !name.contains(DeviceRepository.MODEL_ARC3808H)) {
                            if (name.contains(DeviceRepository.MODEL_ARC3800H)) {
                                // The ARC3800H guide depends on the add way: "net" shows the
                                // bottom text, hides the description and sets a foreground image;
                                // any other way sets the local title, description and background.
                                if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
                                    titleText.setText(StringResourceIds.guide_title_arc_net);
                                    bottomText.setVisibility(View.VISIBLE);
                                    descText.setVisibility(View.GONE);
                                    animationView.setImageResource(DrawableRes2.guide_arc_net);
                                } else {
                                    titleText.setText(StringResourceIds.guide_title_arc_local);
                                    descText.setText(StringResourceIds.guide_desc_arc_local);
                                    animationView.setBackgroundResource(DrawableRes2.guide_arc_local);
                                }
                            } else if (name.contains(DeviceRepository.MODEL_IPC_F26F) || name.contains(DeviceRepository.MODEL_IPC_F46FP)) {
                                layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                                layoutParams.width = DisplayUtil.dip2px(activity, 375);
                                layoutParams.height = DisplayUtil.dip2px(activity, 285);
                                animationView.setLayoutParams(layoutParams);
                                animationView.setBackgroundResource(DrawableRes2.guide_wired_camera);
                            } else if (name.contains(DeviceRepository.TYPE_BALL)) {
                                layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                                layoutParams.width = DisplayUtil.dip2px(activity, 375);
                                layoutParams.height = DisplayUtil.dip2px(activity, 285);
                                animationView.setLayoutParams(layoutParams);
                                animationView.setBackgroundResource(DrawableRes2.guide_ball);
                            } else if (name.contains(DeviceRepository.TYPE_VTH)) {
                                layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                                animationView.setLayoutParams(layoutParams);
                                animationView.setBackgroundResource(DrawableRes2.guide_vth);
                            } else {
                                layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                                layoutParams.width = DisplayUtil.dip2px(activity, 114);
                                layoutParams.height = DisplayUtil.dip2px(activity, 160);
                                animationView.setLayoutParams(layoutParams);
                                animationView.setBackgroundResource(DrawableRes2.guide_default);
                            }
                        } else {
                            layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                            layoutParams.width = DisplayUtil.dip2px(activity, 210);
                            layoutParams.height = DisplayUtil.dip2px(activity, 210);
                            animationView.setLayoutParams(layoutParams);
                            animationView.setBackgroundResource(DrawableRes2.guide_arc_hub);
                            titleText.setText(StringResourceIds.guide_title_arc_hub);
                            descText.setText(StringResourceIds.guide_desc_arc_hub);
                        }
                    } else {
                        layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                        layoutParams.width = DisplayUtil.dip2px(activity, 375);
                        layoutParams.height = DisplayUtil.dip2px(activity, 285);
                        animationView.setLayoutParams(layoutParams);
                        animationView.setBackgroundResource(DrawableRes2.guide_recorder);
                    }
                }
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guideImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(activity, 375);
                layoutParams.height = DisplayUtil.dip2px(activity, 285);
                animationView.setLayoutParams(layoutParams);
                animationView.setBackgroundResource(DrawableRes2.guide_recorder);
            }
        }

        // Runs after the type choice whatever the name was: a non-empty back URL replaces the
        // background with a cover colour, plays the Lottie loading asset and loads the device
        // picture from the URL, plus a 70 dp icon load that falls back to showDefaultImage.
        String backUrl = DeviceRepository.getAddDeviceInfo().getBackUrl();
        if (!TextUtils.isEmpty(backUrl)) {
            animationView.setBackgroundResource(ColorRes2.device_cover_bg);
            animationView.setAnimation("device_add_cover_loading.json");
            ImageLoaderExtKt.loadDeviceImage(getActivity(), animationView, backUrl);
            Context context = mContext;
            ImageLoaderExtKt.loadDeviceIcon(context, animationView, backUrl, UIUtils.dip2px(context, 70), UIUtils.dip2px(mContext, 70), () -> showDefaultImage());
        }
    }

    /**
     * Asks the presenter for the device type, then hides the skip text for the OPTION4 popup type
     * or the ARC net add way and shows it otherwise.
     */
    @Override
    protected void initData() {
        mPresenter.showDeviceType();
        if (DeviceTypePopWindowKt.resolvePopWindowType(getActivity()) == PopWindowFactory.PopWindowType.OPTION4 || TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
            skipText.setVisibility(View.GONE);
        } else {
            skipText.setVisibility(View.VISIBLE);
        }
        // Within this class linkText is made visible only by the DS/bell branch of setName and
        // bottomText only by the ARC3800H net branch; the first visible one, checked in that
        // order, is made clickable and raised above overlapping views, and if neither is visible
        // nothing more is done.
        if (linkText.getVisibility() == View.VISIBLE) {
            linkText.setClickable(true);
            linkText.bringToFront();
        } else {
            if (bottomText.getVisibility() != View.VISIBLE) {
                return;
            }
            bottomText.setClickable(true);
            bottomText.bringToFront();
        }
    }

    /**
     * Called from onCreateView before initView and initData; this fragment is passed to the
     * presenter as its view.
     */
    @Override
    protected void initPresenter() {
        this.mPresenter = new DeviceTypePresenter2<>(this);
    }

    /**
     * Binds the views used by setName, initData and onClick; the title bar's left and right
     * images, the next button and the bottom text all route to onClick, while linkText gets its
     * listener only in setName.
     */
    @Override
    protected void initView(View view) {
        View navBar = view.findViewById(IdRes2.title_bar);
        TextView tvNavTitle = (TextView) navBar.findViewById(IdRes2.title_center);
        tvNavTitle.setText(StringResourceIds.softap_guide_title);
        ImageView ivNavExit = (ImageView) navBar.findViewById(IdRes2.title_left);
        ivNavExit.setBackgroundResource(DrawableRes2.title_back_icon);
        ivNavExit.setOnClickListener(this);
        helpButton = (ImageView) view.findViewById(IdRes2.title_right);
        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(this);
        helpButton.setBackgroundResource(DrawableRes2.title_help_icon);
        TextView tvNext = (TextView) view.findViewById(IdRes2.next_button);
        tvNext.setOnClickListener(this);
        guideImage = (ImageView) view.findViewById(IdRes2.guide_image);
        titleText = (TextView) view.findViewById(IdRes2.guide_title);
        descText = (TextView) view.findViewById(IdRes2.guide_desc);
        tipText = (TextView) view.findViewById(IdRes2.guide_tip);
        footerText = (TextView) view.findViewById(IdRes2.guide_footer);
        linkText = (TextView) view.findViewById(IdRes2.guide_link);
        skipText = (TextView) view.findViewById(IdRes2.guide_skip);
        animationView = (LottieAnimationView) view.findViewById(IdRes2.guide_animation);
        this.bottomText = view.findViewById(IdRes2.guide_bottom);
        this.bottomText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //防抖操作
        if (UIUtils.isFastDoubleClick()) return;
        // After the repeat-tap guard, every branch needs an attached activity, so a tap that
        // arrives after detach is dropped.
        FragmentActivity activity;
        int id = view.getId();
        activity = getActivity();
        if (activity == null) {
            return;
        }
        // Back: in the ARC net flow without the relay-pro flag the exit dialog decides, and with
        // the flag the activity finishes. In other flows the process is unbound from Wi-Fi first,
        // then add way 104 finishes the activity and any other add way pops back through
        // popEditFlag instead.
        if (id == IdRes2.title_left) {
            if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
                if (!DeviceRepository.getAddDeviceInfo().getRelayProNet()) {
                    showExitDialog();
                    return;
                }
                activity = getActivity();
                if (activity == null) {
                    return;
                }
            } else {
                if (DeviceRepository.getAddDeviceInfo().getAddWay() != 104) {
                    WifiHelper.unbindProcessFromWifi(getActivity());
                    FragmentNavigator.popEditFlag(getFragmentManager());
                    return;
                }
                WifiHelper.unbindProcessFromWifi(getActivity());
            }
            getActivity().finish();
        } else if (id == IdRes2.next_button) {
            activity = getActivity();
            if (activity == null) {
                return;
            }
            // The checks run in order and each one stops the flow with a message: Wi-Fi must be
            // on, then on API 27 and above the GPS provider must be enabled, and only then is
            // location permission requested.
            if (!WifiHelper.isWifiEnabled4()) {
                // The dialog's only button opens Wi-Fi settings; it is set as the negative button.
                new CommonAlertDialog.Builder(getActivity()).setMessage(StringResourceIds.wifi_disabled_message).setNegativeButton(StringResourceIds.go_to_settings, (dialog, which) ->openWifiSettings(dialog, which)).show();
                return;
            }
            if (Build.VERSION.SDK_INT >= 27) {
                activity = getActivity();
                if (activity == null) {
                    return;
                }
                LocationManager locationManager = (LocationManager) mContext.getSystemService("location");
                if (!locationManager.isProviderEnabled("gps")) {
                    showToastInfo(StringResourceIds.gps_disabled_tip, 0);
                    return;
                }
            }
            // The rationale string takes the app name as its single format argument.
            String format = String.format(getString(StringResourceIds.location_permission_rationale), com.mm.android.mobilecommon.utils.UIUtils.getAppName(getActivity()));
            // The result arrives in onLocationPermissionResult, which picks the step-two screen.
            PermissionExtKt.requestLocationPermission(getActivity(), format, granted -> onLocationPermissionResult(granted));
        } else if (id == IdRes2.title_right) {
            // Help: the ARC net flow opens the OPTION29 popup from a new PopWindowFactory; every
            // other case lets DeviceTypePopWindowKt choose the popup.
            if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net") && getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION29);
            } else {
                DeviceTypePopWindowKt.showPopWindow(getActivity());
            }
        } else if (id == IdRes2.guide_link) {
            // Reachable only after the DS/bell branch of setName has attached this listener and
            // shown the link.
            SoftApNavigator.showStep1Exception(this);
        } else if (id == IdRes2.guide_bottom) {
            // The bottom text, shown for the ARC3800H net guide, posts an ActionEvent for other
            // listeners instead of navigating here.
            EventDispatcher.getDefault().post(new ActionEvent("ArcRelayProApBlue"));
        }
    }

    /**
     * On a repeat call the cached rootView is detached from its old parent before being returned,
     * since a view can have only one parent; the first call inflates it and runs the init steps,
     * which this method does not repeat.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears isDestoryView on each creation, including when the cached view is reused.
        this.isDestoryView = false;
        if (null != rootView) {
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (null != mViewGroup) {
                mViewGroup.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.softap_step1_guide_fragment, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;

    }


    /**
     * Runs the base class handling first: DEVICE_GUIDE_BACK closes the first-config overlay and
     * FINISH_AND_TO_SCAN finishes the activity; codes compare case-insensitively and other events
     * are left to the base class.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            if (ActionEvent.DEVICE_GUIDE_BACK.equalsIgnoreCase(event.getCode())) {
                dismissPopup();
            } else if (ActionEvent.FINISH_AND_TO_SCAN.equalsIgnoreCase(event.getCode())) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Runs for every view creation, including reuse of the cached view; the first-config guide is
     * skipped in the relay-pro and ARC net flows. showDeviceType runs again here, although
     * initData already called it on the first inflation.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!DeviceRepository.getAddDeviceInfo().getRelayProNet() && !TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net")) {
            showFirstConfigGuide();
        }
        if (mPresenter != null) {
            mPresenter.showDeviceType();
        }
        fitEdgeToEdge(true, false, view);
    }

    @Override
    public void onDestroyView() {
        // Closing the overlay with the view is not the user's dismissal: the guide flags stay, so
        // onViewCreated shows it again when the view comes back.
        if (guidePopup != null) {
            guidePopup.setOnDismissListener(null);
        }
        dismissPopup();
        super.onDestroyView();
    }
}
