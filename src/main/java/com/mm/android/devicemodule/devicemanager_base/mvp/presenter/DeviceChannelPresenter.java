/*
 * Takes a device id from the launching Intent, fetches that device's channels from a ChannelModel
 * and hands the list to the view. If no id was supplied, an empty list is shown.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract2.EmptyPresenter;
import app.contract2.ChannelListView;

import app.device4.ChannelModel;
import app.device4.ChannelModelImpl;

public class DeviceChannelPresenter<T extends ChannelListView, M extends ChannelModel> extends BasePresenter<T> implements EmptyPresenter {
    /**
     * The model is created with the default implementation when the presenter is built, then cast
     * to M, so a subclass gets this instance unless it replaces it.
     */
    protected M channelModel = (M) new ChannelModelImpl();
    int deviceId;

    public DeviceChannelPresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceId = intent.getIntExtra("deviceId", -1);
            loadChannels();
        }
    }

    public void loadChannels() {
        List channels = new ArrayList();
        int id = this.deviceId;
        // -1 is the Intent default, so a missing extra skips the model and leaves the list empty.
        if (id != -1) {
            channels = this.channelModel.getChannels(id);
        }
        ((ChannelListView) this.mView.get()).showChannels(channels);
    }
}
