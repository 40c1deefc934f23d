/*
 * Presenter for adding a named ring upload to a device channel. Dispatch stores the device serial,
 * channel, relate type, upload URL and current RingstoneConfig. checkPassword treats its input as
 * a ring name and reports whether the config already holds it. setNewPassword sends the upload
 * request through the model and reports the result to the view. The method names come from
 * PasswordPresenter; the code works on ring names, not passwords.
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

import app.resources2.StringRes2;
import app.contract2.ActionView;
import app.contract2.PasswordPresenter;
import app.device4.RingModel;
import app.device4.RingModelImpl;

public class RingBasePresenter<T extends ActionView, F extends RingModel> extends BasePresenter<T> implements PasswordPresenter {
    private RingModel model = new RingModelImpl();
    protected RingstoneConfig config;
    protected String deviceSN;
    protected int channelNum;
    protected Device.RelateType relateType;
    private String url;

    public RingBasePresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }
        deviceSN = bundle.getString("deviceSN");
        // Becomes -1 when the bundle has no channel.
        channelNum = bundle.getInt("channelNum",-1);

        // reply is chosen only when the key is present and its value equals the reply constant's
        // name, ignoring case; any other value, or none, gives device.
        if (bundle.containsKey("RelateType")
            && Device.RelateType.reply.name().equalsIgnoreCase(bundle.getString("RelateType"))) {
            relateType = Device.RelateType.reply;
        } else {
            relateType = Device.RelateType.device;
        }
        url = bundle.getString("url");
        config = (RingstoneConfig) bundle.getSerializable("config");
    }


    /**
     * This path sets neither url nor a reply relate type, so url keeps any earlier value and
     * relateType is always device. Without extras, no field changes.
     */
    @Override
    public void dispatchIntentData(Intent intentData) {
        if (intentData.getExtras() != null) {
            intentData.getExtras();
            deviceSN = intentData.getStringExtra("deviceSN");
            channelNum = intentData.getIntExtra("channelNum",-1);
            relateType = Device.RelateType.device;
            config = (RingstoneConfig) intentData.getSerializableExtra("config");
        }
    }

    /**
     * Returns true and calls onCancel on the first ring whose name exactly equals the input,
     * case-sensitive. A null config returns false.
     */
    @Override
    public boolean checkPassword(String password) {
        boolean isExist = false;
        if (config != null) {
            for (RingstoneConfig.RingBean ringBean : config.getList()) {
                if (ringBean != null && ringBean.getName().equals(password)) {
                    mView.get().onCancel();
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * The name comes from the argument and the type is always aac; url and relate type are
     * whatever dispatch last stored. The reply hides the progress dialog.
     */
    @Override
    public void setNewPassword(String accountName) {
        UploadRingRequest request = new UploadRingRequest();
        request.setName(accountName);
        request.setType(UploadRingRequest.RingType.aac);
        request.setUrl(url);
        request.setRelateType(relateType);

        this.mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler checkRingUrlHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().onConfirm();
                } else if (msg.arg1 == 3061) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                } else {
                    mView.get().showToastInfo(StringRes2.upload_ring_failed);
                }
            }
        };
        model.addRing(deviceSN,channelNum, request, checkRingUrlHandler);
    }
}
