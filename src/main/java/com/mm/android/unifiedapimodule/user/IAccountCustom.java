/*
 * Declares account extras as an ARouter IProvider: reads of the account email, country and
 * username, screens for policy pages opened from a Context, third-party authorization and activity
 * results, and an encryption permission switch. Each method that takes a Handler returns void, so
 * the caller gets no return value and must look to that Handler for any reply.
 */
package com.mm.android.unifiedapimodule.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Account customisation of the logged-in user (ProviderManager.getAccountCustomProvider).
 */
public interface IAccountCustom extends IProvider {

    void clearThirdAccountCache(int type);

    String getAccountEmail();

    String getCountry(Context context);

    void getEncryptPermisson(Handler handler);

    String getUsername(int usage);

    void goCCPAPrivacyNotice(Context context);

    void goDolynkPassPrivacy(Context context);

    void goEscrowAgreement(Context context);

    void goPrivacyPolicy(Context context);

    void goUserPolicy(Context context);

    void modifyPhoneID(String oldId, String newId, Handler handler);

    /**
     * Takes the same requestCode, resultCode and Intent triple that Activity.onActivityResult
     * receives.
     */
    void onCallback(int requestCode, int resultCode, Intent data);

    void setEncryptPermisson(boolean enable, Handler handler);

    int startThirdAuthor(Activity activity, String action);

    void uninit();
}
