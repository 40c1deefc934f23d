/*
 * Reruns the presenter's upgrade progress query for the waiter's device when UpgradeWaiter posts
 * it.
 */
package devicesettings2;

class RetryRunnable implements Runnable {
    final UpgradeWaiter waiter;

    RetryRunnable(UpgradeWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.presenter.queryUpgradeProgress(waiter.device);
    }
}
