package com.mm.android.care.common.provider;

import com.mm.android.care.common.entity.user.UniUserInfo;

/**
 * The signed-in account kept on the phone: login name and password, country, user info and the
 * request client's keys.
 */
public interface IAccountManager {
    void clearAccount();

    void clearAccountUserName();

    void clearLoginPassword();

    String getAccountCountry();

    String getAccountEmail();

    String getAccountPhone();

    String getCountry();

    String getLoginPassword();

    String getLoginUserName();

    String getPreCountry();

    String getTokenUsername();

    long getUserId();

    UniUserInfo getUserInfo();

    void initLoginClent();

    void saveLoginAccount(String name, String password);

    void saveUserInfo(UniUserInfo info);

    void setCountry(String country);

    void setLoginClient(String appId, String appSecret);

    void setPreCountry(String preCountry);
}
