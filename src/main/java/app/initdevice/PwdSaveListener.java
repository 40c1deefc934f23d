package app.initdevice;

import com.company.NetSDK.NET_OUT_PWD_SPECI;

public interface PwdSaveListener {
    /** error 20000: the device's password rules arrived; else the SDK's error. */
    void onPwdSpecReceived(int error, NET_OUT_PWD_SPECI netOutPwdSpeci);
}
