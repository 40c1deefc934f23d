/*
 * Shows a full-screen dialog for switching an alarm box between home, outside and custom modes.
 * initViews reads the box and its global config from the arguments, highlights the current scene
 * and tags that scene's view with 1. A click on a mode view schedules a background refresh of each
 * scene's alarm-input channels, dismisses the dialog and reports a code to the listener: 0 for the
 * tagged current mode, otherwise 1, 2 or 3. The settings button instead opens
 * BoxModeSettingActivity with the same box and config. The three mode views start at 0.6 scale and
 * are pulsed 100 ms after the view is created.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.company.NetSDK.CFG_COMMGLOBAL_INFO;
import com.company.NetSDK.CFG_SCENE_INFO;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.LogHelper;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class BoxModeChangeFragment extends DialogFragment implements View.OnClickListener {
    private View rootView;
    private ImageView modeIcon;

    private SharedPreferences sp;
    private ModeChangeListener listener;

    /**
     * Global config from the "alarmBoxStateInfo" argument. updateSceneChannels rewrites its scene
     * entries in place on a pool thread, and openModeSettings passes the same object on.
     */
    private CFG_COMMGLOBAL_INFO commGlobalInfo;
    private AlarmBoxDevice alarmBox;
    /**
     * Volatile, so the pool thread's set and reset are visible to the UI thread that checks it
     * before scheduling another run.
     */
    private volatile boolean isUpdating = false;

    /**
     * Rebuilds the alarm-input channel list of the first three scenes from the box's parts.
     * 24-hour parts (types 10 and 11) are always included, and other parts only when their mode
     * state has the scene's mode bit. For example, a type-10 part, a part of another type with the
     * bit set and one without it give the first two parts' channel IDs and a count of 2.
     */
    private void updateSceneChannels() {
        if (!isUpdating) {
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    isUpdating = true;
                    for (int i =0; i<3; i++) {
                        CFG_SCENE_INFO modeInfo = commGlobalInfo.stuScense[i];
                        AlarmBoxHelper.AlarmBoxMode mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                        // Scene names 1, 2 and 8 map to outside, home and custom; any other value
                        // keeps home.
                        switch (modeInfo.emName) {
                            case 1:
                                mode = AlarmBoxHelper.AlarmBoxMode.OUTSIDE;
                                break;
                            case 2:
                                mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                                break;
                            case 8:
                                mode = AlarmBoxHelper.AlarmBoxMode.CUSTOM;
                                break;
                            default:
                        }

                        LogHelper.d("blue", "Current Mode=" + mode, null);
                        // index counts the channels written so far and becomes
                        // nAlarmInChannelsCount; array slots past it are left untouched.
                        int index = 0;
                        for (AlarmPart part : alarmBox.getChildDevices()) {
                            int partModeState = part.getModeState();
                            LogHelper.d("blue", "partname=" + part.getName() + "partModeState =" + partModeState, null);
                            LogHelper.d("blue", "partname=" + part.getName() + "partType =" + part.getPartType(), null);
                            //24小时防区不根据模式启动或者隐藏，始终加入
                            if (part.getPartType() == 11 || part.getPartType() == 10) {
                                LogHelper.d("blue", "partname=" + part.getName() + "partType is 24H type", null);
                                modeInfo.pnAlarmInChannels[index] = part.getChannelID();
                                index += 1;
                            }

                            //报警防区根据模式启动或者隐藏
                            else if (AlarmBoxHelper.isModeBitSet(mode, partModeState)) {
                                LogHelper.d("blue", "partname=" + part.getName() + "isAlarmPartEnableInMode", null);
                                modeInfo.pnAlarmInChannels[index] = part.getChannelID();
                                index += 1;
                            }
                        }
                        modeInfo.nAlarmInChannelsCount = index;
                        commGlobalInfo.stuScense[i] = modeInfo;
                    }
                    isUpdating = false;
                }
            });
        }
    }

    /**
     * 动画效果
     *
     * @param views
     */
    private void pulseViews(View... views) {
        // Each view scales from 0.6 up to 1, back to 0.8, and settles at 0.9 over 800 ms. The 0.6
        // start matches the scale set in initViews.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1f, 0.8f, 0.9f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1f, 0.8f, 0.9f);

        for (View v : views) {
            ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY);
            oa.setDuration(800);
            oa.setInterpolator(new AccelerateDecelerateInterpolator());
            oa.start();
        }
    }

    /**
     * 打开模式设置页面
     *
     * @param mode 模式枚举值
     */
    private void openModeSettings(AlarmBoxHelper.AlarmBoxMode mode) {
        // The receiving activity gets the mode, the config and the box under the keys "mode",
        // "alarmBoxStateInfo" and "alarmBoxInfo".
        Intent intent = new Intent(getActivity(), BoxModeSettingActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("alarmBoxStateInfo", commGlobalInfo);
        intent.putExtra("alarmBoxInfo", alarmBox);
        startActivity(intent);
    }

    private void initViews(View v) {
        // Expects arguments holding "alarmBoxInfo" and "alarmBoxStateInfo". The config may be null
        // or disabled, and in that case the disabled icon is shown.
        alarmBox = (AlarmBoxDevice) getArguments().getSerializable("alarmBoxInfo");
        commGlobalInfo = (CFG_COMMGLOBAL_INFO) getArguments().getSerializable("alarmBoxStateInfo");
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        View masterView = v.findViewById(ResourceIds.mode_home);
        View awayView = v.findViewById(ResourceIds.mode_outside);
        View disarmView = v.findViewById(ResourceIds.mode_custom);
        {

            masterView.setScaleX(0.6f);
            awayView.setScaleX(0.6f);
            disarmView.setScaleX(0.6f);
            masterView.setScaleY(0.6f);
            awayView.setScaleY(0.6f);
            disarmView.setScaleY(0.6f);
            disarmView.setOnClickListener(this);
            masterView.setOnClickListener(this);
            awayView.setOnClickListener(this);
        }
        v.findViewById(ResourceIds.mode_setting).setOnClickListener(this);
        v.findViewById(ResourceIds.mode_close).setOnClickListener(this);
        modeIcon = (ImageView) v.findViewById(ResourceIds.mode_custom_icon);
        modeIcon.setImageDrawable(getActivity().getResources().getDrawable(DrawableRes2.ic_mode_custom));
        // 更新UI Start
        ImageView alarmModeImageView = (ImageView) v.findViewById(ResourceIds.current_mode_image);
        TextView armModeTextView = (TextView) v.findViewById(ResourceIds.current_mode_text);

        // Tag 1 on a mode view marks it as the current scene, and onClick turns a click on the
        // tagged view into code 0. Scene 1 tags the outside view, 8 the custom view, and 2 or any
        // other value the home view. The local view variables are only reused as holders for the
        // view being tagged.
        if (commGlobalInfo != null && commGlobalInfo.bEnable) {
            int iScene = commGlobalInfo.emCurrentScene;
            switch (iScene) {
                case 1://外出
                    alarmModeImageView.setImageResource(DrawableRes2.ic_mode_outside);
                    armModeTextView.setText(StringRes2.mode_outside_name);
                    ((ImageView) v.findViewById(ResourceIds.mode_outside_icon)).setImageResource(DrawableRes2.ic_mode_selected);
                    ((TextView) v.findViewById(ResourceIds.mode_outside_text)).setText(StringRes2.box_mode_status);

                    masterView = v.findViewById(ResourceIds.mode_outside);
                    masterView.setTag(1);
                    break;
                case 8://自定义模式

                    alarmModeImageView.setImageResource(DrawableRes2.ic_mode_custom);
                    armModeTextView.setText(StringRes2.mode_custom_name);
                    ((ImageView) v.findViewById(ResourceIds.mode_custom_icon)).setImageResource(DrawableRes2.ic_mode_selected);
                    ((TextView) v.findViewById(ResourceIds.mode_custom_text)).setText(StringRes2.box_mode_status);

                    disarmView = v.findViewById(ResourceIds.mode_custom);
                    disarmView.setTag(1);
                    break;
                case 2://在家
                default:

                    alarmModeImageView.setImageResource(DrawableRes2.ic_mode_home);
                    armModeTextView.setText(StringRes2.mode_home_name);
                    ((ImageView) v.findViewById(ResourceIds.mode_home_icon)).setImageResource(DrawableRes2.ic_mode_selected);
                    ((TextView) v.findViewById(ResourceIds.mode_home_text)).setText(StringRes2.box_mode_status);

                    awayView = v.findViewById(ResourceIds.mode_home);
                    awayView.setTag(1);
                    break;
            }
        } else {
            // With no config or a disabled one, no view is tagged, so every mode click reports its
            // own code.
            alarmModeImageView.setImageResource(DrawableRes2.ic_mode_disabled);
            armModeTextView.setText(StringRes2.box_mode_status);
        }
        // 更新UI End
    }

    public void setListener(ModeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * updateSceneChannels is only scheduled, so it may still be running after dismiss and after
     * the listener is told. A null listener just skips the report. Codes are 3 for custom, 1 for
     * home, 2 for outside, and 0 when the clicked mode is already current.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ResourceIds.mode_custom) {
            updateSceneChannels();
            dismiss();
            if (v.getTag() != null) {
                if (listener == null) return;
                listener.onModeSelected(0);
            } else {
                if (listener == null) return;
                listener.onModeSelected(3);
            }
        } else if (vid == ResourceIds.mode_home) {
            updateSceneChannels();
            dismiss();
            if (v.getTag() != null) {
                if (listener == null) return;
                listener.onModeSelected(0);
            } else {
                if (listener == null) return;
                listener.onModeSelected(1);
            }
        } else if (vid == ResourceIds.mode_outside) {
            updateSceneChannels();
            dismiss();
            if (v.getTag() != null) {
                if (listener == null) return;
                listener.onModeSelected(0);
            } else {
                if (listener == null) return;
                listener.onModeSelected(2);
            }
        } else if (vid == ResourceIds.mode_setting) {

            dismiss();

            // Settings always open on the home mode.
            openModeSettings(AlarmBoxHelper.AlarmBoxMode.HOME);
        }else if (vid == ResourceIds.mode_close) {
            dismiss();
        }
    }

    /**
     * Receives the code chosen in onClick.
     */
    public interface ModeChangeListener {
        void onModeSelected(int mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme with no title bar; onCreateView then sets the window background
        // to a transparent colour.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        rootView = inflater.inflate(ResourceIds2.fragment_box_mode_change, null);
        initViews(rootView);
        // The pulse starts 100 ms after the view is created, on the same three mode views that
        // initViews shrank to 0.6.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulseViews(rootView.findViewById(ResourceIds.mode_home),
                        rootView.findViewById(ResourceIds.mode_outside),
                        rootView.findViewById(ResourceIds.mode_custom));
            }
        }, 100);
        return rootView;
    }
}
