/*
 * Runs one device bind request on an AsyncTask worker thread and reports every outcome through
 * Handler messages. setUserToken must be called before execute. bindDevice then calls the bind
 * service with the device's fields and an encrypted safe code. It maps the returned bind status to
 * message codes plus an integer result. onPostExecute only calls the superclass, so the messages
 * are what carry the outcome.
 */
package devicebind;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.entity.deviceadd.DeviceBindResult;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.sassmodule.okhttp.EnvironmentInfo;

import logging.AppLogger;

import app.resources2.StringResourceIds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceBindTask extends AsyncTask<String, Integer, Integer> {

    private Context context;
    private Handler handler;
    private DeviceEntity device;
    private String userAccount;
    private String siteId;
    private String userToken;

    public DeviceBindTask(Context context, Handler handler, DeviceEntity device, String userAccount, String sid) {
        this.context = context;
        this.handler = handler;
        this.device = device;
        this.userAccount = userAccount;
        this.siteId = sid;
    }

    /**
     * Call before execute; a null or empty token makes bindDevice send 907 and return 40112
     * without calling the service.
     */
    public void setUserToken(String token) {
        this.userToken = token;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return bindDevice(params);
    }

    /**
     * run on the ui thread.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }

    private int bindDevice(String... params) {
        // Stays -1 for bindByMe, bindByAdmin, bindByOther and noPermission, and on a
        // BusinessException; the remaining branches overwrite it.
        int ret = -1;

        AppLogger.d("blue","cosDeviceBind 绑定接口加密字符串",null);

        try {
            if (TextUtils.isEmpty(this.userToken)) {
                ret = 40112;
                handler.obtainMessage(907).sendToTarget();
                return ret;
            }

            // Blocking call on the worker thread; only the safe code is passed through
            // Aes256Utils.encryptStr, together with the current user ID.
            DeviceBindResult result = ProviderManager.getSassProvider().userDeviceBindV2(device.getSN(),
                    device.getDeviceName(), device.getPassWord(), device.getUserName(), userToken, "",
                    Aes256Utils.encryptStr(device.getDeviceSafeCode(), EnvironmentInfo.getUserId()),30000);

            LogUtil.d("blue","cosDeviceBind 绑定接口请求返回 deviceBindResult = " + result.toString());
            // Each branch compares the status with a BindStatus enum name; a status matching none
            // of them, including null, falls through to the final else branch.
            if (DeviceAddInfo.BindStatus.bindByMe.name().equals(result.getBindStatus())) {
                handler.obtainMessage(701).sendToTarget();
            } else if (DeviceAddInfo.BindStatus.bindByAdmin.name().equals(result.getBindStatus())) {
                handler.obtainMessage(710).sendToTarget();
            } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(result.getBindStatus())) {
                String msg = context.getResources().getString(StringResourceIds.device_add_be_bind_by_other);
                try {
                    // Accounts prefixed "c_" are shown without the prefix, so "c_abc" is formatted
                    // as "abc".
                    if (result.getUserAccount().startsWith("c_")) {
                        msg = String.format(msg, result.getUserAccount().substring(2));
                    } else {
                        msg = String.format(msg, result.getUserAccount());
                    }
                    handler.obtainMessage(702, msg).sendToTarget();
                } catch (Exception e) {
                    // Any exception while formatting, such as a null account, falls back to
                    // message 703 with the generic bind-failed text.
                    String returnText = context.getResources().getString(StringResourceIds.device_add_bind_failed);
                    handler.obtainMessage(703, returnText).sendToTarget();
                }
            }  else if (DeviceAddInfo.BindStatus.error20TimesInMinute.name().equals(result.getBindStatus())) {
                // Each of the three rate-limit statuses returns its own code (40109, 40110, 40111)
                // and sends the matching message 904, 905 or 906.
                ret = 40109;
                handler.obtainMessage(904).sendToTarget();
            }  else if (DeviceAddInfo.BindStatus.error60TimesInHour.name().equals(result.getBindStatus())) {
                ret = 40110;
                handler.obtainMessage(905).sendToTarget();
            }  else if (DeviceAddInfo.BindStatus.errorToLimit.name().equals(result.getBindStatus())) {
                ret = 40111;
                handler.obtainMessage(906).sendToTarget();
            } else if (DeviceAddInfo.BindStatus.noPermission.name().equals(result.getBindStatus())) {
                // The map holds the auth type and a JSON string of device catalog and serial. Only
                // when the service returns a site ID does it also hold the site screen type and
                // that ID.
                Map<String, Object> map1 = new HashMap<>();
                map1.put("authType", result.getAuthType());
                JSONObject ob = new JSONObject();
                try {
                    ob.put("deviceCatalog", device.getDeviceCatalog());
                    ob.put("deviceId", device.getSN());
                } catch (Exception e) {

                }
                map1.put("deviceInfo", ob.toString());
                if (!TextUtils.isEmpty(result.getAuthSiteId())) {
                    map1.put("SiteScreenType", "SitePermission");
                    map1.put("siteId", result.getAuthSiteId());
                }
                handler.obtainMessage(909, map1).sendToTarget();
            } else {
                // Message 908 goes out first, followed by exactly one of 803, 802 or 801.
                ret = 20000;
                handler.obtainMessage(908, device).sendToTarget();
                // Type 6 always gets 802, whether or not time-zone setting is supported; other
                // types get 803 when it is supported and 801 otherwise.
                if (ProviderManager.getVariantDiffProvider().isSupportTimezoneSetting() && device.getDeviceType() != 6)//支持设置时区
                    handler.obtainMessage(803, device).sendToTarget();
                else if (device.getDeviceType() == 6) {
                    handler.obtainMessage(802, device).sendToTarget();
                } else
                    handler.obtainMessage(801, device).sendToTarget();
            }
        } catch (BusinessException e) {
            // The service error becomes user-facing text via UniBusinessErrorTip and is sent as
            // 703, while the result stays -1.
            LogUtil.d("blue","BindDevice over deviceBindResult = " + e.getMessage());
            String msg = UniBusinessErrorTip.getErrorTip(e, context);
            handler.obtainMessage(703, msg).sendToTarget();
            return ret;
        } catch (Exception e) {
            // Any other exception is wrapped unchecked and propagates out of doInBackground.
            throw new RuntimeException(e);
        }
        return ret;
    }
}
