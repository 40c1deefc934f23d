/*
 * Declares account operations: querying, binding and unbinding an account of a given type,
 * changing its password, sending a verification code and registering by phone number. None returns
 * a value; the first four take an Android Handler and the last two a DHBaseHandler for reporting
 * back.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;

public interface AccountService2 {

    void queryAccount(String accountType,Handler handler);
    void bindAccount(String accountType, String value,Handler handler);
    void unbindAccount(String accountType, String code,Handler handler);
    void modifyPassword(String accountType, String Password,Handler handler);

    void sendVerifyCode(int type, String phoneCode, String receiver,DHBaseHandler dhHandler);

    /**
     * 注册
     * @param phoneAreaCode
     * @param phoneNumber
     * @param isCodeSent
     * @param dhHandler
     */
    void registerAccount(String phoneAreaCode, String phoneNumber, boolean isCodeSent, DHBaseHandler dhHandler);




}
