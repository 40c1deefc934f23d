/*
 * Holds the country dialing-code list, loaded lazily from the bundled country_area_code.json
 * asset, and publishes the currently chosen country through LiveData. Every lookup by dialing
 * code, short name or phone number goes through getCountryBeans. That method parses the asset
 * once, flattens its sections into one list with header rows, and builds a letter-to-position
 * index for those headers. The broadAreaCode methods push a bean into the LiveData, which
 * observeAreaCode, getAreaCode, getCountry and getCacheAreaCodeBean read.
 */
package com.mm.android.care.common.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.AreaCodeBean
import com.mm.android.care.common.entity.SectionAreaCodeBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AreaCodeManager {

    //是否请求过国际区号
    @get:JvmName("isRequestCountryListFlag")
    var requestCountryListFlag: Boolean = false

    /**
     * Cached flattened list; while it is null or empty, getCountryBeans loads it again from the
     * asset.
     */
    private var areaCodeList: MutableList<AreaCodeBean>? = null

    private val _areaCodeBeanLiveData = MutableLiveData<AreaCodeBean>()

    val areaCodeBeanLiveData: LiveData<AreaCodeBean> = _areaCodeBeanLiveData

    /**
     * Maps each section header's shortName to its position in areaCodeList; initIndexer fills it.
     */
    private val areaCodeIndexer = LinkedHashMap<String, Int>()

    fun broadAreaCode(bean: AreaCodeBean?) {
        if (bean == null) return
        // Uses setValue, so callers must be on the main thread; a null bean leaves the current
        // value unchanged.
        _areaCodeBeanLiveData.value = bean
    }


    fun broadAreaCodeByCode(code: String?) {
        if (code.isNullOrEmpty()) return
        val countryBeans = getCountryBeans(ProviderManager.getAppProvider().appContext)
        // Picks the first bean whose dialing code matches exactly, with no leading "+"; when
        // nothing matches, nothing is published.
        countryBeans?.firstOrNull { it.internationalDialingCode == code }?.let {
            broadAreaCode(it)
        }
    }

    fun broadAreaCodeByShortName(shortName: String?) {
        if (shortName.isNullOrEmpty()) return
        val countryBeans = getCountryBeans(ProviderManager.getAppProvider().appContext)
        countryBeans?.firstOrNull { it.shortName == shortName }?.let {
            broadAreaCode(it)
        }
    }

    fun getAreaCode(): String {
        return _areaCodeBeanLiveData.value?.internationalDialingCode ?: ""
    }

    fun getAreaCodeBeanByAreaCode(areaCode: String?): AreaCodeBean? {
        if (areaCode.isNullOrEmpty()) return null
        val countryBeans = getCountryBeans(ProviderManager.getAppProvider().appContext)
        return countryBeans?.firstOrNull { it.internationalDialingCode == areaCode }
    }

    fun getAreaCodeBeanByCode(code: String?): AreaCodeBean? {
        if (code.isNullOrEmpty()) return null
        val countryBeans = getCountryBeans(ProviderManager.getAppProvider().appContext)
        return countryBeans?.firstOrNull { it.internationalDialingCode == code }
    }

    fun getCacheAreaCodeBean(): AreaCodeBean? {
        return _areaCodeBeanLiveData.value
    }

    fun getAreaCodeByPhoneNumber(phoneNumber: String?): AreaCodeBean? {
        if (phoneNumber.isNullOrEmpty()) return null
        // Takes the text before the first space and drops "+", e.g. "+86 13800000000" gives "86";
        // a number with no space is compared whole.
        val code = phoneNumber.split(" ").firstOrNull()?.replace("+","")
        val countryBeans = getCountryBeans(ProviderManager.getAppProvider().appContext)
        return countryBeans?.firstOrNull { it.internationalDialingCode == code }
    }

    fun getAreaCodeByShortName(name: String?): AreaCodeBean? {
        if (name.isNullOrEmpty()) return null
        val countryBeans = getCountryBeans(ProviderManager.getAppProvider().appContext)
        return countryBeans?.firstOrNull { it.shortName == name }
    }


    fun getCountry(): String {
        return _areaCodeBeanLiveData.value?.shortName ?: ""
    }

    fun getCountryBeans(context: Context): List<AreaCodeBean>? {
        // The cache check tests emptiness, so a parse that produced nothing makes the next call
        // read the asset again.
        if (!areaCodeList.isNullOrEmpty()) {
            return areaCodeList
        }
        areaCodeList = arrayListOf()
        val stringBuilder = StringBuilder()
        // Opening the asset sits outside the try, so an error opening the file propagates to the
        // caller.
        val inputStream = context.assets.open("country_area_code.json")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var line: String? = null
        try {
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            bufferedReader.close()
        }
        val str: String = stringBuilder.toString()
        try {
            val sections: List<SectionAreaCodeBean> = Gsoner.getInstance().fromJson<List<SectionAreaCodeBean>>(str, object : TypeToken<List<SectionAreaCodeBean>>(){}.type)
            // Each section becomes a header row followed by its countries, e.g. sections A and B
            // with two countries each give six rows, with headers at 0 and 3.
            sections.forEach {
                // 分组标题以 "-1" 作为区号
                areaCodeList?.add(AreaCodeBean(it.sectionTitle, "", "", "", "-1"))
                areaCodeList?.addAll(it.countryList)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        initIndexer(areaCodeList)
        return areaCodeList
    }

    fun getCountryFromServerIsEmpty(): Boolean {
        // True until getCountryBeans or refreshAreaCodeList has put entries into the cached list.
        return areaCodeList.isNullOrEmpty()
    }


    fun getLetterFirstPosition(letter: String): Int {
        // An unknown letter falls back to position 0, the top of the list.
        return areaCodeIndexer[letter] ?: 0
    }

    fun initIndexer(data: MutableList<AreaCodeBean>?) {
        data?.run {
            // 记录每个分组标题所在的位置
            for (i in this.indices) {
                // Only header rows carry "-1"; a later header with the same shortName overwrites
                // the earlier position.
                if (this[i].internationalDialingCode == "-1") {
                    areaCodeIndexer[this[i].shortName] = i
                }
            }
        }
    }

    fun observeAreaCode(owner: LifecycleOwner, observer: Observer<AreaCodeBean>) {
        areaCodeBeanLiveData.observe(owner, observer)
    }


    fun refreshAreaCodeList(list: MutableList<AreaCodeBean>) {
        // Replaces the cached list; while it is non-empty, getCountryBeans returns it instead of
        // reading the asset.
        areaCodeList = list
    }
}
