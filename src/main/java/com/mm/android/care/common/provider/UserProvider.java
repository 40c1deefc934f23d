/*
 * Exposes the logged-in account to other modules by forwarding calls to the AccountManager
 * singleton stored in init. init must run before any account method: until then the field is null,
 * and every delegating call throws NullPointerException. Apart from getAkSkInfo, getAccountCountry
 * and the empty unInit, each method reads or writes account data through that manager.
 */
package com.mm.android.care.common.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.utils.Base64Utils;
import com.mm.android.care.common.utils.UserPrefsKey;
import com.mm.android.care.user.IUser;

@Route(path = "/UserModule/care_provider/UserProvider")
public class UserProvider implements IUser {

    private AccountManager mAccountManager;

    @Override
    public String[] getAkSkInfo() {
        // Returns the two request key constants from UserPrefsKey, AK first and SK second, in a
        // new array on each call.
        return new String[]{UserPrefsKey.REQUEST_AK, UserPrefsKey.REQUEST_SK};
    }

    @Override
    public String getAccountCountry() {
        return "";
    }

    @Override
    public void init(Context context) {
        mAccountManager = AccountManager.getInstance();

    }

    @Override
    public void unInit() {

    }

    @Override
    public String getLoginUserName() {
        return mAccountManager.getLoginUserName();
    }

    @Override
    public String getLoginPassword() {
        return mAccountManager.getLoginPassword();
    }

    @Override
    public String getBase64AccountEmail() {
        // Base64-encodes the email fetched from the manager on every call; nothing is cached.
        return Base64Utils.encode(mAccountManager.getAccountEmail());
    }

    @Override
    public String getAccountEmail() {
        return mAccountManager.getAccountEmail();
    }

    @Override
    public long getUserId() {
        // Requires getUserInfo to return a non-null UniUserInfo, otherwise this throws
        // NullPointerException.
        return getUserInfo().getUserId();
    }

    @Override
    public UniUserInfo getUserInfo() {
        return mAccountManager.getUserInfo();
    }

    @Override
    public String getTokenUsername() {
        return mAccountManager.getTokenUsername();
    }

    @Override
    public String getCountry() {
        return mAccountManager.getCountry();
    }

    @Override
    public void saveUserInfo(UniUserInfo userInfo) {
        mAccountManager.saveUserInfo(userInfo);
    }

    @Override
    public void clearAccount() {
        mAccountManager.clearAccount();
    }

    @Override
    public void saveLoginAccount(String phoneNumber, String password) {
        mAccountManager.saveLoginAccount(phoneNumber, password);
    }

    @Override
    public void setLoginClient(String userName, String password) {

        mAccountManager.setLoginClient(userName, password);
    }



}
