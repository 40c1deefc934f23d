/*
 * talkAction starts two-way talk on one device channel and passes in the TalkerStateListener that
 * receives the talk's states. stopTalk ends the talk, and unInit is the provider's teardown.
 */
package com.mm.android.care.commonApi;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.listener.TalkerStateListener;

/**
 * Two-way talk of the play module (ProviderManager.getDMSSTalkProvider).
 */
public interface IDMSSTalkProvider extends IProvider {

    void stopTalk();

    void talkAction(Context context, Device devInfo, int channelId, TalkerStateListener talkerStateListener);

    void unInit();
}
