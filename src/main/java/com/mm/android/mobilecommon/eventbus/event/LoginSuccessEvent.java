/*
 * Builds a login event whose constructor copies the stored user token into the shared Retrofit
 * client when the login provider reports a logged-in state.
 */
package com.mm.android.mobilecommon.eventbus.event;

import com.talberel.retrofitlib.api.RetrofitClient;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;

public class LoginSuccessEvent extends BaseEvent {

    public LoginSuccessEvent(String code) {
        super(code);
        LogUtil.d("V2.0.0","isLogin = " + RouterProviders.getLoginProvider().isLogin());
        if (RouterProviders.getLoginProvider().isLogin()) {
            // The token read under user_dcloud_token becomes both token and salt, so requests made
            // after construction, not after posting, use it.
            String token = PreferencesHelper.getInstance(ProviderManager.getAppProvider().getAppContext()).getString("user_dcloud_token");
            RetrofitClient.Companion.getInstance().setToken(token);
            RetrofitClient.Companion.getInstance().setSalt(token);
        }
    }

}
