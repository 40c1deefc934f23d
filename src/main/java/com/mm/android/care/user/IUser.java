package com.mm.android.care.user;

import com.alibaba.android.arouter.facade.template.IProvider;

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
}
