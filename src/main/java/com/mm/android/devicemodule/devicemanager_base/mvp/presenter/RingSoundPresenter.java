/*
 * Lists a doorbell's rings, sends the chosen ring to the device and plays a preview, branching on
 * whether the cloud device type is 24. For type 24, loading asks the model for linked chimes and
 * converts the QueryRingNumInfo reply; other types get linked devices as a RingsInfo list used as
 * is. playRings writes the selection through saveLinkage or deleteLinkage, and deleteRings plays
 * the ring either through a cloud query or from bundled raw audio on the shared MediaPlayer. devSN
 * and cloudDevice come from dispatchIntentData, and ringNumInfo from a type-24 load supplies the
 * ring number that playRings sends.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import ability.RingsDetailPresenter;
import ability.RingsListView;

import app.devicecontrol.ChimeLinkageOps;
import app.devicecontrol.DoorbellRingManager;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import resources6.RingRawResources;
import resources6.StringRes2;

public class RingSoundPresenter<T extends RingsListView, F extends ChimeLinkageOps> extends BasePresenter<T> implements RingsDetailPresenter {
    private String devSN;
    private QueryRingNumInfo ringNumInfo;
    private DeviceEntity cloudDevice;
    private ArrayList<RingsInfo> ringsInfos = new ArrayList<>();
    /**
     * A single player is reused for every preview; reset() before each new source returns it to
     * the idle state, so setDataSource is allowed.
     */
    private MediaPlayer player;
    private F model;

    public RingSoundPresenter(T refreshView) {
        super(refreshView);
        player = new android.media.MediaPlayer();
        this.model = (F) new DoorbellRingManager();
    }

    /**
     * Built on the main Looper, so results reach the view on the UI thread whichever thread
     * created the presenter.
     */
    Handler ringsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                ringsInfos = (ArrayList<RingsInfo>) msg.obj;
                mView.get().showRingsList(true, ringsInfos);
            } else {
                mView.get().showRingsList(false, null);
            }
        }
    };

    Handler ringNumHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                ringNumInfo = (QueryRingNumInfo) msg.obj;
                // When the reply or its list is null, the previous ringsInfos is kept and still
                // shown as a success.
                if (ringNumInfo != null && ringNumInfo.getList() != null) {
                    ringsInfos = toRingsInfos(ringNumInfo);
                }
                mView.get().showRingsList(true, ringsInfos);
            } else {
                mView.get().showRingsList(false, null);
            }
        }
    };

    private ArrayList<RingsInfo> toRingsInfos(QueryRingNumInfo ringNumInfo) {
        ArrayList<RingsInfo> ringsInfos = new ArrayList<>();
        // An exception ends the copy, and the entries added so far are returned.
        try {
            if (ringNumInfo != null && ringNumInfo.getList() != null) {
                List<QueryRingNumInfo.RingNumInfo> ringNum = ringNumInfo.getList();
                RingsInfo info;
                for (QueryRingNumInfo.RingNumInfo ringnumInfo : ringNum) {
                    info = new RingsInfo();
                    info.setIndex(ringnumInfo.getIndex());
                    info.setRingsName(ringnumInfo.getName());
                    info.setChecked(ringnumInfo.isChecked());
                    ringsInfos.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ringsInfos;
    }

    Handler setRingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // Success needs both code 20000 and a true Boolean in msg.obj.
            if (msg.what == 20000 && (boolean) msg.obj) {
                mView.get().showToastInfo(StringRes2.save_success, 20000);
                mView.get().showRingsEmpty();
            } else {
                mView.get().showToastInfo(StringRes2.request_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    public void refreshRingsDetail() {
        // cloudDevice is set only by dispatchIntentData from the "device" extra, so without it
        // nothing is requested and no dialog appears.
        if (cloudDevice == null)
            return;
        mView.get().showProgressDialog(StringRes2.loading, false);
        int deviceType = cloudDevice.getDeviceType();
        if (deviceType == 24) {
            model.queryLinkedChimes(deviceType, devSN, ringNumHandler);
        } else {
            model.queryLinkedDevices(deviceType, devSN, ringsHandler);
        }
    }

    @Override
    public DeviceEntity getRingsDevice() {
        return cloudDevice;
    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        super.dispatchBundleData(extras);
        if (extras != null) {
            // Bundles supply only the serial number; the device itself comes only from an intent.
            devSN = extras.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            devSN = intent.getStringExtra("devSN");
            Device device = (Device) intent.getSerializableExtra("device");
            if (device != null) {
                cloudDevice = device.getCloudDevice();
            }
        }
    }

    @Override
    public void playRings(RingsInfo ringsInfo) {
        if (cloudDevice == null)
            return;
        if (ringsInfo == null)
            return;
        mView.get().showProgressDialog(StringRes2.loading, false);
        int deviceType = cloudDevice.getDeviceType();
        int index = ringsInfo.getIndex();
        String url = ringsInfo.getRingsName();
        // The ring number falls back to 2. A null ringNumInfo (no type-24 load yet) or a
        // non-numeric value is caught and keeps 2, while "5" gives 5.
        int music = 2;
        try {
            music = Integer.parseInt(ringNumInfo.getRingNumber());
        } catch (Exception e) {
        }
        if (deviceType == 24) {
            model.saveLinkage(deviceType, devSN, index, url, music, setRingHandler);
        } else {
            model.deleteLinkage(deviceType, devSN, index, setRingHandler);
        }

    }

    @Override
    public void deleteRings(RingsInfo ringsInfo) {
        // Stays -1 when there is no cloud device, which sends the preview down the bundled-audio
        // branch.
        int deviceType = -1;
        if (cloudDevice != null) {
            deviceType = cloudDevice.getDeviceType();
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, path:" + ringsInfo.getIndex(), null);
            player.reset();
            if (deviceType == 24) {
                ringsInfo.getRingsName();
                playCloudRing(ringsInfo);
            } else {
                int index = ringsInfo.getIndex();
                int resId = 0;
                // Indexes 0, 1 and 2 map to three raw resources; any other index keeps resId at 0.
                if (index == 0) {
                    resId = RingRawResources.ring_sound_first;
                } else if (index == 1) {
                    resId = RingRawResources.ring_sound_second;
                } else if (index == 2) {
                    resId = RingRawResources.ring_sound_third;
                }
                // Builds the resource URI from the app's package name and the numeric resId.
                Uri uri = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + resId);
                player.setDataSource(mView.get().getContextInfo(), uri);
                player.prepare();
                player.start();

            }


        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog and asks the model for the status of the ring's index; the handler hides the
     * dialog when the reply arrives.
     */
    private void playCloudRing(RingsInfo info) {
        if (cloudDevice == null || info == null)
            return;
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler playHandler = new LCBusinessHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ((Boolean) msg.obj).booleanValue();
                }
            }
        };
        model.queryLinkageStatus(info.getIndex(), devSN, playHandler);
    }
}
