/*
 * Helpers for choosing and showing a phone area code and for restricting account input fields. The
 * selected area is kept in two places: as JSON under the preference key select_area, written by
 * setSelectAreaCode and read by getSelectArea, and as the live value in AreaCodeManager.
 * getAreaCode, getCountry and getDefaultAreaCodeBean try these sources in turn before falling back
 * to the device country info, and initAreaCodeBean publishes the resulting default. The launch
 * functions open the selection screens through ARouter, passing the current code and selection
 * type.
 */
package com.mm.android.mobilecommon.utils

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.AreaCodeBean
import com.mm.android.unifiedapimodule.ProviderManager

const val SELECT_AREA_CODE = "select_area_code"
const val SELECT_AREA_COUNTRY = "select_area_country"
const val ACCOUNT_TYPE_PHONE = "phone"
const val ACCOUNT_TYPE_EMAIL = "email"

/**
 * Gives WordInputFilter a pattern of characters other than letters, digits, "-", "_", "@" and ".",
 * caps input at 50 characters and uses a plain text keyboard.
 */
fun EditText.setEmailFilter() {
    val f1 = WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]")
    val maxLength = 50
    val f2 = InputFilter.LengthFilter(maxLength)
    filters = arrayOf(f1, f2)
    inputType = EditorInfo.TYPE_CLASS_TEXT
}

/**
 * Applies the same filters, length and keyboard as setEmailFilter.
 */
fun EditText.setGateWayEmailFilter() {
    val f1 = WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]")
    val maxLength = 50
    val f2 = InputFilter.LengthFilter(maxLength)
    filters = arrayOf(f1, f2)
    inputType = EditorInfo.TYPE_CLASS_TEXT
}

/**
 * Gives WordInputFilter a pattern of anything but digits, caps input at 11 characters and uses the
 * phone keyboard.
 */
fun EditText.setPhoneFilter() {
    val f1 = WordInputFilter("[^0-9]")
    val maxLength = 11
    val f2 = InputFilter.LengthFilter(maxLength)
    filters = arrayOf(f1, f2)
    inputType = EditorInfo.TYPE_CLASS_PHONE
}

/**
 * Parses the JSON that setSelectAreaCode stored under "select_area".
 */
fun getSelectArea(): AreaCodeBean? {
    val areaCodeBeanSr =
        PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext).getString("select_area")
    return Gsoner.getInstance().fromJson(areaCodeBeanSr, AreaCodeBean::class.java)
}

fun getSelectAreaFullName(): String {
    val areaBean = getSelectArea()
    return areaBean?.fullName ?: ""
}

fun getSelectAreaCode(): String {
    val areaBean = getSelectArea()
    return areaBean?.internationalDialingCode ?: ""
}

fun getSelectAreaCountry(): String {
    val areaBean = getSelectArea()
    return areaBean?.shortName ?: ""
}

/**
 * Fallback order: the area published in AreaCodeManager, then the stored selection, then the code
 * of the first list entry whose short name equals the device country info; the result is "" if all
 * three are empty.
 */
fun getAreaCode(): String {
    var areaCode = ""
    val context = ProviderManager.getAppProvider().appContext
    areaCode = AreaCodeManager.getAreaCode()

    if (areaCode.isEmpty()) {
        areaCode = getSelectAreaCode()
        if (areaCode.isEmpty()) {
            val countryInfo = ProviderManager.getAppProvider().getCountryInfo(context)
            areaCode = getAreaCodeByShortName(context, countryInfo)
        }
    }

    return areaCode
}

/**
 * Same order as getAreaCode, except that the last step returns the device country info directly.
 */
fun getCountry(): String {
    var country = ""
    val context = ProviderManager.getAppProvider().appContext
    country = AreaCodeManager.getCountry()
    if (country.isEmpty()) {
        country = getSelectAreaCountry()
        if (country.isEmpty()) {
            country = ProviderManager.getAppProvider().getCountryInfo(context)
        }
    }
    return country
}

