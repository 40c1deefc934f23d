package c5;

/**
 * A header or footer view of a pull-to-refresh layout: follows the pull distance with setProgress
 * and runs its animation between start and stop.
 */
public interface RefreshIndicator {

    void setProgress(float progress);

    void start();

    void stop();
}
