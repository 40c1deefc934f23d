/*
 * Registers the app's push client with the cloud, using either an empty id or a JSON descriptor
 * that names a push way and token. With an empty clientPushId it still sends a config built from
 * the sender ID and that empty id, ignores a BusinessException and reports 2. A non-empty id is
 * parsed as JSON. Its "way" field selects getSenderID for "google" and getHuaweiID for anything
 * else, and its "token" field is sent as the client id. The result is 1 after a send without
 * exception. It is 2 for the empty case, a skipped "hw" registration in pad mode, or any
 * exception.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.json.JSONObject;

public class SendPushIdTask extends AsyncTask<String, Integer, Integer> {

    private String appKey;
    private String clientPushId;
    private String language;
    private int timezoneOffset;
    private SendPushIdListener listener;

    public SendPushIdTask(String appKey, String clientPushId, String language, int timezoneOffset, SendPushIdListener listener) {
        this.appKey = appKey;
        this.clientPushId = clientPushId;
        this.language = language;
        this.timezoneOffset = timezoneOffset;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // TextUtils.isEmpty treats null and "" alike, so both take this branch.
        if (TextUtils.isEmpty(clientPushId)) {
            try {
                // Under isDolynkPro the same call takes a leading true; both forms pass a fixed
                // date format, an empty string, the timezone offset and a 15000 timeout.
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    ProviderManager.getSassProvider().setClientPushConfig(true, OEMMoudle.instance().getSenderID(), clientPushId, language, "yyyy-MM-dd HH:mm:ss", "", timezoneOffset, 15000);
                } else {
                    ProviderManager.getSassProvider().setClientPushConfig(OEMMoudle.instance().getSenderID(), clientPushId, language, "yyyy-MM-dd HH:mm:ss", "", timezoneOffset, 15000);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // 2 is returned here even when the config call succeeded.
            return 2;
        } else {//消息推送为华为或者google
            try {
                LogHelper.i("info", "send clientPushId=" + clientPushId, null);
                // The object must have string fields "way" and "token"; getString throws
                // JSONException if either is missing, and the catch turns that into 2.
                JSONObject object = new JSONObject(clientPushId);


                // Comparison is case-insensitive, so "HW" also matches; in pad mode this returns 2
                // before any request is sent.
                if (object.getString("way").equalsIgnoreCase("hw")) {
                    if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                        return 2;
                    }
                }
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    // Any way other than "google", including "hw", is sent with getHuaweiID.
                    ProviderManager.getSassProvider().setClientPushConfig(true, object.getString("way")
                            .equalsIgnoreCase("google") ? OEMMoudle.instance().getSenderID() : OEMMoudle.instance().getHuaweiID(), object.getString("token"), language, "yyyy-MM-dd HH:mm:ss", "", timezoneOffset, 15000);
                } else {
                    ProviderManager.getSassProvider().setClientPushConfig(object.getString("way")
                            .equalsIgnoreCase("google") ? OEMMoudle.instance().getSenderID() : OEMMoudle.instance().getHuaweiID(), object.getString("token"), language, "yyyy-MM-dd HH:mm:ss", "", timezoneOffset, 15000);
                }
                LogHelper.i("info", "send ok", null);
            } catch (Exception e) {
                // Every exception, including a BusinessException from the cloud call, is reported
                // as 2 without logging.
                return 2;
            }
        }
        // Reached only when the non-empty branch completes its send without an exception.
        return 1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onSendPushIdResult(result);
        }
    }

    public interface SendPushIdListener {
        void onSendPushIdResult(int result);
    }
}
