package com.mm.android.care.common.view;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.mvp.IBaseView;
import com.mm.android.sassmodule.repo.network.AlarmHub;

import java.util.List;

/**
 * The talk-back page of an alarm hub's PIR siren and its presenter: the presenter finds the hub,
 * switches the talk mode and runs the talk, and reports each step to the page.
 */
public interface PirTalkContract {

    interface View extends IBaseView {
        void queryDeviceSuccess(List<AlarmHub> alarmHubList);

        void queryDeviceFail(BusinessException error);

        void setTalkModeSuccess(String talkMode);

        void setTalkModeFail(String errorCode);

        void talkActionSuccess();

        void talkDisconnected();

        void shutDown();
    }

    interface Presenter extends IBasePresenter {
        void prepareDeviceOnline(String siteId, String deviceId);

        void setTalkMode(DeviceEntity deviceEntity, String mode, int channel, String callType);

        void stopTalk();

        void talkAction(Device device, int talkCmd);
    }
}
