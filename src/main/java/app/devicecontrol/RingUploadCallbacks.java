package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.UploadRingRequest;

/**
 * Calls with a Handler report to it; cancelRingUpload has none of its own to report to.
 */
public interface RingUploadCallbacks {
    /**
     * 上传门铃音频请求
     *
     * @param deviceId 设备序列号
     * @param channelId 通道ID
     * @param request 门铃音频上传对象
     * @param handler 回调结果
     */
    void uploadRingRequest(String deviceId, int channelId, UploadRingRequest request, Handler handler);

    /**
     * 上传门铃音频数据
     *
     * @param buffer 音频数据缓冲区
     * @param handler 回调结果
     */
    void uploadRingData(byte[] buffer, Handler handler);

    /**
     * 取消门铃上传
     */
    void cancelRingUpload();
}
