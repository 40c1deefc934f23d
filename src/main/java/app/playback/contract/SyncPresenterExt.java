/*
 * Declares nothing of its own; it only gives the SyncPlayPresenter contract another type name.
 */
package app.playback.contract;

public interface SyncPresenterExt extends SyncPlayPresenter {

}
