package app.device4;

import android.os.Handler;

import java.util.List;

/**
 * The bell music of a device and its linked bells. Results come back through the handler.
 */
public interface RingModel2 {
    void testLinkedBell(String deviceSn, int channelId, List<String> linkedNames, Handler handler);

    void configBellMusic(String deviceSn, int ID, Handler handler);

    void queryBellMusic(String deviceSn, Handler handler);
}
