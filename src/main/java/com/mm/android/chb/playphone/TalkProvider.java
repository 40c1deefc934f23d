/*
 * Routes talk requests from callers that look this provider up by path to the shared TalkerManager
 * singleton; init and uninit do nothing, so each call depends only on that singleton's state.
 */
package com.mm.android.chb.playphone;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.chb.playmodule.talker.TalkerManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.commonApi.IDMSSTalkProvider;
import com.mm.android.unifiedapimodule.listener.TalkerStateListener;

/**
 * Callers resolve the talk provider through this ARouter path.
 */
@Route(path = "/DMSSPlayModule/provider/TalkerManager")
public class TalkProvider implements IDMSSTalkProvider {
    @Override
    public void init(Context context) {

    }

    /**
     * All arguments go through unchanged; start and stop act on the same singleton instance, so
     * stopTalk ends whatever talkAction started.
     */
    @Override
    public void talkAction(Context par, Device device, int streamType, TalkerStateListener listener) {
        TalkerManager.Companion.getInstance().talkAction(par, device, streamType, listener);
    }

    @Override
    public void stopTalk() {
        TalkerManager.Companion.getInstance().stopTalk();
    }

    @Override
    public void uninit() {

    }
}
