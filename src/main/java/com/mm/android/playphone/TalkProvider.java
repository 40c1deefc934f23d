/*
 * Exposes talk start and stop to other modules through ARouter by forwarding each call to the
 * TalkerManager singleton, which holds the talk state; init and unInit do nothing.
 */
package com.mm.android.playphone;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.commonApi.IDMSSTalkProvider;
import com.mm.android.care.listener.TalkerStateListener;
import com.mm.android.playmodule.talker.TalkerManager;

@Route(path = "/CarePlayModule/care_provider/TalkerManager")
public class TalkProvider implements IDMSSTalkProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void unInit() {

    }

    @Override
    public void talkAction(Context context, Device devInfo, int channelId, final TalkerStateListener talkerStateListener) {
        // The listener is passed through unchanged, so state callbacks come from TalkerManager.
        TalkerManager.Companion.getInstance().talkAction(context, devInfo, channelId, talkerStateListener);
    }

    @Override
    public void stopTalk() {
        TalkerManager.Companion.getInstance().stopTalk();
    }
}
