/*
 * Uploads a recorded ringtone to a device channel. dispatchBundleData reads the serial number,
 * channel, relate type, file url and the existing ring config. isPasswordValid checks a proposed
 * name against the names already in that config and warns on a match. verifyPassword builds an aac
 * upload request and hands it to an AudioPlayer, whose handler reports the outcome to the view.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import ability.PasswordCheckPresenter;
import ability.SimpleView;
import app.devicecontrol.AudioPlayer;
import app.devicecontrol.RingUploadCallbacks;
import resources6.StringRes2;

public class RingUploadPresenter<T extends SimpleView, F extends RingUploadCallbacks> extends
        BasePresenter<T> implements PasswordCheckPresenter {

    /**
     * -1 when no channel extra is present.
     */
    protected int channelNum;
    protected String deviceSN;
    /**
     * Decides whether the request and the duplicate-name toast use the reply variant or the device
     * variant.
     */
    protected Device.RelateType relateType;
    /**
     * Read only from a Bundle, so after dispatchIntentData alone the upload request carries a null
     * url.
     */
    private String url;
    private RingUploadCallbacks uploadModel;
    /**
     * Existing rings, used only for the duplicate-name check.
     */
    protected RingstoneConfig config;

    public RingUploadPresenter(T view) {
        super(view);
        uploadModel = new AudioPlayer();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // The base presenter gets the bundle first; a null bundle then leaves every field
        // untouched.
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }
        deviceSN = bundle.getString("deviceSN");
        channelNum = bundle.getInt("channelNum", -1);
        // The reply type applies only when the "RelateType" value equals "reply" ignoring case,
        // e.g. "REPLY"; a missing key or any other value gives device.
        relateType = bundle.containsKey("RelateType") && "reply".equalsIgnoreCase(bundle.getString("RelateType")) ? Device.RelateType.reply : Device.RelateType.device;
        url = bundle.getString("url");
        config = (RingstoneConfig) bundle.getSerializable("config");
    }

    /**
     * 获取设备的SerialNo信息
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        if (null != intent.getExtras()) {
            Bundle extras = intent.getExtras();
            deviceSN = intent.getStringExtra("deviceSN");
            channelNum = intent.getIntExtra("channelNum", -1);
            // The Intent path always uses the device relate type and never reads a url.
            relateType = Device.RelateType.device;
            config = (RingstoneConfig) intent.getSerializableExtra("config");
        }
    }

    @Override
    public boolean isPasswordValid(String name) {
        // Returns true and shows a toast when some ring already has exactly this name
        // (case-sensitive). It returns false when there is no config or no match.
        if (null != config) {
            for (RingstoneConfig.RingBean bean : config.getList()) {
                if (null != bean && bean.getName().equals(name)) {
                    mView.get().showToastInfo(relateType == Device.RelateType.reply ? StringRes2.reply_ring_name_exists : StringRes2.ring_name_exists);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void verifyPassword(String name) {
        UploadRingRequest uploadFileInfo = new UploadRingRequest();
        uploadFileInfo.setName(name);
        // Every upload is typed as aac, whatever the file at url holds.
        uploadFileInfo.setType(UploadRingRequest.RingType.aac);
        uploadFileInfo.setUrl(url);
        uploadFileInfo.setRelateType(relateType);
        // The dialog is hidden in the handler on both outcomes.
        mView.get().showProgressDialog(StringRes2.loadingTip, false);
        DHBaseHandler hanlder = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().onSuccess();
                } else {
                    // Only error 3061 gets its specific tip from UniBusinessErrorTip; every other
                    // failure shows the generic upload-failed tip.
                    if (msg.arg1 == 3061) {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                    } else {
                        mView.get().showToastInfo(StringRes2.ringUploadFailedTip );
                    }
                }
            }
        };
        uploadModel.uploadRingRequest(deviceSN, channelNum, uploadFileInfo, hanlder);
    }
}
