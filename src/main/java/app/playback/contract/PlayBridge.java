/*
 * Extends PlayPresenter with window-id, recording, talk and PTZ queries, plus conversions from
 * byte arrays to an Intent and from a Bundle to a Device.
 */
package app.playback.contract;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.entity.db.Device;

public interface PlayBridge extends PlayPresenter {

    void onPlayReady();

    int[] getWindowIds();

    boolean isRecording();

    boolean isPtzShown();

    void resetPlay();

    Intent buildIntent(byte[][] data);

    boolean isTalking();

    Device parseDevice(Bundle extras);

    void setDevice(Device device);

}
