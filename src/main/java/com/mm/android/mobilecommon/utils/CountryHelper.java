/*
 * Keeps a process-wide table of country entries parsed from an XML resource, looks up country
 * names in it, and decides country membership and phone-call support. One of the two init
 * overloads must run before getCountryName can find anything, because the table stays null until
 * then. The membership checks try four sources in order and stop at the first match: a saved
 * first-selected country, the logged-in account's country, the SIM country and the system locale.
 * Phone support reads a separately refreshed list of allowed countries, and while that list is
 * empty every country is allowed.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mm.android.mobilecommon.R;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CountryHelper {

    /**
     * Each entry maps "name" to the item's name attribute and "value" to its text; this is null
     * until an init call and is replaced by a fresh list at the start of each reload.
     */
    private static List<Map<String, String>> list;
    /**
     * Resource id of the last XML that parsed to the end; the two-argument init compares against
     * it to skip reparsing the same resource.
     */
    private static int mLoadCountry;
    public static final String VIETNAM = "VN";
    public static final String OMAN = "OM";
    /**
     * Starts empty, which supportPhone treats as allowing every country;
     * refreshSupportPhoneCountryList replaces it with the caller's list object.
     */
    private static List<String> supportPhoneCountryList = new ArrayList<>();

    /**
     * Linear scan that returns the name of the first entry whose value equals countryValue
     * exactly, case included. Returns "" when no table is loaded, when countryValue is null or
     * empty, or when nothing matches.
     */
    public static String getCountryName(String countryValue) {
        String countryName = "";
        if (list == null || TextUtils.isEmpty(countryValue)) {
            return countryName;
        }
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = list.get(i);
            if (map == null) {
                continue;
            }
            if (countryValue.equals(map.get("value"))) {
                return map.get("name");
            }
        }
        return countryName;
    }

    /**
     * Case-insensitive mapping of four two-letter codes to fixed digit strings, so "kh" and "KH"
     * both give "855", while any other code gives "". countryName must be non-null because
     * equalsIgnoreCase is called on it.
     */
    public static String getCountryNum(String countryName){
        if(countryName.equalsIgnoreCase("KH")){
            return "855";
        }else if (countryName.equalsIgnoreCase("TH")){
            return "66";
        }else if (countryName.equalsIgnoreCase("SA")){
            return "966";
        }else if (countryName.equalsIgnoreCase("VN")){
            return "84";
        }
        return "";
    }


    /**
     * Always reparses the default resource, unlike the two-argument overload, which skips the work
     * when the same resource is already loaded.
     */
    public static void init(Context context) {
        list = new ArrayList<>();
        XmlResourceParser xmlParser = context.getResources().getXml(R.xml.common_module_countries);
        if (xmlParser != null) {
            try {
                while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (xmlParser.getEventType() == XmlPullParser.START_TAG) {
                        if (xmlParser.getName().equals("item")) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("name", xmlParser.getAttributeValue(null, "name"));
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next() below moves past the whole item.
                            map.put("value", xmlParser.nextText());
                            list.add(map);
                        }
                    }
                    xmlParser.next();
                }
                // Reached only after the whole document parses. On an exception the list keeps the
                // items read so far, and this id keeps its previous value.
                mLoadCountry = R.xml.common_module_countries;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                xmlParser.close();
            }
        }
    }

    /**
     * country must be non-null. The first case-insensitive match returns true, so a saved
     * selection of "VN" together with a SIM reporting "th" still counts as "TH" through the SIM
     * step. The account step is skipped when not logged in.
     */
    public static boolean isBelongCountry(final Context context, String country) {
        //设备所属国家,以第一次设置通道时选择的国别为准
        String isFirstSelectCountry = SharedPreferUtility.getIsFirstSelectCountry(context);
        if (country.equalsIgnoreCase(isFirstSelectCountry)){
            return true;
        }
        //登录后以账号国家为准
        boolean isLogin = ProviderManager.getAppProvider().isLogin();
        if (isLogin) {
            String accountCountry = ProviderManager.getAccountProvider().getUserInfo().getCountry();
            if (country.equalsIgnoreCase(accountCountry)){
                return true;
            }
        }
        //SIM卡国家
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso4 = tm.getSimCountryIso();
        if (country.equalsIgnoreCase(countryIso4)) {
            return true;
        }
        //系统国家
        String countryCode = context.getResources().getConfiguration().locale.getCountry();
        if (country.equalsIgnoreCase(countryCode)) {
            return true;
        }
        return false;
    }

    /**
     * Same four-step check as isBelongCountry, with the country fixed to OMAN. Because the
     * constant is the receiver, a null value from any source simply fails that step.
     */
    public static boolean isOman(Context context) {
        //设备所属国家,以第一次设置通道时选择的国别为准
        String isFirstSelectCountry = SharedPreferUtility.getIsFirstSelectCountry(context);
        if (OMAN.equalsIgnoreCase(isFirstSelectCountry)) {
            return true;
        }
        //登录后以账号国家为准
        boolean isLogin = ProviderManager.getAppProvider().isLogin();
        if (isLogin) {
            String accountCountry = ProviderManager.getAccountProvider().getUserInfo().getCountry();
            if (OMAN.equalsIgnoreCase(accountCountry)) {
                return true;
            }
        }
        //SIM卡国家
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso4 = tm.getSimCountryIso();
        if (OMAN.equalsIgnoreCase(countryIso4)) {
            return true;
        }
        //系统国家
        String countryCode = context.getResources().getConfiguration().locale.getCountry();
        if (OMAN.equalsIgnoreCase(countryCode)) {
            return true;
        }
        return false;
    }

    /**
     * 该账号是否支持打电话
     */
    public static boolean isSupportPhoneAccount() {
        // Uses the account's country rather than the selected area, then applies the same
        // allow-list rule.
        String country = ProviderManager.getAccountProvider().getAccountCountry();
        return supportPhone(country);
    }

    /**
     * The list is stored by reference and must be non-null, since supportPhone calls isEmpty on
     * it.
     */
    public static void refreshSupportPhoneCountryList(List<String> supportPhoneCountryList){
        CountryHelper.supportPhoneCountryList = supportPhoneCountryList;
    }

    public static boolean supportPhone() {
        return supportPhoneCareCountry();
    }


    /**
     * Uses the area country chosen through AreaCodeUtilsKt, and falls back to the app provider's
     * country info only when that is null or empty.
     */
    private static boolean supportPhoneCareCountry() {
        String selectCountry = AreaCodeUtilsKt.getSelectAreaCountry();
        if (TextUtils.isEmpty(selectCountry)) {
            selectCountry = ProviderManager.getAppProvider().getCountryInfo(ProviderManager.getAppProvider().getAppContext());
        }
        return supportPhone(selectCountry);
    }

    public static boolean supportPhone(String country) {
        // contains is exact and case-sensitive, so "om" does not match a list holding "OM".
        if (supportPhoneCountryList.isEmpty()) return true;//如果国家列表为空，默认支持
        return supportPhoneCountryList.contains(country);
    }


    public static void init(Context mContext, int resId) {
        // Reparses when a different id is requested or when the table is missing or empty, such as
        // after a failed parse that read no items. A repeat call with the same id and a filled
        // table does nothing.
        if (mLoadCountry != resId || list == null || list.size() <= 0) {
            list = new ArrayList<>();
            XmlResourceParser xmlParser = mContext.getResources().getXml(resId);
            if (xmlParser != null) {
                try {
                    while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (xmlParser.getEventType() == XmlPullParser.START_TAG) {
                            if (xmlParser.getName().equals("item")) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("name", xmlParser.getAttributeValue(null, "name"));
                                map.put("value", xmlParser.nextText());
                                list.add(map);
                            }
                        }
                        xmlParser.next();
                    }
                    mLoadCountry = resId;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    xmlParser.close();
                }
            }
        }
    }

}
