/*
 * Runs one step of polling a device's firmware upgrade progress, driven by a timer. Each run reads
 * and updates state it shares with the presenter: the polling flag, the poll counter, the last
 * upgrade state and the login handle. It then either stops polling or starts an
 * UpgradeProgressQueryTask for the presenter's device.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.TimerTask;

import app.resources2.StringRes2;

import app.contract2.ShareAccountView;
import firmwareupgrade.UpgradeProgressQueryTask;

class UpgradeProgressTask extends TimerTask {

    final CloudUpgradePresenter presenter;

    UpgradeProgressTask(CloudUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.polling) {
            return;
        }
        // The logged value is the count before the increment, and the limit check below sees the
        // new value.
        LogHelper.d("blue", "getUpgradeProgress loop" + (presenter.pollCount++), null);
        if (presenter.pollCount >= 600) {
            presenter.stopPolling();
            // The view calls are posted to the main looper because a TimerTask runs on the timer's
            // own thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                ((ShareAccountView) presenter.getmView().get()).showToastInfo(StringRes2.operationFailed);
                ((ShareAccountView) presenter.getmView().get()).setShareCount(4);
                ((ShareAccountView) presenter.getmView().get()).showCountdown(presenter.context.getString(StringRes2.upgradeFailed), 0);
            });
            return;
        }
        // Stop early when this device type stays at 0% download progress.
        if (presenter.pollCount >= 15 && presenter.upgradeState != null && presenter.upgradeState.emState == 3 && presenter.upgradeState.nProgress == 0 && presenter.loginHandle != null && presenter.loginHandle.dvrType == 20) {
            presenter.stopPolling();
            new Handler(Looper.getMainLooper()).post(() -> ((ShareAccountView) presenter.getmView().get()).setShareCount(4));
            return;
        }
        UpgradeProgressQueryTask task = new UpgradeProgressQueryTask(presenter.device, 0, presenter);
        task.execute();
    }
}
