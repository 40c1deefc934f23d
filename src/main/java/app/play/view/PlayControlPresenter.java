/*
 * Extends PlayPresenter with a single showHint call that takes hint text.
 */
package app.play.view;

public interface PlayControlPresenter extends PlayPresenter {

    void showHint(final String text);
}
