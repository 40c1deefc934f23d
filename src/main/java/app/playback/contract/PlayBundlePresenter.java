/*
 * PlayPresenter variant that can restore playback from a saved Bundle with a channel and window
 * mode, and stop all players.
 */
package app.playback.contract;

import android.os.Bundle;

public interface PlayBundlePresenter extends PlayPresenter {

    void restorePlay(Bundle savedInstanceState,
                     int channelIndex,
                     int windowMode);

    void stopAllPlayers();

}
