/*
 * Drives the first screen of a wired device-add flow: a power-up tip with a device cover image, a
 * title bar with back and more buttons, and a next button. initPresenter installs a
 * NetworkCheckPresenter, initData asks it to request permissions, and the next button moves on to
 * the same-network tip only when its permission check passes. On each resume a one-time
 * full-screen overlay may be posted; dismissing it clears the session's first-config flag and, if
 * the user ticked its checkbox, the stored preference too. showMessage, from the MessageView
 * contract, picks the header cover and prefers a remote URL over a match on the device type text.
 */
package com.mm.android.deviceaddphone.p_wired;

import app.mvp.MessageView;
import app.mvp.PermissionPresenter2;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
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

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.ext.ImageLoaderExtKt;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.DisplayUtil;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.NetworkCheckPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import devicepopup.ArcDevicePopWindowKt;

import app.event.ActionEvent;

import app.deviceadd.nav.WiredNavigator;

/**
 * T is only a declared presenter type: newInstance builds a raw instance, initPresenter always
 * stores a NetworkCheckPresenter, and every use casts mPresenter to PermissionPresenter2 directly.
 */
public class WiredStep1PowerTipFragment<T extends PermissionPresenter2> extends BaseMvpFragment<T> implements MessageView, View.OnClickListener {



    /**
     * Title-bar more button; besides opening the pop window on click, its handler is used to post
     * the delayed tip overlay.
     */
    private ImageView mMore;

    private ImageView mLogoImg;

    /**
     * Hidden by initData when the resolved pop window type is OPTION4 and shown otherwise, so
     * initView must have set it before initData runs.
     */
    private TextView mLogoTip;

    /**
     * Header cover view; showMessage either loads a remote image into it or resizes it and sets a
     * cover drawable as its background.
     */
    private LottieAnimationView mHeaderRiv;

    /**
     * Null until the delayed runnable first builds the overlay; onResume and dismissTipPopUp test
     * it for null and isShowing before touching it.
     */
    private PopupWindow tipPopUp;
    /**
     * Creates the fragment with no argument bundle; the screen reads its data from
     * DeviceRepository's shared add-device info instead.
     */
    public static Fragment newInstance() {
        Fragment fragment = new WiredStep1PowerTipFragment();

        return fragment;
    }

    /**
     * Permissions are requested at setup, and the next button later gates navigation on
     * checkPermission. The same OPTION4 check in showTipPopupIfNeeded also suppresses the overlay,
     * so the hidden logo tip and the missing overlay go together.
     */
    @Override
    protected void initData() {
        ((PermissionPresenter2) mPresenter).requestPermission();
        if(ArcDevicePopWindowKt.resolveArcPopWindowType(getActivity()) == PopWindowFactory.PopWindowType.OPTION4){
            mLogoTip.setVisibility(View.GONE);
        }else{
            mLogoTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: the concrete presenter is always a NetworkCheckPresenter, whatever T is
        // declared as.
        mPresenter = (T) new NetworkCheckPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        // Title text and back button come from the title-bar views in the layout; the back click
        // is handled in onClick.
        TextView tvTitle = rootView.findViewById(IdRes2.titleText);
        tvTitle.setText(StringResourceIds.wiredAddTitle);

        ImageView ivBack = rootView.findViewById(IdRes2.titleBack);
        ivBack.setOnClickListener(this);
        ivBack.setBackgroundResource(DrawableRes2.titleBackIcon);

        // Forces the more button visible and routes its click to onClick.
        mMore = rootView.findViewById(IdRes2.titleMore);
        mMore.setVisibility(View.VISIBLE);
        mMore.setOnClickListener(this);
        mMore.setBackgroundResource(DrawableRes2.titleMoreIcon);

        View btnNext = rootView.findViewById(IdRes2.nextButton);
        btnNext.setOnClickListener(this);

        // These views are read later by initData, showMessage and the overlay code, which would
        // hit null fields if initView had not run first.
        mLogoImg = rootView.findViewById(IdRes2.logoImage);
        mLogoTip = rootView.findViewById(IdRes2.logoTip);
        mHeaderRiv = rootView.findViewById(IdRes2.headerImage);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragmentWiredStep1PowerTip, container, false);
    }

