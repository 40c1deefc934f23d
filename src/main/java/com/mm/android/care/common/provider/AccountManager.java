/*
 * Caches the logged-in user's data in memory and persists it in the "dh_data" preferences. The
 * stored data is the login name, the AES-encrypted password, the UniUserInfo profile and the
 * country settings. Getters read the in-memory field first and fall back to preferences, caching
 * what they load, while save methods write preferences and reset or replace the cache.
 * clearAccount wipes the profile and credentials and restores the default request client keys. A
 * single lazily created instance serves the whole app.
 */
package com.mm.android.care.common.provider;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.utils.AESHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.common.utils.UserPrefsKey;

/**
 * @类描述：用户数据缓存
 */
public class AccountManager implements IAccountManager {

    private static final String TAG = "AccountManager";
    public static final int DEFAULT_TIMEOUT = 10000;
    private static final String PRENAME = "dh_data";

    private boolean isLogin = false;
    private String mLoginUserName;
    private String mLoginPassword;

    private Context mContext;

    private UniUserInfo data;

    private AccountManager() {
        // The context comes from the app provider, so that provider must be initialised before the
        // first getInstance call.
        mContext = ProviderManager.getAppProvider().getAppContext();

    }

    private static volatile AccountManager instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock stops two threads from both constructing one.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {// 保证该类只初始化一次
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    // 推出当前用户，情况数据
    @Override
    public void clearAccount() {
        // Dropping data makes the next getUserInfo reload from preferences, which still hold
        // USER_DATA.
        data = null;
        clearLoginPassword();
        clearAccountUserName();
        // After the credentials are gone, the request client is reset to the default key pair.
        initLoginClent();
    }
    @Override
    public void clearAccountUserName() {
        SPUtils.put(PRENAME, "USER_REAL_NAME_HELP", "");
    }

    @Override
    public void clearLoginPassword() {
        SPUtils.put(PRENAME, "USER_PSW_HELP", "");
        mLoginPassword = null;
    }

    // 获取用户国家
    @Override
    public String getAccountCountry() {
        return getUserInfo().getCountry();
    }

    // 获取用户邮箱
    @Override
    public String getAccountEmail() {
        return (getUserInfo() == null || TextUtils.isEmpty(getUserInfo().getUsername()) || !getUserInfo().getUsername().contains("@")) ? "" : getUserInfo().getUsername();
    }

    // 获取用户手机号
    @Override
    public String getAccountPhone() {
        return getUserInfo().getPhone();
    }

    @Override
    public String getCountry() {
        String country = (String) SPUtils.get(PRENAME, "user_country", "");
        return country;
    }

    @Override
    public String getLoginPassword() {
        String userName = getLoginUserName();
        // The password cannot be decrypted without the user name, because the name is passed to
        // AESHelper.decrypt, so "" is returned.
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        String password = mLoginPassword;
        if (TextUtils.isEmpty(password)) {
            password = (String) SPUtils.get(PRENAME, "USER_PSW_HELP", "");
            LogUtil.i(TAG, "getLoginPassword password empty: " + TextUtils.isEmpty(password));
            if (TextUtils.isEmpty(password)) {
                password = "";
            } else {
                // Decrypts with the same name that saveLoginAccount passed to encrypt; the plain
                // result is cached, so later calls skip decryption.
                password = AESHelper.decrypt(password, userName);
                mLoginPassword = password;
            }
        }
        return password;
    }

    @Override
    public String getLoginUserName() {
        String name = this.mLoginUserName;
        // An empty cached name counts as unset, so preferences are re-read on each call until a
        // non-empty name is saved.
        if (!TextUtils.isEmpty(this.mLoginUserName)) {
            name = this.mLoginUserName;
        } else {
            name = (String) SPUtils.get(PRENAME, "USER_NAME_HELP", "");
            this.mLoginUserName = name;
        }
        return name;
    }

    @Override
    public String getPreCountry() {
        String preCountry = (String) SPUtils.get(PRENAME, "user_pre_country", "");
        return preCountry;
    }

    @Override
    public String getTokenUsername() {
        // Strips every "token/" occurrence, so "token/abc" becomes "abc".
        String name = getLoginUserName().replace("token/", "");
        return name;
    }

    @Override
    public long getUserId() {
        long userId = getUserInfo().getUserId();
        return userId;
    }

    @Override
    public UniUserInfo getUserInfo() {
        if (data != null) {
            return data;
        } else {
            // The default is a fresh UniUserInfo, and a stored value of any other type is also
            // replaced, so this never returns null.
            Object user = SPUtils.get(PRENAME, "USER_DATA", new UniUserInfo());
            if (user instanceof UniUserInfo) {
                data = (UniUserInfo) user;
            } else {
                data = new UniUserInfo();
            }
            return data;
        }
    }

    @Override
    public void initLoginClent() {
        ProviderManager.getAppProvider().setRequestClient(UserPrefsKey.REQUEST_AK, UserPrefsKey.REQUEST_SK);
    }

    @Override
    public void saveLoginAccount(String name, String password) {
        SPUtils.put(PRENAME, "USER_NAME_HELP", name);
        // The password is encrypted with the name as the second argument, so the name and the
        // password must be written together for getLoginPassword to work.
        SPUtils.put(PRENAME, "USER_PSW_HELP", AESHelper.encrypt(password, name));
        // Clearing both caches forces the getters to reload and decrypt the values just written.
        mLoginUserName = null;
        mLoginPassword = null;
    }

    @Override
    public void saveUserInfo(UniUserInfo info) {
        data = info;

        // info must be non-null; it is stamped with the saved pre-country before being persisted.
        data.setPreCountry(getPreCountry());
        SPUtils.put(PRENAME, "USER_DATA", data);
    }

    @Override
    public void setCountry(String country) {
        SPUtils.put(PRENAME, "user_country", country);
    }

    @Override
    public void setLoginClient(String appId, String appSecret) {
        ProviderManager.getAppProvider().setRequestClient(appId, appSecret);
    }

    @Override
    public void setPreCountry(String preCountry) {
        SPUtils.put(PRENAME, "user_pre_country", preCountry);
    }
}
