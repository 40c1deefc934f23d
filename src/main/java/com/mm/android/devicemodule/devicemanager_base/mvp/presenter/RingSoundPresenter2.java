/*
 * Sends the chosen ring type for a device's linked rings and previews one of three bundled ring
 * sounds. sendRingSound passes the serial and ring list from dispatchIntentData or
 * dispatchBundleData, plus the ring type, to a BellRingGateway and shows a toast on failure. play
 * and releasePlayer share the one MediaPlayer created in the constructor; play resets and reloads
 * it on each call, and releasePlayer stops and releases it.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ability.BaseDeviceView;
import ability.PlayerReleasePresenter;

import app.devicecontrol.BellRingGateway;
import app.devicecontrol.RingSettingsApi;

import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

import resources6.RingRawResources;
import resources6.StringRes2;

/**
 * Description:设备铃声
 */
public class RingSoundPresenter2<T extends BaseDeviceView,F extends RingSettingsApi> extends BasePresenter<T>
        implements PlayerReleasePresenter  {

    /**
     * Rings read from "aboutedRingList"; when null or empty, sendRingSound does nothing.
     */
    private ArrayList<String> ringList;
    private F ringModel;
    private String devSN;
    /**
     * One player reused across play calls by resetting it each time.
     */
    private MediaPlayer player;


    public RingSoundPresenter2(T baseDeviceView) {
        super(baseDeviceView);
        player = new MediaPlayer();
        ringModel = (F) new BellRingGateway();
    }


    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            devSN = intent.getStringExtra("devSN");
            ringList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            devSN = bundle.getString("devSN");
            ringList = bundle.getStringArrayList("aboutedRingList");
        }
    }

    // 下发所有（一个或多个）联动的铃声
    public void sendRingSound(int ringType) {
        if (ringList != null && ringList.size() > 0) {
            mView.get().showProgressDialog(StringRes2.executing,false);

            // Created on the calling thread's looper, so sendRingSound must run on a thread that
            // has one, such as the main thread.
            Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mView.get().hideProgressDialog();
                    // Result code 20000 counts as success and shows nothing; any other code shows
                    // the failure toast.
                    switch (msg.what) {
                        case 20000:
                            break;
                        default:
                            mView.get().showToastInfo(StringRes2.ringSetFailed,0);
                            break;
                    }
                }
            };
            // Sends the serial, ring type and full ring list in one request.
            ringModel.updateRingSettings(devSN,ringType,ringList,mHandler);
        }
    }


    public void play(int path) {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            LogHelper.d("AudioPlayer","DeviceRingSoundConfigAdapter, path:" + path,null);
            // Reset returns the player to idle, so a new source can be set even while an earlier
            // ring is playing.
            player.reset();
            Uri uri = null;
            int voiceRawId = 0;
            // Index 0, 1 or 2 picks one of three raw rings; any other value keeps id 0 in the URI.
            if (0 == path) {
                voiceRawId = RingRawResources.firstRing;

            } else if (1 == path) {
                voiceRawId = RingRawResources.secondRing;
            } else if (2 == path) {
                voiceRawId = RingRawResources.thirdRing;
            }
            String uriString = "android.resource://" + mView.get().getContextInfo().getPackageName() + "/raw/" + voiceRawId;
            uri = Uri.parse(uriString);
            player.setDataSource(mView.get().getContextInfo(),uri);
            // Prepares synchronously; any failure is logged and start is skipped.
            player.prepare();
        } catch (Exception e) {
            LogHelper.d("AudioPlayer","DeviceRingSoundConfigAdapter, exception...",null);
            e.printStackTrace();
            return;
        }
        player.start();
    }

    @Override
    public void releasePlayer() {
        if (player != null) {
            // Stops a ring that is still sounding before releasing the player.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }


}
