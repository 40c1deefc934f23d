/*
 * Builds the light title bar at the top of frame screens. It inflates one layout and wires the
 * site selector, the message bell with its unread badge, the back button and an add-menu. Nested
 * subclasses adapt that bar for the home, site, maintenance and sub screens. The base
 * onViewCreated observes the activity-scoped MainViewModel's site and message state to update the
 * title, tell the Flutter side about site changes and refresh messages, then forces a site
 * refresh. Every subclass calls super.onViewCreated first and then hides parts or replaces
 * listeners, so that order must be kept. Event-bus subscribers turn topology and push events into
 * dialogs or Flutter events.
 */
package com.zalletia.frame.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.databinding.LayoutFrameTitleLightBinding
import com.zalletia.frame.ui.base.BaseDrawerFragment
import com.zalletia.frame.ui.dialog.NotificationControlManager
import com.zalletia.frame.ui.dialog.SingletonAlertDialog
import com.zalletia.frame.ui.dialog.SwitchSonDialog
import com.zalletia.frame.ui.sub.FrameSubWorkActivity
import com.zalletia.frame.ui.widgets.SitePopupWindow
import com.zalletia.frame.utils.BusinessHelper
import com.zalletia.frame.utils.getDrawable
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.dmss.devicemanager.TopologyEvent
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.eventbus.event.NewDevicePushEvent
import com.mm.android.care.common.eventbus.event.UpdateUserInfoEvent
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.care.common.popup.HDPopup
import com.mm.android.care.common.popup.IHDPopup
import com.mm.android.care.common.popup.PopupItem
import com.mm.android.sassmodule.repo.SiteManager
import app.prirodex.FlutterMessenger
import app.prirodex.PageRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class FrameLightTitleFragment : BaseDrawerFragment() {

    /**
     * Binds the view inflated by onCreateView. All subclasses share this single layout and differ
     * only in which parts they show, hide or rewire.
     */
    val binding: LayoutFrameTitleLightBinding by viewBindingFragment(LayoutFrameTitleLightBinding::bind)

    /**
     * Keeps the popup opened from the station layout, so a second tap on the layout can find it
     * and dismiss it instead of opening another.
     */
    protected var sitePopupWindow: SitePopupWindow? = null

    /**
     * activityViewModels gives every fragment in the same activity one shared MainViewModel, so
     * site and message state are common to sibling fragments.
     */
    protected val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Passed when the message center is opened; onActivityResult matches it to refresh message
     * info after an OK result.
     */
    private val messageCenterRequestCode = 0x1100


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ):
            View? {
        return inflater.inflate(R.layout.layout_frame_title_light, container, false)
    }

    /**
     * Called on every current-site state emission, not only when the site id changes, and receives
     * null when there is no current site. The default does nothing.
     */
    protected open fun onCurrentSiteChanged(site: SiteEntity?) {}

    override fun onResume() {
        super.onResume()
        // Reads the site straight from SiteManager on each resume. When either the site or its
        // name is null, the no-site text is shown.
        binding.tvTitle.text = SiteManager.getInstance().currentSite?.name
            ?: getString(R.string.mobile_native_frame_no_site)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBar(event: TopologyEvent) {
        // Only the "search_son_device_list" code is handled; every other topology event is
        // ignored.
        if (event.code == "search_son_device_list") {
            // Hidden, detached or paused instances return early, so only a title fragment that is
            // on screen opens the dialog.
            if (this.isHidden || !this.isAdded || !this.isResumed) {
                return
            }
            // The dialog is hosted on FlutterBoost's current activity rather than on this
            // fragment's activity, with the ids and password taken from the event's arguments.
            SingletonAlertDialog.showSwitchSonDialog(
                FlutterBoost.getCurrentActivity(),
                SwitchSonDialog.DIALOG_TYPE_SON_LOADING,
                event.arg["siteId"].toString(),
                event.arg["requestId"].toString(),
                event.arg["deviceId"].toString(),
                event.arg["devPassword"].toString()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Acts as a toggle: a tap while the popup is showing only dismisses it. Resetting the
        // arrow and the selected state is left to the popup's onDismiss callback.
        binding.layoutStation.setOnClickListener {
            if (sitePopupWindow?.isShowing == true) {
                sitePopupWindow?.dismiss()
                return@setOnClickListener
            }
            // Turns the arrow to 180 degrees over 200 ms; onDismiss turns it back to 0.
            binding.ivSiteArrow.animate().rotation(180f).setDuration(200).start()
            it.isSelected = true
            // A new SitePopupWindow is built on every opening tap; it is given this fragment and
            // the shared view model.
            val popup = SitePopupWindow(this, mainViewModel).apply {
                onDismiss = {
                    binding?.ivSiteArrow?.animate()?.rotation(0f)?.setDuration(200)?.start()
                    it.isSelected = false
                }
            }
            sitePopupWindow = popup
            // Anchored to popAnchor rather than to the tapped layout.
            popup.showAsDropDown(binding.popAnchor)
        }

        binding.ivSiteArrow.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.HDUIColorN8Picker)
        )

        // Forces the no-site title when the state is Failure or the view model has no current
        // site, whatever that state's payload holds.
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            if (it is SiteManager.CurrentSiteState.Failure || mainViewModel.currentSite == null) {
                binding.tvTitle.text = getString(R.string.mobile_native_frame_no_site)
            }
        }

        // Local state captured by the observer below; it holds the site seen at the previous
        // emission and starts as null.
        var siteBefore: SiteEntity? = null
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) { state ->
            val currentSite = mainViewModel.currentSite
            // Snapshot taken before siteBefore is reassigned at the end of this emission.
            val siteBeforeSaved = siteBefore
            onCurrentSiteChanged(currentSite)
            binding.tvTitle.text = currentSite?.name
                ?: getString(R.string.mobile_native_frame_no_site)

            val siteIsDelivered = SiteEntity.isSiteDelivered(mainViewModel.currentSite?.orgStatus)
            // Settings permission is false when the site is delivered or its orgStatus is 6 or 7.
            // For example, orgStatus 6 gives siteHasPermission false.
            val siteCanSetting = !siteIsDelivered && mainViewModel.currentSite?.orgStatus != 6 && mainViewModel.currentSite?.orgStatus != 7
            // Payload for the Flutter "event_change_site" event, built on every emission but sent
            // only for states other than Loading.
            val map = hashMapOf<String, Any?>()
            map["siteId"] = mainViewModel.currentSiteId
            map["siteName"] = mainViewModel.currentSiteName
            map["deviceCount"] = mainViewModel.getCurrentSiteDeviceCount()
            map["siteHasPermission"] = siteCanSetting

            // Only on the "network_home" path does a change of site id re-evaluate the bottom
            // sheet. It is shown when the new site has a non-empty id and isDismissed() returns
            // false, so a null site hides it. Example: from no site to site A, null differs from
            // A's id, so the sheet is evaluated.
            if (urlPath == "network_home") {
                if (siteBeforeSaved?.siteId != currentSite?.siteId) {
                    (activity as? FrameSubWorkActivity)?.showBottomSheet(!TextUtils.isEmpty(currentSite?.siteId) && currentSite?.isDismissed() == false)
                }
            }

            // A Loading state only refreshes message info; any other state sends the site payload
            // to Flutter.
            if (state is SiteManager.CurrentSiteState.Loading) {
                mainViewModel.refreshMessageInfo()
            } else {
                FlutterMessenger.getInstance().sendEvent("event_change_site", map)
            }
            // Updated after every emission, Loading included. Whichever emission first reports a
            // new site id triggers the bottom-sheet check; later emissions for the same id skip
            // it.
            siteBefore = currentSite
        }

        binding.ivHomeback.setOnClickListener {
            // Finishes the host activity rather than popping a fragment.
            activity?.finish()
        }
        binding.ivMessage.setOnClickListener {
            // Opens the Flutter message center with messageCenterRequestCode, so returning from it
            // can refresh the badge.
            PageRouter.openPageByUrlWithRequestCode(
                requireContext(),
                "ecloud://flutterPage/MessageCenterPage",
                mapOf(),
                "",
                messageCenterRequestCode
            )
        }
        binding.ivAdd.setOnClickListener {
            // Permission here means only that Business has been initialized; without it a toast is
            // shown and no menu opens.
            val hasPermission = Business.getInstance().isInitialized
            if (!hasPermission) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.noUserPermission),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            // Menu items are disabled when the current site is delivered or dismissed. With no
            // current site both checks are false, so the items are enabled.
            val siteIsDelivered = mainViewModel.currentSite?.isDelivered() == true || mainViewModel.currentSite?.isDismissed() == true
            showAddPop(it,!siteIsDelivered)
        }

        // A null message info leaves the badge as it was. Otherwise the badge is shown only when
        // unreadCount is above 0.
        mainViewModel.messageState.observe(viewLifecycleOwner) { messageInfo ->
            if (messageInfo == null) {
                return@observe
            }
            binding.badge.visibility = if (messageInfo.unreadCount > 0) {
                View.VISIBLE
            } else View.GONE
        }

        // Runs after all observers are registered, so the forced refresh's result reaches them. It
        // is issued on every view creation.
        mainViewModel.refreshSite(
            scene = SiteManager.getInstance().currentScene.toString(),
            forceRefresh = true
        )
    }


    /**
     * Default add-menu with two items that carry isEnabled. Position 0 scans with the current site
     * id and area index (1 when there is no site); any other position opens LAN discovery. The
     * popup is dismissed after each click.
     */
    open fun showAddPop(it: View, isEnabled: Boolean) {
        val items = listOf(
            PopupItem(
                getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                getDrawable(R.drawable.bg_frame_item_scan),
                isEnabled
            ),
            PopupItem(
                getString(R.string.SON_Easy_Start),
                getDrawable(R.drawable.bg_frame_item_search),
                isEnabled
            ),
        )
        HDPopup.popupList(
            requireContext(), items,
            object : HDPopup.OnPopItemClickListener<PopupItem> {
                override fun onItemClick(position: Int, item: PopupItem, popupWindow: IHDPopup) {
                    when (position) {
                        0 -> {
                            BusinessHelper.addDeviceByScan(
                                this@FrameLightTitleFragment,
                                mainViewModel.currentSiteId,
                                mainViewModel.currentSite?.areaIndex ?: 1
                            )
                        }
                        else -> {
                            goDiscoverLAN()
                        }
                    }
                    popupWindow.dismiss()
                }
            }
        ).show(it)
    }

    /**
     * Read from the host activity's intent on first access and then cached, including a null
     * result.
     */
    private val urlPath by lazy {
        activity?.intent?.getStringExtra("fragment_path")
    }

    /**
     * Home variant: shows a greeting in place of the site selector, offers a three-item add-menu
     * including add-site, and handles user-info and device-push events.
     */
    internal class Home : FrameLightTitleFragment() {

        /**
         * Passed when opening the add-site page and matched in onActivityResult to switch the
         * bottom navigation.
         */
        private val addSiteRequestCode = 0x1210
        /**
         * Returns the hi string, a comma and the possibly masked account; a null account gives an
         * empty name. Example: "abcdefghijk" has 11 characters and becomes "abc***hijk".
         */
        private fun getHelloTitle(): String {
            val userName = Business.getInstance().getAccount() ?: ""

            // Long account names are shown masked, keeping the first 3 and last 4 characters
            val zipFunc: (String?) -> String = { phone ->
                phone?.let {
                    if (it.isNotEmpty()) {
                        // The limit is strict, so a 10-character account is shown unmasked.
                        if (phone.length > 10) {
                            val phone1 = phone.substring(0, 3)
                            val phone2 = phone.substring(phone.length - 4)
                            "$phone1***$phone2"
                        } else phone
                    } else ""
                } ?: ""
            }

            return "${getString(R.string.text_home_hi)},${zipFunc(userName)}"
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The back button is shown only when Business reports it is loaded.
            if (Business.getInstance().isLoaded) {
                binding.ivHomeback.visibility = View.VISIBLE
            } else {
                binding.ivHomeback.visibility = View.GONE
            }
            binding.tvUserName.visibility = View.VISIBLE
            // The station layout is hidden, so the site popup cannot be opened on this screen.
            binding.layoutStation.visibility = View.GONE
            binding.tvUserName.text = getHelloTitle()
        }

        /**
         * These items are built without an enabled flag, so isEnabled is not used in this variant.
         */
        override fun showAddPop(it: View, isEnabled: Boolean) {
            val items = listOf(
                PopupItem(
                    getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                    getDrawable(R.drawable.ic_frame_scan_code)
                ),
                PopupItem(
                    getString(R.string.SON_Easy_Start),
                    getDrawable(R.drawable.ic_menu_discovery_lan)
                ),
                PopupItem(
                    getString(R.string.mobile_flutter_add_site),
                    getDrawable(R.drawable.ic_menu_add_site)
                )
            )
            HDPopup.popupList(
                requireContext(), items,
                object : HDPopup.OnPopItemClickListener<PopupItem> {
                    override fun onItemClick(position: Int, item: PopupItem, popupWindow: IHDPopup) {
                        when (position) {
                            0 -> {
                                // Scan is started with an empty site id and isFromHome set to
                                // true, so no site is tied to it.
                                BusinessHelper.addDeviceByScan(this@Home, "", isFromHome = true)
                            }
                            1 -> {
                                goDiscoverLAN()
                            }
                            2 -> {
                                // Opened with addSiteRequestCode so that onActivityResult can
                                // react when the page returns.
                                PageRouter.openPageByUrlWithRequestCode(
                                    context,
                                    "ecloud://flutterPage/HomePageAddSiteScreen",
                                    mapOf(),
                                    "",
                                    addSiteRequestCode
                                )
                            }
                            else -> {

                            }
                        }
                        popupWindow.dismiss()
                    }
                }
            ).show(it)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // super runs first, so the base message-center refresh still applies to this variant.
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == addSiteRequestCode) {
                    // The result is read from a HashMap stored under "ActivityResult". Any
                    // non-null "result" switches the bottom navigation to item 1; missing data, a
                    // different type or a missing key do nothing.
                    val result =
                        (data?.getSerializableExtra("ActivityResult") as? HashMap<*, *>)?.get("result")
                    if (result != null) {
                        mainViewModel.setBottomNavItem(1)
                    }
                }
            }
        }

        override fun onDestroy() {
            super.onDestroy()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
            Business.getInstance().sessionToken = event.userPicUrl
            // getHelloTitle re-reads the account, so it must be stored before the greeting is
            // rebuilt.
            Business.getInstance().account = event.userName
            binding.tvUserName.text = getHelloTitle()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: NewDevicePushEvent) {
            // optInt yields 0 and optString yields "" for absent keys, so every field has a value
            // even when the push lacks it.
            val jObject = JSONObject(event.map)
            val params = hashMapOf<Any, Any?>()
            params["actionType"] = "push_message"
            val msgType = jObject.optInt("msgType")
            params["msgType"] = msgType
            params["msgTitle"] = jObject.optString("msgTitle")
            val extraStr = jObject.optString("extraStr")
            params["extraStr"] = extraStr
            // extraStr should hold a JSON object. optString returns "" when the key is absent; an
            // empty or malformed string falls back to an empty object.
            val extraObj = runCatching { JSONObject(extraStr) }.getOrElse { JSONObject() }
            // userName, siteId and deviceId come only from the nested extraStr object; with a
            // fallback empty object they are all "".
            val userName = extraObj.optString("userName")
            val siteId = extraObj.optString("siteId")
            val deviceId = extraObj.optString("deviceId")
            params["userName"] = userName
            val actionType = jObject.optInt("actionType")
            // Overwrites the earlier string value, so params ends up with the numeric actionType
            // from the JSON (0 if absent), while eventMap keeps the string "push_message".
            params["actionType"] = actionType
            val eventMap = hashMapOf<String, Any?>()
            eventMap["params"] = params
            eventMap["actionType"] = "push_message"
            // Sent for every push before the branching below, even when siteId is "".
            FlutterBoost.instance()
                .sendEventToFlutter("refreshTopology", mapOf("siteId" to siteId))
            // The branch uses the event's own actionType field, not the one parsed from the JSON.
            if (event.actionType == 2000001) { // AP设备待添加
                val noticeTitle = getString(R.string.web_cos_device_access)
                val noticeContent = getString(R.string.web_cos_tip_add_AP)
                // Shown on FlutterBoost's current activity; the callback opens the device detail
                // page with the push's deviceId and showCanAddAp set to true.
                SingletonAlertDialog.showDialog(
                    noticeTitle, noticeContent,
                    R.drawable.ic_frame_device_ap,
                    FlutterBoost.getCurrentActivity(),
                    object : NotificationControlManager.OnNotificationCallback {
                        override fun onCallback() {
                            routeToFlutter(
                                "ecloud://flutterPage/ACDetailWidget",
                                mapOf(
                                    "deviceId" to deviceId,
                                    "showCanAddAp" to true
                                )
                            )
                        }
                    }
                )
            } else if (event.actionType == 2000002) {  //拓扑待上线
                val noticeTitle = getString(R.string.web_cos_device_access)
                val noticeContent = getString(R.string.web_cos_new_device_connect)
                // Same kind of dialog with a different icon; its callback opens topology details
                // for the push's siteId, marked as coming from a message.
                SingletonAlertDialog.showDialog(
                    noticeTitle, noticeContent,
                    R.drawable.ic_frame_device_switchboard,
                    FlutterBoost.getCurrentActivity(),
                    object : NotificationControlManager.OnNotificationCallback {
                        override fun onCallback() {
                            routeToFlutter(
                                "ecloud://flutterPage/TopologyDetails",
                                mapOf(
                                    "siteId" to siteId.toString(),
                                    "isMessage" to true,
                                    "statusBarHeight" to 20.0
                                )
                            )
                        }
                    }
                )
            } else {
                // Every other action type is passed to Flutter whole, as eventMap, under
                // "event_push_message_deal".
                FlutterMessenger.getInstance()
                    .sendEvent("event_push_message_deal", eventMap)
            }
        }
    }

    /**
     * Site-list variant: hides the back button and the site selector and titles the bar with the
     * number of sites.
     */
    internal class Site : FrameLightTitleFragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.ivHomeback.visibility = View.GONE
            binding.tvUserName.visibility = View.VISIBLE
            binding.layoutStation.visibility = View.GONE
            // Only Success changes the text: an empty list gives the site string plus "(0)", and
            // three sites give the site string plus "(3)". Loading and Failure leave it unchanged.
            mainViewModel.siteListState.observe(viewLifecycleOwner) {
                if (it is SiteManager.SiteListState.Loading) {
                } else if (it is SiteManager.SiteListState.Success) {
                    if (it.data.isEmpty()) {
                        binding.tvUserName.text = getString(R.string.site) + "(0)"
                    } else binding.tvUserName.text =
                        getString(R.string.site) + "(" + it.data.size + ")"
                } else if (it is SiteManager.SiteListState.Failure) {
                }
            }
        }

        override fun showAddPop(it: View, isEnabled: Boolean) {
            val items = listOf(
                PopupItem(
                    getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                    getDrawable(R.drawable.ic_frame_scan_code)
                ),
                PopupItem(
                    getString(R.string.SON_Easy_Start),
                    getDrawable(R.drawable.ic_menu_discovery_lan)
                ),
                PopupItem(
                    getString(R.string.mobile_flutter_add_site),
                    getDrawable(R.drawable.ic_menu_add_site)
                ),
            )
            HDPopup.popupList(
                requireContext(), items,
                object : HDPopup.OnPopItemClickListener<PopupItem> {
                    override fun onItemClick(position: Int, item: PopupItem, popupWindow: IHDPopup) {
                        when (position) {
                            0 -> {
                                // Scan is started with an empty site id and no area index.
                                BusinessHelper.addDeviceByScan(this@Site, "")
                            }
                            1 -> {
                                goDiscoverLAN()
                            }
                            2 -> {
                                // Opened without a request code, so unlike Home no result is
                                // handled on return.
                                PageRouter.openPageByUrl(
                                    context,
                                    "ecloud://flutterPage/HomePageAddSiteScreen",
                                    mapOf()
                                )
                            }
                            else -> {

                            }
                        }
                        popupWindow.dismiss()
                    }
                }
            ).show(it)
        }
    }

    /**
     * Maintenance variant: hides the message bell and turns ivAdd into a filter button. It and the
     * repair button stay hidden until Flutter asks to show them.
     */
    internal class DeviceMaintenanceTitle : FrameLightTitleFragment() {

        /**
         * Handle for the FlutterBoost listener whose callback touches binding; it must be removed
         * before the view goes away.
         */
        private var showAppBarListenerRemover: ListenerRemover? = null

        override fun onDestroy() {
            // After onDestroyView has cleared the handle this is a no-op; it covers a destroy that
            // did not first pass through onDestroyView.
            showAppBarListenerRemover?.remove()
            super.onDestroy()
        }

        override fun onDestroyView() {
            showAppBarListenerRemover?.remove()
            showAppBarListenerRemover = null
            super.onDestroyView()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.layoutMessage.visibility = View.GONE
            // Replaces the base listener (permission check and add-menu), which works only because
            // super.onViewCreated ran first.
            binding.ivAdd.setOnClickListener {
                FlutterBoost.instance().sendEventToFlutter("onMalfunctionFilter")
            }
            binding.ivAdd.setImageResource(R.drawable.ic_frame_filter)
            binding.ivAdd.visibility = View.GONE
            binding.ivRepair.setOnClickListener {
                // Sends the current site id so Flutter knows which site to batch-repair.
                FlutterBoost.instance().sendEventToFlutter(
                    "onRepairBatchOperation",
                    mapOf("siteId" to mainViewModel.currentSiteId)
                )
            }
            showAppBarListenerRemover = FlutterBoost.instance()
                .addEventListener("show_app_bar_filter_event") { key, arguments ->
                    val show = arguments["showFilter"] == true
                    binding.ivAdd.visibility = if (show) View.VISIBLE else View.GONE
                    binding.ivRepair.visibility = if (show) View.VISIBLE else View.GONE
                }
        }
    }

    /**
     * Sub-screen variant: keeps the site selector, hides the greeting and adapts the bell and menu
     * to the fragment_path extra.
     */
    internal class SubCommonTitle : FrameLightTitleFragment() {

        /**
         * A separate lazy read of the same extra, because the base class's copy is private.
         */
        private val urlPath by lazy {
            activity?.intent?.getStringExtra("fragment_path")
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A transparent background lets the screen behind show through the bar.
            binding.title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_transParent))
            binding.tvUserName.visibility = View.GONE
            binding.layoutStation.visibility = View.VISIBLE
            // On these paths the message bell is hidden.
            if (urlPath == "site_home" || urlPath == "network_device" ||  urlPath == "alarm_home") {
                binding.layoutMessage.visibility = View.GONE
            }
        }

        override fun showAddPop(it: View, isEnabled: Boolean) {
            // For every path both items carry isEnabled, so a delivered or dismissed site disables
            // scan and LAN discovery.
            val items = if (urlPath == "network_home" || urlPath == "network_home_with_config" || urlPath == "network_device") {
                listOf(
                    PopupItem(
                        getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                        getDrawable(R.drawable.bg_frame_item_scan), isEnabled
                    ),
                    PopupItem(
                        getString(R.string.SON_Easy_Start),
                        getDrawable(R.drawable.bg_frame_item_search), isEnabled
                    )
                )
            } else if (urlPath == "alarm_home") {
                listOf(
                    PopupItem(
                        getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                        getDrawable(R.drawable.bg_frame_item_scan), isEnabled
                    ),
                    PopupItem(
                        getString(R.string.SON_Easy_Start),
                        getDrawable(R.drawable.bg_frame_item_search), isEnabled
                    )
                )
            } else {
                listOf(
                    PopupItem(
                        getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                        getDrawable(R.drawable.bg_frame_item_scan), isEnabled
                    ),
                    PopupItem(
                        getString(R.string.SON_Easy_Start),
                        getDrawable(R.drawable.bg_frame_item_search), isEnabled
                    )
                ).toMutableList()
            }
            // The click handler is chosen by path. For every path, position 0 scans with the
            // current site id and area index (1 when there is no site) and 1 opens LAN discovery;
            // other positions do nothing.
            val preformClick: (Int, PopupItem, IHDPopup) -> Unit =
                if (urlPath != "network_home" && urlPath != "network_device") {
                    { position, _, _ ->
                        when (position) {
                            0 -> {
                                BusinessHelper.addDeviceByScan(
                                    this@SubCommonTitle,
                                    mainViewModel.currentSiteId,
                                    mainViewModel.currentSite?.areaIndex ?: 1
                                )
                            }
                            1 -> {
                                goDiscoverLAN()
                            }
                        }
                    }
                } else {
                    { position, _, _ ->
                        when (position) {
                            0 -> {
                                BusinessHelper.addDeviceByScan(
                                    this@SubCommonTitle,
                                    mainViewModel.currentSiteId,
                                    mainViewModel.currentSite?.areaIndex ?: 1
                                )
                            }
                            1 -> {
                                goDiscoverLAN()
                            }
                        }
                    }
                }
            HDPopup.popupList(
                requireContext(), items,
                object : HDPopup.OnPopItemClickListener<PopupItem> {
                    override fun onItemClick(position: Int, item: PopupItem, popupWindow: IHDPopup) {
                        // The chosen handler runs first and the popup is dismissed afterwards,
                        // whichever item was tapped.
                        preformClick(position, item, popupWindow)
                        popupWindow.dismiss()
                    }
                }
            ).show(it)
        }
    }

    /**
     * Shared by all add-menus: logs a statistics event and then opens the Flutter LAN
     * configuration tool on its SearchDevice route.
     */
    fun goDiscoverLAN() {
        val path = "ecloud://flutterPage/tools/lan_config_tool_opening_home_page"
        ProviderManager.getEventStatisticV2Provider().onNativeEvent("care_site_add_device_local")
        PageRouter.openPageByUrl(requireContext(), path, mapOf("routePath" to "SearchDevice"))
    }

    /**
     * Subclasses that override this call super, so returning from the message center with an OK
     * result refreshes message info on every variant.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == messageCenterRequestCode) {
            mainViewModel.refreshMessageInfo()
        }
    }
}
