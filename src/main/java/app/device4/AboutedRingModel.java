package app.device4;

import android.os.Handler;

import java.util.List;

/**
 * The third-party (linked) ring of a doorbell: its type and the devices linked to it. Results come
 * back through the handler.
 */
public interface AboutedRingModel {
    void queryThirdRingType(String deviceSN, Handler handler);

    void addLinkage(String deviceSN, List<String> ids, Handler handler);

    void notifyThirdRingType(String deviceSN, int type, Handler handler);
}
