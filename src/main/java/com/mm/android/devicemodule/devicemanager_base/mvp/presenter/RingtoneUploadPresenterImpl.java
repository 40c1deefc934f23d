/*
 * Uploads a custom ringtone recording and registers it on a device channel. uploadRingFile sends
 * the bytes through the account provider and parses the JSON reply into an UploadSuccessInfo. If
 * hasIar is set, the download URL is saved at once under the name "default"; otherwise it goes to
 * the view through onRecordSaved, and a later saveRingtone call registers the chosen name with
 * that URL through the AudioPlayer model. dispatchIntentData fills deviceSN, channelNum, the
 * current config, hasIar and relateType, which the requests, titles and error messages depend on,
 * so it must run first.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import ability.CertificatePresenter;
import ability.RingtoneUpdateView;

import app.devicecontrol.AudioPlayer;
import app.devicecontrol.RingUploadCallbacks;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.UploadSuccessInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.StringRes2;

public class RingtoneUploadPresenterImpl<T extends RingtoneUpdateView, F extends RingUploadCallbacks> extends BasePresenter<T> implements CertificatePresenter {
    protected String deviceSN;
    protected String channelNum;
    protected F model;
    protected boolean hasIar;
    protected RingstoneConfig ringtoneConfig;
    /**
     * Set to device or reply by dispatchIntentData. It picks the title, the duplicate-name message
     * and the relate type sent with each save request.
     */
    protected Device.RelateType relateType;

    public RingtoneUploadPresenterImpl(T t) {
        super(t);
        this.model = (F) new AudioPlayer();
    }

    private void showRelateTypeError() {
        int id = StringRes2.ring_name_exists;
        // The names are compared case-insensitively, which gives the same result as the direct
        // enum comparison in getRelateTypeTitle.
        if (Device.RelateType.reply.name().equalsIgnoreCase(relateType.name())) {
            id = StringRes2.reply_ring_name_exists;
        }
        this.mView.get().showToastInfo(id);
    }

    @Override
    public void cancelUpload() {
        this.model.cancelRingUpload();
    }

    @Override
    public int getRelateTypeTitle() {
        int id = StringRes2.ring_upload_title;
        if (relateType == Device.RelateType.reply) {
            id = StringRes2.back_ring_upload_title;
        }
        return id;
    }

    @Override
    public void uploadRingFile(byte[] ringFileData) {
        this.mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    Object obj = message.obj;
                    // A success reply whose obj is not a String only hides the dialog.
                    if (obj instanceof String) {
                        String result = (String) obj;
                        UploadSuccessInfo uploadSuccessInfo = null;
                        try {
                            // If parsing fails, the failure toast is shown in the catch block and
                            // the reply is not handled further.
                            uploadSuccessInfo = Gsoner.getInstance().fromJson(result, UploadSuccessInfo.class);
                        } catch (Exception e) {
                            Log.e("RingUpload", "upLoadRingFile failed, e= " + e.getMessage());
                            mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.upload_fail));
                            return;
                        }

                        // A reply that parses but has no data block counts as a failed upload.
                        if (uploadSuccessInfo != null && uploadSuccessInfo.getData() != null) {
                            // With IAR the recording is saved immediately as the default ring, and
                            // the view is not asked for a name.
                            if (hasIar){
                                saveDefaultRingtone(uploadSuccessInfo.getData().getDownloadUrl());
                            } else {
                                mView.get().onRecordSaved(uploadSuccessInfo.getData().getDownloadUrl(), ringtoneConfig);
                            }
                        } else {
                            mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.upload_fail));
                        }
                    }
                } else {
                    mView.get().showToastInfo(mView.get().getContextInfo().getString(StringRes2.upload_fail));
                }
            }
        };
        // The bytes go through the account provider's upload, not the model; the reply carries the
        // download URL used by the save requests.
        ProviderManager.getAccountProvider().uploadData(UploadInfo.UploadType.customRingtone, ringFileData, handler);
    }

    @Override
    public void uploadRingBytes(byte[] ringFileData) {
        // The handler's handleBusiness is empty, so any reply to this upload has no effect on the
        // view.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
            }
        };
        model.uploadRingData(ringFileData, handler);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent.getExtras() != null) {
            BaseBundle bundle = intent.getExtras();
            this.deviceSN = intent.getStringExtra("deviceSN");
            this.channelNum = intent.getStringExtra("channelNum");
            this.ringtoneConfig = (RingstoneConfig) intent.getSerializableExtra("config");
            // hasIar changes only when the extra is present; otherwise it keeps its earlier value,
            // which starts as false.
            if (intent.hasExtra("hasIAR")) {
                this.hasIar = intent.getBooleanExtra("hasIAR", false);
            }
            // Reset to device on each call. Only a "RelateType" value equal to "reply", ignoring
            // case, switches it; for example, "REPLY" gives reply and "other" leaves device.
            relateType = Device.RelateType.device;
            if (bundle != null) {
                if (bundle.containsKey("RelateType")) {
                    String relateTypeName = bundle.getString("RelateType");
                    if (Device.RelateType.reply.name().equalsIgnoreCase(relateTypeName)) {
                        relateType = Device.RelateType.reply;
                    }
                }
            }

        }
    }

    @Override
    public void saveRingtone(String ringtoneName, String url) {
        UploadRingRequest uploadRingRequest = new UploadRingRequest();
        uploadRingRequest.setName(ringtoneName);
        // Each saved ring is sent as an AAC entry.
        uploadRingRequest.setType(UploadRingRequest.RingType.aac);
        uploadRingRequest.setUrl(url);
        uploadRingRequest.setRelateType(relateType);
        this.mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    mView.get().showExitDialog();
                } else if (message.arg1 == 3061) {
                    // Only arg1 3061 gets a specific tip; any other failure shows the generic
                    // upload-failure message.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(message.arg1));
                } else {
                    mView.get().showToastInfo(StringRes2.upload_fail);
                }
            }
        };
        // The channel defaults to 0 when the channel string is null or empty. A non-numeric string
        // makes parseInt throw NumberFormatException.
        int channel = 0;
        if (!TextUtils.isEmpty(channelNum)) {
            channel = Integer.parseInt(channelNum);
        }
        model.uploadRingRequest(deviceSN, channel, uploadRingRequest, handler);
    }

    @Override
    public boolean isRingNameExists(String ringtoneName) {
        // With no loaded config, every name is treated as new.
        if (ringtoneConfig != null) {
            for (RingstoneConfig.RingBean bean : ringtoneConfig.getList()) {
                // Null entries are skipped, and the match is exact and case-sensitive. The first
                // duplicate shows the relate-type message and returns true at once.
                if (bean != null && bean.getName().equals(ringtoneName)) {
                    showRelateTypeError();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the same request as saveRingtone with the fixed name "default". uploadRingFile calls
     * it after a successful upload when hasIar is set.
     */
    public void saveDefaultRingtone(String url) {
        UploadRingRequest uploadRingRequest = new UploadRingRequest();
        uploadRingRequest.setName("default");
        uploadRingRequest.setType(UploadRingRequest.RingType.aac);
        uploadRingRequest.setUrl(url);
        uploadRingRequest.setRelateType(relateType);
        mView.get().showProgressDialog(StringRes2.common_wating_camera_info, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    mView.get().showExitDialog();
                } else if (message.arg1 == 3061) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(message.arg1));
                } else {
                    mView.get().showToastInfo(StringRes2.upload_fail);
                }
            }
        };
        int channel = 0;
        if (!TextUtils.isEmpty(channelNum)) {
            channel = Integer.parseInt(channelNum);
        }
        model.uploadRingRequest(deviceSN, channel, uploadRingRequest, handler);
    }
}
