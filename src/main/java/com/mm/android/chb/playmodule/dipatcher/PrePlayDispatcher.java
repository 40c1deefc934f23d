/*
 * Starts playback ahead of the play screen through the UI-less player manager, using channel ids
 * taken from a launch Bundle. prePlayFromBundle picks the ids from a cloud device, a local device,
 * a memory channel or a plain id list, trims them to the layout, and calls prePlay. prePlay builds
 * a play snapshot and starts it; when asked to overwrite, it also keeps the snapshot and raises
 * the prePlayActive flag, which callers read through getLastPlay and isPrePlayActive. It also
 * passes NetSDK play results and events on to the UI-less manager.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.content.Context;
import android.os.Bundle;

import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.PlaySnapshot;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrePlayDispatcher
{

    private boolean prePlayActive = false;
    private PlaySnapshot snapshot;

    public static PrePlayDispatcher getInstance()
    {
        return SingletonHolder.instance;
    }

    private PrePlayDispatcher()
    {
    }


    /**
     * Returns the window that the UI-less manager maps to this play handle; NetSDKDispatcher
     * treats -1 as no such window.
     */
    public int notifyPlayResult(int command, long handle, Object data)
    {
        int windowIndex = PlayerUILessManager.getInstance().notifyNetSDKPlayResult(command, handle, data);
        return windowIndex;
    }

    public PlaySnapshot getLastPlay()
    {
        // Stays set after a later prePlay clears prePlayActive, so check isPrePlayActive before
        // trusting it.
        return snapshot;
    }

    public boolean isPrePlayActive()
    {
        return prePlayActive;
    }

    public void notifyVkEvent(int message, String msg)
    {
        PlayerUILessManager.getInstance().notifyVKEvent(message, msg);
    }

    /**
     * The JVM creates the instance once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder
    {
        private static final PrePlayDispatcher instance = new PrePlayDispatcher();
    }


    /**
     * 开始预加载
     */
    public void prePlayFromBundle(Bundle extra)
    {
        List<Integer> ids = new ArrayList<>();
        String previewType = extra.getString("previewType");
        int windowIndex = extra.getInt("key_play_default_index", 0);
        int maxIndex = extra.getInt("play_with_max_index", -1);
        boolean singleWindow = extra.getBoolean("play_with_single_window", false);
        extra.getBoolean("from_home_multi_play", false);
        boolean isFromHomePage = extra.getBoolean("from_home_page", false);

        // Pre-play only runs when the default window is 0; any other starting window skips it.
        if (windowIndex != 0)
        {
            return;
        }

        boolean hideZeroChannel = extra.getBoolean("play_hide_0_channel", false);

        if (previewType != null && previewType.equals("cloud"))
        {
            Device device = (Device) extra.getSerializable("device");
            if (device == null)
            {
                return;
            }

            DeviceEntity deviceMedia = device.getCloudDevice();
            if (deviceMedia != null)
            {
                List<ChannelEntity> stringList = deviceMedia.getChannelEntityList();
                int id;
                ids = new ArrayList<>();

                // 指定通道号时只播放该通道
                int vthChannelNum = extra.getInt("vth_vto_channel_num", -1);

                if (stringList != null)
                {
                    for (ChannelEntity channel : stringList)
                    {
                        // A VTH/VTO channel number limits the list to the first channel with that
                        // number.
                        if (vthChannelNum > -1)
                        {
                            if (channel.getNum() == vthChannelNum)
                            {
                                id = channel.getId();
                                // Ids of 1000000 or more are used as they are; smaller ids are
                                // replaced by the id of the converted channel.
                                id = id >= 1000000 ? id : channel.toChannel().getId();
                                ids.add(id);

                                break;
                            }
                        }
                        else
                        {
                            // 需要隐藏0通道
                            if (hideZeroChannel && channel.isCloudZeroChannel())
                            {
                                continue;
                            }

                            id = channel.getId();
                            id = id >= 1000000 ? id : channel.toChannel().getId();
                            ids.add(id);
                        }
                    }
                }
            }
        }
        else if (extra.containsKey("device"))
        {
            Device device = (Device) extra.getSerializable("device");
            if (null != device)
            {
                List<Channel> stringList = device.getChannelList();
                ids = new ArrayList<>();
                if (null != stringList && !stringList.isEmpty())
                {
                    for (Channel channel : stringList)
                    {
                        ids.add(channel.getId());
                    }
                }
            }

        }
        else if (extra.containsKey("preview_memory_channel"))
        {
            Serializable memoryChannelS = extra.getSerializable("preview_memory_channel");

            if (null != memoryChannelS)
            {
                MemoryChannel channel = (MemoryChannel) memoryChannelS;

                if (null != channel.getChannelIds() && !channel.getChannelIds().isEmpty())
                {
                    // The stored list is used directly, so later changes to ids affect the memory
                    // channel.
                    ids = (ArrayList<Integer>) channel.getChannelIds();
                }
            }
        }
        else
        {
            ids = extra.getIntegerArrayList("gIds");
        }

        // With a max index, only the id at that position is played, into that same window. For
        // example, ids [5, 8, 9] and maxIndex 1 play [8] in window 1; an index at or past the end
        // plays nothing.
        if (maxIndex != -1)
        {
            ArrayList<Integer> integers = new ArrayList<>();

            if (!(null == ids || ids.isEmpty()) && ids.size() > maxIndex)
            {
                integers.add(ids.get(maxIndex));
                prePlay(integers, maxIndex, false, isFromHomePage);
            }

            return;
        }

        // The four-view layout plays at most the first four ids from window 0 and never overwrites
        // the saved snapshot.
        if (ProviderManager.getDMSSMainProvider().isPlayViewFour())
        {
            if (!(null == ids || ids.isEmpty()))
            {
                if (ids.size() > 4)
                {
                    ArrayList<Integer> integers = new ArrayList<>();

                    prePlay(ids.subList(0, 4), 0, false, isFromHomePage);
                }
                else
                {
                    prePlay(ids, 0, false, isFromHomePage);
                }
            }
        }
        else
        {
            // Outside four-view, the snapshot is kept unless a single window was requested.
            prePlay(ids, 0, !singleWindow, isFromHomePage);
        }
    }

    public void prePlay(List<Integer> channelIds, int windowIndex, boolean overWrite, boolean isFromHomePage)
    {
        // The flag is cleared first, so a call that returns early or builds no snapshot leaves
        // pre-play inactive.
        prePlayActive = false;

        if (channelIds == null || channelIds.isEmpty())
        {
            return;
        }

        Context context = ProviderManager.getAppProvider().getAppContext();

        // Skips pre-play on a connected non-Wi-Fi network unless auto playback is enabled; with no
        // connection at all, this check does not stop it.
        if (!NetWorkHelper.isWifiNetworkAvailable(context) && NetWorkHelper.isConnected(context) && !ProviderManager.getDMSSLocalDataProvider().getAutoPlayback())
        {
            return;
        }
        PlaySnapshot snapshot = PlayHelper.buildPlayParams(context, windowIndex, null, channelIds, false, isFromHomePage);
        if (null != snapshot)
        {
            if (overWrite)
            {
                this.snapshot = snapshot;
                prePlayActive = true;
            }

            List<Integer> gIds = snapshot.getWindowIds();

            PlayerUILessManager.getInstance().play(snapshot.getCameras(), gIds, windowIndex);
            ProviderManager.getEventCollectionProvider().dfxLogEvent("prePlayDispater_prePlay");
        }
    }

    public void setPrePlayActive(boolean prePlayActive)
    {
        this.prePlayActive = prePlayActive;
    }


}
