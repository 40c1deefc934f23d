package com.mm.android.unifiedapimodule.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;

/**
 * The logged-in user and account services (ProviderManager.getAccountProvider).
 */
public interface IUser extends IProvider {

    void authSystemAuthorization(Handler handler);

    void autoLoginAsync(Handler handler);

    void autoLoginAsync(double longitude, double lantitude, Handler handler);

    void checkAccountOwner(String userName, String password, Handler handler);

    void checkCancellation(Handler handler);

    void checkEmailAsync(String email, Handler handler);

    void checkImageValidCode(String code, String id, String username, Handler handler);

    void checkOwner(Handler handler);

    void clearAccount();

    void clearLoginPassword();

    String getAccessToken();

    String getAccountCountry();

    String getAccountEmail();

    String getAccountPhone();

    String getAccountUserName();

    String[] getAkSkInfo();

    String getAreaCode();

    String getBase64AccountEmail();

    String getClientSessionId();

    String getCountry();

    String getHeaderAccount();

    void getImageValidCode(int width, int height, Handler handler);

    void getLoginHistory(Handler handler);

    String getLoginPassword();

    String getLoginUserName();

    void getMember(Handler handler);

    String getMsgCodeType();

    String getPreCountry();

    String getShowUsername();

    String getSignKey();

    String getTokenUsername();

    long getUserId();

    void getUserInfoAsync(Handler handler);

    int getUserLastLoginPlatform();

    void goAccountBindEmailActivity(Activity activity, int requestCode);

    void goAccountBindPhoneActivity(Activity activity, int requestCode);

    void goAccountSafeActivity(Activity activity, boolean isFullScreenModel);

    void goAccountSafeActivity(Activity activity, boolean isFullScreenModel, int levelTypeCode);

    void goThridBindEmailActivity(Activity activity, int requestCode);

    void goThridBindPhoneActivity(Activity activity, int requestCode);

    void goUserLoginActivity(Context context);

    void goUserLoginActivity(Activity activity, Bundle bundle);

    void goUserLoginActivityForForceLogout(Context context);

    void goUserLoginActivityForLogin(Activity activity);

    void initAccount();

    void initLoginClent();

    boolean isBindEmail();

    boolean isBindPhone();

    boolean isLogin();

    boolean isNeedBind();

    void loginAsync(String username, String password, double lantitude, double longitude, boolean is_public, boolean deviceMode, Handler handler);

    void loginWithVerifyCode(String username, String password, double lantitude, double longitude, String verifyCode, boolean isPublic, Handler handler);

    void logoutAsync(Handler handler);

    void modifyCountry(String country, Handler handler);

    void modifyPassword(String oldPassword, String newPassword, Handler handler);

    void modifyPassword(int step, String oldPassword, String newPassword, Handler handler);

    void modifyUserNickname(String nickname, Handler handler);

    void queryInstallerInfo(Handler handler);

    void queryUserEmployeeInfo(Handler handler);

    void saveAccessToken(String accessToken);

    void saveClientSessionId(String sessionId);

    void saveLoginAccount(String userName, String password);

    void saveSignKey(String signKey);

    void saveUserAccount(String uniqueID, String searchID);

    void saveUserLastLoginPlatform(int platform);

    void setLogin(boolean isLogin);

    void setLoginClient(String appKey, String appSecret);

    void setOldIconMD5(String iconMD5);

    void switchCompany(String companyId, Handler handler);

    void uninit();

    void updateUserIcon(String iconBase64, Handler handler);

    void verifySystemPermissions(Handler handler);

    void saveUserInfo(UniUserInfo account);

    UniUserInfo getUserInfo();

    UniUserInfo loginAndGetMember(String username, String password, String verifyCode);
}
