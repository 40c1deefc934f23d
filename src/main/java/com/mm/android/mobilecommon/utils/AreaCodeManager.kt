/*
 * Holds the country dialing-code list and the area that is currently published for the app.
 * getCountryBeans builds a flat list from the country_area_code.json asset on first need, with a
 * header entry before each section's countries. initIndexer then records where each header sits,
 * so a letter index can jump to it. The lookup methods search that list with firstOrNull, while
 * broadAreaCode and its two variants publish a chosen entry through LiveData that observers and
 * the getters read back.
 */
package com.mm.android.mobilecommon.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.AreaCodeBean
import com.mm.android.mobilecommon.entity.SectionAreaCodeBean
import com.mm.android.unifiedapimodule.ProviderManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AreaCodeManager {

    /**
     * Maps a section title to the list position of its header entry; only initIndexer writes to
     * it, and it is never cleared.
     */
    private val indexer = mutableMapOf<String, Int>()
    /**
     * Current area, written by broadAreaCode with setValue, so callers must be on the main thread.
     */
    private val _areaCodeBeanLiveData: MutableLiveData<AreaCodeBean> = MutableLiveData()
    private var areaCodeList: MutableList<AreaCodeBean>? = null
    val areaCodeBeanLiveData: LiveData<AreaCodeBean> = _areaCodeBeanLiveData
    @get:JvmName("isRequestCountryListFlag")
    var requestCountryListFlag = false

    /**
     * Null input leaves the current value unchanged.
     */
    fun broadAreaCode(areaCodeBean: AreaCodeBean?) {
        areaCodeBean?.apply {
            _areaCodeBeanLiveData.value = areaCodeBean
        }
    }

    /**
     * Looks up the dialing code in the full list, loading the list if needed, and publishes the
     * first match; if nothing matches, nothing is published.
     */
    fun broadAreaCodeByCode(areaCode: String?) {
        if (areaCode.isNullOrEmpty()) return
        val context = ProviderManager.getAppProvider().appContext
        getCountryBeans(context)?.firstOrNull { it.internationalDialingCode == areaCode }
            ?.also {
                broadAreaCode(it)
            }
    }

    fun broadAreaCodeByShortName(shortName: String?) {
        if (shortName.isNullOrEmpty()) return
        val context = ProviderManager.getAppProvider().appContext
        getCountryBeans(context)?.firstOrNull { it.shortName == shortName }?.also {
            broadAreaCode(it)
        }
    }

    fun observeAreaCode(owner: LifecycleOwner, observer: Observer<AreaCodeBean>) {
        areaCodeBeanLiveData.observe(owner, observer)
    }

    fun getAreaCode(): String {
        return _areaCodeBeanLiveData.value?.internationalDialingCode ?: ""
    }

    fun getCacheAreaCodeBean(): AreaCodeBean? {
        return _areaCodeBeanLiveData.value
    }

    fun getCountry(): String {
        return _areaCodeBeanLiveData.value?.shortName ?: ""
    }

    fun getAreaCodeByShortName(shortName: String?): AreaCodeBean? {
        if (shortName.isNullOrEmpty()) return null
        return getCountryBeans(ProviderManager.getAppProvider().appContext)?.firstOrNull { areaCodeBean ->
            areaCodeBean.shortName == shortName
        }
    }

    fun getAreaCodeBeanByCode(code: String?): AreaCodeBean? {
        if (code.isNullOrEmpty()) return null
        return getCountryBeans(ProviderManager.getAppProvider().appContext)?.firstOrNull { areaCodeBean ->
            areaCodeBean.internationalDialingCode == code
        }
    }

    fun getAreaCodeByPhoneNumber(phoneNumber: String?): AreaCodeBean? {
        if (phoneNumber.isNullOrEmpty()) return null
        // Takes the text before the first space and removes every plus sign, so "+1 5550100" is
        // compared as "1"; a number with no space is compared whole.
        val number = phoneNumber.split(" ").firstOrNull()?.replace("+", "")
        return getCountryBeans(ProviderManager.getAppProvider().appContext)?.firstOrNull { areaCodeBean ->
            areaCodeBean.internationalDialingCode == number
        }
    }

    fun getAreaCodeBeanByAreaCode(areaCode: String?): AreaCodeBean? {
        if (areaCode.isNullOrEmpty()) return null
        return getCountryBeans(ProviderManager.getAppProvider().appContext)?.firstOrNull { areaCodeBean ->
            areaCodeBean.internationalDialingCode == areaCode
        }
    }

    fun getCountryBeans(context: Context): MutableList<AreaCodeBean>? {
        // The asset is read again whenever the list is null or empty, so a failed parse leaves it
        // empty and the next call retries.
        if (areaCodeList.isNullOrEmpty()) {
            areaCodeList = mutableListOf()

            val stringBuilder = StringBuilder()
            val assetManager = context.assets
            val bf = BufferedReader(InputStreamReader(assetManager.open("country_area_code.json")))
            try {
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                bf.close()
            }

            val readJson = stringBuilder.toString()

            try {
                val countryListType = object : TypeToken<List<SectionAreaCodeBean>>() {}.type
                val sectionList: List<SectionAreaCodeBean> =
                    Gsoner.getInstance().fromJson(readJson, countryListType)
                sectionList.forEach {
                    // A header entry carries the section title in its first field and "-1" as its
                    // dialing code, which is how initIndexer tells headers from countries.
                    areaCodeList?.add(AreaCodeBean(it.sectionTitle, "", "", "", "-1"))
                    areaCodeList?.addAll(it.countryList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            initIndexer(areaCodeList)
            return areaCodeList
        } else {
            return areaCodeList
        }
    }

    fun getCountryFromServerIsEmpty(): Boolean {
        // True when no list has been loaded or set, or when the list has no entries.
        return areaCodeList == null || areaCodeList!!.isEmpty()
    }

    fun refreshAreaCodeList(list: MutableList<AreaCodeBean>) {
        // Replaces the cached list; the indexer keeps the positions from the last initIndexer
        // call.
        areaCodeList = list
    }

    fun getLetterFirstPosition(letter: String): Int {
        // An unknown letter maps to position 0, the top of the list.
        return indexer[letter] ?: 0
    }

    /**
     * Counts every entry, headers included, so section "A" with three countries followed by "B"
     * gives A→0 and B→4.
     */
    fun initIndexer(areaCodeList: MutableList<AreaCodeBean>?) {
        var index = 0
        areaCodeList?.forEach {
            if (it.internationalDialingCode == "-1") {
                indexer[it.shortName] = index
            }
            index++
        }
    }

}
