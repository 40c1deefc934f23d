/*
 * Waits on a pool thread until the running local upgrade check releases the presenter's latch,
 * then switches to the main thread to react. A failed check shows an error toast chosen by
 * lastErrorCode. A success with emState 0 or 1 opens the latest-version screen. Any other success
 * hands the progress query to the handler given by refreshUpgradeState.
 */
package app.devicesettings;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.mobilecommon.entity.db.Device;

import app.resources2.StringRes2;

import app.contract2.DeviceSettingsView;

class LocalUpgradeWaiter implements Runnable {
        final DeviceSettingsPresenter2 presenter;
        final Handler handler;
        final Device device;

        LocalUpgradeWaiter(DeviceSettingsPresenter2 presenter, Handler handler, Device device) {
            this.presenter = presenter;
            this.handler = handler;
            this.device = device;
        }

        @Override
        public void run() {

            try {
                // getLocalUpgrade's handler counts the latch down on both success and failure, but
                // not when the view is already gone.
                presenter.localUpgradeLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The view calls below must run on the main thread, so they are posted to the main
            // looper instead of running on this pool thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
            ((DeviceSettingsView) presenter.viewRef.get()).hideProgressDialog();
            if (!presenter.localUpgradeDone) {
                //获取本地升级状态失败
                if (presenter.lastErrorCode == -2147483569) {
                    ((DeviceSettingsView) presenter.viewRef.get()).showToastInfo(StringRes2.requestErrorTip, 0);
                } else {
                    ((DeviceSettingsView) presenter.viewRef.get()).showToastInfo(StringRes2.commonErrorTip, 0);
                }
                return;
            }
            //获取本地升级状态成功

            if (presenter.upgradeInfo != null && (presenter.upgradeInfo.emState == 0 || presenter.upgradeInfo.emState == 1)) {
                Intent intent = new Intent();
                intent.putExtra("currentVersion", new String(presenter.upgradeInfo.szOldVersion).trim());
                ((DeviceSettingsView) presenter.viewRef.get()).openActivityClass(intent, CloudUpgradeLatestActivity.class);
            } else {
                // Posted to the handler from refreshUpgradeState, so the progress query starts on
                // that thread.
                handler.post(new UpgradeDoneRunnable(LocalUpgradeWaiter.this));
            }
                }
            });
        }
    }
