/*
 * Builds Observables that read and write a device's CMSInfo and change the settings of one part,
 * named by partSN, on that device. Each method captures its arguments in an anonymous BaseTask
 * whose doTask makes a single blocking call on ProviderManager.getSassProvider(). The device's
 * serial number, ID and password always lead that call's argument list. Nothing is sent until the
 * task runs, and provider failures surface as a RuntimeException wrapping the original, as
 * BaseTask does.
 */
package com.mm.android.care.common.mm.mode;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.CMSInfo;
import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.mm.rxjava.BaseTask;
import com.mm.android.care.common.mm.rxjava.RxManager;
import com.mm.android.care.common.multiple.abs.AbstractModel;

import java.util.List;

import rx.Observable;

public class ArcPartKeyboardLockModel extends AbstractModel {
  /**
   * Unlike the update methods below, the CMSInfo calls take no partSN, so only the device
   * credentials and the CMSInfo reach the provider.
   */
  public Observable<CMSInfo> getCMSInfo(final String deviceSN, final String devID, final String devPWD) {
    return RxManager.createObservable(new BaseTask<CMSInfo>() {
      @Override
      public CMSInfo doTask() throws Throwable {
        return ProviderManager.getSassProvider().getCMSInfo(deviceSN, devID, devPWD, 15000);
      }
    });
  }

  public Observable<Boolean> setCMSInfo(final String deviceSN, final String devID, final String devPWD, final CMSInfo cmsInfo) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().setCMSInfo(deviceSN, devID, devPWD, cmsInfo, 15000);
      }
    });
  }

  public Observable<Boolean> updateAlarmButton(final String deviceSN, final String devID, final String devPWD, final String partSN, final List<ButtonElement> buttons) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        // This is the only call in this class that passes 30000 instead of 15000 as its last
        // argument. The whole button list is handed over in a single call.
        return ProviderManager.getSassProvider().updateAlarmButton(deviceSN, devID, devPWD, partSN, buttons, 30000);

      }
    });
  }

  public Observable<Boolean> updateCardEnable(final String deviceSN, final String devID, final String devPWD, final String partSN, final boolean isEnable) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().updateCardEnable(deviceSN, devID, devPWD, partSN, isEnable, 15000);
      }
    });
  }

  /**
   * crypt here, and level and volume below, are ints passed straight through with no range check
   * in this class.
   */
  public Observable<Boolean> updateCryptEnable(final String deviceSN, final String devID, final String devPWD, final String partSN, final int crypt) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().updateCryptEnable(deviceSN, devID, devPWD, partSN, crypt, 15000);
      }
    });
  }

  public Observable<Boolean> updateLedBrightLevel(final String deviceSN, final String devID, final String devPWD, final String partSN, final int level) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().updateLedBrightLevel(deviceSN, devID, devPWD, partSN, level, 15000);
      }
    });
  }

  public Observable<Boolean> updateLockConditions(final String deviceSN, final String devID, final String devPWD, final String partSN, final int count, final int time, final boolean enable) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        // The arguments reach the provider in the order count, time, enable. Swapping count and
        // time, both ints, would still compile but change the setting.
        return ProviderManager.getSassProvider().updateLockConditions(deviceSN, devID, devPWD, partSN, count, time, enable, 15000);
      }
    });
  }

  public Observable<Boolean> updateVolume(final String deviceSN, final String devID, final String devPWD, final String partSN, final int volume) {
    return RxManager.createObservable(new BaseTask<Boolean>() {
      @Override
      public Boolean doTask() throws Throwable {
        return ProviderManager.getSassProvider().updateVolume(deviceSN, devID, devPWD, partSN, volume, 15000);
      }
    });
  }
}
