/*
 * Adds only a warning-message method to the bundle-restoring presenter contract.
 */
package app.playback.contract;

public interface PlayExtPresenter extends PlayBundlePresenter {

    void showWarning(String msg);

}
