package com.mm.android.unifiedapimodule.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.entity.message.MessageQueryParam;
import com.ralrevel.bean.EventSettingTimeBean;

import java.util.Date;

/**
 * The message module's screens and message store, as the play and device screens use them
 * (ProviderManager.getMessageProvider).
 */
public interface IMessage extends IProvider {

    void clearChannelMessagesByDeviceId(int type, String deviceSn);

    Fragment getAlarmMessageFragment(Bundle bundle);

    Fragment getHistoryMessageFragment(String deviceId, String ip, String uid, String channelNum, Date date, boolean isDoor);

    /** The event list of one channel between two times (ms), filtered by the event setting time. */
    Fragment getHistoryMessageFragmentNew(MessageQueryParam queryParam, EventSettingTimeBean settingTime, boolean fromPlayback,
                                          boolean isDoor, long startTime, long endTime);

    Fragment getMessageLocalChannelTimeFragment(Bundle bundle);

    void initLatestMsgList();

    void updateEventQueryParam(Fragment fragment, Bundle bundle);
}
