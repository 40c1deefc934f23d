/*
 * Starts the upgrade progress query for the waiter's device on the handler thread that
 * LocalUpgradeWaiter posts it to.
 */
package app.devicesettings;

class UpgradeDoneRunnable implements Runnable {
        final LocalUpgradeWaiter waiter;

        UpgradeDoneRunnable(LocalUpgradeWaiter waiter) {
            this.waiter = waiter;
        }

        @Override
        public void run() {
            LocalUpgradeWaiter w = this.waiter;
            w.presenter.queryUpgradeProgress(w.device);
        }
    }
