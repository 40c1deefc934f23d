/*
 * Caches server responses as JSON strings in a private SharedPreferences file named
 * interface_cache, written and parsed through Gsoner. Each value has a setter that writes with
 * apply and a getter that reads it back, so a getter only sees what an earlier setter stored. The
 * country list and the supported-country list are saved together with a timestamp, per-account
 * owner checks are keyed by account and area code, and the device mapping sits under one fixed
 * key. clear rebuilds the owner-check key from the logged-in user, so it removes the same entry
 * that setCheckAccountOwner wrote.
 */
package com.mm.android.mobilecommon.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Pair
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.AreaCodeBean
import com.mm.android.mobilecommon.entity.CheckAccountOwnerInfo
import com.mm.android.mobilecommon.entity.device.OemDeviceMap
import com.mm.android.unifiedapimodule.ProviderManager

object InterfaceCacheManager {
    private const val TAG = "InterfaceCacheManager"
    /**
     * The preferences are looked up on every call, not held in a field, so each read and write
     * goes through the app context from ProviderManager.
     */
    private fun getInterfaceCacheSP(): SharedPreferences {
        return ProviderManager.getAppProvider().getAppContext().getSharedPreferences("interface_cache",Context.MODE_PRIVATE)
    }

    fun setLocalCountries(pair: Pair<List<AreaCodeBean>, List<String>>) {
        // If either list in the pair is null, nothing is written, which keeps the two lists and
        // their timestamp in step.
        val areaCodeBeans = pair.first ?: return
        val supportCountries = pair.second ?: return
        getInterfaceCacheSP().edit()
            .putString("local_countries", Gsoner.getInstance().toJson(areaCodeBeans))
            .putString("local_support_countries", Gsoner.getInstance().toJson(supportCountries))
            .putLong("local_countries_time", System.currentTimeMillis())
            .apply()
    }

    fun getLocalCountries(): List<AreaCodeBean>? {
        val countryStr = getInterfaceCacheSP().getString("local_countries", "")
        return Gsoner.getInstance()
            .fromJson<List<AreaCodeBean>?>(countryStr, object :
                TypeToken<List<AreaCodeBean>?>() {
            }.getType())
    }

    fun getLocalSupportCountries(): List<String>? {
        val countryStr = getInterfaceCacheSP().getString("local_support_countries", "")
        return Gsoner.getInstance()
            .fromJson<List<String>?>(countryStr, object :
                TypeToken<List<String>?>() {
            }.getType())
    }

    /**
     * Milliseconds since the epoch of the last setLocalCountries write, or 0 if nothing was ever
     * stored.
     */
    fun getLocalCountriesSaveTime(): Long {
        return getInterfaceCacheSP().getLong("local_countries_time", 0)
    }

    fun setCheckAccountOwner(
        account: String,
        areaCode: String,
        result: CheckAccountOwnerInfo?
    ) {
        if (result == null) return
        getInterfaceCacheSP().edit()
            .putString(
                account + "_" + areaCode + "_CheckAccountOwner",
                Gsoner.getInstance().toJson(result)
            )
            .apply()
    }

    fun getCheckAccountOwner(account: String, areaCode: String): CheckAccountOwnerInfo? {
        val info = getInterfaceCacheSP().getString(
            account + "_" + areaCode + "_CheckAccountOwner",
            ""
        )
        // A missing key reads as the empty default and yields null without any parsing.
        return if (TextUtils.isEmpty(info)) null else Gsoner.getInstance().fromJson(info, CheckAccountOwnerInfo::class.java)

    }

    // 清除当前登录账号本地缓存的 CheckAccountOwner 结果
    fun clear() {
        val personalUser = ProviderManager.getAccountProvider().getUserInfo()
        //1.优先取phone，其次取email。组装account
        var account = ""
        if (CountryHelper.supportPhone(personalUser.country) && !TextUtils.isEmpty(personalUser.phone)) {
            account = personalUser.phone
        } else {
            account = personalUser.email
        }
        if (TextUtils.isEmpty(account)) {
            return
        }
        //2.是电话，取区号。是邮箱，则传空
        val loginCountry =
            if (StringHelper.isPhone(account) && !TextUtils.isEmpty(personalUser.areaCode)) {
                personalUser.areaCode
            } else {
                ""
            }
        // This key must match the one setCheckAccountOwner built; an email account uses an empty
        // area code, which gives account__CheckAccountOwner.
        getInterfaceCacheSP().edit()
            .remove(account + "_" + loginCountry + "_" + "CheckAccountOwner")
            .apply()
        LogHelper.i(TAG, "clearLocalAccountOwner, key is " + account + "_" + loginCountry + "_" + "CheckAccountOwner", null)
    }

    fun setOemMapping(oemDeviceMap: OemDeviceMap?) {
        if (oemDeviceMap == null) {
            return
        }
        getInterfaceCacheSP().edit().putString("oemDeviceMap",Gsoner.getInstance().toJson(oemDeviceMap)).apply()
    }
    fun getOemMapping(): OemDeviceMap? {
        val oemDeviceMapStr = getInterfaceCacheSP().getString("oemDeviceMap","")
        return Gsoner.getInstance().fromJson(oemDeviceMapStr,OemDeviceMap::class.java)

    }

}
