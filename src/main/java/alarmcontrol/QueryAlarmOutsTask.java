/*
 * Collects the alarm outputs of up to four expansion alarm boxes on a device. For each box index
 * from 0 to 3 it queries and parses the box capabilities. It then reads the ExAlarmOut
 * configuration of each of the box's outputs through CommonConfigServer and wraps every successful
 * read in an AlarmboxAlarmOutInfo tagged with its channel number. Failures at any step are logged
 * and skipped, so the callback always receives result 0 and whatever outputs could be read, in
 * box-then-output order.
 */
package alarmcontrol;

import com.company.NetSDK.CFG_CAP_EXALARMBOX_INFO;
import com.company.NetSDK.CFG_EXALARMOUTPUT_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.alarmbox.AlarmboxAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;

public class QueryAlarmOutsTask extends BaseTask {
    /**
     * Filled in doTask and handed to the callback as is; it stays empty when no box answers.
     */
    private ArrayList<AlarmboxAlarmOutInfo> alarmOuts;
    private QueryAlarmOutsCallback callback;

    public interface QueryAlarmOutsCallback {
        void onAlarmOutsLoaded(int resultCode, ArrayList<AlarmboxAlarmOutInfo> alarmOuts);
    }

    public QueryAlarmOutsTask(Device device, QueryAlarmOutsCallback callback) {
        this.callback = callback;
        this.mLoginDevice = device;
        this.alarmOuts = new ArrayList<>();
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        // Box indexes 0 to 3 are all probed; a box that does not answer only produces a logged
        // failure.
        for (int j = 0; j < 4; j++) {
            CFG_CAP_EXALARMBOX_INFO cfg_cap_exalarmbox_info = new CFG_CAP_EXALARMBOX_INFO();
            // Each box gets a fresh 1024-char reply buffer and a fresh capability object, so a
            // failed parse never leaves the previous box's values in place.
            char[] charBuffer = new char[1024];
            Integer dataLength = new Integer(0);

            if (INetSDK.QueryNewSystemInfo(loginHandle.handle, "alarm.getExAlarmBoxCaps", j, charBuffer, dataLength, 5000)) {
                if (INetSDK.ParseData("alarm.getExAlarmBoxCaps", charBuffer, cfg_cap_exalarmbox_info, null)) {
                    LogHelper.d("blue", "扩展报警模块：" + j, null);
                    LogHelper.d("blue", "扩展报警模块输入个数：" + cfg_cap_exalarmbox_info.nAlarmInCount, null);
                    LogHelper.d("blue", "扩展报警模块输出个数：" + cfg_cap_exalarmbox_info.nAlarmOutCount, null);

                    for (int i = 0; i < cfg_cap_exalarmbox_info.nAlarmOutCount; i++) {
                        IN_GetNewDevConfig in_GetNewDevConfig = new IN_GetNewDevConfig();
                        in_GetNewDevConfig.nStrCommand = "ExAlarmOut";
                        // each expansion box occupies six output channels
                        int channelId = (j * 6) + i;
                        // For example, box 2, output 3 gives channel 2 * 6 + 3 = 15, and the same
                        // number is stored as the entry's num.
                        in_GetNewDevConfig.nChannelID = channelId;
                        OUT_GetNewDevConfig out_GetNewDevConfig = new OUT_GetNewDevConfig();
                        // outData is preset to a CFG_EXALARMOUTPUT_INFO because the result is cast
                        // back to that type below.
                        out_GetNewDevConfig.outData = new CFG_EXALARMOUTPUT_INFO();
                        if (!CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in_GetNewDevConfig, out_GetNewDevConfig)) {
                            LogHelper.d("blue", "GetDevConfig failed!", null);
                        } else {
                            CFG_EXALARMOUTPUT_INFO cfg_exalarmoutput_info = (CFG_EXALARMOUTPUT_INFO) out_GetNewDevConfig.outData;
                            LogHelper.d("blue", "报警通道名称 : " + new String(cfg_exalarmoutput_info.szChnName).trim(), null);
                            LogHelper.d("blue", "输出模式 : " + cfg_exalarmoutput_info.nOutputMode, null);
                            AlarmboxAlarmOutInfo alarmboxAlarmOutInfo = new AlarmboxAlarmOutInfo();
                            alarmboxAlarmOutInfo.setExalarmoutput_info(cfg_exalarmoutput_info);
                            alarmboxAlarmOutInfo.setNum(channelId);
                            // Only outputs whose config read succeeded are added, so list
                            // positions need not match channel numbers.
                            this.alarmOuts.add(alarmboxAlarmOutInfo);
                        }
                    }
                } else {
                    LogHelper.d("blue", "ParseData Failed!", null);
                }
            } else {
                LogHelper.d("blue", "QueryNewSystemInfo Failed!", null);
            }
        }
        // Always 0, even if no box or output could be read.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (callback != null) {
            callback.onAlarmOutsLoaded(resultCode, this.alarmOuts);
        }
    }
}
