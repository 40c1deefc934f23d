/*
 * Loads, previews and applies doorbell ring tones through a DoorbellRingTask created in the
 * constructor. deviceEntity comes only from dispatchIntentData, and unbindRings, onRingReceived
 * and setDeviceRing return early without it. unbindRings fetches the ring list, and three
 * main-looper handlers turn replies into view updates. Along the way they keep the list in rings
 * and the count reply in ringNumInfo. Device type 24 takes its own path throughout: a ring-number
 * query, a setRingNum2 call, and previews played on the device instead of through the local
 * MediaPlayer.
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

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

import app.resources2.RawRes;
import app.resources2.StringRes2;

import app.contract2.DoorbellPresenter;
import app.contract2.DoorbellView;
import app.device4.DoorbellRingTask;
import app.device4.DoorbellSource;

public class DeviceRingSoundPresenter<T extends DoorbellView,F extends DoorbellSource> extends BasePresenter<T> implements DoorbellPresenter {
    private String deviceSn;
    private DeviceEntity deviceEntity;
    private MediaPlayer player;
    //歌曲列表
    private ArrayList<RingsInfo> rings = new ArrayList<RingsInfo>();
    //提示音个数
    private QueryRingNumInfo ringNumInfo;
    private F source;

    Handler ringListHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // 20000 is the success code for all three handlers; any other code shows the list as
            // failed with no entries.
            if (msg.what == 20000) {
                rings = (ArrayList<RingsInfo>) msg.obj;
                mView.get().showRingList(true, rings);
            } else {
                mView.get().showRingList(false, null);
            }
        };

    };
    Handler ringNumHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                ringNumInfo = (QueryRingNumInfo) msg.obj;
                // If the reply has no list, the rings held from before are shown again rather than
                // an empty list.
                if (ringNumInfo != null && ringNumInfo.getList() != null) {
                    rings = convertRingNumInfo(ringNumInfo);
                }
                mView.get().showRingList(true, rings);
            } else {
                mView.get().showRingList(false, null);
            }
        };

    };

    Handler setRingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // Only a success code with a true result counts as applied; every other case falls
            // through to the failure toast.
            if (msg.what == 20000) {
                Boolean result = (Boolean) msg.obj;
                if (result.booleanValue()) {
                    mView.get().showToastInfo(StringRes2.z3, 20000);
                    mView.get().showRings();
                    return;
                }
            }
            mView.get().showToastInfo(StringRes2.r3, 0);
        };
    };

    public DeviceRingSoundPresenter(T view) {
        super(view);
        // The cast to F is unchecked; the task created here is a DoorbellRingTask whatever F is
        // declared as.
        source = (F)new DoorbellRingTask();
        player = new MediaPlayer();
    }

    private ArrayList<RingsInfo> convertRingNumInfo(QueryRingNumInfo numInfo) {
        ArrayList<RingsInfo> ringsInfos = new ArrayList<>();
        // An exception while copying keeps the entries converted so far, so the result may be
        // partial but is never null.
        try {
            if (numInfo != null && numInfo.getList() != null) {
                for (QueryRingNumInfo.RingNumInfo ringNumInfo : numInfo.getList()) {
                    RingsInfo ringsInfo = new RingsInfo();
                    ringsInfo.setIndex(ringNumInfo.getIndex());
                    ringsInfo.setRingsName(ringNumInfo.getName());
                    ringsInfo.setChecked(ringNumInfo.isChecked());
                    ringsInfos.add(ringsInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ringsInfos;
    }

    private void setDeviceRing(RingsInfo ringsInfo) {
        if (deviceEntity == null || ringsInfo == null) {
            return;
        }

        mView.get().showProgressDialog(StringRes2.B3, false);
        // The reply only hides the progress dialog; no toast or list refresh follows.
        LCBusinessHandler handler = new LCBusinessHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                int result = msg.what;
                if (result == 1) {
                    Boolean bool = (Boolean) msg.obj;
                    bool.getClass();
                }
            }
        };
        source.setCallBellEnabled(ringsInfo.getIndex(), deviceSn, handler);
    }

    @Override
    public void unbindRings() {
        if (deviceEntity == null) {
            return;
        }

        mView.get().showProgressDialog(StringRes2.B3, false);
        // Loads the ring list: type 24 asks for ring-number info with the reply going to
        // ringNumHandler, and other types ask for the music list with the reply going to
        // ringListHandler.
        int deviceType = deviceEntity.getDeviceType();
        if (deviceType == 24) {
            source.queryRingNumInfo2(deviceType, deviceSn, ringNumHandler);
        } else {
            source.queryBellMusicList(deviceType, deviceSn, ringListHandler);
        }
    }

    @Override
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            deviceSn = bundle.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // The intent also supplies the Device whose cloud entity the other methods need; a bundle
        // sets only the serial.
        if (intent != null) {
            deviceSn = intent.getStringExtra("devSN");
            Device device = (Device) intent.getSerializableExtra("device");
            if (device != null) {
                deviceEntity = device.getCloudDevice();
            }
        }
    }

    @Override
    public void onRingReceived(RingsInfo ringsInfo) {
        if (deviceEntity == null || ringsInfo == null) {
            return;
        }

        mView.get().showProgressDialog(StringRes2.B3, false);
        int deviceType = deviceEntity.getDeviceType();
        int index = ringsInfo.getIndex();
        String name = ringsInfo.getRingsName();
        // num stays 2 when ringNumInfo is still null because no count reply has arrived, or when
        // its ring number is not an integer; the empty catch swallows either failure.
        int num = 2;
        try {
            num = Integer.parseInt(ringNumInfo.getRingNumber());
        } catch (Exception e) {
        }
        // Type 24 sends index, name and count; other types send only the index.
        if (deviceType == 24) {
            source.setRingNum2(deviceType, deviceSn, index, name, num, setRingHandler);
        } else {
            source.configBellMusic(deviceType, deviceSn, index, setRingHandler);
        }
    }


    @Override
    public void onRingUpdated(RingsInfo ring) {
        int deviceType = -1;
        if (deviceEntity != null) {
            deviceType = deviceEntity.getDeviceType();
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Uri uri;
        try {
            LogHelper.d(
                "AudioPlayer", "DeviceRingSoundConfigAdapter, path:" + ring.getIndex(), null);
            // The player is reused, so reset() clears the previous source before each preview.
            player.reset();
            // Type 24 previews on the device through setDeviceRing instead of locally. A missing
            // entity leaves deviceType at -1, which takes the local path.
            if (deviceType == 24) {
                String name = ring.getRingsName();
                setDeviceRing(ring);
                return;
            }

            int resId = 0;
            int index = ring.getIndex();
            // Only indexes 0, 1 and 2 map to bundled raw sounds; any other index leaves resId at
            // 0.
            if (index == 0) {
                resId = RawRes.c;
            } else if (index == 1) {
                resId = RawRes.d;
            } else if (index == 2) {
                resId = RawRes.b;
            }
            uri = Uri.parse("android.resource://" + mView.get().getContextInfo().getPackageName()+"/raw/" + resId);
            player.setDataSource(mView.get().getContextInfo(), uri);
            // prepare() is synchronous and blocks the caller until the sound is ready; any failure
            // is logged and the preview is skipped.
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer", "DeviceRingSoundConfigAdapter, exception...", null);
            e.printStackTrace();
        }
    }
}
