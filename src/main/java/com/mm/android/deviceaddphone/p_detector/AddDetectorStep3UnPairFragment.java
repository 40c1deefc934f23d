/*
 * Shows the "unpaired" step of adding a detector. It picks an image and tip texts for the device
 * kind held in the shared `DeviceRepository.getAddDeviceInfo()` and routes the Next button to the
 * matching pairing or network-add path. `onCreateView` inflates the layout once and caches it,
 * calling `initPresenter`, `initView` and `initData` in that order; later calls reuse the cached
 * view. For multi-channel-P and repeater-pro devices, a switch text toggles `mode` between 0 and
 * 1, and `refreshModeView` redraws the texts to match. A FlutterBoost listener, bus events and the
 * presenter's `RetryView` callbacks can also move the flow to the network guide, step 4, or back.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.RetryView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.ext.ImageLoaderExtKt;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.session.DeviceRepository;

import app.devicesetup2.DeviceAddPresenter;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import java.util.Map;

import kotlin.Unit;

import app.deviceadd.nav.AddDeviceFlowNav;
import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;

public class AddDetectorStep3UnPairFragment extends BaseMvpFragment<DeviceAddPresenter<AddDetectorStep3UnPairFragment>> implements View.OnClickListener, RetryView {

    /**
     * FlutterBoost callback for the "flutter_relay_pro_goto_ap" channel. The event name and map
     * are ignored, so every event on that channel starts the network add path.
     */
    private void onRelayProGotoAp(String s, Map map) {
        prepareNetAddWay();
    }

    /**
     * Starts the network add path, both from the Flutter event and from the link in the
     * repeater-pro content text. It fixes the device type to `MODEL_ARC3800H` before asking for
     * the soft-AP guide, then records the add way as "net".
     */
    private void prepareNetAddWay() {
        DeviceRepository.getAddDeviceInfo().setDeviceType(DeviceRepository.MODEL_ARC3800H);
        LogUtil.d("blue", "deviceType = " + DeviceRepository.getAddDeviceInfo().getDeviceType());
        // `getFragmentManager()` is null while the fragment is detached. In that case navigation
        // is skipped, but the device type and add way are still written.
        if (getFragmentManager() != null) {
            SoftApNavigator.replaceWithStep1Guide(getFragmentManager());
        }
        DeviceRepository.getAddDeviceInfo().setArcAddWay("net");
    }

    /**
     * Fallback given to `loadDeviceIcon` in `updateDeviceView`; it puts the placeholder drawable
     * into the animation view. The `Unit` return type matches the Kotlin function type that the
     * loader expects.
     */
    private Unit showDefaultImage() {
        animationView.setImageResource(DrawableRes2.device_image_placeholder);
        return null;
    }

    public static AddDetectorStep3UnPairFragment newInstance() {
        return new AddDetectorStep3UnPairFragment();
    }

    /**
     * Cached root view, kept across `onCreateView` calls so the views and their texts survive when
     * the fragment is shown again.
     */
    private View rootView;
    private LottieAnimationView animationView;
    private TextView contentText;
    private TextView subText;
    private TextView tipText;
    private TextView switchText;
    /**
     * Handle returned by `FlutterBoost.addEventListener`; `onDestroy` uses it to unregister the
     * listener.
     */
    private ListenerRemover relayProGotoApRemover;
    /**
     * Add mode for switchable devices: 0 shows the default texts, 1 shows the network-mode texts
     * and changes where Next goes. Only the switch text changes it, and it starts at 0.
     */
    int mode = 0;

    @Override
    protected void initData() {
        // Must run after `initView`, because `updateDeviceView` writes into the views found there.
        // `onCreateView` calls this only when it inflates, so the listener is registered once per
        // cached view.
        updateDeviceView();
        relayProGotoApRemover = FlutterBoost.instance().addEventListener("flutter_relay_pro_goto_ap", (s, map) -> onRelayProGotoAp(s, map));
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view and the host activity for context.
        mPresenter = new DeviceAddPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        // Title bar: the left icon is back, the right icon opens the options popup. Both are
        // routed through `onClick`.
        TextView deviceNameText = rootView.findViewById(IdRes2.title_center);
        deviceNameText.setText(StringResourceIds.add_device_title);
        ImageView back = rootView.findViewById(IdRes2.title_left);
        back.setBackgroundResource(DrawableRes2.title_back);
        back.setOnClickListener(this);
        ImageView help = rootView.findViewById(IdRes2.title_right);
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(this);
        help.setBackgroundResource(DrawableRes2.title_more);
        rootView.findViewById(IdRes2.btn_next).setOnClickListener(this);
        rootView.findViewById(IdRes2.tip_light).setOnClickListener(this);
        animationView = rootView.findViewById(IdRes2.device_image);
        contentText = rootView.findViewById(IdRes2.content_text);
        subText = rootView.findViewById(IdRes2.sub_text);
        tipText = rootView.findViewById(IdRes2.tip_text);
        switchText = rootView.findViewById(IdRes2.switch_mode_text);
        // The visibility of `switchText` is decided later, in `updateDeviceView`.
        switchText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            // Back does not pop directly. It asks the presenter to cancel pairing, as the
            // `DETECTOR_STEP3_UNPAIR_BACK` event does.
            mPresenter.cancelPairing();
        } else if (id == IdRes2.title_right) {
            // The popup needs an activity, so it is skipped when the fragment is detached.
            if (getActivity() != null)
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
        } else if (id == IdRes2.btn_next) {
            // Next is routed by first match. Multi-channel-P in mode 1 opens net search;
            // repeater-pro in mode 1 starts the relay-pro net add; a hybrid device uses
            // `addWirelessDevice2` whatever the mode; anything else calls `startPairing`. For
            // example, a repeater-pro in mode 0 falls through to `startPairing` unless it is also
            // hybrid.
            if (DeviceRepository.getAddDeviceInfo().isMultiChannelP() && mode == 1) {
                if (getFragmentManager() != null) {
                    FragmentNavigator.showNetSearch(getFragmentManager());
                }
            } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro() && mode == 1) {
                DeviceRepository.getAddDeviceInfo().gotoRelayProNetAdd("net");
            } else if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
                mPresenter.addWirelessDevice2();
            } else {
                mPresenter.startPairing();
            }
        } else if (id == IdRes2.tip_light) {
            AddDeviceFlowNav.showTipLight(AddDetectorStep3UnPairFragment.this);
        } else if (id == IdRes2.switch_mode_text) {
            // Flips between 0 and 1, then redraws. Only 0 and 1 are ever assigned in this class.
            if (mode == 0) {
                mode = 1;
            } else if (mode == 1) {
                mode = 0;
            }
            refreshModeView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the base-class flag that marks the view as destroyed, since a view is being
        // handed out again.
        isDestoryView = false;
        // Reuse branch: an Android view can have only one parent. The cached view is removed from
        // its old container before it is returned, otherwise attaching it again would throw.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            // `attachToRoot` is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(LayoutIds.fragment_add_detector_step3_unpair, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base class handles the event first; only `ActionEvent` codes are handled here.
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // The back code is compared ignoring case; the two ARC codes below use exact `equals`.
            if (ActionEvent.DETECTOR_STEP3_UNPAIR_BACK.equalsIgnoreCase(event.getCode())) {
                mPresenter.cancelPairing();
            } else if (ActionEvent.CHANGE_TO_ARC_NET.equals(event.getCode())) {
                subText.setVisibility(View.VISIBLE);
                subText.setText(StringResourceIds.multi_channel_net_sub_tip);
                contentText.setText(StringResourceIds.multi_channel_net_content_tip);
                animationView.setImageResource(DrawableRes2.device_multi_channel_net);
                DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_WAY_PLATFORM);
            } else if (ActionEvent.CHANGE_TO_ARC_AIR_FLY.equals(event.getCode())) {
                // `subText` is hidden but still gets the air-fly text, so a later `VISIBLE` shows
                // that text. The add mode becomes `ADD_MODE_TYPE_3`.
                subText.setVisibility(View.GONE);
                subText.setText(StringResourceIds.air_fly_sub_tip);
                contentText.setText(StringResourceIds.air_fly_content_tip);
                animationView.setImageResource(DrawableRes2.device_multi_channel);
                DeviceRepository.getAddDeviceInfo().setAddMode(DeviceRepository.ADD_MODE_TYPE_3);
            }
        }
    }

    /**
     * Redraws texts for the current `mode`. Mode 0 sets the default texts and hides `subText`.
     * Otherwise, multi-channel-P and repeater-pro get their own network texts. For any other
     * device only the switch label changes and `subText` is shown with whatever text it already
     * had.
     */
    private void refreshModeView() {
        if (mode == 0) {
            switchText.setText(StringResourceIds.air_fly_mode_switch_text);
            subText.setText(StringResourceIds.air_fly_sub_tip);
            contentText.setText(StringResourceIds.air_fly_content_tip);
            subText.setVisibility(View.GONE);
            if (DeviceRepository.getAddDeviceInfo().isMultiChannelP()) {
                animationView.setImageResource(DrawableRes2.device_multi_channel);
            } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
                animationView.setImageResource(DrawableRes2.device_repeater_pro);
            }
        } else {
            switchText.setText(StringResourceIds.net_mode_switch_text);
            if (DeviceRepository.getAddDeviceInfo().isMultiChannelP()) {
                subText.setText(StringResourceIds.multi_channel_net_sub_tip);
                contentText.setText(StringResourceIds.multi_channel_net_content_tip);
                animationView.setImageResource(DrawableRes2.device_multi_channel_net);
            } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
                subText.setText(StringResourceIds.repeater_pro_net_sub_tip);
                // Appends the link text to the content tip and locates it by `indexOf`. For
                // example, content "Abc " and link "Go" give "Abc Go", start 4, end 6.
                String str = mContext.getString(StringResourceIds.repeater_pro_net_content_tip) + mContext.getString(StringResourceIds.repeater_pro_net_link);
                SpannableString spannableString = new SpannableString(str);
                int start = str.indexOf(mContext.getString(StringResourceIds.repeater_pro_net_link));
                int end = start + mContext.getString(StringResourceIds.repeater_pro_net_link).length();
                // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps the span from growing when text is inserted at
                // either edge.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(ColorRes2.link_text_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Tapping the link starts the same network add path as the Flutter event.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        prepareNetAddWay();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(mContext.getResources().getColor(ColorRes2.link_text_color));
                    }
                };
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText.setText(spannableString);
                // Without `LinkMovementMethod` the `TextView` does not pass taps to the
                // `ClickableSpan`.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                animationView.setImageResource(DrawableRes2.device_repeater_pro);
                // Sets the link color on the view as well, matching the color set on the span.
                contentText.setLinkTextColor(mContext.getResources().getColor(ColorRes2.link_text_color));
            }
            subText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the image and texts from the first matching device predicate, so the order of checks
     * matters; for example, `isDoorMagnetismL` is tested before `isDoorMagnetism`. If nothing
     * matches, the image stays the door-sensor-L default and the texts keep their layout values.
     * `temMsg` is a format string filled with the device name.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateDeviceView() {
        int deviceImg = DrawableRes2.device_door_sensor_l;
        String temMsg = getResources().getString(StringResourceIds.unpair_tip_format);
        if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
            deviceImg = DrawableRes2.device_door_sensor_l;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_door_sensor)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
            deviceImg = DrawableRes2.device_door_sensor;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_door_sensor)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
            deviceImg = DrawableRes2.device_pir;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_pir)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
            deviceImg = DrawableRes2.device_siren;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_siren)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
            deviceImg = DrawableRes2.device_remote_control;
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.control_content_tip);
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_remote_control)));
        } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
            deviceImg = DrawableRes2.device_outdoor_siren;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_outdoor_siren)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
            deviceImg = DrawableRes2.device_talk_siren;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_talk_siren)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
            deviceImg = DrawableRes2.device_repeater;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_repeater)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
            deviceImg = DrawableRes2.device_single_channel;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_single_channel)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
            deviceImg = DrawableRes2.device_curtain;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_curtain)));
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.curtain_content_tip);
        } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
            deviceImg = DrawableRes2.device_window_pir;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_window_pir)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
            // Button, smoke, CO and double-button devices hide `contentText` instead of `subText`,
            // and show a device-specific sub tip.
            deviceImg = DrawableRes2.device_single_button;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_single_button)));
            subText.setText(StringResourceIds.button_sub_tip);
            contentText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
            deviceImg = DrawableRes2.device_keyboard;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_keyboard)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
            deviceImg = DrawableRes2.device_lcd_keyboard;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_lcd_keyboard)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
            deviceImg = DrawableRes2.device_repeater_pro;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_repeater_pro)));
            refreshModeView();
        } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
            deviceImg = DrawableRes2.device_smoke;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_smoke)));
            subText.setText(StringResourceIds.smoke_sub_tip);
            contentText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
            deviceImg = DrawableRes2.device_co;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_co)));
            subText.setText(StringResourceIds.co_sub_tip);
            contentText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
            deviceImg = DrawableRes2.device_double_button;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_double_button)));
            subText.setText(StringResourceIds.button_sub_tip);
            contentText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
            deviceImg = DrawableRes2.device_pircam;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_pircam)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
            deviceImg = DrawableRes2.device_outdoor_pircam;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_outdoor_pircam)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
            deviceImg = DrawableRes2.device_wall_switch;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_wall_switch)));
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.switch_content_tip);
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
            deviceImg = DrawableRes2.device_smart_switch;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_smart_switch)));
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.smart_switch_content_tip);
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
            deviceImg = DrawableRes2.device_smart_switch2;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_smart_switch)));
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.smart_switch_content_tip);
        } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
            deviceImg = DrawableRes2.device_relay;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_relay)));
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.switch_content_tip);
        } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
            deviceImg = DrawableRes2.device_water;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_water)));
            subText.setVisibility(View.GONE);
            contentText.setText(StringResourceIds.switch_content_tip);
        } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
            deviceImg = DrawableRes2.device_pir;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_dual)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
            deviceImg = DrawableRes2.device_door_sensor;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_door_sensor_pro)));
            subText.setVisibility(View.GONE);
        } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
            deviceImg = DrawableRes2.device_glass_break;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_glass_break)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
            deviceImg = DrawableRes2.device_single_channel_pro;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_single_channel_pro)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isMultiChannelP()) {
            deviceImg = DrawableRes2.device_multi_channel;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_multi_channel)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
            deviceImg = DrawableRes2.device_multi_channel;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_multi_channel)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
            deviceImg = DrawableRes2.device_door_sensor;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_door_sensor)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()) {
            deviceImg = DrawableRes2.device_outdoor_siren;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_outdoor_siren)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()) {
            deviceImg = DrawableRes2.device_talk_siren;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_talk_siren)));
            subText.setVisibility(View.GONE);
        } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()) {
            deviceImg = DrawableRes2.device_outdoor_siren;
            tipText.setText(String.format(temMsg, getResources().getString(StringResourceIds.device_name_outdoor_siren)));
            subText.setVisibility(View.GONE);
        }
        // A non-empty back URL wins over `deviceImg`. A loading animation is shown, then the image
        // and icon are loaded from the URL; the icon is sized 375 by 320 dp converted to pixels,
        // and falls back to the placeholder. `deviceImg` is used only when the URL is empty.
        String url = DeviceRepository.getAddDeviceInfo().getBackUrl();
        if (!TextUtils.isEmpty(url)) {
            animationView.setAnimation("device_add_cover_loading.json");
            ImageLoaderExtKt.loadDeviceImage(getActivity(), animationView, url);
            ImageLoaderExtKt.loadDeviceIcon(mContext, animationView, url, UIUtils.dip2px(mContext, 375.0F), UIUtils.dip2px(mContext, 320.0F), () -> {
                return showDefaultImage();
            });
        } else {
            animationView.setImageResource(deviceImg);
        }
        // Only the two kinds that have a network mode show the mode switch.
        if (DeviceRepository.getAddDeviceInfo().isMultiChannelP() || DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
            switchText.setVisibility(View.VISIBLE);
        } else {
            switchText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Applies the base class's edge-to-edge insets to the created view.
        fitEdgeToEdge(true, false, view);
    }

    @Override
    public void onDestroy() {
        // Unregisters the Flutter listener so later events do not call into a destroyed fragment.
        // Nulling the field makes a repeated call a no-op.
        if (relayProGotoApRemover != null) {
            relayProGotoApRemover.remove();
            relayProGotoApRemover = null;
        }
        super.onDestroy();
    }

    @Override
    public void hideRetry() {
        // `RetryView` callback: hiding retry means the flow moves on to the step 4 pairing screen.
        FragmentNavigator.showStep4Pairing(AddDetectorStep3UnPairFragment.this);
    }

    @Override
    public void showRetry() {
        // `RetryView` callback: showing retry returns to the previous back-stack entry.
        getFragmentManager().popBackStack();
    }
}
