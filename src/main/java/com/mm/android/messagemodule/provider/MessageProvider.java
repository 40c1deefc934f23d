package com.mm.android.messagemodule.provider;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.store.MessageStore;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.entity.message.MessageQueryParam;
import com.mm.android.unifiedapimodule.message.IMessage;
import com.ralrevel.bean.EventSettingTimeBean;

import java.util.Date;

/**
 * The message module's provider (ProviderManager.getMessageProvider): its store part clears a
 * device's channel messages; the message screens that its other members hand out are not in the
 * tree.
 */
@Route(path = "/message/module/provider")
public class MessageProvider implements IMessage {

    @Override
    public void init(Context context) {
    }

    /** Drops the device's rows of the channel message store (by its serial number). */
    @Override
    public void clearChannelMessagesByDeviceId(int type, String deviceSn) {
        MessageStore.getInstance().deleteBySn(deviceSn);
    }

    @Override
    public Fragment getAlarmMessageFragment(Bundle bundle) {
        // The tree holds no alarm message screen.
        return null;
    }

    @Override
    public Fragment getHistoryMessageFragment(String deviceId, String ip, String uid, String channelNum, Date date, boolean isDoor) {
        // The tree holds no history message (call log) screen.
        return null;
    }

    @Override
    public Fragment getHistoryMessageFragmentNew(MessageQueryParam queryParam, EventSettingTimeBean settingTime, boolean fromPlayback,
                                                 boolean isDoor, long startTime, long endTime) {
        // The tree holds no channel event list screen.
        return null;
    }

    @Override
    public Fragment getMessageLocalChannelTimeFragment(Bundle bundle) {
        // The tree holds no local channel message screen.
        return null;
    }

    @Override
    public void initLatestMsgList() {
        // The tree holds no latest message list to load.
    }

    @Override
    public void updateEventQueryParam(Fragment fragment, Bundle bundle) {
        // The tree holds no event list screen whose query this would update.
    }
}
