/*
 * A fragment in the detector-adding flow that shows a picture of the device being added and offers
 * back, a menu and a restart action. As in the gate-selection step, the view is inflated once and
 * cached, and initView runs before initData because updateDeviceImage writes into the animation
 * view that initView looks up. The picture comes from the shared add-device info. A non-empty
 * front URL is loaded remotely with a fallback callback; otherwise a bundled drawable is chosen by
 * a chain of device-type checks. No presenter is created.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.care.common.ext.ImageLoaderExtKt;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import events.EventDispatcher;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import kotlin.Unit;

public class AddDetectorStep3TipLightFragment extends BaseMvpFragment implements View.OnClickListener {

    private View rootView;
    /**
     * A Lottie view that serves both as the loading animation and as the target for the static
     * device image.
     */
    private LottieAnimationView animationView;

    public static Fragment newInstance() {
        return new AddDetectorStep3TipLightFragment();
    }

    @Override
    protected void initData() {
        updateDeviceImage();
    }

    /**
     * Does nothing, so this screen makes no presenter calls.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        TextView title = (TextView) rootView.findViewById(IdRes2.titleText);
        title.setText(StringResourceIds.addDetectorTitle);

        View backBtn = (ImageView) rootView.findViewById(IdRes2.titleLeftButton);
        backBtn.setBackgroundResource(DrawableRes2.titleBackIcon);
        backBtn.setOnClickListener(this);

        ImageView rightBtn = (ImageView) rootView.findViewById(IdRes2.titleRightButton);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        rightBtn.setBackgroundResource(DrawableRes2.titleMoreIcon);

        rootView.findViewById(IdRes2.restartButton).setOnClickListener(this);
        animationView = (LottieAnimationView) rootView.findViewById(IdRes2.deviceImage);
    }

    /**
     * Reads the shared add-device info at the moment it runs, so it shows the type stored by
     * earlier steps.
     */
    private void updateDeviceImage() {
        String frontUrl = DeviceRepository.getAddDeviceInfo().getFrontUrl();

        if (!TextUtils.isEmpty(frontUrl)) {
            // Starts with the bundled loading animation asset before the remote loads are issued.
            animationView.setAnimation("device_add_cover_loading.json");
            ImageLoaderExtKt.loadDeviceImage(getActivity(), animationView, frontUrl);
            // The size is 210 dp converted to pixels for each side. For example, at a screen
            // density of 3 that is about 630 px. showPlaceholderImage is passed as the function to
            // call when this load fails.
            ImageLoaderExtKt.loadDeviceIcon(mContext, animationView, frontUrl,
                    UIUtils.dip2px(mContext, 210), UIUtils.dip2px(mContext, 210),
                    this::showPlaceholderImage);
        } else {
            // The first matching check wins, so the order matters. For example, isDoorMagnetismL
            // is tested before isDoorMagnetism, so a device for which both are true gets the L
            // image. If no check matches, no image is set here.
            if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
                animationView.setImageResource(DrawableRes2.deviceDoorMagnetismL);
            } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
                animationView.setImageResource(DrawableRes2.deviceDoorMagnetism);
            } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
                animationView.setImageResource(DrawableRes2.devicePir);
            } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
                animationView.setImageResource(DrawableRes2.deviceWarning);
            } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
                animationView.setImageResource(DrawableRes2.deviceControl);
            } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
                animationView.setImageResource(DrawableRes2.deviceOutWarning);
            } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
                animationView.setImageResource(DrawableRes2.deviceTalkWarning);
            } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
                animationView.setImageResource(DrawableRes2.deviceRepeater);
            } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
                animationView.setImageResource(DrawableRes2.deviceSingleChannel);
            } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_CURTAIN)) {
                animationView.setImageResource(DrawableRes2.deviceCurtain);
            } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_WIN2PIR)) {
                animationView.setImageResource(DrawableRes2.deviceWin2Pir);
            } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
                animationView.setImageResource(DrawableRes2.deviceSingleCheckButton);
            } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
                animationView.setImageResource(DrawableRes2.deviceKeyBoard);
            } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
                animationView.setImageResource(DrawableRes2.deviceLcdKeyBoard);
            } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
                animationView.setImageResource(DrawableRes2.deviceRepeaterPro);
            } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
                animationView.setImageResource(DrawableRes2.deviceSmoke);
            } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
                animationView.setImageResource(DrawableRes2.deviceCo);
            } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
                animationView.setImageResource(DrawableRes2.deviceDoubleCheckButton);
            } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
                animationView.setImageResource(DrawableRes2.devicePircam);
            } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
                animationView.setImageResource(DrawableRes2.deviceOutPircam);
            } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
                animationView.setImageResource(DrawableRes2.deviceWallSwitch);
            } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
                animationView.setImageResource(DrawableRes2.deviceSmartSwitch);
            } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
                animationView.setImageResource(DrawableRes2.deviceSmartSwitch2);
            } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
                animationView.setImageResource(DrawableRes2.deviceRelay);
            } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
                animationView.setImageResource(DrawableRes2.deviceWater);
            } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
                // Several types reuse another type's drawable: dual uses the PIR image, the door
                // Pro and Detector2Plus variants use the door image, and the sirens and intercom
                // speaker use the outdoor and talk warning images.
                animationView.setImageResource(DrawableRes2.devicePir);
            } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
                animationView.setImageResource(DrawableRes2.deviceDoorMagnetism);
            } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
                animationView.setImageResource(DrawableRes2.deviceGlassBreak);
            } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
                animationView.setImageResource(DrawableRes2.deviceSingleChannelPro);
            } else if (DeviceRepository.getAddDeviceInfo().isMultiChannelP() || DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
                animationView.setImageResource(DrawableRes2.deviceMultiChannel);
            } else if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
                animationView.setImageResource(DrawableRes2.deviceDoorMagnetism);
            } else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2()) {
                animationView.setImageResource(DrawableRes2.deviceOutWarning);
            } else if (DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()) {
                animationView.setImageResource(DrawableRes2.deviceTalkWarning);
            } else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()) {
                animationView.setImageResource(DrawableRes2.deviceOutWarning);
            }
        }

    }

    // Fallback image when the device icon cannot be loaded
    private Unit showPlaceholderImage() {
        // Replaces whatever the animation view shows with the default device drawable.
        animationView.setImageResource(DrawableRes2.deviceDefaultImage);
        return null;
    }

    /**
     * Back only pops the back stack and leaves the shared add-device info unchanged.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.titleLeftButton) {
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.titleRightButton) {
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == IdRes2.restartButton) {
            // Posts the same restart action event that the add button of the gate-selection step
            // posts.
            EventDispatcher.getInstance().post(new ActionEvent(ActionEvent.CHANGE_TO_RESTART_ACTION));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        // Detaches the cached root from its old parent before it is returned, because a view
        // cannot be added to a second container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.addDetectorStep3TipLight, container, false);
            // The order is required: initView assigns animationView, and initData then uses it
            // through updateDeviceImage.
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }
}
