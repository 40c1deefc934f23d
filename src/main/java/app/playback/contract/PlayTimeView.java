/*
 * Adds one callback reporting a time range as start and end milliseconds.
 */
package app.playback.contract;

public interface PlayTimeView extends PlayerStateView {

    void onTimeRange(long startMs, long endMs);
}
