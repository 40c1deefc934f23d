package app.pwdcheck;

import com.company.NetSDK.NET_OUT_PWD_SPECI;

public interface PwdCallback {
    /** resultCode 20000: outInfo holds the device's password rules; else the SDK's error. */
    void onPwdSpecResult(int resultCode, NET_OUT_PWD_SPECI outInfo);
}
