/*
 * Adds nothing to TalkPresenter; implementers take on its whole contract, including all of
 * PlayPresenter.
 */
package app.playback.ui;

public interface TalkView extends TalkPresenter {

}
