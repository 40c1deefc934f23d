/*
 * Shows the first screen of a device-add network setup flow: a device guide image sized for the
 * device type, a one-time tip overlay, and a next button. On next, the screen hands off to the
 * presenter via launch. It then reacts to the ActionView callbacks: showAction moves on to the
 * following step, asking for fine location first when needed, and hideAction opens the error
 * screen. The tip overlay is gated by a session flag in DeviceRepository's add-device info and a
 * persisted preference. Both are cleared only when the overlay is dismissed, and the step-1 screen
 * sets the session flag back to true when its view is destroyed.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.mvp.LaunchPresenter;
import app.mvp.ActionView;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.DialogUtils;
import com.mm.android.care.common.utils.DisplayUtil;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.NetworkCheckPresenter2;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import permission.PermissionHelper2;

import me.weyye.hipermission.PermissionCallback;

import devicepopup.AccessDevicePopWindowKt;

import app.deviceadd.nav.FragmentNavigator;

/**
 * Generic over the presenter type so BaseMvpFragment can hold it, though initPresenter always
 * installs a NetworkCheckPresenter2 cast to T.
 */
public class SmartConfigStep0Fragment<T extends LaunchPresenter> extends BaseMvpFragment<T> implements ActionView, View.OnClickListener {

    private ImageView helpIcon;
    /**
     * Holds the first-time tip overlay; null until showFirstConfigTip's delayed task runs, and
     * checked by onResume and dismissPopupWindow before use.
     */
    private PopupWindow popupWindow;
    /**
     * Kept from initView so setActionText can resize it and swap its background for each device
     * type.
     */
    private ImageView deviceImage;


