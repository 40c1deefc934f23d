/*
 * Gives other modules the account's login name, password, email (plain and Base64), country, user
 * id, getAkSkInfo's string array and the UniUserInfo record. saveLoginAccount, setLoginClient and
 * saveUserInfo write these values, and clearAccount empties them.
 */
package com.mm.android.care.user;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.care.common.entity.user.UniUserInfo;

/**
 * The logged-in user and account services (ProviderManager.getAccountProvider).
 */
public interface IUser extends IProvider {

    void clearAccount();

    String getAccountCountry();

    String getAccountEmail();

    String[] getAkSkInfo();

    String getBase64AccountEmail();

    String getCountry();

    String getLoginPassword();

    String getLoginUserName();

    String getTokenUsername();

    long getUserId();

    void saveLoginAccount(String phoneNumber, String password);

    void setLoginClient(String userName, String password);

    void unInit();

    UniUserInfo getUserInfo();

    void saveUserInfo(UniUserInfo userInfo);
}
