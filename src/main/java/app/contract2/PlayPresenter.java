/*
 * Presenter contract for playback: it seeks, switches streams, starts or toggles play, takes a
 * two-string source, and reports the token, the name and the position.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlayPresenter extends IBasePresenter {

    void seekTo(int position);

    String getToken();

    String getDeviceName();

    void changeStream(int stream);

    void startPlayback();

    void getLocation();

    void setPlaying(boolean playing);

    void setSource(String first, String second);

    int getCurrentPosition();
}
