/*
 * Lets the user edit AI video search settings for one device and stores them in MMKV per user and
 * device. On init, the device comes from the intent. The cached AISearchSettingData is loaded
 * under the key "<userId>_<deviceId>", pruned to the device's eligible channels, and copied into
 * the seek bars, the row labels and the in-memory searchSettingData. After that, seek-bar
 * releases, popups and the reset action change only searchSettingData, the labels and channelList.
 * Nothing is written back until saveSettingsToCache runs from title action 0 or a back press.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import constants.AbilityKeys

import logger.TraceLogger

import com.galtedex.core.utils.ToastUtils

import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltenia.sdk.widget.popwindownew.HuaPopWindowV3Style
import com.jaltenia.sdk.widget.popwindownew.PopWindowV3
import com.fendarel.AppRouter
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.R
import com.ralrevel.device_set.bean.AISearch.AISearchSettingData
import com.ralrevel.device_set.databinding.SmbDeviceAiSearchSettingBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import com.ralrevel.device_set.ui.widget.DeviceSetCommonTitle
import com.galtedex.core.utils.storage.MmkvCacheHelper

import insets.PopupHelper

/**
 * Smart Search Settings Activity
 * Provides AI smart search configuration
 */
@Route(path = "/device_set/activity/ai_search_setting")
class AIVideoSearchSetting : DeviceSetBaseActivity<SmbDeviceAiSearchSettingBinding>(SmbDeviceAiSearchSettingBinding::inflate), View.OnClickListener {

    /**
     * Selection rows handed by reference to the channel popup. They are built once in initViewSMB,
     * with each eligible channel marked selected if its id is in the loaded channelIds.
     * applyDefaultSettings rebuilds them all selected; setChannelSelection does not touch them.
     */
    private val channelList = arrayListOf<ChannelSelectItem2>()
    private var deviceEntity: DeviceEntity? = null
    /**
     * Suffix of the cache key. It comes from the entity's deviceId, else from the extra_device_id
     * string extra, and can remain null.
     */
    private var deviceId: String? = null
    /**
     * Working copy that every handler writes to and saveSettingsToCache persists. It starts at
     * AISearchSettingData defaults and is filled field by field in loadSettingsFromCache.
     */
    private val searchSettingData = AISearchSettingData()

    /**
     * Initialize view components and event listeners
     */
    override fun initViewSMB() {
        super.initViewSMB()

        // Set title callback
        actViewBinding.title.setOnTitleClickListener(object : DeviceSetCommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(actionId: Int) {
                // Only action id 0 saves and closes the screen; other title action ids are ignored
                // here.
                if (actionId == 0) {
                    saveSettingsToCache()
                    finish()
                }
            }
        })

        // Set click listeners
        actViewBinding.firstItemView.setOnClickListener(this)
        // All four rows share onClick, which dispatches on the clicked view's id.
        actViewBinding.thirdItemView.setOnClickListener(this)
        actViewBinding.secondItemView.setOnClickListener(this)
        actViewBinding.fourthItemView.setOnClickListener(this)

