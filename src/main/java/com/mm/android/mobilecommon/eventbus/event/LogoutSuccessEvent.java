/*
 * Constructing the event clears the shared Retrofit client's token and salt to empty strings,
 * whatever logged-in state it logs.
 */
package com.mm.android.mobilecommon.eventbus.event;

import com.talberel.retrofitlib.api.RetrofitClient;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.fendarel.RouterProviders;

public class LogoutSuccessEvent extends BaseEvent {
    public LogoutSuccessEvent(String code){
        super(code);
        LogUtil.d("V2.0.0","isLogin = " + RouterProviders.getLoginProvider().isLogin());
        RetrofitClient.Companion.getInstance().setToken("");
        RetrofitClient.Companion.getInstance().setSalt("");
    }
}
