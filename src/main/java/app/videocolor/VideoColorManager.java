/*
 * Process-wide singleton that starts video color read and write tasks and relays their integer
 * results to one listener. It is the callback for both task types, mapping the read result to
 * onGetResult and the write result to onSetResult.
 */
package app.videocolor;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * 设置视频颜色值管理类
 */
public class VideoColorManager implements SetVideoColorTask.SetVideoColorCallback, GetVideoColorTask.GetVideoColorCallback {
    /**
     * Only one listener is held; results go to whichever is set when they arrive and are dropped
     * when none is.
     */
    private VideoColorListener listener = null;
    private static VideoColorManager instance;

    public static synchronized VideoColorManager getInstance() {
        if (instance == null) {
            instance = new VideoColorManager();
        }
        return instance;
    }

    @Override
    public void onResult2(int result) {
        if (listener != null) {
            listener.onGetResult(result);
        }
    }

    @Override
    public void onResult(int result) {
        if (listener != null) {
            listener.onSetResult(result);
        }
    }

    public void getVideoColor(Device mLoginDevice, int channelId, AV_CFG_ChannelVideoColor color) {
        // A channel of -1 reports -1 as the read result at once, with no task started.
        if (channelId == -1) {
            if (listener != null) {
                listener.onGetResult(-1);
            }
            return;
        }
        new GetVideoColorTask(mLoginDevice, channelId, color, this).execute();
    }

    public void setListener(VideoColorListener listener) {
        this.listener = listener;
    }

    public void setVideoColor(Device mLoginDevice, int channelIdx, AV_CFG_ChannelVideoColor mObj) {
        new SetVideoColorTask(mLoginDevice, channelIdx, mObj, this).execute();
    }

    public interface VideoColorListener{
        void onSetResult(int result);
        void onGetResult(int result);
    }

}