        // SeekBar listeners
        actViewBinding.textSimilaritySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Update progress display
                    actViewBinding.textSimilaritySeekBar.setProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The model is updated only when the drag ends, so intermediate progress values never
            // reach searchSettingData.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Save the progress value
                searchSettingData.textSimilarity = actViewBinding.textSimilaritySeekBar.progress
            }
        })

        actViewBinding.imageSimilaritySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Update progress display
                    actViewBinding.imageSimilaritySeekBar.setProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Same rule as the text seek bar: imageSimilarity changes only on release.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Save the progress value
                searchSettingData.imageSimilarity = actViewBinding.imageSimilaritySeekBar.progress
            }
        })

        // Must run before loadSettingsFromCache and the channel list build, because
        // getEligibleChannels and the cache key read deviceEntity and deviceId. With no entity in
        // the intent, the eligible channel list is empty and the ability section is hidden.
        var smbEntity = intent.getDeviceEntityFromIntent()
        deviceEntity = smbEntity
        deviceId = smbEntity?.deviceId ?: intent.getStringExtra("extra_device_id")

        // Only shown when the device has the ability
        actViewBinding.abilityLayout.visibility =
            if (deviceEntity?.hasAbility(AbilityKeys.aiSearchAbility()) == true) View.VISIBLE else View.GONE

        // Load saved data from cache
        loadSettingsFromCache(deviceEntity)

        // Build the channel selection list from the eligible channels
        getEligibleChannels().forEach { channel ->
            channelList.add(ChannelSelectItem2(channel, searchSettingData.channelIds.contains(channel.id)))
        }
    }

    /**
     * Load saved settings from cache
     */
    private fun loadSettingsFromCache(deviceEntityLocal: DeviceEntity?) {
        try {
            // This key has the same shape as the one saveSettingsToCache builds, so a load reads
            // what the last save wrote for this user and device.
            val cacheKey = "${AppRouter.getLoginProvider().getUserId()}_${deviceId.orEmpty()}"
            // A default AISearchSettingData is passed as the fallback value; whether an entry
            // exists is decided separately by contains.
            val cachedData = MmkvCacheHelper.get(cacheKey, AISearchSettingData())

            // When there is no stored entry, every eligible channel is selected. Otherwise the
            // stored ids are intersected with the current eligible set, e.g. cached [a,b,c] with
            // eligible [b,c,d] keeps [b,c]. The serials are then re-derived from the kept ids so
            // both lists stay aligned.
            if (!MmkvCacheHelper.contains(cacheKey)) {
                cachedData.apply {
                    channelIds = getEligibleChannels().mapNotNull { it.id }
                    channelSerialNumbers = getEligibleChannels().mapNotNull { it.channelSn }
                }
            } else {
                val before = cachedData.channelIds.toList()
                val validList = getEligibleChannels().mapNotNull { it.id }
                val filtered = filterExistingChannelIds(cachedData.channelIds)
                // Records the raw cached ids, the eligible ids and the filtered result together
                // with the share type, so a pruned selection can be traced.
                AiSearchCacheLogger.logCacheState(
                    scene = "setting_load_cache",
                    deviceId = deviceId,
                    shareType = deviceEntityLocal?.shareType,
                    cachedRaw = before,
                    eligible = validList,
                    result = filtered
                )
                cachedData.channelIds = filtered
                // Every filtered id is eligible and so has a map entry, which makes this list the
                // same length as filtered.
                cachedData.channelSerialNumbers = channelIdsToSerialNumbers(filtered)
            }

            TraceLogger.log("AIVideoSearchSetting", "cacheKey = ${cacheKey} cachedData = ${cachedData}")


            // Apply loaded data to UI
            actViewBinding.textSimilaritySeekBar.setProgress(cachedData.textSimilarity)
            actViewBinding.imageSimilaritySeekBar.setProgress(cachedData.imageSimilarity)

            // Update channel selection text
            actViewBinding.firstItemView.setRightContent(
                getSelectedChannelSummary(cachedData.channelIds)
            )

            // Update search time text
            val searchTimeText = when (cachedData.searchTime) {
                // Only 1, 3 and 7 days have labels. Any other stored value is shown as one day but
                // is copied unchanged into searchSettingData.searchTime below.
                1 -> getString(R.string.smb_one_day)
                3 -> String.format(getString(R.string.smb_search_time_days), 3)
                7 -> String.format(getString(R.string.smb_search_time_days), 7)
                else -> getString(R.string.smb_one_day)
            }
            actViewBinding.secondItemView.setRightContent(searchTimeText)

            // Update internal data
            searchSettingData.textSimilarity = cachedData.textSimilarity
            // searchSettingData is a val, so values are copied field by field. sn is not copied;
            // it is set only when saving.
            searchSettingData.imageSimilarity = cachedData.imageSimilarity
            searchSettingData.searchTime = cachedData.searchTime
            searchSettingData.channelSerialNumbers = cachedData.channelSerialNumbers
            searchSettingData.channelIds = cachedData.channelIds

        } catch (e: Exception) {
            // A failure part-way leaves whatever fields and labels were already applied. The error
            // is only logged, and the user sees nothing.
            Log.e("AIVideoSearchSetting", "\u52a0\u8f7d\u6570\u636e\u65f6\u53d1\u751f\u5f02\u5e38: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Handle activity back press
     */
    override fun onBackPressed() {
        // The settings are written after the superclass handles the back press.
        super.onBackPressed()
        // Save settings when back button is pressed
        saveSettingsToCache()
    }

    /**
     * Handle click events
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The popup receives channelList and reports the chosen serials and ids through
            // onSaveCallback. Those two lists then replace the ones in searchSettingData.
            actViewBinding.firstItemView.id -> {
                // Channel selection
                val popupView = PopupHelper.PopupBuilder(this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(DeviceSearchSettingPopupView(
                        this,
                        channelList,
                        onSaveCallback = { selectedSerialNumbers, selectedIds ->
                            // Use selected channel IDs and serial numbers
                            setChannelSelection(selectedSerialNumbers, selectedIds)
                        }
                    ))
                popupView.show()
            }

            actViewBinding.thirdItemView.id -> {
                // Reset to defaults
                val resetPopup = PopWindowV3.Builder2(this)
                    .setStyle(HuaPopWindowV3Style.CENTER)
                    .setContentViewFactory { inflater, parent, popupWindow ->
                        val contentView = inflater.inflate(R.layout.common_popup_window, parent, false)
                        // Defaults are applied only on confirm; closing the popup any other way
                        // keeps the current values.
                        contentView.findViewById<TextView>(R.id.popup_confirm).setOnClickListener {
                            popupWindow.dismiss()
                            // Apply default settings
                            applyDefaultSettings()
                        }
                        contentView
                    }
                    .build()
                resetPopup.show(v)
            }

            actViewBinding.secondItemView.id -> {
                // Search time selection
                val searchTimeView = actViewBinding.secondItemView
                showSearchTimePopup(searchTimeView)
            }

            actViewBinding.fourthItemView.id -> {
                // Clear search history
                val helpPopup = PopWindowV3.Builder2(this)
                    .setStyle(HuaPopWindowV3Style.CENTER)
                    .setContentViewFactory { inflater, parent, popupWindow ->
                        val contentView = inflater.inflate(R.layout.common_popup_window, parent, false)
                        // Reuses the common_popup_window layout with the help text as its title
                        // and a relabelled confirm button.
                        contentView.findViewById<TextView>(R.id.popup_title).setText(R.string.smb_text_search_help_content)
                        val confirmButton = contentView.findViewById<TextView>(R.id.popup_confirm)

                        // Highlight the confirm button
                        confirmButton.setTextColor(confirmButton.resources.getColor(R.color.white))
                        confirmButton.setText(R.string.smb_use_immediately)

                        // Confirm clears AISearchHistoryDataManager's history at once. Unlike the
                        // settings, this does not wait for saveSettingsToCache.
                        confirmButton.setOnClickListener {
                            // Clear search history
                            AISearchHistoryDataManager.clearHistory()
                            // Dismiss popup
                            popupWindow.dismiss()
                            // Show confirmation message
                            ToastUtils.showShortToast(this, R.string.smb_clear_completed)
                        }
                        contentView
                    }
                    .build()
                helpPopup.show(v)
            }

            else -> {}
        }
    }

    /**
     * Show search time selection popup
     */
    private fun showSearchTimePopup(anchor: View) {
        val options = listOf(
            Pair(getString(R.string.smb_one_day), 1),
            Pair(String.format(getString(R.string.smb_search_time_days), 3), 3),
            Pair(String.format(getString(R.string.smb_search_time_days), 7), 7)
        )

        // Marks the option whose day count equals the current searchTime. If searchTime is not 1,
        // 3 or 7, no row is marked.
        val searchTimeList = options.map { (name, days) ->
            SearchTimePopItem(name, days, days == searchSettingData.searchTime)
        }

        // Declared before building so that the row callback inside the content factory can dismiss
        // its own popup. It is assigned by the time a row can be tapped.
        var choicePopup: PopWindowV3? = null

        choicePopup = PopWindowV3.Builder2(this)
            .setStyle(HuaPopWindowV3Style.ANCHOR)
            .setContentViewFactory { inflater, parent, _ ->
                val contentView = inflater.inflate(R.layout.popup_search_time_days, parent, false)
                val recyclerView = contentView.findViewById<RecyclerView>(R.id.search_time_list)
                recyclerView.layoutManager = LinearLayoutManager(this)

                val adapter = SearchTimeDaysAdapter(
                    searchTimeList,
                    searchSettingData.searchTime
                ) { item ->
                    // Update selected option
                    searchSettingData.searchTime = item.days
                    actViewBinding.secondItemView.setRightContent(item.name)
                    // A tap updates searchTime and the row label at once, then closes the popup;
                    // nothing is persisted yet.
                    choicePopup?.dismiss()
                }
                recyclerView.adapter = adapter
                contentView
            }
            .build()
        // Show popup at anchor view
        choicePopup.show(anchor)
    }

    /**
     * Set channel selection
     */
    private fun setChannelSelection(selectedSerialNumbers: List<String>, selectedIds: List<String>) {
        // Update selected channel data
        searchSettingData.channelSerialNumbers = selectedSerialNumbers
        // Both lists are taken from the popup as given; no eligibility filter is applied here.
        searchSettingData.channelIds = selectedIds

        // Update UI
        actViewBinding.firstItemView.setRightContent(getSelectedChannelSummary(selectedIds))
    }


    /**
     * Get selected channel summary text
     */
    private fun getSelectedChannelSummary(selectedIds: List<String>): String {
        val channels = getEligibleChannels()
        val allIds = channels.mapNotNull { it.id }.toSet()
        // With no eligible channel ids, the summary is the smb_all text rather than a zero count.
        if (allIds.isEmpty()) return getString(R.string.smb_all)
        val selectedSet = selectedIds.toSet()
        val allSelected = allIds.all { selectedSet.contains(it) }
        return if (allSelected) {
            getString(R.string.smb_all)
        } else {
            // Counts only selected ids that are still eligible. For example, eligible {a,b,c} with
            // selected [a,x] gives "1" followed by the smb_channels word.
            val count = allIds.count { selectedSet.contains(it) }
            val channelWord = resources.getString(R.string.smb_channels)
            "$count $channelWord"
        }
    }

    /**
     * Get eligible channels for search
     */
    private fun getEligibleChannels(): List<ChannelEntity> {
        // All eligibility checks in this screen go through this device method; a null deviceEntity
        // yields an empty list.
        return deviceEntity?.getAiSearchEligibleChannels() ?: emptyList()
    }

    /**
     * Resets text similarity to 70, image similarity to 80, the period to one day and the
     * selection to all eligible channels. It sets the labels directly and rebuilds channelList so
     * the next channel popup opens with every row selected. Nothing is stored until
     * saveSettingsToCache runs.
     */
    private fun applyDefaultSettings(isShowTip: Boolean = true) {
        try {
            val smbledChannels = getEligibleChannels()
            val channelSerialNumbers = smbledChannels.mapNotNull { it.channelSn }
            val channelIds = smbledChannels.mapNotNull { it.id }
            searchSettingData.apply {
                textSimilarity = 70
                imageSimilarity = 80
                searchTime = 1
                this.channelSerialNumbers = channelSerialNumbers
                this.channelIds = channelIds
            }
            actViewBinding.textSimilaritySeekBar.setProgress(70)
            actViewBinding.imageSimilaritySeekBar.setProgress(80)
            actViewBinding.secondItemView.setRightContent(getString(R.string.smb_one_day))
            actViewBinding.firstItemView.setRightContent(getString(R.string.smb_all))
            channelList.clear()
            smbledChannels.forEach { channel ->
                channelList.add(ChannelSelectItem2(channel, true))
            }
            // isShowTip defaults to true, which is what the reset popup uses, so a toast reports
            // success or failure.
            if (isShowTip) {
                ToastUtils.showShortToast(this, R.string.smb_restore_complete)
            }
        } catch (e: Exception) {
            if (isShowTip) {
                ToastUtils.showShortToast(this, R.string.smb_restore_failed)
            }
            e.printStackTrace()
        }
    }

    /**
     * Save settings to cache
     */
    private fun saveSettingsToCache() {
        try {
            // sn is set from deviceId just before writing, so the stored object carries the same
            // id that forms its key.
            searchSettingData.sn = deviceId ?: ""
            val cacheKey = "${AppRouter.getLoginProvider().getUserId()}_${searchSettingData.sn}"
            TraceLogger.log("AIVideoSearchSetting", "cacheKey = ${cacheKey} aiSearchSettingData = ${searchSettingData}")
            MmkvCacheHelper.put(cacheKey, searchSettingData)

        } catch (e: OutOfMemoryError) {
            Log.e("AIVideoSearchSetting", "\u4fdd\u5b58\u6570\u636e\u65f6\u5185\u5b58\u6ea2\u51fa: ${e.message}")
            e.printStackTrace()
        } catch (e: Exception) {
            Log.e("AIVideoSearchSetting", "\u4fdd\u5b58\u6570\u636e\u65f6\u53d1\u751f\u5f02\u5e38: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Maps channel IDs to the serial numbers of the eligible channels
     */
    private fun channelIdsToSerialNumbers(ids: List<String>): List<String> {
        // Maps each eligible channel id to its serial, storing a missing serial as an empty
        // string. Ids absent from the map are dropped, and the output keeps the order of the input
        // ids.
        val map = getEligibleChannels().mapNotNull { c -> c.id?.let { it to (c.channelSn ?: "") } }.toMap()
        return ids.mapNotNull { map[it] }
    }

    /**
     * Keeps only the cached channel IDs that are still eligible
     */
    private fun filterExistingChannelIds(cacheIds: List<String>): List<String> {
        val validIds = getEligibleChannels().mapNotNull { it.id }.toSet()
        // Keeps the cached order and any duplicates; only membership in the eligible id set is
        // checked.
        return cacheIds.filter { it in validIds }
    }

}
