/*
 * Builds the title bar shown above the app's main screens. A sealed base fragment inflates a
 * shared title layout, fits the centred title between the side menus, and shows the current site
 * name from the activity-scoped MainViewModel. Tapping the site area toggles a SitePopupWindow.
 * Nested subclasses restyle or extend this bar: SecondTitleFragment and Flutter switch to a white
 * background with dark text. Home adds an add-device button, a message entry with an unread badge,
 * and device push handling over EventBus. SingleImage adds one end icon whose action each subclass
 * defines. Subclasses add their extra views in onCreateView after super inflates the layout, and
 * wire them in onViewCreated. EventBus registration happens during view creation and is undone in
 * onDestroy.
 */
package com.zalletia.frame.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.beans.SwitchPopupItem
import com.zalletia.frame.databinding.LayoutFrameTitleBinding
import com.zalletia.frame.ui.base.BaseDrawerFragment
import com.zalletia.frame.ui.dialog.NotificationControlManager
import com.zalletia.frame.ui.dialog.SingletonAlertDialog
import com.zalletia.frame.ui.widgets.SitePopupWindow
import com.zalletia.frame.ui.widgets.dp
import com.zalletia.frame.utils.BusinessHelper
import com.zalletia.frame.utils.getDrawable
import com.zalletia.frame.utils.getWidowWidth
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.dmss.devicemanager.TopologyEvent
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.eventbus.event.NewDevicePushEvent
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.care.common.popup.HDPopup
import com.mm.android.care.common.popup.IHDPopup
import com.mm.android.care.common.popup.PopupItem
import com.mm.android.sassmodule.repo.SiteManager
import app.prirodex.FlutterMessenger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Only the nested classes below can extend this base, so every title variant is declared in this
 * file.
 */
sealed class FrameTitleFragment : BaseDrawerFragment() {

    /**
     * Scoped to the hosting activity, so the site state and message state observed here are shared
     * with other fragments of the same activity.
     */
    protected val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Bound to the view returned by onCreateView, so it is used from onViewCreated on; the
     * subclasses' onCreateView reach views through findViewById on the raw view instead.
     */
    val binding by viewBindingFragment(LayoutFrameTitleBinding::bind)

