/*
 * Runs a device search screen: typing in the search field updates keyword and calls queryDevice,
 * which asks the view model for matching devices or clears the list when the keyword is empty. The
 * observer on viewModel.deviceState turns each result into empty-view, history and list updates.
 * Past searches live in searchHistory, are loaded from SharedPreferences as a JSON string list in
 * initSearchHistory and written back only in onDestroy. The lazy view fields call requireView, so
 * they work only once onCreateView has returned a view, which is why all wiring happens in
 * onViewCreated.
 */
package com.zalletia.frame.ui.care

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.beans.CareDeviceTypeEnum
import com.zalletia.frame.beans.DeviceState
import com.zalletia.frame.manager.CareDeviceActionManager
import com.zalletia.frame.ui.adapters.DeviceSearchHistoryAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.utils.isAllSiteMode
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.care.common.utils.DebounceFunc
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.Item

/**
 * desc: 设备搜索
 */
class DeviceSearchFragment : BaseFrameFragment() {

    /**
     * Trimmed text of the current search; null or empty means no query is sent and late Success
     * results are ignored.
     */
    var keyword: String? = null

    /**
     * A null token skips the call, so nothing happens when the field is not attached to a window.
     */
    private fun hideSoftInput(token: IBinder?) {
        token?.apply {
            val manager: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(this, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private val rvDevice: RecyclerView by lazy {
        requireView().findViewById(R.id.rv_devices)
    }

    private val emptyView: View by lazy {
        requireView().findViewById(R.id.ll_empty)
    }

    private val llHistory: View by lazy {
        requireView().findViewById(R.id.ll_history)
    }

    private val rvHistory by lazy { requireView().findViewById<RecyclerView>(R.id.rv_history) }

    private val etSearch: EditText by lazy {
        requireView().findViewById(R.id.et_search)
    }

    private val sp: SharedPreferences by lazy {
        getSp(requireContext())
    }

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Combining user id and client id gives each user and client pair its own stored history
     * inside the one preferences file.
     */
    private val searchKey: String by lazy {
        "${Business.getInstance().userId}_${Business.getInstance().clientId}"
    }

    private var debounceFunc = DebounceFunc()

    private val historyAdapter: DeviceSearchHistoryAdapter by lazy {
        DeviceSearchHistoryAdapter()
    }

    /**
     * Read once when the fragment is constructed; every query and the all-site flag use this same
     * site.
     */
    private val currentSite = SiteManager.getInstance().currentSite

    /**
     * Ordered oldest first and newest last, so the oldest entry sits at index 0 and is dropped
     * first when the cap is exceeded.
     */
    private val searchHistory = arrayListOf<String>()
    private val maxHistorySize = 20

    /**
     * The factory always builds the view model with the ALL device type, so the search spans every
     * type.
     */
    val viewModel: CareDeviceViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return CareDeviceViewModel(CareDeviceTypeEnum.ALL.typeParam) as T
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_device_search, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // History changes are persisted only here; apply writes asynchronously, so the in-memory
        // list is what the next load sees.
        sp.edit().putString(searchKey, gson.toJson(searchHistory)).apply()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_cancel).apply {
            setOnClickListener {
                requireActivity().finish()
            }
        }
        setSearchView()
        val adapter = CareDeviceAdapter(
            viewModel,
            CareDeviceActionManager.onMoreClick(this) { queryDevice() },
            CareDeviceActionManager.onDeviceItemClick(this),
            CareDeviceActionManager.onChannelItemClick(this),
            CareDeviceActionManager.onWarnClick(this)
        )
        val manager = LinearLayoutManager(requireContext())
        rvDevice.layoutManager = manager
        rvDevice.adapter = adapter
        // Loading is ignored; Failure shows the empty view and hides history even when history
        // exists.
        viewModel.deviceState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeviceState.Loading -> {}
                is DeviceState.Failure -> {
                    emptyView.visibility = View.VISIBLE
                    showHistory(false)
                }

                is DeviceState.Success -> {
                    // Drops results that arrive after the keyword was cleared, so the empty list
                    // set by queryDevice is not overwritten.
                    if (TextUtils.isEmpty(keyword)) return@observe
                    emptyView.visibility = if (state.data.isEmpty()) View.VISIBLE else View.GONE
                    showHistory(false)
                    if (state.data.isNotEmpty()) {
                        // Each CareDevice item is flagged with whether the fixed site is in
                        // all-site mode before the list is submitted.
                        val allSiteMode = isAllSiteMode(currentSite)
                        state.data.forEachIndexed { index, item ->
                            if (item is CareDevice) {
                                item.isAllSiteMode = allSiteMode
                            }
                        }
                    }
                    rvDevice.submitList(state)
                }
            }
        }
        initSearchHistory()
    }

    private fun initSearchHistory() {
        // The default "[]" parses to an empty list, so a first launch shows no history.
        gson.fromJson<List<String>>(
            sp.getString(searchKey, "[]"),
            object : TypeToken<List<String>>() {}.type
        ).also {
            searchHistory.addAll(it)
        }
        showHistory(searchHistory.isNotEmpty())
        val manager = FlexboxLayoutManager(requireActivity(), FlexDirection.ROW)
        manager.flexWrap = FlexWrap.WRAP
        rvHistory.layoutManager = manager
        rvHistory.adapter = historyAdapter
        historyAdapter.setData(searchHistory)
        historyAdapter.setOnItemClick {
            // setText also reaches onTextChanged below, which assigns the same keyword and
            // queries; the next lines then set it and query again.
            etSearch.setText(it)
            etSearch.setSelection(it.length)
            keyword = it
            queryDevice()
        }
        requireView().findViewById<View>(R.id.iv_history_clear).setOnClickListener {
            CommonAlertDialog.Builder(requireContext())
                .setMessage(R.string.SON_Clear_History)
                .showTitle(true)
                .setMessageTitle(R.string.tip_title)
                .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                    searchHistory.clear()
                    // Clearing only changes memory; the emptied list is saved when onDestroy runs.
                    historyAdapter.setData(searchHistory)
                }
                .setNegativeButton(R.string.common_cancel) { _, _ -> }
                .show()
        }
    }

    private fun setSearchView() {
        val ivClear = requireView().findViewById<View>(R.id.iv_clear)
        ivClear.setOnClickListener {
            etSearch.editableText.clear()
        }
        etSearch.requestFocus()
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims characters up to space, including control characters, from both ends.
                val text = v.text.toString().trim { it <= ' ' }
                // Runs even when the text matches the keyword, so a repeated search moves that
                // entry to the newest position.
                saveHistory(text)
                // While typing, onTextChanged has usually already set keyword to this text, so
                // this branch then only saves history and hides the keyboard.
                if (text != keyword) {
                    keyword = text
                    queryDevice()
                }
                hideSoftInput(etSearch.windowToken)
                true
            } else {
                false
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while the field has text.
                ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (s != keyword) {
                    // Stores the trimmed text, e.g. "cam " becomes "cam", and queries on each
                    // edit.
                    keyword = s.toString().trim()
                    queryDevice()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * A non-empty keyword sends a site query for it through debounceFunc; an empty one clears the
     * list, hides the empty view and shows history if any exists.
     */
    fun queryDevice() {
        if (!TextUtils.isEmpty(keyword)) {
            debounceFunc.debounce {
                viewModel.refreshDeviceBySitePage(currentSite, keyword = keyword)
            }
        } else {
            emptyView.visibility = View.GONE
            rvDevice.submitList(DeviceState.Success(listOf(), false, false))
            showHistory(searchHistory.isNotEmpty())
        }
    }

    private fun showHistory(show: Boolean) {
        llHistory.visibility = if (show) View.VISIBLE else View.GONE
        rvHistory.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Example: history [a, b, c] and search "a" gives [b, c, a]; adding a new term to 20 entries
     * makes 21, so index 0, the oldest, is removed.
     */
    private fun saveHistory(text: String) {
        if (text.isNotEmpty()) {
            if (searchHistory.contains(text)) {
                searchHistory.remove(text)
            }
            searchHistory.add(text)
            if (searchHistory.size > maxHistorySize) {
                searchHistory.removeAt(0)
            }
            historyAdapter.setData(searchHistory)
        }
    }

    companion object {
        /**
         * One private preferences file holds every user's history, told apart by searchKey.
         */
        private fun getSp(context: Context): SharedPreferences =
            context.getSharedPreferences("device_search_history_v", Context.MODE_PRIVATE)
    }

    /**
     * When resetScrollPosition is set, the callback scrolls to the top once the adapter has
     * committed the new list; the cast requires the adapter set in onViewCreated to be a
     * ListAdapter of Item.
     */
    private fun RecyclerView.submitList(dataState: DeviceState.Success) {
        val callback = if (dataState.resetScrollPosition) {
            Runnable {
                scrollToPosition(0)
            }
        } else {
            null
        }
        (adapter as ListAdapter<Item, *>).submitList(dataState.data, callback)
    }
}
