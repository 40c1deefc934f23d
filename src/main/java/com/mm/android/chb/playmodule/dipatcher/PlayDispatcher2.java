/*
 * Process-wide singleton that turns a launch Bundle into a list of channel ids and starts UI-less
 * playback for them through PlayerUILessManager. startPlayFromBundle reads the ids from one
 * source: a cloud device, a local device, a memory channel or a raw id list. It then trims them to
 * one window, four windows or the full list and hands them to startPlay. startPlay builds play
 * params with PlayHelper and plays them. When asked to reserve, it keeps the resulting
 * CameraPlayResult in presenter and sets reserved to true. The other methods forward events and
 * play results to PlayerUILessManager.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.content.Context;
import android.os.Bundle;

import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager;
import com.mm.android.chb.playmodule.helper.CameraPlayResult;
import com.mm.android.chb.playmodule.helper.PlayHelper;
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

public class PlayDispatcher2 {

    /**
     * Result of the last reserving startPlay call. A later call resets reserved but does not clear
     * this field, so it is only meaningful while isReserved() is true.
     */
    private CameraPlayResult presenter;
    private boolean reserved = false;

    private PlayDispatcher2() {
    }

    public static PlayDispatcher2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, that is on the
     * first getInstance() call, and JVM class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final PlayDispatcher2 INSTANCE = new PlayDispatcher2();

        private static PlayDispatcher2 getInstance() {
            return INSTANCE;
        }
    }

    public int notifyPlayResult(int msgId, long handle, Object param) {
        return PlayerUILessManager.getInstance().notifyNetSDKPlayResult(msgId, handle, param);
    }

    public CameraPlayResult getPresenter() {
        return presenter;
    }

    public boolean isReserved() {
        return reserved;
    }

    public void notifyVKEvent2(int vkKey, String logDetail) {
        PlayerUILessManager.getInstance().notifyVKEvent(vkKey, logDetail);
    }

    public void startPlayFromBundle(Bundle bundle) {
        // Stays an empty list when a branch below finds no device or no channels; only the final
        // else branch can make it null.
        List<Integer> gIds = new ArrayList<>();
        String previewType = bundle.getString("previewType");
        int startPlayIndex = bundle.getInt("key_play_default_index", 0);
        int maxIndex = bundle.getInt("play_with_max_index", -1);  //单路播放
        boolean playWithFullScreen = bundle.getBoolean("play_with_single_window", false); //是否全屏
        bundle.getBoolean("from_home_multi_play", false);
        boolean fromHomePage = bundle.getBoolean("from_home_page", false);  //是否是从首页进入预览
        // Any non-zero key_play_default_index returns before channel ids are collected, so nothing
        // is played.
        if (startPlayIndex != 0) {
            return;
        }

        boolean hideZeroChannel = bundle.getBoolean("play_hide_0_channel", false);
        // Sources are tried in this order: cloud previewType first, then a device entry, then a
        // memory channel, then a raw gIds list.
        if (previewType != null && previewType.equals("cloud")) {
            DeviceEntity deviceEntity;
            Device _device = (Device) bundle.getSerializable("device");
            if (_device == null) {
                return;
            }
            deviceEntity = _device.getCloudDevice();
            if (deviceEntity != null) {
                List<ChannelEntity> channelList;
                channelList = deviceEntity.getChannelEntityList();
                gIds = new ArrayList<>();
                // A value of -1 means no single-channel filter; any other value makes the loop
                // keep just the channel whose getNum() equals it.
                int vthVtoCnum = bundle.getInt("vth_vto_channel_num", -1);
                if (channelList != null) {
                    for (ChannelEntity channel : channelList) {
                        // In single-channel mode the first match is added and the loop stops,
                        // non-matching channels are skipped, and the hide-zero filter is not
                        // applied. Example: vth_vto_channel_num 2 with channels numbered 0, 1, 2
                        // adds only the third.
                        if (vthVtoCnum > -1) {
                            if (channel.getNum() == vthVtoCnum) {
                                // Ids of 1000000 or more are added as they are; smaller ones are
                                // converted through toChannel() and that Channel's id is added.
                                if (channel.getId() >= 1000000) {
                                    gIds.add(channel.getId());
                                } else {
                                    Channel tmp = channel.toChannel();
                                    gIds.add(tmp.getId());
                                }
                                break;
                            }
                            continue;
                        }
                        if (hideZeroChannel && channel.isCloudZeroChannel()) {
                            continue;
                        }
                        if (channel.getId() >= 1000000) {
                            gIds.add(channel.getId());
                        } else {
                            Channel tmp = channel.toChannel();
                            gIds.add(tmp.getId());
                        }
                    }
                }
            }

        } else if (bundle.containsKey("device")) {
            // A present key holding null, or a device without channels, leaves gIds empty, so
            // nothing plays.
            Device device = (Device) bundle.getSerializable("device");
            if (device != null) {
                ArrayList<Channel> channelList = device.getChannelList();
                gIds = new ArrayList<>();
                if (channelList != null && !channelList.isEmpty()) {
                    for (Channel channel : channelList) {
                        gIds.add(channel.getId());
                    }
                }
            }
        } else if (bundle.containsKey("preview_memory_channel")) {
            Serializable mc;
            mc = bundle.getSerializable("preview_memory_channel");
            if (mc != null) {
                MemoryChannel memoryChannel = (MemoryChannel) mc;
                if (memoryChannel.getChannelIds() != null && !memoryChannel.getChannelIds().isEmpty()) {
                    // The memory channel's own id list becomes gIds, not a copy of it.
                    gIds = (ArrayList<Integer>) memoryChannel.getChannelIds();
                }
            }
        } else {
            // Null when the key is missing; startPlay returns early on null.
            gIds = bundle.getIntegerArrayList("gIds");
        }

        // maxIndex picks one channel by position; if the list has maxIndex or fewer entries
        // nothing is played. Example: maxIndex 2 with 5 ids plays only gIds.get(2), at index 2,
        // unreserved.
        if (maxIndex != -1) {
            List<Integer> integers = new ArrayList<>();
            if (gIds != null && !gIds.isEmpty() && gIds.size() > maxIndex) {
                integers.add(gIds.get(maxIndex));
                startPlay(integers, maxIndex, false, fromHomePage);
                return;
            }
        } else {
            // Without the four-window view the whole list plays, and the result is reserved unless
            // play_with_single_window was set.
            if (!ProviderManager.getDMSSMainProvider().isPlayViewFour()) {
                startPlay(gIds, 0, !playWithFullScreen, fromHomePage);
                return;
            }
            if (gIds != null && !gIds.isEmpty()) {
                // The four-window view plays at most the first four ids, unreserved. For example,
                // 6 ids play ids 0 to 3 through a subList view.
                if (gIds.size() > 4) {
                    startPlay(gIds.subList(0, 4), 0, false, fromHomePage);
                } else {
                    startPlay(gIds, 0, false, fromHomePage);
                }
            }
        }
    }

    public void startPlay(List<Integer> gIds, int index, boolean resreve, boolean fromHome) {
        // Reset first so that any early return below leaves reserved false, while presenter keeps
        // its previous value.
        reserved = false;
        if (gIds == null || gIds.isEmpty()) {
            return;
        }

        Context mContext = ProviderManager.getAppProvider().getAppContext();
        // Playback is skipped when the device is connected without Wi-Fi and auto playback is off
        // in local settings.
        if (!NetWorkHelper.isWifiNetworkAvailable(mContext) && NetWorkHelper.isConnected(mContext)
                &&!ProviderManager.getDMSSLocalDataProvider().getAutoPlayback()) {//不允许流量播放
            return;
        }

        // A null result skips playback and leaves reserved false.
        CameraPlayResult curPresenter = PlayHelper.buildPlayParamsWithFlags(mContext, index, null, gIds, false, fromHome);
        if (curPresenter != null) {
            if (resreve) {
                presenter = curPresenter;
                reserved = true;
            }
            List<Integer> channels = curPresenter.getChannelIds();
            PlayerUILessManager.getInstance().play(curPresenter.getPlayInfo(), channels, index);
            ProviderManager.getEventCollectionProvider().dfxLogEvent("prePlayDispater_prePlay");
        }
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

}