    /**
     * Holds the popup from the most recent tap; a new instance replaces it on each open, and the
     * click handler checks isShowing on it to toggle.
     */
    protected var sitePopupWindow: SitePopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager attaches it to the container
        // itself.
        return inflater.inflate(R.layout.layout_frame_title, container, false)
    }

    /**
     * Hook run on every site state emission, before the title text is set; Home overrides it to
     * enable or disable its add button.
     */
    protected open fun onCurrentSiteChanged(site: SiteEntity?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(R.id.title)
        // The home-back arrow is shown only when Business reports it is loaded at view creation
        // time.
        binding.ivHomeback.isVisible = Business.getInstance().isLoaded
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call, so the width is fixed once after the first layout,
                // when lvLeftMenu has a measured width.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Keep the centered title clear of the side menus on both edges
                val index = 191.dp.coerceAtMost(
                    getWidowWidth() - 2 * 108.dp.coerceAtLeast(binding.lvLeftMenu.width)
                )
                // Example in dp units: with a 360 window and a left menu 90 wide, the side reserve
                // is max(108, 90) = 108, so 360 - 216 = 144, and min(191, 144) gives a title 144
                // wide.
                binding.tvTitle.width = index
            }

        })
        // A second tap while the popup is open only dismisses it; the dismiss callback then
        // restores the arrow and selection state.
        binding.layoutStation.setOnClickListener {
            if (sitePopupWindow?.isShowing == true) {
                sitePopupWindow?.dismiss()
                return@setOnClickListener
            }
            // The arrow turns 180 degrees while the popup is open, and layoutStation stays
            // selected until onDismiss turns both back.
            binding.ivSiteArrow.animate().rotation(180f).setDuration(200).start()
            it.isSelected = true
            sitePopupWindow = SitePopupWindow(this, mainViewModel)
            sitePopupWindow?.onDismiss = {
                binding.ivSiteArrow?.animate()?.rotation(0f)?.setDuration(200)?.start()
                it.isSelected = false
            }
            sitePopupWindow?.showAsDropDown(binding.popAnchor)
        }
        // Observers on the same LiveData receive each value in registration order, so this one
        // runs before the observer below for every emission.
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            if (it is SiteManager.CurrentSiteState.Failure || mainViewModel.currentSite == null) {
                setTitleText(getString(R.string.mobile_native_frame_no_site))
            }
        }
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            // The site is read from the view model rather than from the emitted state, so the
            // title follows currentSite whatever state type arrived.
            val site = mainViewModel.currentSite
            onCurrentSiteChanged(site)
            // A null site falls back to the no-site string, for example while no site has been
            // chosen yet.
            setTitleText(site?.name ?: getString(R.string.mobile_native_frame_no_site))
        }
    }

    protected fun setTitleText(text: String) {
        binding.tvTitle.text = text
    }

    class AlarmSecondTitle : SecondTitleFragment()
    class SubCommonTitle : SecondTitleFragment()
    /**
     * Its onViewCreated does not call super, so the base status-bar adjustment and title width
     * fitting are not applied here. The site popup toggle and both site observers are set up again
     * in its own body.
     */
    open class SecondTitleFragment : FrameTitleFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The !! relies on the base always returning the inflated layout.
            return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
                findViewById<ViewGroup>(R.id.title).setBackgroundColor(Color.WHITE)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            binding.layoutStation.setOnClickListener {
                if (sitePopupWindow?.isShowing == true) {
                    sitePopupWindow?.dismiss()
                    return@setOnClickListener
                }
                binding.ivSiteArrow.animate().rotation(180f).setDuration(200).start()
                it.isSelected = true
                sitePopupWindow = SitePopupWindow(this, mainViewModel)
                sitePopupWindow?.onDismiss = {
                    binding.ivSiteArrow?.animate()?.rotation(0f)?.setDuration(200)?.start()
                    it.isSelected = false
                }
                sitePopupWindow?.showAsDropDown(binding.popAnchor)
            }
            mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
                if (it is SiteManager.CurrentSiteState.Failure || mainViewModel.currentSite == null) {
                    setTitleText(getString(R.string.mobile_native_frame_no_site))
                }
            }
            mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
                val site = mainViewModel.currentSite
                onCurrentSiteChanged(site)
                setTitleText(site?.name ?: getString(R.string.mobile_native_frame_no_site))
            }
            // Light styling: light station background, plus a dark color applied to both the title
            // text and the arrow tint.
            binding.layoutStation.setBackgroundResource(R.drawable.bg_frame_title_light)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.HDUIColorN8Picker
                )
            )
            binding.ivSiteArrow.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), R.color.HDUIColorN8Picker
                    )
                )
            // Unlike the base, the back arrow is shown whatever the Business load state is.
            binding.ivHomeback.isVisible = true
        }
    }

    /**
     * Concrete home titles only need to supply sceneIcon; everything else is shared.
     */
    abstract class Home : FrameTitleFragment() {
        /**
         * Both lateinit views are assigned in onCreateView and read in onViewCreated and
         * onCurrentSiteChanged, so they must be set before the view is created.
         */
        private lateinit var ivAdd: View
        private lateinit var badge: View
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
                val parent = findViewById<ViewGroup>(R.id.title)
                val view =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_frame_home_operation, null, false)
                // Registration is guarded because onCreateView can run again for the same fragment
                // instance, while unregistering happens only in onDestroy.
                if (!EventBus.getDefault().isRegistered(this@Home)) {
                    EventBus.getDefault().register(this@Home)
                }
                ivAdd = view.findViewById(R.id.iv_add)
                badge = view.findViewById(R.id.badge)
                val layoutMessage = view.findViewById<View>(R.id.layout_message)
                layoutMessage.setOnClickListener {
                    routeToFlutter("ecloud://flutterPage/MessageCenterPage")
                }
                // The operation views sit at the end of the title bar, vertically centred, over
                // the base layout.
                parent.addView(
                    view,
                    FrameLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT,
                        Gravity.END or Gravity.CENTER_VERTICAL
                    )
                )
            }
        }

        override fun onCurrentSiteChanged(site: SiteEntity?) {
            super.onCurrentSiteChanged(site)
            // Adding a device is disabled while there is no current site.
            ivAdd.isEnabled = site != null
        }

        override fun onDestroy() {
            super.onDestroy()
            EventBus.getDefault().unregister(this)
        }

        /**
         * Delivered on the main thread, so the handler can show dialogs and route pages directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: NewDevicePushEvent) {
            // Missing keys in the push map yield defaults: optInt gives 0 and optString gives an
            // empty string.
            val paramsMap = JSONObject(event.map)
            val params = hashMapOf<String, Any?>()
            // Inside params this string is replaced by the payload's integer actionType further
            // down, while deeplinkMap keeps the string form at its own top level.
            params["actionType"] = "push_message"
            params["msgType"] = paramsMap.optInt("msgType")
            params["msgTitle"] = paramsMap.optString("msgTitle")
            paramsMap.optString("extraStr").let {
                params["extraStr"] = it
                // extraStr should hold a JSON object; when it is missing, empty or malformed an
                // empty object is used, so its fields fall back to their defaults.
                val extraObject = runCatching { JSONObject(it) }.getOrElse { JSONObject() }
                extraObject.optString("userName").let { name ->
                    params["userName"] = name
                }
                params["actionType"] = paramsMap.optInt("actionType")
                // A missing siteId becomes 0, and a missing deviceId becomes an empty string.
                val siteId = extraObject.optLong("siteId")
                val sn = extraObject.optString("deviceId")
                val deeplinkMap = hashMapOf<String, Any?>()
                deeplinkMap["params"] = params
                deeplinkMap["actionType"] = "push_message"

                // The branch is chosen by the event's own actionType field, not by the actionType
                // read from the payload map.
                when (event.actionType) {
                    // This type shows a dialog; accepting it opens the AC detail page for the
                    // device, with the option to add an AP.
                    2000001 -> {
                        SingletonAlertDialog.showDialog(
                            getString(R.string.Switch_Device_Access),
                            getString(R.string.web_cos_tip_add_AP),
                            R.drawable.ic_frame_device_ap,
                            FlutterBoost.getCurrentActivity(),
                            object : NotificationControlManager.OnNotificationCallback {
                                override fun onCallback() {
                                    routeToFlutter(
                                        "ecloud://flutterPage/ACDetailWidget",
                                        mapOf("deviceId" to sn, "showCanAddAp" to true)
                                    )
                                }
                            }
                        )
                    }
                    // Accepting this dialog opens the topology page; the siteId is passed as a
                    // string, so a missing siteId is sent as "0".
                    2000002 -> {
                        SingletonAlertDialog.showDialog(
                            getString(R.string.Switch_Device_Access),
                            getString(R.string.web_cos_new_device_connect),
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
                    }
                    else -> {
                        // Every other action type is forwarded to Flutter with the assembled
                        // params nested under deeplinkMap.
                        FlutterMessenger.getInstance().sendEvent("event_push_message_deal", deeplinkMap)
                    }
                }
            }


        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // On home screens, the back arrow closes the whole activity.
            binding.ivHomeback.setOnClickListener {
                activity?.finish()
            }
            binding.ivScene.isVisible = true
            binding.ivScene.setImageResource(sceneIcon)
            binding.ivScene.setOnClickListener {
                openDrawer()
            }
            ivAdd.setOnClickListener {
                // When Business is not initialized, only a permission toast is shown and no menu
                // opens.
                if (!Business.getInstance().isInitialized) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.noUserPermission),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                val menu = listOf(
                    PopupItem(
                        getString(R.string.mobile_flutter_wifi_add_device_with_scan),
                        getDrawable(R.drawable.ic_frame_scan_code)
                    ),
                    PopupItem(
                        getString(R.string.Son_Local_Add_Device),
                        getDrawable(R.drawable.ic_menu_discovery_lan)
                    )
                )
                HDPopup.popupList(requireContext(), menu, object :
                    HDPopup.OnPopItemClickListener<PopupItem> {
                    override fun onItemClick(pos: Int, item: PopupItem, popup: IHDPopup) {
                        // Item 0 starts scanning to add a device. Any other position opens
                        // FrameActivity on nav key 2, clearing activities above it.
                        if (pos == 0) BusinessHelper.addDeviceByScan(this@Home, "")
                        else
                            ARouter.getInstance().build("/FrameModule/activity/FrameActivity")
                                .withInt("nav_key", 2)
                                .withString("action", "navPage")
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation(FlutterBoost.getCurrentActivity())
                        popup.dismiss()
                    }
                })
                    .show(it)
            }
            // The badge hides when the unread count is zero or negative; a null message state
            // leaves the badge as it was.
            mainViewModel.messageState.observe(viewLifecycleOwner) {
                it?.let {
                    badge.isGone = it.unreadCount <= 0
                }
            }
        }

        override fun onResume() {
            super.onResume()
            // Message info is refreshed on every resume, so the badge reflects messages read on
            // other pages.
            mainViewModel.refreshMessageInfo()
        }

        protected abstract val sceneIcon: Int

    }

    /**
     * Calls super, so it keeps the base site handling and title sizing and only switches to the
     * light styling.
     */
    open class Flutter : FrameTitleFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
                findViewById<ViewGroup>(R.id.title).setBackgroundColor(Color.WHITE)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.layoutStation.setBackgroundResource(R.drawable.bg_frame_title_light)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.HDUIColorN8Picker
                )
            )
            binding.ivSiteArrow.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), R.color.HDUIColorN8Picker
                    )
                )
        }
    }

    class Care : Home() {
        override val sceneIcon = R.drawable.ic_frame_menu_avatar_care
    }

    class AlarmHub : Home() {
        override val sceneIcon = R.drawable.ic_frame_menu_avatar_hub_alarm
    }

    class Network : Home() {
        override val sceneIcon = R.drawable.ic_frame_menu_avatar_network
    }

    class Message : SingleImage() {
        override val imageRes = R.drawable.ic_frame_filter

        override fun onImageClick() {
            // Sends the current site id to Flutter so the filter applies to that site.
            FlutterBoost.instance().sendEventToFlutter(
                "onMalfunctionFilter",
                mapOf("siteId" to mainViewModel.currentSiteId)
            )
        }

    }

    class Topology : SingleImage() {

        override val imageRes = R.drawable.ic_frame_topology_help

        override fun onImageClick() {
            val list = ArrayList<SwitchPopupItem>()
            list.add(
                SwitchPopupItem(
                    getString(R.string.web_cos_LLDP_start),
                    getDrawable(R.drawable.ic_frame_lldp_item)
                )
            )
            list.add(
                SwitchPopupItem(
                    getString(R.string.mobile_flutter_switch_topology_configuration),
                    getDrawable(R.drawable.ic_frame_topology_setting_item)
                )
            )
            // mRootView is the icon added by SingleImage and serves as the popup anchor; while it
            // is null, nothing is shown.
            mRootView?.let {
                HDPopup.popupList(requireContext(), list, object :
                    HDPopup.OnPopItemClickListener<SwitchPopupItem> {
                    override fun onItemClick(pos: Int, item: SwitchPopupItem, popup: IHDPopup) {
                        // Position 0 opens the LLDP page, and any other position opens topology
                        // settings; both go through Flutter events.
                        if (pos == 0) {
                            FlutterBoost.instance().sendEventToFlutter("jump_LLDP_main_notice")
                        } else {
                            FlutterBoost.instance()
                                .sendEventToFlutter("jump_topology_setting_notice")
                        }
                        popup.dismiss()
                    }
                }).show(it)
            }
        }
    }

    /**
     * Adds one icon to the end of the light title. Subclasses supply the drawable through imageRes
     * and the tap action through onImageClick.
     */
    abstract class SingleImage : Flutter() {
        var mRootView: View? = null
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Registration happens before super inflates the layout, and the same guard avoids
            // registering twice when the view is recreated.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
                val parent = findViewById<ViewGroup>(R.id.title)
                // The icon occupies a 42 dp square, and the 10 dp padding on each side leaves a 22
                // dp area for the image.
                val lp = FrameLayout.LayoutParams(42.dp, 42.dp, Gravity.END or Gravity.CENTER)
                lp.setMargins(6.dp, 0.dp, 6.dp, 0.dp)
                ImageView(requireContext()).also {
                    it.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
                    it.setImageResource(imageRes)
                    it.setOnClickListener {
                        onImageClick()
                    }
                    parent.addView(it, lp)
                    // The icon is kept so that subclasses can anchor popups to it.
                    mRootView = it
                }
            }
        }

        protected abstract val imageRes: Int

        abstract fun onImageClick()

        override fun onDestroy() {
            super.onDestroy()
            EventBus.getDefault().unregister(this)

        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onShowBar(event: TopologyEvent) {
            // Only an instance showing the topology help icon reacts, which among the classes here
            // is Topology.
            if (event.code == "show_app_top_bar_event") {
                if (imageRes == R.drawable.ic_frame_topology_help) {
                    // The showTopBar argument is cast to Boolean, so a missing or non-Boolean
                    // value throws instead of being ignored.
                    if (event.arg["showTopBar"] as Boolean){
                        binding.title.visibility = View.VISIBLE
                    }else{
                        // GONE hides the whole title bar and frees its space, rather than only
                        // making it invisible.
                        binding.title.visibility = View.GONE
                    }
                }
            }
        }
    }

}
