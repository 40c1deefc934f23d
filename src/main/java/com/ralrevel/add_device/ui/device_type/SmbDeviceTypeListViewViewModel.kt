/*
 * Loads a device-type catalog and publishes it on catalogFlow. When the cached JSON has the same
 * language tag as the current locale, the cached copy is used; otherwise the catalog is fetched
 * from the repository. The init collector copies every emission into catalogList, and
 * searchDeviceType scans that field, so a search run before the first emission sees only empty
 * lists. Search history lives in a ten-entry LruCache that is mirrored into LiveData and
 * DeviceTypeCache. Selecting a type either hands off to the bridge's select screen or queries
 * unbind info using the sn, sid, pwd and scCode from the bundle stored by setBundleFromIntent.
 */
package com.ralrevel.add_device.ui.device_type

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.LruCache
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import adddevice.cache.DeviceTypeCache
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceLargeCategoryDto
import com.talberel.autonet.smbadddeviceandroid.bean.DeviceModelDto
import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.DeviceCatalogList
import com.ralrevel.add_device.data.model.DeviceLargeCategory
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.data.model.DeviceSmallCategory
import com.ralrevel.add_device.data.model.DeviceType
import com.ralrevel.add_device.data.model.DeviceTypeSearchHistory
import com.ralrevel.add_device.data.model.DeviceTypeSearchResult
import com.ralrevel.add_device.data.model.SelectDeviceInfo
import com.ralrevel.add_device.ext.resolveDisplayString
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.GsonUtil
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.base.BaseActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class SmbDeviceTypeListViewViewModel : BaseAddViewModel() {

    /**
     * Has no replay, so a collector that subscribes after an emission misses it; catalogList keeps
     * the latest value for later reads.
     */
    private val catalogFlow = MutableSharedFlow<DeviceCatalogList>()
    private val catalogFlowReadOnly: SharedFlow<DeviceCatalogList> = catalogFlow
    /**
     * Written only by the init collector, and starts as two empty lists until the first catalog is
     * emitted.
     */
    var catalogList = DeviceCatalogList(arrayListOf(), arrayListOf())

    private val searchHistoryLiveData = MutableLiveData<DeviceTypeSearchHistory>()
    private val searchHistoryReadOnly: LiveData<DeviceTypeSearchHistory> = searchHistoryLiveData

    private val loadFailedLiveData = MutableLiveData<Boolean>()
    private val loadFailedReadOnly: LiveData<Boolean> = loadFailedLiveData

    /**
     * Holds at most 10 entries, because the default sizeOf counts each entry as 1; each key equals
     * its value. Its snapshot runs from least to most recently used, which addSearchHistory
     * reverses to get newest-first order.
     */
    private val searchHistoryCache = LruCache<String, String>(10)

    /**
     * Starts with a null keyword and no results; onSearchKeywordEmpty restores this same state.
     */
    private val searchResultFlow = MutableStateFlow(DeviceTypeSearchResult(null, arrayListOf()))
    private val searchResultReadOnly: StateFlow<DeviceTypeSearchResult> = searchResultFlow

    private val gson = Gson()

    // Models that skip the support checks and always go through the old add way
    private val defaultModelNames = listOf(
        "Default-LAN-HFW",
        "Default-LAN-SD",
        "Default-LAN-HDW",
        "Default-WIFI-HFW",
        "Default-WIFI-SD"
    )

    /**
     * Null until setBundleFromIntent runs, or when the intent has no "bundle" extra.
     */
    private var bundle: Bundle? = null

    /**
     * Returns a BCP 47 tag such as "en-US". The tag is stored beside the cached catalog, so a
     * locale change makes loadCachedCatalog skip the cache and fetch again.
     */
    private fun getLanguageTag(context: Context): String {
        return try {
            // On API 33 and above, the first application locale (LocaleManager) wins, then the default
            // locale. Below that, the first configuration locale is used. Any failure falls back
            // to the configuration locale, and failing that to an empty string.
            val locale = if (Build.VERSION.SDK_INT >= 33) {
                val app = context.getSystemService(android.app.LocaleManager::class.java).applicationLocales
                (if (!app.isEmpty) app[0] else null) ?: Locale.getDefault()
            } else {
                ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
            }
            locale.toLanguageTag()
        } catch (e: Throwable) {
            runCatching {
                val locales = ConfigurationCompat.getLocales(context.resources.configuration)
                val locale = if (!locales.isEmpty) locales[0] else Locale.getDefault()
                (locale ?: Locale.getDefault()).toLanguageTag()
            }.getOrDefault("")
        }
    }

    init {
        // Runs in viewModelScope, so the collector lives until the view model is cleared and keeps
        // catalogList in step with each emitted catalog.
        viewModelScope.launch {
            catalogFlow.collect {
                catalogList = it
            }
        }
    }

    /**
     * The bundle carries the serial, sid, password and scCode that onDeviceTypeSelected reads
     * later.
     */
    fun setBundleFromIntent(intent: Intent) {
        bundle = intent.getBundleExtra("bundle")
    }


    /**
     * There are three outcomes. If the JSON is present and the language matches, the parsed cache
     * is returned at once and a refresh runs in the background. If the cached catalog list is
     * empty or parsing throws, a full fetch with an empty timestamp runs. If the cache is missing
     * or the language changed, the same full fetch runs.
     */
    private fun loadCachedCatalog(): DeviceCatalogList? {
        val deviceCache = DeviceTypeCache
        val catalogJson = deviceCache.getDeviceTypeListJson()
        val lastUpdateTime = deviceCache.getLastUpdateTime()
        val lastLang = deviceCache.getLastLanguageTag()
        val currentLang = getLanguageTag(AddDeviceContext.instance.app)
        return if (!TextUtils.isEmpty(catalogJson) && lastLang == currentLang) {
            try {
                val json2DeviceList = GsonUtil.fromJson2<DeviceCatalogList>(catalogJson, DeviceCatalogList::class.java)
                if (json2DeviceList != null && json2DeviceList.catalogList.isEmpty()) {
                    // For example, a cache holding only a waste list still triggers a full fetch,
                    // because the check looks only at catalogList.
                    fetchCatalogRemote("")
                } else {
                    // The refreshed result is discarded here; fetchCatalogRemote only rewrites the
                    // cache, so the newer catalog shows up on the next loadDeviceTypeList.
                    runInBackground {
                        try {
                            fetchCatalogRemote(lastUpdateTime)
                        } catch (e: Exception) {
                            AppLogger.logException(getClassSimpleName(), "queryRemote error", e)
                        }
                    }
                    // If parsing yields null, this branch returns null, and loadDeviceTypeList
                    // then emits nothing.
                    json2DeviceList
                }
            } catch (e: Exception) {
                AppLogger.logErrorWithStack(getClassSimpleName(), "json to DeviceCatalogList  error", e)
                // Clearing both the JSON and the time means the next fetch asks for the full
                // catalog rather than changes since a timestamp that no longer matches any stored
                // data.
                DeviceTypeCache.setDeviceTypeListJson("")
                DeviceTypeCache.setLastUpdateTime("")
                fetchCatalogRemote("")
            }
        } else {
            fetchCatalogRemote("")
        }
    }

    /**
     * Turns the DTO tree into display models, taking titles from resolveDisplayString(key) and
     * falling back to the raw category names. A small category whose model list is null or empty
     * becomes null and is dropped by filterNotNull. A large category is kept only when something
     * remains, so a large category with small categories holding models [A] and [] is kept with
     * just one small category.
     */
    private fun toCatalogList(catalogList: DeviceLargeCategoryDto): DeviceCatalogList {
        val catalogs = ArrayList<DeviceLargeCategory>()
        catalogList.deviceLargeCategorys?.forEach {
            val deviceTypeList = ArrayList<DeviceType>()
            val title = AddDeviceContext.instance.app.resolveDisplayString(it.key)
                ?: it.deviceLargeCategory
            val smallCategory = ArrayList<DeviceSmallCategory?>()
            it.deviceSmallCategorys.forEach { category ->
                smallCategory.add(category.run {
                    val smallModels =
                        deviceModels?.takeIf { models -> models.isNotEmpty() }?.let { models ->
                            val smallCategoryTitle =
                                AddDeviceContext.instance.app.resolveDisplayString(key)
                                    ?: deviceSamllCategory
                            val smallDeviceTypeList = ArrayList<DeviceType>()
                            deviceModels.forEach { deviceModel ->
                                deviceModel.toDeviceType().apply {
                                    deviceTypeList.add(this)
                                    smallDeviceTypeList.add(this)
                                }
                            }
                            DeviceSmallCategory(
                                smallCategoryTitle,
                                ArrayList(smallDeviceTypeList)
                            )
                        }
                    smallModels
                })
            }

            val deviceLargeCategory = DeviceLargeCategory(
                title,
                ArrayList(smallCategory.filterNotNull())
            )
            if (deviceLargeCategory.deviceSmallCategoryList
                    .isNotEmpty() && deviceTypeList.isNotEmpty()
            ) {
                catalogs.add(deviceLargeCategory)
            }
        }
        // Models listed outside any category go into the waste list, which searchDeviceType also
        // scans.
        val wastes = ArrayList<DeviceType>()
        catalogList.deviceModelList?.forEach {
            wastes.add(it.toDeviceType())
        }
        return DeviceCatalogList(catalogs, wastes)
    }

    /**
     * Uses the resolved display string when one exists and falls back to the DTO alias; the result
     * becomes DeviceType.alias, which is matched by search.
     */
    private fun DeviceModelDto.toDeviceType(): DeviceType {
        val deviceDisplayName = AddDeviceContext.instance.app.resolveDisplayString(key) ?: alias
        return DeviceType(deviceModel, deviceImageUrl, deviceType, sid, deviceDisplayName)
    }

    /**
     * A null timestamp is sent as an empty string. Returns null when the repository gives nothing,
     * and in that case no cache field is touched.
     */
    private fun fetchCatalogRemote(lastUpdateTime: String?): DeviceCatalogList? {
        val remote = DeviceAddBizRepository.getDeviceLargeCategory(lastUpdateTime.orEmpty())
        if (remote != null) {
            // The server time is stored only when present; the language tag is always updated on a
            // non-null response.
            remote.lastUpdateTime?.let { DeviceTypeCache.setLastUpdateTime(it) }
            DeviceTypeCache.setLastLanguageTag(getLanguageTag(AddDeviceContext.instance.app))
            val catalogList = toCatalogList(remote)
            // An all-empty response keeps the older JSON in the cache, even though the time and
            // language were already updated above.
            if (catalogList.catalogList.isNotEmpty() || catalogList.wasteList.isNotEmpty()) {
                DeviceTypeCache.setDeviceTypeListJson(
                    GsonUtil.toJson2(catalogList))
            }
            return catalogList
        }
        return null
    }

    private fun persistSearchHistory(value: DeviceTypeSearchHistory) {
        DeviceTypeCache.setDeviceTypeSearchHistory(value)
    }

    /**
     * Null and empty strings are ignored. Calling put on an existing key moves it to most recent,
     * and an 11th distinct entry evicts the oldest. For example, a loaded history of [b, a]
     * followed by adding c gives the snapshot a, b, c, which is published as [c, b, a].
     */
    fun addSearchHistory(history: String?) = safeLaunchOnIo {
        if (history != null && history.isNotEmpty()) {
            searchHistoryCache.put(history!!, history)
            // The new history is published and persisted only if the LiveData already holds a
            // value, which loadSearchHistory or queryDeviceTypeSearchHistory provide.
            searchHistoryLiveData.value?.let { oldValue ->
                val newValue = oldValue.copy(ArrayList(searchHistoryCache.snapshot().map { it.key }.reversed()))
                searchHistoryLiveData.postValue(newValue)
                persistSearchHistory(newValue)
            }
        }
    }

    /**
     * The empty history is persisted first; the LiveData is set only in onSuccess, so a failed
     * write leaves the shown history as it was.
     */
    fun clearSearchHistory() = safeLaunchOnIo {
        val clearValue = DeviceTypeSearchHistory.empty()
        execute(
            function = {
                persistSearchHistory(clearValue)
            },
            onSuccess = {
                searchHistoryLiveData.value = clearValue
            }
        )
    }

    fun observeCatalog(): SharedFlow<DeviceCatalogList> = catalogFlowReadOnly

    fun observeSearchHistory(): LiveData<DeviceTypeSearchHistory> = searchHistoryReadOnly

    fun observeSearchResult(): StateFlow<DeviceTypeSearchResult> = searchResultReadOnly

    fun observeLoadFailed(): LiveData<Boolean> = loadFailedReadOnly

    /**
     * Models in defaultModelNames skip all checks below and go straight to the unbind query. Any
     * other model goes to the select screen when the bridge accepts it; otherwise parts are
     * rejected, and then any type that is not camera, recorder, access control or alarm host is
     * rejected.
     */
    fun onDeviceTypeSelected(context: BaseActivity<*>, device: DeviceType) {
        if (device.deviceModel !in defaultModelNames) {
            if (AddDeviceContext.getDeviceAddBridge()
                    .isSelectDeviceValid(
                        SelectDeviceInfo(
                            device.deviceModel,
                            device.deviceImageUrl,
                            device.deviceType,
                            device.sid,
                            device.alias,
                            device.isPart()
                        )
                    )
            ) {
                AddDeviceContext.getDeviceAddBridge()
                    .goSelectDevice(
                        context,
                        SelectDeviceInfo(
                            device.deviceModel,
                            device.deviceImageUrl,
                            device.deviceType,
                            device.sid,
                            device.alias,
                            device.isPart()
                        )
                    )
                return
            }

            if (device.isPart()) {
                showToast(StringRes2.unsupported_device_tip)
                return
            }
            // A null deviceType passes this check and falls through to the unbind query.
            if (!DeviceModel.isCameraType(device.deviceType.orEmpty()) &&
                !DeviceModel.isRecorderType(device.deviceType.orEmpty()) &&
                !DeviceModel.isAccessControlType(device.deviceType.orEmpty()) &&
                !DeviceModel.isAlarmHostType(device.deviceType.orEmpty()) &&
                device.deviceType != null
            ) {
                showToast(StringRes2.unsupported_device_tip)
                return
            }
        }
        // Builds a DeviceModel from the intent bundle and the chosen type, preferring the type's
        // sid over the bundle's. It fetches and applies the unbind info, then passes the derived
        // token, platform id, smart plan ("1"), video and audio flags to the bridge. Throws from
        // sn!! or a null query result go to onError.
        runBackgroundCatching(
            block = {
                val sn = bundle?.getString("sn")
                val sid = bundle?.getString("sid")
                val pwd = bundle?.getString("pwd")
                val scCode = bundle?.getString("scCode")

                val deviceInfo = DeviceModel()
                deviceInfo.deviceSerial = sn!!
                deviceInfo.deviceModelCode = device.deviceModel
                deviceInfo.deviceModelName = device.deviceModel
                deviceInfo.setScCode(scCode ?: "")
                pwd?.let { deviceInfo.adminPassword = it }
                deviceInfo.sid = device.sid ?: sid

                val resUnBindDeviceDto =
                    DeviceAddBizRepository.queryUnBindDeviceAllInfo(deviceInfo)!!
                DeviceAddBizRepository.applyUnBindDeviceDto(deviceInfo, resUnBindDeviceDto)
                val deviceToken = deviceInfo.hasToken()
                val pfId = deviceInfo.hasPfId()
                val supportSmartPlan = "1" == deviceInfo.getSmartPlanSupport()
                val hasVideoChannel = !deviceInfo.getVideoChannel().isNullOrEmpty()
                val hasAudioChannel = deviceInfo.hasAudioChannel()

                if (!AddDeviceContext.getDeviceAddBridge().shouldUseOldAddWay(
                        deviceInfo.deviceSerial,
                        deviceInfo.adminPassword,
                        pfId,
                        deviceToken,
                        hasVideoChannel,
                        supportSmartPlan,
                        hasAudioChannel
                    ) && device.deviceType != null
                ) {
                    // Reached only when the bridge rejects the old way and the type is known.
                    AddDeviceContext.getDeviceAddBridge()
                        .goSelectDevice(
                            context,
                            SelectDeviceInfo(
                                device.deviceModel,
                                device.deviceImageUrl,
                                device.deviceType,
                                device.sid,
                                device.alias,
                                device.isPart()
                            )
                        )
                } else {
                    // Covers the old way, and also any type with a null deviceType, handing the
                    // filled DeviceModel to the add-state controller.
                    AddDeviceFlowProvider
                        .getAddStateController().prepareDevice(context, deviceInfo)
                }
            },
            onError = { throwable ->
                val unBusinessException = throwable
                if (unBusinessException is BusinessException) {
                    // Only business exceptions are traced, using the unwrapped text; every failure
                    // still shows the error toast.
                    val e1 =
                        DeviceAddBizRepository.unwrapBusinessException(unBusinessException)
                    AddResultTrace.instance.report(
                        2,
                        "2002",
                        false,
                        "device/unBindDeviceInfo $e1"
                    )
                }
                showErrorToast(throwable)
            }
        )
    }

    /**
     * A null catalog emits nothing and does not set the failure flag; only a thrown exception
     * posts true to loadFailed.
     */
    fun loadDeviceTypeList() {
        runBackgroundCatching(
            block = {
                loadCachedCatalog()?.let { catalogFlow.emit(it) }
            },
            onError = {
                showErrorToast(it)
                loadFailedLiveData.postValue(true)
            }
        )
    }

    /**
     * Reads the stored history off the main thread and posts it, so the LiveData value appears
     * asynchronously.
     */
    fun loadSearchHistory() {
        runInBackground {
            val history = DeviceTypeCache.getDeviceTypeSearchHistory()
            // The LRU is rebuilt from storage oldest first, so the newest stays most recent, with null entries dropped.
            searchHistoryCache.evictAll()
            history.typeList.filterNotNull().reversed().forEach {
                searchHistoryCache.put(it, it)
            }
            searchHistoryLiveData.postValue(history)
        }
    }

    /**
     * Restores the initial empty result so the UI stops showing results for an old keyword.
     */
    fun onSearchKeywordEmpty() = safeLaunchOnIo {
        searchResultFlow.value = DeviceTypeSearchResult(null, arrayListOf())
    }

    /**
     * Publishes an empty history without reading storage; this also gives addSearchHistory a value
     * to copy.
     */
    fun queryDeviceTypeSearchHistory() {
        runOnMainJob {
            val history = DeviceTypeSearchHistory.empty()
            searchHistoryLiveData.value = history
        }
    }

    /**
     * Matching is exact and ignores case, on either the model name or the alias, so "ipc-x" finds
     * "IPC-X" but "ipc" does not. Categorised types come first, then waste types, and a model
     * present in both lists appears twice.
     */
    fun searchDeviceType(deviceTypeText: String) {
        runLoadingBackgroundErrorToast {
            val searchResult = arrayListOf<DeviceType>()
            catalogList.catalogList.forEach { largeCategory ->
                largeCategory.deviceSmallCategoryList.forEach { smallCategory ->
                    smallCategory.modelList.forEach { type ->
                        if (type.deviceModel.equals(
                                deviceTypeText,
                                true
                            ) || type.alias?.equals(deviceTypeText, true) == true
                        ) {
                            searchResult.add(type)
                        }
                    }
                }
            }
            catalogList.wasteList.forEach { type ->
                if (type.deviceModel.equals(
                        deviceTypeText,
                        true
                    ) || type.alias?.equals(deviceTypeText, true) == true
                ) {
                    searchResult.add(type)
                }
            }
            val deviceTypeSearchResult =
                DeviceTypeSearchResult(deviceTypeText, searchResult)
            // An empty list is still emitted, together with the keyword, so the UI can tell a
            // search with no results from no search at all.
            searchResultFlow.emit(deviceTypeSearchResult)
        }
    }
}
