/*
 * Keeps a list of recent search terms in memory and stores it through HomeModeUtils as one string
 * joined by a separator. deleteGroup reads that string back into the list, searchGroup adds a
 * term, renameGroup removes one and loadGroups clears them all. Each change rewrites the stored
 * string from the list, so calling searchGroup before deleteGroup has loaded the history replaces
 * the stored terms. The remaining methods pass work to the model and show its results on the view.
 * A main-thread coroutine scope runs model work on the IO dispatcher, and onDestroy cancels that
 * scope.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter

import android.content.Context
import ability.ChannelListView
import ability.GroupPresenter
import app.devicecontrol.DeviceChannelApi
import app.devicecontrol.SearchModel
import com.mm.android.devicemodule.devicemanager_phone.utils.HomeModeUtils
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BasePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeDeviceSearchPresenter<T : ChannelListView, M : DeviceChannelApi>(v: T) : BasePresenter<T>(v), GroupPresenter {

    companion object {
        private const val SEPARATOR = "#symbol#"
    }

    private val model: M = SearchModel() as M
    private val searchHistory = ArrayList<String>()
    /**
     * SupervisorJob stops one failed launch from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun selectGroup(context: Context, position: Int) {
        model.selectDevice(context, position)
    }

    override fun removeGroupDevices(items: ArrayList<Device>?) {
        items ?: return
        scope.launch {
            // The call runs on the IO dispatcher, and its return value is not used here.
            withContext(Dispatchers.IO) {
                model.getChannelsByDevice(items)
            }
        }
    }


    private fun pushHistoryToView() {
        // Passes a copy, so later edits to the history do not change the list the view holds.
        mView?.get()?.showChannelNames(searchHistory.toList())
    }

    // Joins the history entries into one stored string.
    private fun serializeHistory(): String {
        val builder = StringBuilder()
        // A separator goes only between entries: ["a","b","c"] becomes "a#symbol#b#symbol#c".
        searchHistory.forEachIndexed { index, item ->
            builder.append(item)
            if (index < searchHistory.size - 1) {
                builder.append(SEPARATOR)
            }
        }
        return builder.toString()
    }

    override fun moveDevicesToGroup(items: ArrayList<Device>?, groupId: String) {
        items ?: return
        val groups = model.getChannelGroups(items, groupId)
        // The view reference must still be set when this runs.
        mView.get()!!.showChannelGroups(groups)
    }


    override fun renameGroup(context: Context, name: String?) {
        name ?: return
        if (name.isEmpty()) return

        // Only the exact matching term is removed. The shortened list is then saved and shown
        // again.
        searchHistory.remove(name)
        HomeModeUtils.saveDeviceHistory(context, serializeHistory())
        pushHistoryToView()
    }

    override fun getGroupDevices(deviceId: Int): ArrayList<Int> {

        return model.getChannelIndexes(deviceId)
    }

    override fun searchGroup(context: Context, token: String?) {
        token ?: return
        if (token.isEmpty()) return

        // At most 10 entries are kept; the newest one goes last.
        if (searchHistory.size >= 10 && !searchHistory.contains(token)) {
            // With 10 entries, a new token drops the entry at index 0, the oldest. A token already
            // present is just moved to the end, so the size stays at 10.
            searchHistory.removeAt(0)
        }

        if (searchHistory.contains(token)) {
            searchHistory.remove(token)
        }
        searchHistory.add(token)

        // The history is saved here, but the view is not refreshed.
        HomeModeUtils.saveDeviceHistory(context, serializeHistory())
    }

    override fun createGroup(context: Context, items: ArrayList<Device>?) {
        items ?: return
        val groups = model.getDeviceGroups(context,items)
        mView.get()!!.showChannelItems(groups)
    }

    override fun refreshGroups(context: Context) {
        model.clearSearchHistory(context)
    }

    override fun loadGroups(context: Context) {
        searchHistory.clear()
        // Saving the empty list also clears the stored history.
        HomeModeUtils.saveDeviceHistory(context, serializeHistory())
        pushHistoryToView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any model call still running in the scope.
        scope.cancel()
    }

    override fun deleteGroup(context: Context) {
        val data = HomeModeUtils.getDeviceHistory(context)
        val splits = data.split(SEPARATOR)
        // Empty pieces are dropped, and toSet removes duplicates while keeping first-seen order.
        // For example, "a#symbol##symbol#b#symbol#a" gives [a, b].
        val filters = splits.mapNotNull {
            if (it.isNotEmpty()) {
                it
            } else {
                null
            }
        }.toSet()

        searchHistory.clear()
        searchHistory.addAll(filters)
        pushHistoryToView()
    }
}
