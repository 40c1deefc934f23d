/*
 * Process-wide session singleton whose init sets up routing, encryption, configuration, login, the
 * phone database and network SDK timeouts, then restores the stored user and picks a platform
 * code. The current user is held in memory and mirrored to the account provider; setUserInfo is
 * where login and logout state both change, and it posts an event naming which one happened. Other
 * methods open device-add screens or pick a service by platform code.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_PARAM;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.user.UniUserInfo;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mm.db.DBHelper;
import com.mm.android.care.common.nosaas.oem.ConfigParser;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.saas.ISaasService;

import app.config2.ConfigLoader;
import events.EventDispatcher;

public class UserSession {
    private static UserSession instance;
    private Application application;
    private UniUserInfo userInfo;
    private static String userDataKey = "USER_DATA";

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private UserSession() {

    }

    /**
     * Logout goes through setUserInfo(null), which clears the account provider, removes the
     * persisted USER_DATA entry and posts common_logout.
     */
    public void logout() {
        setUserInfo(null);
    }

    /**
     * Throws NullPointerException until init has stored the application.
     */
    public Application getApplication() {
        if (application == null) {
            throw new NullPointerException(" must init fist!");
        } else {
            return application;
        }
    }

    public String getFirstSelectCountryFlag() {
        return (String) SPUtils.get("is_first_select_country", "isFirstSelectCountry", "");
    }

    /**
     * Platform code 101 is the value init sets when the DCloud country is selected, and it routes
     * to the DCloud provider; any other code gets the SaaS provider.
     */
    public ISaasService getSaasService() {
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            return (ISaasService) ARouter.getInstance().build("/SaasModule/care_provider/DCloudProvider").navigation();
        }
        return (ISaasService) ARouter.getInstance().build("/SaasModule/care_provider/SaasProvider").navigation();
    }

    /**
     * Reads dh_data only while no user is held in memory; if nothing is stored, the field stays
     * null and the next call reads storage again.
     */
    public UniUserInfo loadUserInfo() {
        if (userInfo == null) {
            userInfo = (UniUserInfo) SPUtils.get("dh_data", userDataKey, null);
        }
        return userInfo;
    }


    public UniUserInfo getUserInfo() {
        return this.userInfo;
    }

    public void goAddGateDevice(Activity activity, DeviceEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aboutGateDevice", entity);
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(activity, 100, bundle);
    }

    public void goAddDevice(Context context, int addWay) {
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(context, addWay);
    }

    public void onActivityCreate(Context context, Bundle extras) {

    }

    public void onActivityStart(Context context, Bundle extras) {

    }

    public void onActivityResume(Context context, Bundle extras) {

    }

    public void onActivityDestroy(Context context) {

    }

    /**
     * The 300 is the request code, so the result returns through the calling activity's
     * onActivityResult.
     */
    public void goAddDeviceForResult(Activity activity, DeviceEntity deviceInfo) {
        ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 104)
                .withSerializable("deviceEntity", deviceInfo)
                .navigation(activity, 300);
    }

    public void onActivityResult(Context context, int requestCode, Bundle extras) {

    }

    /**
     * ARouter is set up before the later steps, and the database is opened only around
     * initDataBase and then closed. The platform code is set last, after setUserInfo has already
     * posted its event, so getSaasService reflects DCloud selection only once init returns.
     */
    public void init(Application application, int stringId, int configId) {
        this.application = application;
        ARouter.init(application);
        Aes256Utiles.instance().init(application);
        ConfigLoader.loadConfig(application, configId);
        ConfigParser.parseConfigXml(application);
        ConfigLoader.loadConfigString(application, stringId);
        LoginModule.instance().init(application);
        DBHelper.instance().init(application);
        DBHelper.instance().open();
        DBHelper.instance().initDataBase(application, DBHelper.DB_TYPE.PHONE);
        DBHelper.instance().close();
        INetSDK.SetOptimizeMode(1, null);
        // Values are written as multiples of 1000, e.g. 10 * 1000 = 10000 for wait,
        // connection-info, record-search (30000) and device-info time and 3 * 1000 = 3000 for
        // connect time, all applied by one SetNetworkParam call.
        NET_PARAM m_netparam = new NET_PARAM();
        m_netparam.nWaittime = 10 * 1000;
        m_netparam.nConnectTime = 3 * 1000;
        m_netparam.nSubConnectSpaceTime = 50;
        m_netparam.nSearchRecordTime = 30 * 1000;
        m_netparam.nGetConnInfoTime = 10 * 1000;
        m_netparam.byNetType = 1;
        m_netparam.nGetDevInfoTime = 10 * 1000;
        INetSDK.SetNetworkParam(m_netparam);
        ProviderManager.getAppProvider().setAppId(com.mm.android.mobilecommon.login.LoginModule.APP_ID);
        // Restoring through setUserInfo re-posts the login or logout event and re-registers the
        // token; when nothing is stored it takes the logout path.
        setUserInfo(loadUserInfo());
        ProviderManager.getAppProvider().setCurrentPlatform(ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry() ? 101 : 100);

    }

    /**
     * The event is posted before the field is assigned, so a listener that reads getUserInfo
     * during a synchronous delivery sees the previous user.
     */
    public void setUserInfo(UniUserInfo userInfo) {
        LogUtil.d("setUniUserInfo: " + (userInfo == null ? "true" : "false"));
        EventDispatcher.getInstance().post(userInfo != null ? "common_login" : "common_logout");

        this.userInfo = userInfo;
        if (userInfo != null) {
            // The account key is the username prefixed with token/, e.g. user1 gives token/user1,
            // and the same key and token go to both setLoginClient and saveLoginAccount.
            String account = "token/" + userInfo.getUsername();
            String token = userInfo.getToken();
            LogHelper.d("blue", "setUniUserInfo username = " + userInfo.getUsername(), null);
            ProviderManager.getAccountProvider().setLoginClient(account, token);
            ProviderManager.getAccountProvider().saveLoginAccount(account, token);
            ProviderManager.getAccountProvider().saveUserInfo(userInfo);
        } else {
            ProviderManager.getAccountProvider().clearAccount();
            SPUtils.remove("dh_data", userDataKey);
        }

        // Runs on both paths so the shared provider data matches the new state.
        ProviderManager.getAppProvider().updateMobileCommonPoviderData();
    }
}
