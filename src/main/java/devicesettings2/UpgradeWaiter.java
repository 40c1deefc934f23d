/*
 * Waits on a pool thread for the presenter's running local upgrade check to count its latch down,
 * then works on the main looper. It hides the spinner and acts on the shared result: a failure
 * shows the not-supported or generic tip chosen by lastSdkError. States 0 and 1 open the
 * latest-version page with the old version. Any other state, or no result, posts a RetryRunnable
 * to the given handler to query progress. It needs the latch that queryLocalUpgrade created for
 * the check in progress.
 */
package devicesettings2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ability.DeviceEventView;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.mobilecommon.entity.db.Device;

import resources6.StringRes2;

class UpgradeWaiter implements Runnable {
    final DeviceSettingsPresenter2 presenter;

    final Handler handler;

    final Device device;

    UpgradeWaiter(DeviceSettingsPresenter2 presenter, Handler handler, Device device) {
        this.presenter = presenter;
        this.handler = handler;
        this.device = device;
    }

    @Override
    public void run() {
        try {
            // Blocks this pool thread until the running check counts the latch down.
            presenter.upgradeLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The view is touched only after the hop to the main looper, because the code before this
        // line runs on a pool thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
        ((DeviceEventView) presenter.viewRef.get()).hideProgressDialog();
        if (!presenter.hasUpgradeState) {
            if (presenter.lastSdkError == -2147483569) {
                ((DeviceEventView) presenter.viewRef.get()).showToastInfo(StringRes2.notSupportedTip, 0);
            } else {
                ((DeviceEventView) presenter.viewRef.get()).showToastInfo(StringRes2.failedTip, 0);
            }
        } else if (presenter.upgradeInfo == null
                || (presenter.upgradeInfo.emState != 0 && presenter.upgradeInfo.emState != 1)) {
            // Posted so the progress query runs on the handler's thread.
            handler.post(new RetryRunnable(UpgradeWaiter.this));
        } else {
            Intent intent = new Intent();
            intent.putExtra("currentVersion", new String(presenter.upgradeInfo.szOldVersion).trim());
            ((DeviceEventView) presenter.viewRef.get()).openEventPage(intent, CloudUpgradeLatestActivity.class);
        }
            }
        });
    }
}