    /**
     * Guarded so an overlay that was never built or is already closed is left alone; a real
     * dismiss also runs the dismiss listener, which clears the first-config flag.
     */
    private void dismissTipPopUp() {
        if (tipPopUp != null && tipPopUp.isShowing()) {
            tipPopUp.dismiss();
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // A DEVICE_GUIDE_BACK code, compared ignoring case, closes the overlay if it is up.
            if (ActionEvent.DEVICE_GUIDE_BACK.equalsIgnoreCase(event.getCode())) {
                dismissTipPopUp();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleBack) {
            // With add way 104 the whole activity is closed; any other add way pops only this
            // fragment off the back stack.
            if (DeviceRepository.getAddDeviceInfo().getAddWay() == 104) {
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (id == IdRes2.nextButton) {
            // The unbraced if guards only the navigation call: when checkPermission returns false
            // the click does nothing further.
            if (((PermissionPresenter2) mPresenter).checkPermission(getActivity()))
            WiredNavigator.showWiredStep2SameNetTip(this);
        } else if (id == IdRes2.titleMore) {
            ArcDevicePopWindowKt.showArcPopWindow(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips rebuilding while an overlay is still on screen, so returning to the fragment does
        // not stack a second one.
        if (tipPopUp == null || !tipPopUp.isShowing()) {
            showTipPopupIfNeeded();
        }
    }

    // Shows the full-screen first-time network configuration tip overlay
    private void showTipPopupIfNeeded() {
        // Both flags must hold: the stored preference, which only a dismiss with the no-show box
        // ticked clears, and the session's isFirstConfigNet, which every dismiss clears. A plain
        // dismiss therefore hides the tip for this add session, while a ticked dismiss hides it
        // for later sessions as well.
        final boolean needShowTip = DssConfigPreferencesUtils.getInstance(mContext).getFirstTimeConfigNetwork();
        if (DeviceRepository.getAddDeviceInfo().isFirstConfigNet() && needShowTip) {
            // With the OPTION4 pop window type the overlay is never shown, even when both flags
            // are set.
            if(ArcDevicePopWindowKt.resolveArcPopWindowType(getActivity()) == PopWindowFactory.PopWindowType.OPTION4){
               return;
            }

            // Posted through the more button's handler, so the window is built on the main thread
            // 100 ms later instead of directly inside onResume.
            mMore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // MATCH_PARENT in both directions so the dimmed background spans the whole
                    // screen behind the tip card.
                    tipPopUp = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.popupFirstConfigTip, null);
                    tipPopUp.setContentView(contentView);
                    View popContentView = contentView.findViewById(IdRes2.popupContent);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) popContentView.getLayoutParams();
                    // The card's top margin is 6 dp, plus the status bar height on devices matched
                    // by OSHelper.isHUAWEIGRATL00; at 3 px per dp with a 72 px status bar it
                    // becomes 18 + 72 = 90 px. The right margin stays 6 dp.
                    int margin_t = UIUtils.dp2px(mContext, 6);
                    if (OSHelper.isHUAWEIGRATL00()) {
                        margin_t += UIUtils.getStatusBarHeight(mContext);
                    }
                    int margin_r = UIUtils.dp2px(mContext, 6);
                    lp.setMargins(0, margin_t, margin_r, 0);
                    popContentView.setLayoutParams(lp);
                    // Style 0 turns off the window's show and hide animation.
                    tipPopUp.setAnimationStyle(0);
                    // ARGB 0x80000000 is black at alpha 128 of 255, about half transparent.
                    tipPopUp.setBackgroundDrawable(new ColorDrawable(0x80000000));
                    // Touches outside do not close the window; it closes on a tap on the card
                    // below or through dismissTipPopUp.
                    tipPopUp.setOutsideTouchable(false);

                    // Its checked state is only read when the window closes, in the dismiss
                    // listener.
                    final CheckBox cbNoShowPopTip = (CheckBox) popContentView.findViewById(IdRes2.noShowTipCheck);

                    contentView.findViewById(IdRes2.popupContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipPopUp.dismiss();
                        }
                    });

                    // Runs on every dismissal path, whether a card tap or dismissTipPopUp.
                    tipPopUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DeviceRepository.getAddDeviceInfo().setFirstConfigNet(false);
                            if (cbNoShowPopTip.isChecked()) {
                                DssConfigPreferencesUtils.getInstance(mContext).setFirstTimeConfigNetwork(false);
                            }
                        }
                    });