    public static Fragment newInstance() {
        return new SmartConfigStep0Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_smart_config_step0, container, false);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its ActionView, which is how setActionText,
        // showAction and hideAction can be reached from it.
        mPresenter = (T) new NetworkCheckPresenter2<>(this);
    }

    @Override
    protected void initData() {
        mPresenter.start();
    }

    @Override
    protected void initView(View rootView) {
        ImageView back = (ImageView) rootView.findViewById(IdRes2.title_left);
        back.setBackgroundResource(DrawableRes2.title_back);
        back.setOnClickListener(this);
        // Stored in a field because it also serves as the anchor and message queue for the delayed
        // tip overlay.
        helpIcon = rootView.findViewById(IdRes2.title_right);
        helpIcon.setBackgroundResource(DrawableRes2.title_help);
        helpIcon.setVisibility(View.VISIBLE);
        helpIcon.setOnClickListener(this);
        ((TextView) rootView.findViewById(IdRes2.title_center)).setText(StringResourceIds.add_device_title);
        rootView.findViewById(IdRes2.smart_config_next).setOnClickListener(this);
        deviceImage = (ImageView) rootView.findViewById(IdRes2.device_image);
    }

    @Override
    public void setActionText(String deviceTypes) {
        LogUtil.d("jsmith", "SmartConfigStep0Fragment showDeviceType:" + deviceTypes);
        if (!TextUtils.isEmpty(deviceTypes)) {
            int drawableId;
            // Each branch sets an explicit size in dp converted to pixels for this screen; for
            // example, at a density of 3 the 375 by 285 dp wide size becomes 1125 by 855 px.
            if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_FIRST_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_first;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_SECOND_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_second;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_SQUARE_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 240.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 240.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_square;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_THIRD_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_third;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_FOURTH_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_fourth;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_FIFTH_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_fifth;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_SIXTH_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_sixth;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_SMALL_FIFTH_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 210.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 210.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_fifth;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_SMALL_SQUARE_TYPE)
                    || deviceTypes.contains(DeviceRepository.GUIDE_SMALL_SQUARE_EXTRA_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 210.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 210.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_small_square;
            } else if (deviceTypes.equals("DB")) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 210.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 160.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_db;
            } else if (deviceTypes.contains("DS") || deviceTypes.contains(DeviceRepository.GUIDE_DS_EXTRA_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 240.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 160.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_ds;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_COMPACT_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 190.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 157.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_compact;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_ANIMATED_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 157.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 124.0f);
                deviceImage.setLayoutParams(lp);
                // The animated guide is a frame animation, so its background is read back as an
                // AnimationDrawable to drive it.
                deviceImage.setBackgroundResource(DrawableRes2.device_guide_animation);
                AnimationDrawable anim = (AnimationDrawable) deviceImage.getBackground();
                // Stopping before starting restarts the animation from its first frame, even if
                // this method runs again while it is playing.
                anim.stop();
                anim.start();
                // Returns early so the shared setBackgroundResource below does not replace the
                // animation with a static drawable.
                return;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_FOURTH_EXTRA_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_fourth;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_THIRD_EXTRA_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_third;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_NARROW_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 350.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_narrow;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_SEVENTH_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_seventh;
            } else if (deviceTypes.contains(DeviceRepository.GUIDE_WIDE_EIGHTH_TYPE)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_wide_eighth;
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deviceImage.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity(), 375.0f);
                lp.height = DisplayUtil.dip2px(getActivity(), 285.0f);
                deviceImage.setLayoutParams(lp);
                drawableId = DrawableRes2.device_guide_default;
            }

            // Applied once after the chain, so every non-animated branch only has to choose
            // drawableId.
            deviceImage.setBackgroundResource(drawableId);
        }
    }

    @Override
    public void showAction() {
        if (Build.VERSION.SDK_INT >= 27 && !PermissionHelper2.hasPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            DialogUtils.getInstance().showMyInfoDialog(getActivity(),
                    getActivity().getString(StringResourceIds.location_tip_title),
                    getActivity().getString(StringResourceIds.location_tip_content),
                    getActivity().getString(StringResourceIds.location_tip_confirm),
                    new DialogUtils.PositiveOnClickListener() {
                        @Override
                        public void onClickListener() {
                            PermissionHelper2.create(getActivity()).checkPermission(
                                    Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                                        @Override
                                        public void onClose() {

                                        }

                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onDeny(String permission, int position) {
                                            FragmentNavigator.showSmartConfigStep1(SmartConfigStep0Fragment.this);
                                        }

                                        @Override
                                        public void onGuarantee(String permission, int position) {
                                            FragmentNavigator.showSmartConfigStep1(SmartConfigStep0Fragment.this);
                                        }
                                    });
                        }
                    }, getActivity().getDrawable(DrawableRes2.location_tip_icon),
                    getActivity().getColor(ColorRes2.location_tip_color));
        } else {
            // Taken on older API levels or when fine location is already granted.
            FragmentNavigator.showSmartConfigStep1(this);
        }
    }

    @Override
    public void hideAction() {
        // The presenter's negative outcome opens the error screen in place of step 1.
        FragmentNavigator.showSmartConfigError(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            // Add way 104 closes the whole activity; any other add way only pops this fragment off
            // the back stack.
            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (id == IdRes2.title_right) {
            AccessDevicePopWindowKt.showAccessPopWindow(getActivity());
        } else if (id == IdRes2.smart_config_next) {
            // The presenter's launch is what eventually leads to showAction or hideAction.
            mPresenter.launch(getActivity());
        }
    }

    /**
     * Guarded because the overlay may never have been created or may already be closed.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        if (baseEvent instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) baseEvent;
            // A guide-back event closes the tip overlay; the comparison ignores case.
            if (ActionEvent.DEVICE_GUIDE_BACK.equalsIgnoreCase(event.getCode())) {
                dismissPopupWindow();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips when the overlay is already showing, so repeated resumes do not stack a second
        // overlay over the first.
        if (null == popupWindow || !popupWindow.isShowing()) {
            showFirstConfigTip();
        }
    }

    /**
     * Shows the overlay only when both the session flag and the persisted first-time preference
     * are true. It is also skipped when the access pop window resolves to OPTION4. Clearing either
     * flag, as the dismiss listener does, suppresses it.
     */
    private void showFirstConfigTip() {
        boolean firstConfigNetwork = DssConfigPreferencesUtils.getInstance(mContext)
                .getFirstTimeConfigNetwork();
        if (!DeviceRepository.getAddDeviceInfo().isFirstConfigNet() || !firstConfigNetwork) {
            return;
        }

        if (AccessDevicePopWindowKt.resolveAccessPopWindowType(getActivity())
                == PopWindowFactory.PopWindowType.OPTION4) {
            return;
        }

        // Deferred by 100 ms on helpIcon's queue, giving the anchor time to attach, since
        // showAtLocation takes its window token from that view.
        helpIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A full-screen window so the backdrop set below covers the whole screen behind
                // the guide.
                popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                final View guideView = LayoutInflater.from(getActivity()).inflate(LayoutIds.popup_first_config_guide, null);
                popupWindow.setContentView(guideView);
                View innerChild = guideView.findViewById(IdRes2.guide_layout);
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) innerChild.getLayoutParams();
                // The guide gets 6 dp on the top and right; on devices matched by the OSHelper
                // check, the status bar height is added to the top margin. At a density of 3 with
                // a 72 px status bar, that top margin is 18 + 72 = 90 px.
                int guideLeftPadding = UIUtils.dp2px(mContext, 6.0f);
                lp.setMargins(0, OSHelper.isHUAWEIGRATL00() ? (guideLeftPadding +
                                UIUtils.getStatusBarHeight(mContext)) :
                                guideLeftPadding,
                        UIUtils.dp2px(mContext, 6.0f), 0);
                innerChild.setLayoutParams(lp);
                popupWindow.setAnimationStyle(0);
                // semi-transparent black backdrop
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
                // Outside touches do not dismiss it, so the guide layout's click listener is the
                // way to close it here.
                popupWindow.setOutsideTouchable(false);
                final CheckBox checkBox = (CheckBox) innerChild.findViewById(IdRes2.guide_checkbox);
                guideView.findViewById(IdRes2.guide_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Every dismissal clears the session flag, so the overlay does not return
                        // until step 1's onDestroyView sets it back to true.
                        DeviceRepository.getAddDeviceInfo().setFirstConfigNet(false);
                        // The checkbox state is read at dismissal; only a checked box stops the
                        // overlay in later sessions by writing the persisted preference.
                        if (checkBox.isChecked()) {
                            DssConfigPreferencesUtils.getInstance(mContext).setFirstTimeConfigNetwork(false);
                        }
                    }
                });

                // Offset 0,0 with NO_GRAVITY places the full-screen window at the top-left corner
                // of the screen.
                popupWindow.showAtLocation(helpIcon, Gravity.NO_GRAVITY, 0, 0);
            }
        }, 100);
    }
}
