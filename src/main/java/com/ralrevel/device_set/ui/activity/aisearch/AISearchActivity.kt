package com.ralrevel.device_set.ui.activity.aisearch

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galtedex.core.utils.clickWithTrigger
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.databinding.SmbDeviceSetAiSearchActivityBinding
import com.ralrevel.device_set.ui.activity.DeviceSetBaseActivity
import kotlinx.coroutines.launch

/**
 * AI 搜一搜主页: a device's recordings are searched by a text, typed or spoken, or by a picture
 * taken or picked on the photo page; earlier searches are offered again from the history. A
 * search opens the result page.
 */
@Route(path = "/device_set/aiSearch/searchMainPage")
class AISearchActivity : DeviceSetBaseActivity<SmbDeviceSetAiSearchActivityBinding>(
    SmbDeviceSetAiSearchActivityBinding::inflate
) {
    /** The device searched, or null when the id names no device of the account. */
    var deviceEntity: DeviceEntity? = null
        private set

    private var deviceId: String = ""
    private var speechRecognizer: SpeechRecognizer? = null
    private var recording = false
    private var history: HistoryPopupWindow? = null

    override fun initDataSMB() {
        deviceEntity = intent.getDeviceEntityFromIntent()
        deviceId = deviceEntity?.deviceId ?: intent.getStringExtra("extra_device_id").orEmpty()
        AISearchHistoryDataManager.init(applicationContext)
        AISearchHistoryDataManager.setUser(
            runCatching { com.fendarel.RouterProviders.instance.getLoginProvider().getUserId() }.getOrNull().orEmpty(),
            deviceId
        )
    }

    override fun initViewSMB() {
        val binding = actViewBinding
        binding.backButton.clickWithTrigger { finish() }
        binding.searchButton.clickWithTrigger { searchText(binding.searchInput.text?.toString().orEmpty()) }
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchText(view.text?.toString().orEmpty())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.photoButton.clickWithTrigger {
            ARouter.getInstance().build("/device_set/activity/ai_image_search_take_photo")
                .withDeviceId(deviceId)
                .navigation(this)
        }
        binding.voiceButton.clickWithTrigger { if (recording) stopSpeechSession() else startSpeechSession() }
        showHistory()
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch { observeDeleteDeviceEvents(this@AISearchActivity, Lifecycle.State.STARTED, this@AISearchActivity, false, 0L) }
    }

    private fun showHistory() {
        val popup = HistoryPopupWindow(
            this,
            onHistoryItemClick = { text -> searchText(text) },
            onClearHistory = { AISearchHistoryDataManager.clearHistory() },
            hostPage = HistoryPopupWindow.HostPage.AI_SEARCH,
            onHistoryImageClick = { item -> searchImage(item) },
            onRemoveTextHistory = { text -> AISearchHistoryDataManager.removeTextHistory(text) },
            onRemoveImageHistory = { item -> AISearchHistoryDataManager.removeImageHistory(item) },
            embeddedParent = actViewBinding.historyContainer
        )
        popup.setHistoryData(AISearchHistoryDataManager.getTextHistory(), AISearchHistoryDataManager.getImageHistory())
        popup.showEmbedded()
        history = popup
    }

    private fun searchText(raw: String) {
        val text = raw.trim()
        if (text.isEmpty()) return
        if (recording) {
            speechRecognizer?.stop()
            stopRecordingUi()
        }
        AISearchHistoryDataManager.addTextHistory(text)
        ARouter.getInstance().build("/device_set/aiSearch/resultPage")
            .withSerializable("search_type", AISearchResultActivity.Companion.SearchType.TEXT)
            .withString("search_text", text)
            .withDeviceId(deviceId)
            .navigation(this)
    }

    private fun searchImage(item: AISearchHistoryDataManager.HistoryImageItem) {
        ARouter.getInstance().build("/device_set/aiSearch/resultPage")
            .withSerializable("search_type", AISearchResultActivity.Companion.SearchType.IMAGE)
            .withParcelableArrayList("search_images", arrayListOf(item.detectItem))
            .withStringArrayList("search_image_display_urls", arrayListOf(item.imagePath))
            .withBoolean("is_history", true)
            .withDeviceId(deviceId)
            .navigation(this)
    }

    private fun startSpeechSession() {
        val recognizer = speechRecognizer ?: SpeechRecognizer(
            this, SpeechTokenManager.getToken(this).orEmpty(), AiSearchConfig.getSpeechKey(this)
        ).also { speechRecognizer = it }
        recognizer.setPartialResultListener { text -> actViewBinding.searchInput.setText(text) }
        recognizer.setFinalResultListener { text -> actViewBinding.searchInput.setText(text) }
        recognizer.setProgressListener { level -> actViewBinding.waveformView.setLevel(level) }
        recognizer.setErrorListener { _, _ -> stopRecordingUi() }
        recognizer.setFinishListener { stopSpeechSession() }
        recording = true
        actViewBinding.waveformView.visibility = View.VISIBLE
        actViewBinding.voiceButton.isSelected = true
        recognizer.start()
    }

    /** Ends the spoken query; what was recognised is searched. */
    fun stopSpeechSession() {
        speechRecognizer?.stop()
        val text = actViewBinding.searchInput.text?.toString().orEmpty()
        stopRecordingUi()
        if (text.isNotBlank()) searchText(text)
    }

    /** The voice input is shown as stopped. */
    fun stopRecordingUi() {
        recording = false
        speechRecognizer?.cancel()
        actViewBinding.waveformView.reset()
        actViewBinding.waveformView.visibility = View.GONE
        actViewBinding.voiceButton.isSelected = false
    }

    override fun onDestroy() {
        history?.dismiss()
        speechRecognizer?.release()
        speechRecognizer = null
        super.onDestroy()
    }
}
