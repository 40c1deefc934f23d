/*
 * Exposes one Observable that, when its BaseTask runs, sends a part's capture settings to the SaaS
 * provider for the device given by serial number, ID and password, with 15000 as the last
 * argument.
 */
package com.mm.android.care.common.mm.mode;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.mm.rxjava.BaseTask;
import com.mm.android.care.common.mm.rxjava.RxManager;
import com.mm.android.care.common.multiple.abs.AbstractModel;

import rx.Observable;

public class ArcPartCaptureSettingModel extends AbstractModel {
    public Observable<Boolean> setArcCaptureInfo(final String deviceSN, final String devID, final String devPWD,final String partSN,final ArcPartInfo partInfo) {
        return RxManager.createObservable(new BaseTask<Boolean>() {
            @Override
            public Boolean doTask() throws Throwable {
                return ProviderManager.getSassProvider().setArcCaptureInfo(deviceSN,devID,devPWD,partSN,partInfo,15000);
            }
        });
    }
}
