/*
 * Runs a time-limited remote talkback session with a device. The talkback details come from the
 * launch bundle, and a request that is too old closes the page at once. Otherwise the presenter
 * checks whether the device is online, and its replies arrive through the view callbacks. On
 * success a device record is built from hub data and decrypted play info, audio recording
 * permission is requested, and the presenter starts the talk. Once the talk connects, a one-second
 * countdown runs and a tap toggles Listen/Speak through the presenter. Every exit path stops the
 * talk and the indicator animation.
 */
package com.mm.android.care.common.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.mobilecommon.dmss.permission.PermissionExCallback;
import com.mm.android.mobilecommon.dmss.permission.Permissionser;
import com.mm.android.care.common.entity.ArcTalkBackInfo;
import com.mm.android.care.common.entity.TalkBackInfo;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.TimeUtils;
import com.mm.android.sassmodule.PlayTokenDecrypt;
import com.mm.android.sassmodule.repo.network.AlarmHub;

import animation.AssetAnimationSource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PirTalkActivity<T extends PirTalkContract.Presenter> extends BaseMvpActivity<T> implements PirTalkContract.View, View.OnClickListener {

    /**
     * Message code for a countdown tick; the delay between ticks is the separate literal 1000 ms.
     */
    private static final int HANDLER_TIME = 1000;

    /**
     * Last mode the device confirmed, "Listen" or "Speak"; only setTalkModeSuccess changes it, and
     * teardown resets it to "Listen".
     */
    private String mTalkMode = "Listen";

    /**
     * True while a mode change is waiting for the presenter's answer, so further taps on the
     * toggle are ignored until success or failure clears it.
     */
    private boolean isChanging = false;

    /**
     * Session length in countdown ticks; at one tick per second, 600 gives ten minutes.
     */
    private final int mTalkMaxTime = 600;

    private int mTime;

    private TextView talkListenTip;

    private ImageView shutDown;

    private ImageView talkIndicator;

    private TextView talkState;

    private ConstraintLayout talkArea;

    private ImageView darkRound;

    private TextView lowPowerTips;

    private TalkBackInfo talkBackInfo;

    private String siteId;

    private long createTime;

    private ArcTalkBackInfo arcTalkBackInfo;

    private String deviceId;


    /**
     * X position of the latest ACTION_DOWN, kept between touch events for the swipe check.
     */
    float startX;
    /**
     * Each tick shows mTime, then reschedules itself while mTime is above zero, and decrements
     * afterwards. Starting at 600, the ticks show 600, 599 and so on down to 0; at 0 the talk is
     * stopped and the page finishes.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            LogUtil.d("hsv","mTime ==" + mTime);
            switch (msg.what) {
                case HANDLER_TIME:
                    timeCutDownShow(mTime);
                    if (mTime > 0) {
                        timeHandler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
                    } else {
                        mPresenter.stopTalk();
                        talkDisconnected();
                        mTime = mTalkMaxTime;
                        finish();
                    }
                    mTime--;
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    private Device mDevice;
    /**
     * Null until queryDeviceSuccess builds it; the mode toggle passes it to the presenter.
     */
    DeviceEntity mDeviceEntity;

    /**
     * Holds the most recently started drawable, so stopAnimation acts on whatever is currently
     * showing.
     */
    private APNGDrawable apngDrawable;


    public PirTalkActivity() {
    }

    /**
     * 吞掉向左滑动超过 50px 的触摸事件
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: a press at x=200 moved to x=140 gives an offset of -60, so the event is
            // consumed and super is not called; views inside never see it.
            float offsetX = ev.getX() - startX;
            if (offsetX < -50) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {
        Bundle bundle = getBundle();
        if(bundle != null) {
            talkBackInfo = (TalkBackInfo) bundle.getSerializable("talkback_info");
            if (talkBackInfo != null) {
                siteId = talkBackInfo.getSiteId();
                createTime = talkBackInfo.getCreateTime();
                arcTalkBackInfo = talkBackInfo.getTalkbackInfo();
                deviceId = talkBackInfo.getDeviceId();
            }
        }
        // Decides from the device talkback info and the request's creation time whether the
        // request has expired. An expired request toasts and finishes before any presenter call.
        boolean outOfTimeLimit = TimeUtils.devTimeDiff(arcTalkBackInfo,createTime);
        if(outOfTimeLimit) { //远程讲话超时
            showToastInfo(getString(R.string.out_of_time_limit));
            finish();
            return;
        }
        // Sets the countdown to full length before the device query starts.
        mTime = mTalkMaxTime;
        mPresenter.prepareDeviceOnline(siteId,deviceId);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.care_pir_talk_layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new PirTalkPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        talkArea = findViewById(R.id.cons_talk_area);

        talkListenTip = (TextView) findViewById(R.id.tv_talk_listen_tips);

        shutDown = findViewById(R.id.iv_shutdown_talk);

        talkIndicator = findViewById(R.id.iv_talk_indicator);

        talkState = findViewById(R.id.tv_talk_indicator);

        darkRound = findViewById(R.id.iv_dark_round);

        lowPowerTips = (TextView) findViewById(R.id.tv_low_power_tips);

        talkListenTip.setOnClickListener(this);

        shutDown.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The target mode is the opposite of the confirmed one. The request goes out, the guard is
        // raised, and the indicator switches to the waiting animation and text until
        // setTalkModeSuccess or setTalkModeFail answers.
        if (v.getId() == R.id.tv_talk_listen_tips) {
            if (isChanging) {
                return;
            }
            String talkMode = "";
            if (TextUtils.equals(mTalkMode, "Listen")) {
                talkMode = "Speak";
            } else if (TextUtils.equals(mTalkMode, "Speak")) {
                talkMode = "Listen";
            }
            mPresenter.setTalkMode(mDeviceEntity, talkMode, arcTalkBackInfo.getChannel(), "OverSeasCloud");
            isChanging = true;
            startAnimation(findViewById(R.id.iv_talk_indicator), "ChangeMode");
            talkModeChange("ChangeMode");
        } else if (v.getId() == R.id.iv_shutdown_talk) {
            shutDown();
        }
    }

    /**
     * 加载本地Apng图片
     */
    private void startAnimation(ImageView loadingImg, String talkMode) {
        // Any value other than "Listen" or "Speak", such as "ChangeMode", falls through to the
        // downloading asset.
        String fileName = "";
        if (TextUtils.equals(talkMode, "Listen")) {
            fileName = "common_listenning.png";
        } else if (TextUtils.equals(talkMode, "Speak")) {
            fileName = "common_speak.png";
        } else {
            fileName = "common_downloading.png";
        }
        AssetAnimationSource assetAnimationSource = new AssetAnimationSource(PirTalkActivity.this,fileName);
        apngDrawable = new APNGDrawable(assetAnimationSource);
        loadingImg.setImageDrawable(apngDrawable);
        // Autoplay is off, so start() below begins playback; the loop limit of Integer.MAX_VALUE
        // keeps it repeating for any realistic session.
        apngDrawable.setAutoPlay(false);
        apngDrawable.setLoopLimit(Integer.MAX_VALUE);
        apngDrawable.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so no countdown message is handled after the activity is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        // Errors from stopping the talk are caught and printed so the rest of the teardown still
        // runs.
        try {
            mPresenter.stopTalk();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopAnimation();
        mTalkMode = "Listen";
        // Tells the Flutter side, by event name, that the talk page has closed.
        FlutterBoost.instance().sendEventToFlutter("change_talk_icon_state");
    }

    @Override
    public void queryDeviceSuccess(List<AlarmHub> alarmHubList) {
        mDeviceEntity = new DeviceEntity();
        if (alarmHubList != null) {
            // Only the first hub in the list is read.
            AlarmHub oneDevHubAlarmInfo = alarmHubList.get(0);
            mDeviceEntity.setSN(talkBackInfo.getDeviceId());
            mDeviceEntity.setAbility(oneDevHubAlarmInfo.getAbility());
            // Encrypt mode falls back to 0 when the hub reports none.
            if (oneDevHubAlarmInfo.getEncryptMode() != null) {
                mDeviceEntity.setEncryptMode(oneDevHubAlarmInfo.getEncryptMode());
            } else {
                mDeviceEntity.setEncryptMode(0);
            }
            // Starts as the hub's play token; a userToken in the decrypted play info replaces it
            // below.
            mDeviceEntity.setOwnerToken(oneDevHubAlarmInfo.getPlayToken());
            mDeviceEntity.setDevPlatform(2);
            mDeviceEntity.setDeviceModel(oneDevHubAlarmInfo.getDeviceModel());
            mDeviceEntity.setDeviceType(11);
            String playInfo = oneDevHubAlarmInfo.getPlayInfo();
            // The play info is decrypted with the device id into a JSON string. Each known key is
            // copied only when present, and a parse failure leaves the entity with just the
            // hub-derived fields.
            String json = PlayTokenDecrypt.getPlayInfoStrJson(playInfo, deviceId);
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("devLoginName"))
                    mDeviceEntity.setRealUserName(object.getString("devLoginName"));
                if (object.has("devLoginPassword"))
                    mDeviceEntity.setRealPwd(object.getString("devLoginPassword"));
                if (object.has("sourceType"))
                    mDeviceEntity.setSourceType(object.getString("sourceType"));
                if (object.has("streamInfo"))
                    mDeviceEntity.setStreamInfoJson(object.getString("streamInfo"));
                if (object.has("userToken")) {
                    mDeviceEntity.setOwnerToken(object.getString("userToken"));
                }
            } catch (JSONException e) {
            }
            mDeviceEntity.setPlayInfo(oneDevHubAlarmInfo.getPlayInfo());
            mDeviceEntity.setPaasToken(ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken());
            mDevice = mDeviceEntity.toDevice();
            mDevice.setCloudDevice(mDeviceEntity);
        }
        // Talk is attempted with the channel from the launch talkback info after the entity is
        // built.
        startTalk(talkBackInfo.getTalkbackInfo().getChannel());
    }

    @Override
    public void queryDeviceFail(BusinessException error) {
        // Failure shows a toast and closes through shutDown, which also stops any talk.
        showToastInfo(getString(R.string.mobile_flutter_DC10020194));
        shutDown();
    }

    /**
     * 开启对讲
     */
    private void startTalk(final int channel) {
        // Only a granted RECORD_AUDIO permission reaches talkAction. A denial just shows a toast
        // and leaves the page open without a talk.
        Permissionser.getInstance().checkSinglePermission(this, "android.permission.RECORD_AUDIO", new PermissionExCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String s, int i) {
                showToastInfo(R.string.permission_refused_tips);
            }

            @Override
            public void onGuarantee(String s, int i) {
                mPresenter.talkAction(mDevice, channel);
            }
        });
    }

    /**
     * 关闭讲话页面
     */
    @Override
    public void shutDown() {
        // Unlike talkDisconnected, this also stops the talk and finishes the page.
        try {
            mPresenter.stopTalk();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopAnimation();
        mTalkMode = "Listen";
        finish();
    }

    /**
     * 断开连接
     */
    @Override
    public void talkDisconnected() {
        // Resets only the animation and the mode field; the page stays open unless the caller
        // finishes it, as the countdown does.
        stopAnimation();
        mTalkMode = "Listen";
    }

    /**
     * 关闭动画
     */
    private void stopAnimation() {
        // The drawable is null until the first animation starts, and there is nothing to stop
        // then.
        if (apngDrawable != null) {
            apngDrawable.stop();
            apngDrawable.reset();
        }
    }

    /**
     * 显示对讲相关的View
     */
    public void showTalkView(boolean show) {
        // The six talk views share one visibility. The low-power tip is left to the countdown.
        int visibleValue = View.GONE;
        if (show) {
            visibleValue = View.VISIBLE;
        }
        talkArea.setVisibility(visibleValue);
        talkListenTip.setVisibility(visibleValue);
        shutDown.setVisibility(visibleValue);
        talkIndicator.setVisibility(visibleValue);
        talkState.setVisibility(visibleValue);
        darkRound.setVisibility(visibleValue);
    }

    /**
     * 设置对讲模式
     */
    private void talkModeChange(String talkMode) {
        if (TextUtils.equals(talkMode, "Listen")) {
            talkState.setText(R.string.listen_text);
            talkListenTip.setText(R.string.click_to_talk);
            talkListenTip.setTextColor(getResources().getColor(R.color.HDUIColorN8_1));
            talkArea.setBackgroundResource(R.drawable.message_list_details_speakbg_n);
        } else if (TextUtils.equals(talkMode, "Speak")) {
            talkState.setText(R.string.speak_text);
            talkListenTip.setText(R.string.click_to_listen);
            talkListenTip.setTextColor(getResources().getColor(R.color.HDUIColorDivider));
            talkArea.setBackgroundResource(R.drawable.message_list_details_speakbg_h);
        } else {
            // While waiting, the text depends on the current label. If it shows the listen text,
            // the switch is toward speaking, so the speak-wait text appears, and the reverse
            // otherwise.
            if (TextUtils.equals(talkState.getText(), getString(R.string.listen_text))) {
                talkState.setText(R.string.connect_speak_wait);
            } else {
                talkState.setText(R.string.connect_listen_wait);
            }
        }
        startAnimation(findViewById(R.id.iv_talk_indicator), talkMode);
    }

    /**
     * 时间倒计时
     */
    private void timeCutDownShow(int count) {
        // The tip appears once 30 or fewer seconds remain. It reads the field mTime, which the
        // handler also passes as count.
        if (mTime <= 30) {
            lowPowerTips.setVisibility(View.VISIBLE);
        } else {
            lowPowerTips.setVisibility(View.GONE);
        }
        lowPowerTips.setText(String.format(getString(R.string.talk_siren_low_power_tip), String.valueOf(count)));
    }

    /**
     * 设置对讲模式成功
     */
    @Override
    public void setTalkModeSuccess(String talkMode) {
        // Commits the confirmed mode and releases the toggle guard before redrawing.
        mTalkMode = talkMode;
        isChanging = false;
        talkModeChange(talkMode);
    }

    /**
     * 设置对讲模式失败
     */
    @Override
    public void setTalkModeFail(String errorCode) {
        // Redraws with the previously confirmed mode, replacing the waiting text and animation.
        talkModeChange(mTalkMode);
        isChanging = false;
        showToastInfo(getString(R.string.alarmbox_state_change_failed));
    }

    /**
     * 对讲成功
     */
    @Override
    public void talkActionSuccess() {
        // The countdown begins only after the talk connects, with its first tick one second later.
        showTalkView(true);
        timeHandler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
        talkModeChange(mTalkMode);
    }


}
