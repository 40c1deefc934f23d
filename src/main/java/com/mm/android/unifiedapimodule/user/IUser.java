/*
 * Declares the logged-in user's account services as an ARouter IProvider: login, auto-login and
 * logout, registration, verification codes, binding and unbinding email, phone and third-party
 * accounts, changes to password, nickname, country and icon, and reads and saves of tokens,
 * session ids, keys and user details. Each method that takes a Handler returns void, so the caller
 * must look to that Handler for any reply. Several methods take adjacent arguments of one type
 * whose order the compiler cannot check.
 */
package com.mm.android.unifiedapimodule.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The logged-in user and account services (ProviderManager.getAccountProvider).
 */
public interface IUser extends IProvider {

    void authSystemAuthorization(Handler handler);

    void autoLoginAsync(Handler handler);

    /**
     * Takes longitude before lantitude, whereas loginAsync and loginWithVerifyCode take lantitude
     * first. Both are double, so swapped arguments compile without warning: for latitude 30.5 and
     * longitude 120.1 this call must be written (120.1, 30.5, handler).
     */
    void autoLoginAsync(double longitude, double lantitude, Handler handler);

    void bindEmailOrPhoneAsync(UniAccountUniversalInfo accountInfo, Handler handler);

    void cancellation(UniAccountUniversalInfo accountInfo, Handler handler);

    void checkAccountOwner(String userName, String password, Handler handler);

    void checkCancellation(Handler handler);

    void checkEmailAsync(String email, Handler handler);

    void checkImageValidCode(String code, String id, String username, Handler handler);

    void checkOwner(Handler handler);

    void checkValideCodeAsync(UniAccountUniversalInfo accountInfo, Handler handler);

    void clearAccount();

    void clearLoginPassword();

    /**
     * The current account comes first and the new one second; both are UniAccountUniversalInfo, so
     * a swap is not caught at compile time.
     */
    void exchangeEmailOrPhoneAsync(UniAccountUniversalInfo accountInfo, UniAccountUniversalInfo newAccountInfo, Handler handler);

    void exportAccountInfoAsync(UniAccountUniversalInfo accountInfo, Handler handler);

    void forgetPasswordAsync(UniAccountUniversalInfo accountInfo, Handler handler);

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

    void getRegisterInfo(UniAccountUniversalInfo accountInfo, Handler handler);

    String getShowUsername();

    String getSignKey();

    String getTokenUsername();

    long getUserId();

    UniUserInfo getUserInfo();

    void getUserInfoAsync(Handler handler);

    int getUserLastLoginPlatform();

    void getValidCodeAsync(UniAccountUniversalInfo accountInfo, Handler handler);

    void goAccountBindEmailActivity(Activity activity, int requestCode);

    void goAccountBindPhoneActivity(Activity activity, int requestCode);

    void goAccountSafeActivity(Activity activity, boolean isFullScreenModel);

    /**
     * Overload of the two-argument form that also takes a levelTypeCode.
     */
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

    void launchChangeAccount(UniAccountUniversalInfo account, int requestCode, int syncType);

    /**
     * Unlike loginAsync and loginWithVerifyCode, takes no Handler and no position and hands back a
     * UniUserInfo as its return value.
     */
    UniUserInfo loginAndGetMember(String username, String password, String verifyCode);

    /**
     * The two booleans sit side by side, is_public then deviceMode, after lantitude then
     * longitude. loginWithVerifyCode instead puts verifyCode between the position and its isPublic
     * flag and has no deviceMode.
     */
    void loginAsync(String username, String password, double lantitude, double longitude, boolean is_public, boolean deviceMode, Handler handler);

    void loginWithVerifyCode(String username, String password, double lantitude, double longitude, String verifyCode, boolean isPublic, Handler handler);

    void logoutAsync(Handler handler);

    void modifyCountry(String country, Handler handler);

    void modifyPassword(String oldPassword, String newPassword, Handler handler);

    /**
     * Overload that puts a step int before the old and new passwords, which keep the same order as
     * in the three-argument form.
     */
    void modifyPassword(int step, String oldPassword, String newPassword, Handler handler);

    void modifyUserNickname(String nickname, Handler handler);

    void queryInstallerInfo(Handler handler);

    void queryUserEmployeeInfo(Handler handler);

    void registerAsync(UniAccountUniversalInfo accountInfo, String password, Handler handler);

    /**
     * The only method here that takes an IBaseView in place of a Handler, along with a Usage, a
     * level and a countDonwSecond count.
     */
    void requestValidateCode(IBaseView iBaseView, UniAccountUniversalInfo.Usage usage, int level, int countDonwSecond);

    void saveAccessToken(String accessToken);

    void saveClientSessionId(String sessionId);

    void saveLoginAccount(String userName, String password);

    void saveSignKey(String signKey);

    /**
     * uniqueID comes first and searchID second; both are String, so their order is not checked by
     * the compiler.
     */
    void saveUserAccount(String uniqueID, String searchID);

    void saveUserInfo(UniUserInfo account);

    void saveUserLastLoginPlatform(int platform);

    void setLogin(boolean isLogin);

    void setLoginClient(String appKey, String appSecret);

    void setOldIconMD5(String iconMD5);

    void switchCompany(String companyId, Handler handler);

    void thirdAccountAuthAsync(UniAccountUniversalInfo.ThirdAccountType verifyType, String accessToken, Handler handler);

    void thirdAccountBindEmailOrPhoneAsync(UniAccountUniversalInfo accountInfo, Handler handler);

    void unbindEmailOrPhoneAsync(UniAccountUniversalInfo accountInfo, Handler handler);

    void unbindThirdAccountAsync(UniAccountUniversalInfo.ThirdAccountType verifyType, String openID, Handler handler);

    void uninit();

    void updateUserIcon(String iconBase64, Handler handler);

    void uploadData(UploadInfo.UploadType uploadType, byte[] data, Handler handler);

    void verifySystemPermissions(Handler handler);
}
