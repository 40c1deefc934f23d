/*
 * Reads a device id from the launching intent and shows that device's channels from a ChannelModel
 * in a grid view. dispatchIntentData stores the id and loads the list immediately.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;

import ability.BasePresenterContract;
import ability.ChannelGridView;

import app.devicecontrol.ChannelListProvider;
import app.devicecontrol.ChannelModel;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SimpleChannelPresenter<T extends ChannelGridView, M extends ChannelListProvider> extends BasePresenter<T> implements BasePresenterContract {
    /**
     * This holds Java's default 0 until dispatchIntentData runs.
     */
    int deviceId;
    protected M channelModel = (M) new ChannelModel();

    public SimpleChannelPresenter(T t) {
        super(t);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceId = intent.getIntExtra("deviceId", -1);
            loadChannelList();
        }
    }

    public void loadChannelList() {
        List arrayList = new ArrayList();
        // A missing extra gives -1, and the grid then receives an empty list.
        if (this.deviceId != -1) {
            arrayList = this.channelModel.getChannels(this.deviceId);
        }
        this.mView.get().showChannelGrid(arrayList);
    }
}
