/*
 * Empty extension of PlayBundlePresenter, giving the talk presenter its own type.
 */
package app.playback.contract;

public interface TalkPresenter extends PlayBundlePresenter {
}
