/*
 * Serves the account-customisation interface under a router path and reads account data from the
 * shared account provider that ProviderManager returns. The email and username queries go through
 * that provider, and getUsername turns a numeric account type into the token username, with or
 * without a prefix. init creates an RxThread and uninit releases it, so init must run first. The
 * action string is held only through its getter and setter.
 */
package com.cloud.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.android.unifiedapimodule.user.IAccountCustom;

@Route(path = "/LogicModule/provider/AccountCustomProvider")
public class AccountCustomProvider implements IAccountCustom {

    /**
     * Stored and returned as given by setAction and getAction; no other method in this class reads
     * it.
     */
    private String mAction;
    /**
     * Null until init runs, so calling uninit before init throws a NullPointerException.
     */
    RxThread mRxThread;

    @Override
    public void init(Context context) {
        mRxThread = new RxThread();
    }

    @Override
    public void uninit() {
        mRxThread.uninit();
    }

    @Override
    public int startThirdAuthor(Activity activity, String thirdType) {
        return 0;
    }

    @Override
    public void onCallback(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void clearThirdAccountCache(int accountType) {

    }

    @Override
    public String getAccountEmail() {
        // Each call asks the shared account provider again, and nothing is cached here.
        return ProviderManager.getAccountProvider().getAccountEmail();
    }

    @Override
    public String getUsername(int accountType) {
        // 3: plain token username, 4: token username with "uuid\" prefix
        String username = "";
        // With a token username of abc, type 3 yields abc.
        if (3 == accountType) {
            username = ProviderManager.getAccountProvider().getTokenUsername();
        } else if (4 == accountType) {
            // The Java literal "uuid\\" is one backslash character, so a token username of abc
            // yields uuid\abc.
            username = "uuid\\" + ProviderManager.getAccountProvider().getTokenUsername();
        } else {
            // Any other type only logs, so the caller gets an empty string rather than null.
            LogUtil.e("medivh", "AccountCustomProvider.getUsername, invalid usage:" + accountType);
        }
        return username;

    }



    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    @Override
    public String getCountry(Context context) {
        return null;
    }

    @Override
    public void goUserPolicy(Context context) {

    }

    @Override
    public void goPrivacyPolicy(Context context) {

    }

    @Override
    public void goEscrowAgreement(Context context) {

    }

    @Override
    public void goCCPAPrivacyNotice(Context context) {

    }

    @Override
    public void modifyPhoneID(String phoneID, String password, Handler callBackHandler) {

    }

    @Override
    public void setEncryptPermisson(boolean b, Handler handler) {

    }

    @Override
    public void getEncryptPermisson(Handler handler) {

    }

    @Override
    public void goDolynkPassPrivacy(Context context) {

    }


}
