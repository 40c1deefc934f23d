/*
 * Reads the "VideoColor" configuration of one device channel. doTask fills a request with the
 * channel, passes the color object to ConfigManager as the output holder and returns an error
 * code. onPostExecute hands that code to the callback.
 */
package app.videocolor;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

public class GetVideoColorTask extends BaseTask {

    private int channelId ;

    private AV_CFG_ChannelVideoColor color;

    private   GetVideoColorCallback callback;
    @Override
    protected Integer doTask(LoginHandle loginHandle, String... strings) {
        // Without a caller object a fresh one is used, which only this task then holds.
        if (color == null) {
            color = new AV_CFG_ChannelVideoColor();
        }
        IN_GetNewDevConfig in_getNewDevConfig = new IN_GetNewDevConfig();
        in_getNewDevConfig.nStrCommand = "VideoColor";
        in_getNewDevConfig.nChannelID = channelId;
        OUT_GetNewDevConfig out_getNewDevConfig = new OUT_GetNewDevConfig();
        // The caller's object doubles as the output, so whoever holds it sees whatever the query
        // writes into it.
        out_getNewDevConfig.outData = color;
        if (!ConfigManager.instance().getNewDevConfig(loginHandle.handle, in_getNewDevConfig, out_getNewDevConfig)) {
            // Failure returns the code from the output structure; success returns 0.
            return out_getNewDevConfig.nErrorCode;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (callback!=null){
            callback.onResult2(integer);
        }
    }

    public GetVideoColorTask(Device mLoginDevice, int channelId, AV_CFG_ChannelVideoColor color, GetVideoColorCallback callback) {
        this.mLoginDevice =mLoginDevice;
        this.channelId = channelId;
        this.color =color;
        this.callback =callback;
    }
    public interface GetVideoColorCallback {
        void onResult2(int result);
    }
}
