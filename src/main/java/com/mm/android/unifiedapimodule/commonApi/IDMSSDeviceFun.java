/*
 * Device functions of the device module, exposed through the router: fragments built from a
 * Bundle, activity classes, an icon lookup by letter type, and calls that check or change a
 * device. The checks and changes come in two styles: deviceVerifyPassword and updateTimeZone
 * return a boolean and may throw BusinessException, while the data and password-verify calls
 * return void and answer through a Handler or listener.
 */
package com.mm.android.unifiedapimodule.commonApi;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.unifiedapimodule.listener.FlutterParamListener;
import java.util.Map;

/**
 * Device functions of the device module (ProviderManager.getDMSSDeviceFunProvider).
 */
public interface IDMSSDeviceFun extends IProvider {

    void clearDeviceHomeFragmentCache();

    /**
     * Both parameters are Strings, so the argument order at each call site must match the
     * implementation; a failure can surface as the checked BusinessException, which callers must
     * catch or declare.
     */
    boolean deviceVerifyPassword(String s, String s1) throws BusinessException;

    Fragment getAccessControlFragment(Bundle bundle);

    Fragment getAlarmControlFragment(Bundle bundle);

    Fragment getCloudAccessControlFragment(Bundle bundle);

    Class getCloudDeviceResetPwdActivity();

    int getDeviceImageIcon(int deviceLetterType);

    Fragment getDeviceListFragment(Bundle bundle);

    /**
     * The int type chooses what is loaded, and the result can only come back as messages on the
     * Handler.
     */
    void getDevicesAndFavoriteData(int type, Handler handler);

    Fragment getHomeFragment(Bundle bundle, boolean isHomeTab);

    Class getLeaveWordActivityClass();

    Class getSummerTimeActivityClass();

    /**
     * Replies through the FlutterParamListener instead of a return value.
     */
    void getUpgradeVersion(Map<Object, Object> map, FlutterParamListener flutterParamListener);

    void initTPApi();

    void uninit();

    boolean updateTimeZone(String s, String s2) throws BusinessException;

    /**
     * Unlike deviceVerifyPassword, which returns a boolean or throws, this returns nothing and
     * reports through the Handler.
     */
    void verifyEncryptionPasswordAsync(String uniId, String eptPwd, Handler handler);
}
