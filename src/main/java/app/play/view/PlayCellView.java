/*
 * Extends PlayWindowView with one call that sets a progress position by player index.
 */
package app.play.view;

public interface PlayCellView extends PlayWindowView {

    void setProgressPosition(int playerIndex);

}