/**
 * All three candidates are computed up front, which may load the country list. The stored
 * selection wins if it has a dialing code, then the published area, then the device country's
 * entry, then a fixed US entry with code "1", so the result is never null.
 */
fun getDefaultAreaCodeBean():AreaCodeBean? {
    var selectArea = getSelectArea()
    val activityBroadAreaCode = AreaCodeManager.getCacheAreaCodeBean()
    val areaCodeByShortName = AreaCodeManager.getAreaCodeByShortName(ProviderManager.getAppProvider().getCountryInfo(ProviderManager.getAppProvider().appContext))
    if (selectArea == null || selectArea.internationalDialingCode.isNullOrEmpty()) {
        selectArea = if (activityBroadAreaCode != null && !activityBroadAreaCode.internationalDialingCode.isNullOrEmpty()) {
            activityBroadAreaCode
        } else if (areaCodeByShortName != null && !areaCodeByShortName.internationalDialingCode.isNullOrEmpty()) {
            areaCodeByShortName
        } else {
            AreaCodeBean("US", "United States of America(USA)", "NTSC", "true", "1")
        }
    }
    return selectArea
}

/**
 * Returns every entry with this short name, not only the first.
 */
fun getAreaCodeListByShortName(context: Context, shortName: String): MutableList<AreaCodeBean>? {
    return AreaCodeManager.getCountryBeans(context)?.filter {
        it.shortName == shortName
    }?.toMutableList()
}

fun getAreaCodeByShortName(context: Context, shortName: String): String {
    return AreaCodeManager.getCountryBeans(context)?.firstOrNull {
        it.shortName == shortName
    }?.internationalDialingCode ?: ""
}

/**
 * No check is made on the input, so an empty code gives "+".
 */
fun appendAreaCode(code: String): String {
    return "+$code"
}

fun getDisplayAreaCode(): String {
    return appendAreaCode(getAreaCode())
}

/**
 * Null input writes nothing.
 */
fun setSelectAreaCode(areaCodeBean: AreaCodeBean?) {
    areaCodeBean ?: return
    val areaCodeJson = Gsoner.getInstance().toJson(areaCodeBean)
    PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext).set("select_area", areaCodeJson)
}

/**
 * Opens the area-code screen with the given code, selection type and register flag as route
 * extras.
 */
fun launchAreaCodeActivity(
    activity: Activity,
    areaCode: String = "",
    selectType: String = SELECT_AREA_CODE,
    openAreaSelectFromRegister: Boolean = false
) {
    ARouter.getInstance().build("/UserModule/activity/UserAreaCodeSelectActivity")
        .withTransition(R.anim.activity_right, R.anim.activity_left)
        .withString("area_code", areaCode)
        .withString("select_area_type", selectType)
        .withBoolean("open_area_select_from_register", openAreaSelectFromRegister)
        .navigation(activity)
}

/**
 * Same extras as launchAreaCodeActivity, plus is_h5_start_activity set to false.
 */
fun launchRegionSelectActivity(
    activity: Activity,
    areaCode: String = "",
    selectType: String = SELECT_AREA_CODE,
    openAreaSelectFromRegister: Boolean = false
) {
    ARouter.getInstance().build("/commonModule/activity/RegionSelectActivity")
        .withTransition(R.anim.activity_right, R.anim.activity_left)
        .withString("area_code", areaCode)
        .withString("select_area_type", selectType)
        .withBoolean("open_area_select_from_register", openAreaSelectFromRegister)
        .withBoolean("is_h5_start_activity", false)
        .navigation(activity)
}

/**
 * Publishes the default through broadAreaCode, so this must run on the main thread.
 */
fun initAreaCodeBean(){
    val defaultAreaBean = getDefaultAreaCodeBean()
    AreaCodeManager.broadAreaCode(defaultAreaBean)
}

/**
 * Removes every plus sign, so "+44" becomes "44".
 */
fun wrapAreaCode(code: String):String{
    return code.replace("+", "")
}
