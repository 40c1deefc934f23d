/*
 * Supplies account-specific values to the rest of the app. It builds the login name for a given
 * login type from the account provider's token user name. It also opens the privacy policy page in
 * the shared web view activity, choosing the URL from the saved country. Both methods read state
 * owned by other providers through ProviderManager, so those providers must be set up first; init
 * and unInit do nothing.
 */
package com.mm.android.care.common.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.SPUtils;
import com.mm.android.care.common.view.CommonWebViewActivity;
import com.mm.android.care.user.IAccountCustom;

@Route(path = "/apiModule/care_provider/AccountCustomProvider")
public class AccountCustomProvider implements IAccountCustom {

    @Override
    public void init(Context context) {

    }

    @Override
    public void unInit() {
    }

    @Override
    public String getUsername(int loginType) {
        String name = "";
        // 3: account login, 4: uuid login
        if(3 == loginType) {
            name = ProviderManager.getAccountProvider().getTokenUsername();
        } else if(4 == loginType) {
            // The Java literal is a single backslash, so a stored name "token/abc" yields
            // uuid\abc.
            name = "uuid" + "\\" + ProviderManager.getAccountProvider().getTokenUsername();
        } else {
            // Any other login type is logged and gets the empty string, never null.
            LogUtil.e("medivh", "AccountCustomProvider.getUsername, invalid usage:" + loginType);
        }
        return name;
    }

    @Override
    public void goPrivacyPolicy(Context context) {
        Intent intent = new Intent();
        // The title goes in as an int string-resource id, not as text, so the web view activity
        // has to resolve it.
        intent.putExtra("title_center", R.string.mobile_flutter_privacy_policy_title);
        String adress = ProviderManager.getAppProvider().getPlatformAddress();
        // With no platform address, a fixed default host on port 443 is used.
        if(TextUtils.isEmpty(adress)){
            adress = "app.cloud.example:443";
        }
        String url = "https://" + adress;
        // This is the same preference key that AppProvider.getCountryInfo reads; an unset value
        // gives "".
        String country = (String)SPUtils.get("is_first_select_country", "isFirstSelectCountry", "");
        // CN, HK, MO and TW map to "CN", and CA and US map to "USA". Everything else maps to "EU",
        // including the empty default; for example, "FR" gives "EU".
        String privacy_region = country.equals("CN")
                        || country.equals("HK")
                        || country.equals("MO")
                        || country.equals("TW") ? "CN"
                        : country.equals("CA")
                                || country.equals("US") ? "USA"
                                : "EU";
        // The region becomes the page-name suffix, so "US" loads privacy_policy_dmss_enUSA.html,
        // with the OEM client id as a query parameter.
        url += "/Base_newdmssbaseapp_viewWeb/privacy_policy_dmss_en" + privacy_region + ".html?client-id=" + OEMMoudle.instance().getClientId();
        LogHelper.i("info", "pri=" + url, null);
        intent.putExtra("URL", url);
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }
}
