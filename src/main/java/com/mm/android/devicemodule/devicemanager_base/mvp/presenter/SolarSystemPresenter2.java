/*
 * Renames a solar item through SolarNameEditor and reports the outcome to a page-state view.
 * dispatchIntentData takes the item from the "solar_item" intent extra and stores it on the model.
 * getSolarSystemItem returns whatever the model holds.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import ability.PageStateView;
import ability.SolarSystemView;

import app.devicecontrol.SolarNameEditor;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class SolarSystemPresenter2 extends BasePresenter<PageStateView> implements SolarSystemView {

    private SolarNameEditor model;

    public SolarSystemPresenter2(PageStateView view) {
        super(view);
        model = new SolarNameEditor();
    }

    @Override
    public void showSolarName(String solarName) {
        DHBaseHandler<PageStateView> handler = new DHBaseHandler<PageStateView>(mView) {

            // the result code is passed on to the view unchanged; anything unknown counts as a general failure
            @Override
            protected void handleBusiness(Message msg) {
                switch (msg.what) {
                    case 3149880:
                        mView.get().showPageState(3149880);
                        break;
                    case 3149881:
                        mView.get().showPageState(3149881);
                        break;
                    case 3149882:
                    default:
                        mView.get().showPageState(3149882);
                        break;
                }
            }
        };

        // The rename result reaches the view only through this handler's showPageState call.
        model.renameSolar(handler, solarName);

    }

    @Override
    public SolarSystemItem getSolarSystemItem() {
        return model.getItem();
    }


    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);

    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        // Requires non-null data; an absent extra stores null on the model.
        SolarSystemItem item = (SolarSystemItem) data.getSerializableExtra("solar_item");
        model.setItem(item);
    }
}
