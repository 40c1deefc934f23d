/*
 * Helpers around the selected country dialing code: input filters for phone and email fields,
 * saving and reading the chosen AreaCodeBean as JSON in preferences, and lookups into
 * AreaCodeManager's list. getAreaCode and getDefaultAreaCodeBean resolve a code by falling back
 * from the in-memory LiveData value to the saved selection, and then to the device country.
 * initAreaCodeBean publishes the result back to AreaCodeManager.
 */
package com.mm.android.care.common.utils

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.AreaCodeBean
import com.mm.android.mobilecommon.utils.PreferencesHelper

const val SELECT_AREA_CODE = "select_area_code"

const val SELECT_AREA_COUNTRY = "select_area_country"

const val ACCOUNT_TYPE_PHONE = "phone"

const val ACCOUNT_TYPE_EMAIL = "email"

/**
 * Assigning filters replaces any filters already on the field; phone input is capped at 11
 * characters.
 */
fun EditText.setPhoneFilter() {
    this.filters = arrayOf(
        WordInputFilter("[^0-9]"),
        InputFilter.LengthFilter(11)
    )
    this.inputType = InputType.TYPE_CLASS_PHONE
}

/**
 * Email input is capped at 50 characters and uses the plain text input type.
 */
fun EditText.setEmailFilter() {
    this.filters = arrayOf(
        WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"),
        InputFilter.LengthFilter(50)
    )
    this.inputType = InputType.TYPE_CLASS_TEXT
}

fun EditText.setGateWayEmailFilter() {
    this.filters = arrayOf(
        WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"),
        InputFilter.LengthFilter(50)
    )
    this.inputType = InputType.TYPE_CLASS_TEXT
}

/**
 * 去掉区号中的 "+", 如 +86 -> 86
 */
fun wrapAreaCode(code: String): String {
    return code.replace("+", "")
}

fun launchAreaCodeActivity(
    activity: Activity, areaCode: String = "", selectType: String = SELECT_AREA_CODE,
    launchSelect: Boolean = false
) {
}

/**
 * A null bean is ignored, so any earlier selection is kept; otherwise the bean is stored as JSON
 * under "select_area", which getSelectArea reads back.
 */
fun setSelectAreaCode(areaCodeBean: AreaCodeBean?) {
    if (areaCodeBean == null) return
    val json = Gsoner.getInstance().toJson(areaCodeBean)
    PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext)
        .set("select_area", json)
}

fun getSelectArea(): AreaCodeBean? {
    val json = PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext)
        .getString("select_area")
    // A null result here makes getSelectAreaCode, getSelectAreaCountry and getSelectAreaFullName
    // return empty strings.
    return Gsoner.getInstance().fromJson(json, AreaCodeBean::class.java)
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

fun appendAreaCode(code: String): String {
    return "+$code"
}

fun getAreaCodeByShortName(context: Context, shortName: String): String {
    // Returns the first match's dialing code, or an empty string when the short name is not in the
    // list or the list is null.
    return AreaCodeManager.getCountryBeans(context)?.firstOrNull { it.shortName == shortName }
        ?.internationalDialingCode.orEmpty()
}

fun getAreaCodeListByShortName(context: Context, shortName: String): List<AreaCodeBean>? {
    return AreaCodeManager.getCountryBeans(context)?.filter { it.shortName == shortName }
}

fun getDisplayAreaCode(): String {
    // Prefixes "+", e.g. code "86" displays as "+86"; an empty code gives just "+".
    return appendAreaCode(getAreaCode())
}

fun getAreaCode(): String {
    val context = ProviderManager.getAppProvider().appContext
    var areaCode = AreaCodeManager.getAreaCode()
    // An empty LiveData value falls back to the saved selection, then to the device country
    // reported by the app provider; the !! calls throw if that context or country is null.
    if (areaCode.isEmpty()) {
        //查缓存
        areaCode = getSelectAreaCode()
        if (areaCode.isEmpty()) {
            val country = ProviderManager.getAppProvider().getCountryInfo(context)
            areaCode = getAreaCodeByShortName(context!!, country!!)
        }
    }
    return areaCode
}

fun getDefaultAreaCodeBean(): AreaCodeBean? {
    val selectArea = getSelectArea()
    val mCurrentBean = AreaCodeManager.getCacheAreaCodeBean()
    // Computed on every call, even when the saved selection wins, which loads the country list if
    // it is not cached.
    val dftBean: AreaCodeBean? = AreaCodeManager.getAreaCodeByShortName(
        ProviderManager.getAppProvider().getCountryInfo(
            ProviderManager.getAppProvider().appContext
        )
    )

    return when {
        // A saved selection with a dialing code wins; otherwise the current LiveData bean is used,
        // then the device-country bean, then a fixed US entry with code "1", each needing a
        // non-empty dialing code. E.g. with no saved selection and an empty LiveData, a device
        // country found in the list returns that entry.
        selectArea == null || TextUtils.isEmpty(selectArea.internationalDialingCode) -> {
            when {
                mCurrentBean != null && !TextUtils.isEmpty(mCurrentBean.internationalDialingCode) -> {
                    mCurrentBean
                }
                dftBean != null && !TextUtils.isEmpty(dftBean.internationalDialingCode) -> {
                    dftBean
                }
                else -> {
                    AreaCodeBean("US", "United States of America(USA)", "NTSC", "true", "1")
                }
            }
        }
        else -> {
            selectArea
        }
    }
}

fun initAreaCodeBean() {
    //缓存区号更新
    val defaultAreaCodeBean = getDefaultAreaCodeBean()
    // Must run on the main thread, because broadAreaCode sets the LiveData value directly.
    AreaCodeManager.broadAreaCode(defaultAreaCodeBean)
}
