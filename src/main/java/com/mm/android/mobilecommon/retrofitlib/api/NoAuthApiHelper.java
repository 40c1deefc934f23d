package com.mm.android.mobilecommon.retrofitlib.api;

import android.text.TextUtils;

import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Requests that sign with the app's own request key pair rather than a cloud user's credentials.
 * The pair comes from the variant config (ConfigLoader's REQUEST_AK/REQUEST_SK into LoginModule);
 * the cloud's list of such paths is not in the tree, so a request uses the pair while no cloud user
 * is set and a pair is configured.
 */
public class NoAuthApiHelper {

    public static String AK = "";
    public static String SK = "";

    public static boolean useAkSk(String url) {
        AK = LoginModule.REQUEST_AK;
        SK = LoginModule.REQUEST_SK;
        return !TextUtils.isEmpty(AK) && TextUtils.isEmpty(ClientEnvironment.getDcloudUser());
    }
}
