package com.mm.android.unifiedapimodule.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Date;

/**
 * The message module's screens and message store, as the play and device screens use them
 * (ProviderManager.getMessageProvider).
 */
public interface IMessage extends IProvider {

    void clearChannelMessagesByDeviceId(int type, String deviceSn);

    Fragment getAlarmMessageFragment(Bundle bundle);

    Fragment getHistoryMessageFragment(String deviceId, String ip, String uid, String channelNum, Date date, boolean isDoor);

    Fragment getMessageLocalChannelTimeFragment(Bundle bundle);

    void initLatestMsgList();

    void updateEventQueryParam(Fragment fragment, Bundle bundle);
}
