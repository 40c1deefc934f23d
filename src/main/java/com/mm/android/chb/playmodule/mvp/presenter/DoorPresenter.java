/*
 * Handles pushed door-call bundles for the ringtone screen. dispatchBundleData parses the
 * "::"-separated msg into uid, time and device id, stores the bundle and call id, and for cloud
 * ids resolves the device and plays it in the selected window. refreshIfSameDevice clears the
 * ringtone for a matching device while no call is answered. syncPaasDevice depends on a bundle
 * stored earlier by dispatchBundleData. wrapPresenter turns privacy mode off on the snapshot's
 * cameras.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.os.Bundle;

import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel;

import app.event3.ActionEvent;
import play.ui.RingtoneView;

public class DoorPresenter<T extends RingtoneView, M extends PlayControlModel> extends DoorCallPresenter<T, M> {
    public DoorPresenter(T paramT) {
        super(paramT);
    }

    @Override
    public void refreshIfSameDevice(Bundle paramBundle) {

        String str = paramBundle.getString("deviceId");
        if (str != null)
            if (str.equalsIgnoreCase(deviceEntity2.getSN())) {
                // calling is set true by syncPaasDevice, so once the call is answered a refresh no
                // longer clears the ringtone.
                if (!calling) {
                    if (mView.get() != null) {
                        mView.get().clearRingtone();
                    }
                }
            }
    }

    @Override
    public PlaySnapshot wrapPresenter(PlaySnapshot paramPlaySnapshot) {
        PlaySnapshot s = super.wrapPresenter(paramPlaySnapshot);
        if (s != null)
            for (Camera camera : s.getCameras()) {
                camera.setPrivacyMode(false);
                // The child camera is cleared too, so a nested camera pair has privacy mode off at
                // both levels.
                if (camera.getChildCamera() != null)
                    camera.getChildCamera().setPrivacyMode(false);
            }
        return s;
    }

    @Override
    public void dispatchBundleData(Bundle paramBundle) {
        // The stop event goes out first, even when the bundle has no msg.
        new ActionEvent(ActionEvent.SHARED_LIN_STOP).notifyEvent();
        String str = paramBundle.getString("msg");
        callId = paramBundle.getString("vth_call_id");
        // A missing msg ends the call; bundle keeps its earlier value, so a later syncPaasDevice
        // still uses the old one.
        if (str == null) {
            doorDevice = null;
            if (mView.get() != null)
                mView.get().clearRingtone();
            return;
        }

        bundle = paramBundle;

        // The message needs at least seven fields; e.g. "u::a::b::1000005::n::x::t" gives msgUid
        // "u", deviceId 1000005 and cloud entity 5.
        String[] arrays = str.split("::");
        msgUid = arrays[0];
        msgDateTime = arrays[6];
        deviceId = Integer.valueOf(arrays[3]);

        // Ids from 1000000 upward belong to cloud devices
        if (deviceId >= 1000000) {
            deviceEntity2 = ((PlayControlModel) model).getDeviceEntity(deviceId - 1000000);
            if (deviceEntity2 != null)
                deviceName = deviceEntity2.getDeviceName();
        }
        setPlayDeviceType(PlayHelper.PlayDeviceType.door_push);

        // For a local id deviceName is not updated here, so the name set earlier is shown.
        mView.get().showMessage(deviceName);
        // Local ids only set the name and device type. Cloud devices get their window selected
        // before being opened.
        if (deviceId >= 1000000) {
            this.playManager.setSelectWindow(getSelectedIndex());
            playByDeviceId(deviceId);
        }
    }

    /**
     * The speak button answers the pushed call (DoorCallingFragment's speak step): a PaaS device
     * is answered through the cloud before the talk starts (startTalkFromBundle).
     */
    public void syncPaasDevice() {
        setCalling(true);
        if (bundle != null) {
            startTalkFromBundle(false, bundle);
        }
    }
}
