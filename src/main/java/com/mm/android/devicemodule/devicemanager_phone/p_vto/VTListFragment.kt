/*
 * Shows a paged list of door-station devices for one of the user's sites, lets the user switch
 * sites through a list dialog, and sends open-door requests. When the view is created, initData
 * picks the first cached site and calls loadData. Pull-to-refresh, load-more and a site picked in
 * the dialog each change the shared paging state (currentSite, siteId, pageIndex, isRefresh)
 * before calling loadData again. loadData reads siteId and pageIndex from the fields, so they must
 * be set first. The inner adapter binds each row and sends door taps through the status checks to
 * openDoor.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_vto

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.dialog.ListSelectDialog
import com.mm.android.mobilecommon.entity.cloud.VtoDeviceEntity
import com.mm.android.mobilecommon.entity.user.UserSiteInfo
import com.mm.android.mobilecommon.eventbus.event.ChangeHomeEvent
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import toastutil.ToastUtil2
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import resources6.ColorRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2
import refreshlistener.LoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class VTListFragment : BaseFragment(), View.OnClickListener, OnRefreshListener, LoadMoreListener {

    /**
     * Created in initData, and other code can read it but not replace it. updateEmptyView
     * dereferences it with !!, so initData must run before any load result arrives.
     */
    var adapter: VtoAdapter? = null
        private set
    /**
     * Built once in showSiteSelectDialog and reused for every later opening. syncUserSites only
     * pushes new names into it while it is visible.
     */
    private var siteDialog: ListSelectDialog? = null
    private var currentSite: UserSiteInfo? = null
    /**
     * Holds the same site as currentSite but as an id string. An empty value means no site has
     * been picked, and onClick checks for that before opening the record screen.
     */
    private var siteId = ""
    /**
     * Tells loadData whether a result is a first page (refresh) or a following page (load-more).
     */
    private var isRefresh = true
    /**
     * 1-based page number passed to getVtoListBySite. onLoadMore raises it, onRefresh and a dialog
     * pick reset it to 1, and a failed load-more lowers it again.
     */
    private var pageIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(resources6.ResourceIds2.vtoListFragmentLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        setListeners()
    }

    /**
     * Each time the fragment is shown again, the site list is fetched again. The result only
     * matters if the site dialog is open at that moment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            syncUserSites()
        }
    }

    /**
     * Called after initData in onViewCreated. The fragment itself handles the three clicks and
     * both refresh gestures.
     */
    private fun setListeners() {
        requireView().findViewById<TextView>(ResourceIds.siteNameText).setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.goHomeText).setOnClickListener(this)
        requireView().findViewById<TextView>(ResourceIds.recordText).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).setOnLoadMoreListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fetches the current company's sites on the IO dispatcher. If the user has no current company
     * id, the let block gives null and no request is made.
     */
    private fun syncUserSites() {
        load {
            withContext(Dispatchers.IO) {
                val ui = ProviderManager.getAccountProvider().userInfo
                val ci = ui.userCompany.currentCompanyInfo
                val cid = ci?.companyId
                cid?.let {
                    ProviderManager.getSassProvider().loadSitesForApp(ui.userIdentity, cid)
                }
            }
        }.thenWithError { userSites: List<UserSiteInfo>?, code: Int?, msg: String? ->
            if (code != 1) {
                // Any result code other than 1 is reported as a sync failure, and the dialog keeps
                // whatever names it already has.
                ToastUtil2.makeText(context, getString(StringRes2.syncSitesFailed), Toast.LENGTH_SHORT).show()
                return@thenWithError
            }
            // Drops the result unless the dialog exists and is showing, so a sync that finishes
            // after the dialog closes changes nothing.
            if (siteDialog == null || !siteDialog!!.isVisible) {
                return@thenWithError
            }
            val sites: MutableList<String> = mutableListOf()
            if (null != userSites) {
                for (site in userSites) {
                    // orgName is asserted non-null, so a site without a name throws here.
                    sites.add(site.orgName!!)
                }
            }

            siteDialog?.setData(requireActivity(), sites)
        }
    }

    /**
     * Uses the first cached site as the starting selection. With no sites, the label is cleared
     * and nothing loads, so currentSite stays null; refresh and load-more then only stop their
     * indicators.
     */
    private fun initData() {
        adapter = VtoAdapter(requireContext())
        requireView().findViewById<RecyclerView>(ResourceIds.vtoRecyclerView).setAdapter(adapter)

        val ui = ProviderManager.getAccountProvider().userInfo
        if (ui.currentUserSites.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ResourceIds.siteNameText).text = ""
            return
        }
        currentSite = ui.currentUserSites[0]
        siteId = ui.currentUserSites[0].id
        requireView().findViewById<TextView>(ResourceIds.siteNameText).text = ui.currentUserSites[0].orgName
        loadData(ui.currentUserSites[0])
    }

    /**
     * Requests a page only when the site has appEnable set and userStatus is 0. Otherwise it stops
     * both indicators and shows the no-permission text. The request uses the siteId field, not
     * site.id.
     */
    private fun loadData(site: UserSiteInfo) {
        if (site.appEnable && 0 == site.userStatus) {
            load {
                withContext(Dispatchers.IO) {
                    ProviderManager.getSassProvider().getVtoListBySite(siteId, pageIndex)
                }
            }.thenWithError { vtoList: List<VtoDeviceEntity>?, code: Int?, msg: String? ->
                requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).finishRefresh(200)

                // On success, a refresh hands the list to adapter.addAll and then re-checks the
                // empty view. An empty load-more page turns off further loading, and a non-empty
                // one is appended with addMore. Both load-more branches return early, so the empty
                // view is only re-checked after a refresh or a failure.
                if (code == 1) {
                    if (isRefresh) {
                        adapter?.addAll(vtoList)
                    } else if (vtoList.isNullOrEmpty()) {
                        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).setEnableLoadMore(false)
                        return@thenWithError
                    } else {
                        adapter?.addMore(vtoList)
                        return@thenWithError
                    }
                } else {
                    // Undoes the increment from onLoadMore. For example, if the request for page 3
                    // fails, pageIndex goes back to 2 and the next load-more asks for page 3
                    // again.
                    if (!isRefresh) pageIndex--
                    ToastUtil2.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                // Shows the no-device text only if the adapter holds no items after this result. A
                // failed refresh with an empty adapter shows it too, after the error toast.
                updateEmptyView(getString(StringRes2.vtoDeviceNo))
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).finishRefresh(200)
            updateEmptyView(getString(StringRes2.vtoSiteNoPower))
        }
    }

    /**
     * Resets paging to page 1 and turns load-more back on, since an empty page may have turned it
     * off. It hides the empty layout before the new request so the old message does not stay on
     * screen.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        pageIndex = 1
        requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<LinearLayout>(ResourceIds.emptyLayout).visibility = View.GONE
        // Without a currentSite set by initData or by the site dialog, the indicator just stops.
        val site = currentSite ?: run { refreshLayout.finishRefresh(); return }
        loadData(site)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        // pageIndex is only raised when a site exists, so with no site the paging state stays the
        // same.
        val site = currentSite ?: run { refreshLayout.finishLoadMore(); return }
        pageIndex++
        loadData(site)
    }

    /**
     * The record screen needs a picked siteId, the site label opens the picker, and the home link
     * posts ChangeHomeEvent on the default EventBus for whatever subscriber handles it.
     */
    override fun onClick(v: View?) {
        if (v?.id == ResourceIds.recordText) {
            if (TextUtils.isEmpty(siteId)) {
                ToastUtil2.makeWarningText(context, getString(StringRes2.noSiteSelected), Toast.LENGTH_SHORT).show()
                return
            }
            VtoRecordActivity.start(requireContext(), siteId)
        } else if (v?.id == ResourceIds.siteNameText) {
            //open site select dialog
            showSiteSelectDialog()
        } else if (v?.id == ResourceIds.goHomeText) {
            EventBus.getDefault().post(ChangeHomeEvent("CODE_MENU_HOME"))
        }
    }

    /**
     * Decides by the adapter's total item count, not by the page just loaded. With items present,
     * the message text is left unchanged and only hidden.
     */
    private fun updateEmptyView(msg: String) {
        if (adapter!!.itemCount > 0) {
            requireView().findViewById<LinearLayout>(ResourceIds.emptyLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(ResourceIds.emptyLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.emptyText).text = msg
        }
    }

    /**
     * Returns without a dialog when no sites are cached. Otherwise it starts a background sync and
     * at once shows the cached names, which the sync may later replace while the dialog is open.
     */
    private fun showSiteSelectDialog() {
        val ui = ProviderManager.getAccountProvider().userInfo
        if (ui.currentUserSites.isNullOrEmpty()) {
            return
        }
        syncUserSites()
        ui.currentUserSites.let {
            val sitesData: MutableList<String> = mutableListOf()
            for (site in it) {
                sitesData.add(site.orgName!!)
            }
            if (siteDialog == null) {
                // The selection callback is created only once. It indexes currentUserSites of the
                // userInfo read on that first call, so a position must match the order of the
                // names being shown.
                siteDialog = ListSelectDialog.Builder(requireActivity(), sitesData, { position: Int, cur: String? ->
                    currentSite = ui.currentUserSites[position]
                    // Sets currentSite and siteId before loadData, because loadData reads siteId
                    // from the field. It resets paging the same way onRefresh does, but leaves the
                    // empty layout as it is.
                    siteId = ui.currentUserSites[position].id.toString()
                    isRefresh = true
                    pageIndex = 1
                    requireView().findViewById<SmartRefreshLayout>(ResourceIds.refreshLayout).setEnableLoadMore(true)
                    requireView().findViewById<TextView>(ResourceIds.siteNameText).text = cur
                    loadData(currentSite!!)
                }).build()
            }
            siteDialog?.setData(requireActivity(), sitesData)
            siteDialog?.show(requireFragmentManager(), ListSelectDialog::class.java.simpleName)
        }
    }

    /**
     * Inner class so that row taps can reach the fragment's status checks and openDoor. Each row
     * picks its door layout by door count, its icons and colours by online state, and its badge by
     * serviceStatus.
     */
    inner class VtoAdapter(context: Context) : BaseRecycleAdapter<VtoDeviceEntity>(context, resources6.ResourceIds2.vtoItemLayout) {
        override fun convert(
            holder: View,
            data: VtoDeviceEntity,
            position: Int,
        ) {
            holder.findViewById<TextView>(ResourceIds.deviceNameText).setText(data.getDeviceName());
            holder.findViewById<ImageView>(ResourceIds.deviceMoreIcon).setVisibility(View.INVISIBLE);
            // More than one door shows the multi-door layout; zero or one door shows the single
            // layout.
            if (data.getDoorList().size > 1) {
                holder.findViewById<LinearLayout>(ResourceIds.multiDoorLayout).setVisibility(View.VISIBLE);
                holder.findViewById<RelativeLayout>(ResourceIds.singleDoorLayout).setVisibility(View.GONE);
            } else {
                holder.findViewById<LinearLayout>(ResourceIds.multiDoorLayout).setVisibility(View.GONE);
                holder.findViewById<RelativeLayout>(ResourceIds.singleDoorLayout).setVisibility(View.VISIBLE);
            }
            if (data.isOnline()) {
                holder.findViewById<ImageView>(ResourceIds.deviceEntryIcon).setImageResource(DrawableRes2.doorLockOnlineIcon);
                holder.findViewById<ImageView>(ResourceIds.openDoorIcon).setImageResource(DrawableRes2.callOnlineIcon);
                holder.findViewById<ImageView>(ResourceIds.firstDoorIcon).setImageResource(DrawableRes2.monitorOnlineIcon);
                holder.findViewById<ImageView>(ResourceIds.secondDoorIcon).setImageResource(DrawableRes2.secondChannelOnlineIcon);
                holder.findViewById<TextView>(ResourceIds.openDoorText).setTextColor(ContextCompat.getColor(mContext, ColorRes2.colorOnline));
                holder.findViewById<TextView>(ResourceIds.firstDoorText).setTextColor(ContextCompat.getColor(mContext, ColorRes2.colorOnline));
                holder.findViewById<TextView>(ResourceIds.secondDoorText).setTextColor(ContextCompat.getColor(mContext, ColorRes2.colorOnline));
                holder.findViewById<RelativeLayout>(ResourceIds.singleDoorLayout).setBackgroundResource(DrawableRes2.onlineItemBackground);
                holder.findViewById<RelativeLayout>(ResourceIds.firstDoorLayout).setBackgroundResource(DrawableRes2.onlineItemBackground);
                holder.findViewById<RelativeLayout>(ResourceIds.secondDoorLayout).setBackgroundResource(DrawableRes2.onlineItemBackground);
            } else {
                holder.findViewById<ImageView>(ResourceIds.deviceEntryIcon).setImageResource(DrawableRes2.doorLockOfflineIcon);
                holder.findViewById<ImageView>(ResourceIds.openDoorIcon).setImageResource(DrawableRes2.callOfflineIcon);
                holder.findViewById<ImageView>(ResourceIds.firstDoorIcon).setImageResource(DrawableRes2.monitorOfflineIcon);
                holder.findViewById<ImageView>(ResourceIds.secondDoorIcon).setImageResource(DrawableRes2.secondChannelOfflineIcon);
                holder.findViewById<TextView>(ResourceIds.openDoorText).setTextColor(ContextCompat.getColor(mContext, ColorRes2.colorOffline));
                holder.findViewById<TextView>(ResourceIds.firstDoorText).setTextColor(ContextCompat.getColor(mContext, ColorRes2.colorOffline));
                holder.findViewById<TextView>(ResourceIds.secondDoorText).setTextColor(ContextCompat.getColor(mContext, ColorRes2.colorOffline));
                holder.findViewById<RelativeLayout>(ResourceIds.singleDoorLayout).setBackgroundResource(DrawableRes2.offlineItemBackground);
                // Offline backgrounds get a Drawable alpha of 25 out of 255, so they appear faint.
                // Online rows set the same backgrounds without touching alpha.
                holder.findViewById<RelativeLayout>(ResourceIds.singleDoorLayout).getBackground().setAlpha(25);
                holder.findViewById<RelativeLayout>(ResourceIds.firstDoorLayout).setBackgroundResource(DrawableRes2.offlineItemBackground);
                holder.findViewById<RelativeLayout>(ResourceIds.firstDoorLayout).getBackground().setAlpha(25);
                holder.findViewById<RelativeLayout>(ResourceIds.secondDoorLayout).setBackgroundResource(DrawableRes2.offlineItemBackground);
                holder.findViewById<RelativeLayout>(ResourceIds.secondDoorLayout).getBackground().setAlpha(25);
            }
            // Status 2 shows a badge without the mask, 3 and 4 show a badge and the mask, and any
            // other value hides both.
            if (data.getServiceStatus() == 2) {
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setImageResource(DrawableRes2.serviceFreeIcon);
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setVisibility(View.VISIBLE);
                holder.findViewById<FrameLayout>(ResourceIds.serviceMaskLayout).setVisibility(View.GONE);
            } else if (data.getServiceStatus() == 3) {
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setImageResource(DrawableRes2.serviceExpiringIcon);
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setVisibility(View.VISIBLE);
                holder.findViewById<FrameLayout>(ResourceIds.serviceMaskLayout).setVisibility(View.VISIBLE);
            } else if (data.getServiceStatus() == 4) {
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setImageResource(DrawableRes2.serviceStoppedIcon);
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setVisibility(View.VISIBLE);
                holder.findViewById<FrameLayout>(ResourceIds.serviceMaskLayout).setVisibility(View.VISIBLE);
            } else {
                holder.findViewById<ImageView>(ResourceIds.serviceStatusIcon).setVisibility(View.GONE);
                holder.findViewById<FrameLayout>(ResourceIds.serviceMaskLayout).setVisibility(View.GONE);
            }
            holder.findViewById<ImageView>(ResourceIds.deviceEntryIcon).setOnClickListener(View.OnClickListener {
                // This tap only runs checkDeviceStatus, which shows a toast for status 3 or 4 and
                // sends no request.
                if (!checkDeviceStatus(data.getServiceStatus())) {
                    return@OnClickListener
                }
            });
            holder.findViewById<ImageView>(ResourceIds.openDoorIcon).setOnClickListener(View.OnClickListener {
                // Door taps need the device online and a status other than 4, so status 3 still
                // opens the door here even though the entry icon refuses it. This icon and
                // firstDoorIcon both send channel 0, and secondDoorIcon sends channel 1.
                if (data.isOnline && checkServiceStatus(data.getServiceStatus())) {
                    openDoor(data.getDeviceId(), 0)
                }
            });
            holder.findViewById<ImageView>(ResourceIds.firstDoorIcon).setOnClickListener(View.OnClickListener {
                if (data.isOnline && checkServiceStatus(data.getServiceStatus())) {
                    openDoor(data.getDeviceId(), 0)
                }
            });
            holder.findViewById<ImageView>(ResourceIds.secondDoorIcon).setOnClickListener(View.OnClickListener {
                if (data.isOnline && checkServiceStatus(data.getServiceStatus())) {
                    openDoor(data.getDeviceId(), 1)
                }
            });
        }
    }

    /**
     * Refuses, with a matching toast, status 3 or 4 and accepts every other value, including 2.
     */
    private fun checkDeviceStatus(serviceStatus: Int): Boolean {
        if (serviceStatus == 3) {
            toast(StringRes2.serviceExpiring)
            return false
        } else if (serviceStatus == 4) {
            toast(StringRes2.serviceStopped)

            return false
        }
        return true
    }

    /**
     * Refuses only status 4, so it is looser than checkDeviceStatus.
     */
    private fun checkServiceStatus(serviceStatus: Int): Boolean {
        if (serviceStatus == 4) {
            toast(StringRes2.serviceStopped)
            return false
        }
        return true
    }

    private fun openDoor(deviceId: String, channelId: Int) {
        // A progress dialog stays up until the callback, which dismisses it first on every result,
        // error or not.
        showProgressDialog(resources6.ResourceIds2.loadingTextId)
        load {
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().vtoOpenDoor(deviceId, channelId)
            }
        }.thenWithError { success: Boolean?, code: Int?, msg: String? ->
            dismissProgressDialog()
            // A code other than 1 shows the server's message. With code 1, only an explicit true
            // counts as success, and a null or false flag shows the failure text.
            if (code != 1) {
                ToastUtil2.makeText(context, msg, Toast.LENGTH_SHORT).show()
                return@thenWithError
            }
            if (success == true) {
                toast(StringRes2.openDoorSuccess)
            } else {
                toast(StringRes2.openDoorFailed)
            }
        }
    }
}
