package app.device4;

import android.os.Handler;

/**
 * The rings of a doorbell: its music list, the ring count and ring per channel, and the call bell.
 * Results come back through the handler.
 */
public interface DoorbellSource {
    void queryBellMusicList(int type, String deviceSN, Handler handler);

    void queryRingNumInfo2(int type, String deviceSN, Handler handler);

    void setRingNum2(int type, String deviceSN, int ringType, String ringId, int channelID, Handler handler);

    void configBellMusic(int type, String deviceSN, int musicIndex, Handler handler);

    void setCallBellEnabled(int channel, String deviceSN, Handler handler);
}
