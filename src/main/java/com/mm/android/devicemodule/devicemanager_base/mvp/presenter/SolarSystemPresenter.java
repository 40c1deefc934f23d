/*
 * Shows live and history data for one solar system item. dispatchIntentData stores the
 * "solar_item" extra in a SolarSystemDataSourceImpl and passes its name to showPlayerError.
 * onSolarReady asks the source for realtime data, and setSolarMode asks for history data with the
 * given value. Each query gets a fresh DHBaseHandler built on the view reference, which forwards a
 * ConfigGroup or a ConfigItem to the view only for its own message code.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import ability.PlayerView;

import app.device5.ConfigGroup;
import app.device5.ConfigItem;
import app.devicecontrol.SolarSystemDataSource;
import app.devicecontrol.SolarSystemDataSourceImpl;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class SolarSystemPresenter<T extends PlayerView> extends BasePresenter<T> implements ability.SolarSystemPresenter {

    private SolarSystemDataSource solarModel;


    public SolarSystemPresenter(T view) {
        super(view);
        solarModel = new SolarSystemDataSourceImpl();

    }

    @Override
    public void onSolarReady() {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                // Messages with any other what are dropped without touching the view.
                if (msg.what == 3149890) {
                    ConfigGroup configGroup = (ConfigGroup) msg.obj;
                    mView.get().showConfigGroup(configGroup);
                }
            }
        };
        solarModel.queryRealtimeData(handler);
    }

    @Override
    public SolarSystemItem getSolarItem() {
        return solarModel.getSolarSystemItem();
    }

    @Override
    public void setSolarMode(int value) {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (msg.what == 3149891) {
                    ConfigItem configItem = (ConfigItem) msg.obj;
                    mView.get().showConfigItem(configItem);
                }
            }
        };
        solarModel.queryHistoryData(handler, value);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // Requires a non-null intent carrying a SolarSystemItem under "solar_item", since its name
        // is read right away.
        SolarSystemItem solarSystemItem = (SolarSystemItem) intent.getSerializableExtra("solar_item");
        solarModel.setSolarSystemItem(solarSystemItem);
        mView.get().showPlayerError(solarSystemItem.getName());
    }

}
