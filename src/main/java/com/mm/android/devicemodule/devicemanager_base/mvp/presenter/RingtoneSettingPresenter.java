/*
 * Presenter for choosing a device ringtone. dispatchIntentData sets the serial and channel, and
 * fixes the relate type to device. resetMode loads the ring config and shows it with the name of
 * the current ring. updateLabel sets a ring by index, and setVideoMode sends an index to
 * updateRing and then reloads through resetMode. The methods reuse ConfigPresenter2 names, so each
 * one's behaviour follows its body, not its name.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.resources2.StringRes2;
import app.contract2.ConfigPresenter2;
import app.contract2.RingtoneView2;
import app.device4.RingtoneSettingModel;
import app.device4.RingtoneSettingModelImpl;

public class RingtoneSettingPresenter<T extends RingtoneView2, F extends RingtoneSettingModel> extends BasePresenter<T> implements ConfigPresenter2 {

    protected F model = (F)new RingtoneSettingModelImpl();
    private String deviceSN;
    private int channelNum;
    private Device.RelateType relateType;

    private Context context;

    public RingtoneSettingPresenter(T view,Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Finds the ring whose index equals the config's ringIndex and returns its name, or "" when
     * none matches. For example, with ringIndex 2 and rings indexed 0, 1 and 2, it returns the
     * third ring's name.
     */
    private String getRingtoneName(RingstoneConfig ringstoneConfig) {
        String name = "";
        for (RingstoneConfig.RingBean ringBean : ringstoneConfig.getList()) {
            int ringIndex = ringstoneConfig.getRingIndex();
            int index = ringBean.getIndex();
            if(index == ringIndex){
                name = ringBean.getName();
                break;
            }
        }
        return name;
    }

    /**
     * On success it calls resetMode, which opens a second progress dialog and reloads the config,
     * so the view shows the updated list.
     */
    @Override
    public void setVideoMode(final int index) {
        this.mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler videoModeHandler = new DHBaseHandler(this.mView){

            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    resetMode();
                } else if (msg.arg1 == 3060) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                } else {
                    mView.get().showToastInfo(StringRes2.get_ring_failed);
                }
            }
        };

        model.updateRing(relateType,deviceSN,channelNum,index,videoModeHandler);
    }

    @Override
    public void resetMode() {
        this.mView.get().showProgressDialog(StringRes2.loading, false);
        DHBaseHandler sceneModeHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // If a success reply carries no RingstoneConfig, nothing is shown; the dialog
                    // is still hidden.
                    if (msg.obj instanceof RingstoneConfig) {
                        RingstoneConfig ringstoneConfig = (RingstoneConfig) msg.obj;
                        mView.get().showRingtone(ringstoneConfig);
                        mView.get().setRingtoneSelected(getRingtoneName(ringstoneConfig), false);
                    }
                } else {
                    mView.get().showToastInfo(StringRes2.get_ring_failed);
                }
            }
        };

        model.getRingConfig(deviceSN, channelNum, relateType, sceneModeHandler);
    }

    /**
     * Both this method and isShowing always return true.
     */
    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isShowing() {
        return true;
    }

    /**
     * Returns the channel number, which is -1 when the intent did not supply it.
     */
    @Override
    public int getSelected() {
        return channelNum;
    }

    /**
     * selectedIndex goes to the model, and label is used only on success to mark the selection. A
     * failure asks the view to revert it.
     */
    @Override
    public void updateLabel(final int selectedIndex, final String label) {
        this.mView.get().showProgressDialog(StringRes2.loading,false);
        DHBaseHandler setRingToHandler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringRes2.set_ring_success);
                    mView.get().setRingtoneSelected(label, true);
                } else {
                    mView.get().showToastInfo(StringRes2.set_ring_failed);
                    mView.get().revertSelection();
                }
            }
        };
        this.model.setRing(this.deviceSN,this.channelNum,selectedIndex,this.relateType, setRingToHandler);
    }

    @Override
    public void dispatchIntentData(Intent intentData) {
        super.dispatchIntentData(intentData);
        // Unlike the ring-adding presenter, there is no bundle path, so relateType here is always
        // device, or null before any intent is dispatched.
        if (intentData != null) {
            deviceSN = intentData.getStringExtra("deviceSN");
            channelNum = intentData.getIntExtra("channelNum",-1);
            relateType = Device.RelateType.device;

        }
    }

}