                    // Placed at 0,0 with no gravity; as the window is MATCH_PARENT it fills the
                    // screen from the top-left corner.
                    tipPopUp.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
                }
            }, 100);

        }
    }

    @Override
    public void showMessage(String msg) {
        LogUtil.d("devuser", "WiredStep1PowerTipFragment showDeviceType:" + msg);
        // A non-empty wired URL wins over msg; when both the URL and msg are empty the header is
        // left unchanged.
        String coverUrl = DeviceRepository.getAddDeviceInfo().getWiredUrl();
        if (!TextUtils.isEmpty(coverUrl)) {

            // The Lottie loading asset is set first, then the cover URL is loaded into the same
            // view twice: as a device image and as a 70 x 70 dp icon whose failure callback sets
            // the placeholder drawable.
            mHeaderRiv.setAnimation("device_add_cover_loading.json");

            ImageLoaderExtKt.loadDeviceImage(getActivity(), mHeaderRiv, coverUrl);

            ImageLoaderExtKt.loadDeviceIcon(mContext,mHeaderRiv, coverUrl, UIUtils.dip2px(mContext, 70), UIUtils.dip2px(mContext, 70), () -> {
                    mHeaderRiv.setImageResource(DrawableRes2.coverPlaceholder);
                return null;
            });
        } else if (!TextUtils.isEmpty(msg)) {
            // Pick the cover image and its size by device type
            if (msg.equals("DB")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 210);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 160);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverDb);
            } else if (msg.contains("DS") || msg.contains(DeviceRepository.BELL_RING)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 240);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 160);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverDs);
            } else if (msg.contains(DeviceRepository.TYPE_L26)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 190);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 157);
                mHeaderRiv.setLayoutParams(layoutParams);
                mHeaderRiv.setBackgroundResource(DrawableRes2.coverL26);
            } else if (msg.contains(DeviceRepository.TYPE_C26)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 157);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 124);
                mHeaderRiv.setLayoutParams(layoutParams);
                mHeaderRiv.setBackgroundResource(DrawableRes2.coverC26Animation);

                // AnimationDrawable.start has no effect while the animation is already running, so
                // stopping first makes the frames restart from the beginning.
                AnimationDrawable mAnimation = (AnimationDrawable) mHeaderRiv.getBackground();
                mAnimation.stop();
                mAnimation.start();
            } else if (msg.contains(DeviceRepository.TYPE_VTO)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverVto);
            } else if (msg.contains(DeviceRepository.IVSS)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverIvss);
            } else if (msg.contains(DeviceRepository.WIRELESS_CAMERA)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 240);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverWirelessCamera);
            } else if (msg.contains(DeviceRepository.WIRED_CAMERA)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 240);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 240);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverWiredCamera);
            } else if (msg.contains(DeviceRepository.NVR_DEVICES)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 240);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 240);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverNvr);
            } else if (msg.contains(DeviceRepository.DVR_XVR_DEVICES)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 240);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 240);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverDvr);
            } else if (msg.contains(DeviceRepository.DOOR_DEVICES) ) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                    layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                    layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                    mHeaderRiv.setLayoutParams(layoutParams);

                    mHeaderRiv.setBackgroundResource(DrawableRes2.coverVto);
            }  else if (msg.contains(DeviceRepository.DOORBELL) ) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverAlarmBox);

            }  else if (msg.contains(DeviceRepository.ALARM_HOST)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverAlarmHost);
            } else if (msg.contains(DeviceRepository.ALARM_BOX)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 210);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 210);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverAlarmBox);
            } else if (msg.contains(DeviceRepository.DOOR_ACCESS)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 350);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverDoorAccess);
            } else if(msg.contains(DeviceRepository.MODEL_ARC3000H)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverArc3000h);
            } else if(msg.contains(DeviceRepository.MODEL_ARC3800H)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverArc3800h);
            }else if (msg.contains(DeviceRepository.MODEL_HY_SAV849HA_E) || msg.contains(DeviceRepository.MODEL_HY_SAV849HAP_E) ||  msg.contains(DeviceRepository.MODEL_HY_SAV849HAN_E)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverPtzCamera);
            } else if (msg.contains(DeviceRepository.TYPE_BALL)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverBallCamera);
            } else if (msg.contains(DeviceRepository.TYPE_VTH)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);
                mHeaderRiv.setBackgroundResource(DrawableRes2.coverVth);
            } else {
                // Fallback for a non-empty msg that matched no branch: the generic cover at 375 x
                // 285 dp.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderRiv.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                mHeaderRiv.setLayoutParams(layoutParams);

                mHeaderRiv.setBackgroundResource(DrawableRes2.coverGeneric);
            }
        }
    }
}
