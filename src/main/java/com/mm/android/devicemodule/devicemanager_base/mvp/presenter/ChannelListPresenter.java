/*
 * Loads a device's channels from a ChannelModel and hands them to the view, keeping only channels
 * with the "CCR" ability when the requested show mode equals defaultShowMode (0).
 * dispatchIntentData reads the device and mode from the intent and then triggers the load. It must
 * run first, because loadChannels and getDevice both depend on the device it stores.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;

import ability.ChannelListView2;
import ability.DevicePresenter;

import app.devicecontrol.ChannelListProvider;
import app.devicecontrol.ChannelModel;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPresenter<T extends ChannelListView2, F extends ChannelListProvider> extends BasePresenter<T> implements DevicePresenter {
    private static int defaultShowMode = 0;
    private F channelModel = (F) new ChannelModel();
    private Device device;
    private int showMode;

    public ChannelListPresenter(T t) {
        super(t);
    }

    @Override
    public Device getDevice() {
        return this.device;
    }

    public void loadChannels() {
        List<Channel> arrayList = new ArrayList();
        // The device must already be set, or this dereference fails; an id of -1 skips the lookup,
        // so the view receives an empty list.
        if (this.device.getId() != -1) {
            arrayList = this.channelModel.getChannels(this.device.getId());
        }
        if (this.showMode == defaultShowMode) {
            // In this mode only channels with the "CCR" ability are shown
            List arrayList2 = new ArrayList();
            for (Channel channel : arrayList) {
                if (channel.getChannelEntity().hasAbility("CCR")) {
                    arrayList2.add(channel);
                }
            }
            this.mView.get().showChannels(arrayList2);
        } else {
            this.mView.get().showChannels(arrayList);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.device = (Device) intent.getSerializableExtra("device");
            // A missing showMode extra yields -1, which never equals defaultShowMode, so every
            // loaded channel is shown unfiltered.
            this.showMode = intent.getIntExtra("showMode", -1);
            loadChannels();
        }
    }
}
