/*
 * A single-method callback that receives a status string.
 */
package app.playback.ui;

public interface ResultCallback {
    void onResult(String status);
}
