/*
 * Top-level helpers work out the user's dialing area code and country, save a chosen AreaCodeBean
 * as JSON under the "select_area" preference, open the area or region picker screens through
 * ARouter, and set input rules on account EditTexts. getAreaCode and getCountry check three
 * sources in turn: AreaCodeManager, then the saved selection, then the country reported by the app
 * provider. getDefaultAreaCodeBean runs a similar chain over whole beans and ends in a fixed bean,
 * so it always returns a value.
 */
@file:JvmName("AreaCodeUtilsKt")

package com.mm.android.mobilecommon.utils

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.AreaCodeBean
import com.mm.android.unifiedapimodule.ProviderManager

const val SELECT_AREA_CODE = "select_area_code"

const val SELECT_AREA_COUNTRY = "select_area_country"

const val ACCOUNT_TYPE_EMAIL = "email"

const val ACCOUNT_TYPE_PHONE = "phone"

/**
 * Turns "86" into "+86"; wrapAreaCode undoes this by removing every plus sign in the string, not
 * only a leading one.
 */
fun appendAreaCode(code: String): String {
    return "+$code"
}

/**
 * 获取区号
 */
fun getAreaCode(): String {
    val ctx = ProviderManager.getAppProvider().appContext
    var areaCode = AreaCodeManager.getAreaCode()
    // A non-empty saved selection wins over the provider's country, so the result is empty only
    // when the provider's country also matches no bean.
    if (areaCode.isEmpty()) {
        areaCode = getSelectAreaCode()
        if (areaCode.isEmpty()) {
            return getAreaCodeByShortName(ctx, ProviderManager.getAppProvider().getCountryInfo(ctx))
        }
    }
    return areaCode
}

fun getAreaCodeByShortName(context: Context, shortName:String): String {
    val areaBean = AreaCodeManager.getCountryBeans(context)?.find {
        it.shortName == shortName
    }
    // Returns an empty string when the bean list is null or no bean has that short name.
    return areaBean?.internationalDialingCode ?: ""
}

fun getAreaCodeListByShortName(context: Context, shortName:String): List<AreaCodeBean>? {
    // Keeps every bean that shares the short name; the result is null only when the bean list
    // itself is null, and an empty list when nothing matches.
    val areaBean = AreaCodeManager.getCountryBeans(context)?.filter {
        it.shortName == shortName
    }
    return areaBean
}

fun getCountry(): String {
    val ctx = ProviderManager.getAppProvider().appContext
    var country = AreaCodeManager.getCountry()
    if (country.isEmpty()) {
        country = getSelectAreaCountry()
        if (country.isEmpty()) {
            // This provider value is the same short name that getAreaCode looks up, so the two
            // functions fall back to the same country.
            return ProviderManager.getAppProvider().getCountryInfo(ctx)
        }
    }
    return country
}

fun wrapAreaCode(code:String): String {
    return code.replace("+", "")
}

fun initAreaCodeBean() {
    val cacheBean = getDefaultAreaCodeBean()
    // Sends the resolved default bean out through AreaCodeManager.
    AreaCodeManager.broadAreaCode(cacheBean)
}

fun getDefaultAreaCodeBean(): AreaCodeBean {
    val cacheBean =  getSelectArea()
    val localBean =  AreaCodeManager.getCacheAreaCodeBean()
    // All three candidates are computed before any check, so the preference read and the lookup
    // both run even when the saved selection wins.
    val cc =  AreaCodeManager.getAreaCodeByShortName(
            ProviderManager.getAppProvider().getCountryInfo(
                    ProviderManager.getAppProvider().appContext
            )
    )
    if (cacheBean != null && !cacheBean.internationalDialingCode.isNullOrEmpty()) {
        return cacheBean
    }
    if (localBean != null && !localBean.internationalDialingCode.isNullOrEmpty()) {
        return localBean
    }
    if (cc != null && !cc.internationalDialingCode.isNullOrEmpty()) {
        return cc
    }
    // Used only when no candidate carries a non-empty dialing code, here "1".
    return AreaCodeBean("US", "United States of America(USA)", "NTSC", "true", "1")
}

fun getDisplayAreaCode(): String {
    return appendAreaCode(getAreaCode())
}

fun getSelectArea(): AreaCodeBean? {
    val ctx = ProviderManager.getAppProvider().appContext
    return Gsoner.getInstance().fromJson(
            PreferencesHelper.getInstance(ctx).getString("select_area"),
            AreaCodeBean::class.java
    )
}

fun getSelectAreaCode(): String {
    return getSelectArea()?.internationalDialingCode ?: ""
}

fun getSelectAreaCountry(): String {
    return getSelectArea()?.shortName ?: ""
}

fun getSelectAreaFullName(): String {
    return getSelectArea()?.fullName ?: ""
}

fun setSelectAreaCode(area:AreaCodeBean?) {
    // A null area is ignored, so the earlier saved selection stays in place.
    if (area == null) return
    val ctx = ProviderManager.getAppProvider().appContext
    PreferencesHelper.getInstance(ctx).set("select_area", Gsoner.getInstance().toJson(area))
}

fun launchAreaCodeActivity(activity: Activity, areaCode: String = "", selectType: String = SELECT_AREA_CODE, fromRegister: Boolean = false) {
    ARouter.getInstance().build("/UserModule/activity/UserAreaCodeSelectActivity")
            .withTransition(R.anim.activity_right, R.anim.activity_left)
            .withString("area_code", areaCode)
            .withString("select_area_type", selectType) // 选择区号or选择国家
            .withBoolean("open_area_select_from_register", fromRegister)
            .navigation(activity)
}

fun EditText.setEmailFilter() {
    val filters = arrayOfNulls<InputFilter>(2)
    // The pattern matches any character other than letters, digits, hyphen, underscore, @ and dot.
    filters[0] = WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]")
    filters[1] = InputFilter.LengthFilter(50)
    // Assigning a new array replaces all filters set on the field before.
    this.filters = filters
    inputType = InputType.TYPE_CLASS_TEXT
}

fun EditText.setPhoneFilter() {
    val filters = arrayOfNulls<InputFilter>(2)
    filters[0] = WordInputFilter("[^0-9]")
    // Phone input is capped at 11 characters.
    filters[1] = InputFilter.LengthFilter(11)
    this.filters = filters
    inputType = InputType.TYPE_CLASS_PHONE
}

fun EditText.setGateWayEmailFilter() {
    val filters = arrayOfNulls<InputFilter>(2)
    // Same rules as setEmailFilter: the same pattern and the 50-character cap.
    filters[0] = WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]")
    filters[1] = InputFilter.LengthFilter(50)
    this.filters = filters
    inputType = InputType.TYPE_CLASS_TEXT
}

fun launchRegionSelectActivity(activity: Activity, areaCode: String = "", selectType: String = SELECT_AREA_CODE, fromRegister: Boolean = false) {
    // Takes the same extras as launchAreaCodeActivity, but uses a different route and also passes
    // is_h5_start_activity as false.
    ARouter.getInstance().build("/commonModule/activity/RegionSelectActivity")
            .withTransition(R.anim.activity_right, R.anim.activity_left)
            .withString("area_code", areaCode)
            .withString("select_area_type", selectType) // 选择区号or选择国家
            .withBoolean("open_area_select_from_register", fromRegister)
            .withBoolean("is_h5_start_activity", false) // 是否从h5页面入口进入区号选择地区选择页面
            .navigation(activity)
}
