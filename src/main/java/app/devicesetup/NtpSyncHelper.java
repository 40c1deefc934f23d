/*
 * Turns on NTP time sync on a logged-in device and sets the device's time zone from the phone's.
 * syncNtp reads the device's current NTP settings through ConfigManager, sets the enable flag and
 * a time-zone index from getTimeZoneIndex, and writes the same object back, so the other settings
 * keep the values just read. The outcome is only logged: error1 marks a failed read and error2 a
 * failed write, each followed by the SDK's last error code. Nothing is sent to the caller.
 */
package app.devicesetup;

import android.os.Handler;

import com.company.NetSDK.CFG_NTP_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.mm.commonconfig.ConfigManager;
import com.mm.android.care.common.mm.params.IN_GetNewDevConfig;
import com.mm.android.care.common.mm.params.IN_SetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_GetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_SetNewDevConfig;
import com.mm.android.care.common.utils.LogHelper;

import java.util.TimeZone;

public class NtpSyncHelper {
    private Handler handler;
    public NtpSyncHelper(Handler callbackHandler){
        handler = callbackHandler;
    }

    /**
     * Maps the default time zone's raw UTC offset, which leaves out daylight saving, to the
     * device's time-zone index. The offset is converted from milliseconds to seconds; zero and
     * eastern offsets take indexes 0 to 19 in order, and western ones take 20 to 32. For example,
     * UTC+5:30 is 19800 seconds and gives 8, and UTC-3:30 is -12600 and gives 23. An offset not in
     * the table, such as UTC-9:30, gives -1, and that value is then written to the device as is.
     */
    private int getTimeZoneIndex(){
        int nIndex = -1;
        switch(TimeZone.getDefault().getRawOffset() / 1000){
            case -43200:
                nIndex = 32;
                break;
            case -39600:
                nIndex = 31;
                break;
            case -36000:
                nIndex = 30;
                break;
            case -32400:
                nIndex = 29;
                break;
            case -28800:
                nIndex = 28;
                break;
            case -25200:
                nIndex = 27;
                break;
            case -21600:
                nIndex = 26;
                break;
            case -18000:
                nIndex = 25;
                break;
            default:
                break;
            case -14400:
                nIndex = 24;
                break;
            case -12600:
                nIndex = 23;
                break;
            case -10800:
                nIndex = 22;
                break;
            case -7200:
                nIndex = 21;
                break;
            case -3600:
                nIndex = 20;
                break;
            case 0:
                nIndex = 0;
                break;
            case 3600:
                nIndex = 1;
                break;
            case 7200:
                nIndex = 2;
                break;
            case 10800:
                nIndex = 3;
                break;
            case 12600:
                nIndex = 4;
                break;
            case 14400:
                nIndex = 5;
                break;
            case 16200:
                nIndex = 6;
                break;
            case 18000:
                nIndex = 7;
                break;
            case 19800:
                nIndex = 8;
                break;
            case 20700:
                nIndex = 9;
                break;
            case 21600:
                nIndex = 10;
                break;
            case 23400:
                nIndex = 11;
                break;
            case 25200:
                nIndex = 12;
                break;
            case 28800:
                nIndex = 13;
                break;
            case 32400:
                nIndex = 14;
                break;
            case 34200:
                nIndex = 15;
                break;
            case 36000:
                nIndex = 16;
                break;
            case 39600:
                nIndex = 17;
                break;
            case 43200:
                nIndex = 18;
                break;
            case 46800:
                nIndex = 19;
        }
        return nIndex;
    }

    public void syncNtp(LoginHandle logininfo){
        String info = "";
        CFG_NTP_INFO ntpInfo = new CFG_NTP_INFO();
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nChannelID = -1;
        in.nStrCommand = "NTP";
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = ntpInfo;
        // The write happens only after a successful read, because ntpInfo must hold the device's
        // current settings before it is sent back. Channel -1 is used for both calls.
        if (ConfigManager.instance().getNewDevConfig(logininfo.handle, in, out)){
            ntpInfo.bEnable = true;
            ntpInfo.emTimeZoneType = getTimeZoneIndex();
            IN_SetNewDevConfig in1 = new IN_SetNewDevConfig();
            in1.nChannelID = -1;
            in1.nCommand = "NTP";
            in1.nCommandObject = ntpInfo;
            OUT_SetNewDevConfig out1 = new OUT_SetNewDevConfig();
            if (ConfigManager.instance().setNewDevConfig(logininfo.handle, in1, out1)){
                info = "ntp ok";
            }else{
                info = "error2:"+ INetSDK.GetLastError();
            }
        }else{
            info = "error1:" + INetSDK.GetLastError();
        }
        LogHelper.i("info", info,null);
    }
}
