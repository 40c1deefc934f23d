/*
 * Adds no methods to PlayPresenter; implementers take on exactly that contract.
 */
package app.playback.ui;

public interface PlayPresenterBase extends PlayPresenter{
}
