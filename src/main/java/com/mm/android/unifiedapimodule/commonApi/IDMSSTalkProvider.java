/*
 * Starts and stops two-way talk with a device; talkAction reports its outcome through the given
 * TalkerStateListener rather than a return value.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.listener.TalkerStateListener;

/**
 * Two-way talk of the play module (ProviderManager.getDMSSTalkProvider).
 */
public interface IDMSSTalkProvider extends IProvider {

    void stopTalk();

    void talkAction(Context par, Device device, int streamType, TalkerStateListener listener);

    void uninit();
}
