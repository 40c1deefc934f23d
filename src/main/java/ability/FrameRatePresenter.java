package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Sets a device's video frame rate (type 1: 25 fps, P; type 2: 30 fps, N) for a channel.
 */
public interface FrameRatePresenter extends IBasePresenter {
    void setFrameRate(Device device, int type, int channelNum);
}
