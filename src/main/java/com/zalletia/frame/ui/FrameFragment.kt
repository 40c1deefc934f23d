/*
 * Hosts the home screen: a navigation drawer whose main menu switches between up to three scene
 * fragments in a child container, plus a secondary tool menu, an account header and a
 * company-certification badge. onViewCreated sets things up in order: back handling, the badge
 * click, the drawer adapters, user info, the initial scene chosen from Business data, and finally
 * LiveData observers on the activity-scoped MainViewModel. Scene switches go through
 * getSceneFragment, which records the scene in Business and SiteManager, and then switchFragment,
 * which closes the drawer and replaces the container. Avatar updates arrive over EventBus, and
 * site changes are forwarded to Flutter through FlutterMessenger before messages are refreshed.
 */
package com.zalletia.frame.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.DrawerMainMenuItem
import com.zalletia.frame.beans.DrawerSubMenuItem
import com.zalletia.frame.databinding.FragmentFrameBinding
import com.zalletia.frame.ui.adapters.DrawerMenuAdapter
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.zalletia.frame.ui.care.CareContainerFragment
import com.zalletia.frame.ui.hubalarm.HubAlarmContainerFragment
import com.zalletia.frame.ui.network.NetworkContainerFragment
import com.zalletia.frame.ui.widgets.AuthStateView
import com.zalletia.frame.ui.widgets.CornerColorDrawable
import com.zalletia.frame.ui.widgets.dp
import com.zalletia.frame.utils.onDrawerChanged
import com.mm.android.care.common.eventbus.event.UpdateUserInfoEvent
import com.mm.android.care.common.extensions.viewBindingFragment
import com.mm.android.sassmodule.repo.SiteManager
import com.squareup.picasso.Picasso
import app.prirodex.FlutterMessenger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页Frame,Fragment
 *
 */
class FrameFragment : BaseFrameFragment() {

    /**
     * Time of the last back press that reached the exit logic; it starts at 0, so the first such
     * press always shows the toast instead of leaving.
     */
    private var lastBackPressedTimeMillis: Long = 0

    private val binding: FragmentFrameBinding by viewBindingFragment(FragmentFrameBinding::bind)

    /**
     * Scoped to the hosting activity, so this state is shared with anything else that obtains
     * MainViewModel from the same activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Assigned in onViewCreated; it is public, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuMainAdapter: DrawerMenuAdapter

    /**
     * Always enabled, so while registered it takes every system back press and routes it to
     * handleBackPressed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_frame, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard avoids registering this instance twice; onDestroy unregisters
            // it.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑
        EventBus.getDefault().unregister(this)
    }

    /**
     *  eventbus, 更新用户头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
        // The picture URL is stored through setSessionToken, and updateUserInfo reads it back as
        // sessionToken to load the avatar.
        Business.getInstance().setSessionToken(event.userPicUrl)

        updateUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 响应系统状态栏顶部悬浮，标题栏顶部悬浮
        adjustStatusBar(R.id.layout_drawer)

        // 处理系统返回按钮点击
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Badge tap: with protocolVersion 3 and loginType 4 nothing happens; any protocolVersion
        // other than 1 opens the company manager page with that version passed as
        // cert_status_value, and version 1 opens the certification page.
        binding.tvAuthStatus.setOnClickListener {
            // 此登录方式下不跳转
            if(Business.getInstance().protocolVersion == 3 && Business.getInstance().loginType == 4){
                return@setOnClickListener
            }
            if(Business.getInstance().protocolVersion != 1){
                routeToFlutter("ecloud://flutterPage/CompanyManagerHomeScreen", mapOf("cert_status_value" to Business.getInstance().protocolVersion))
            }else{
                routeToFlutter("ecloud://flutterPage/CompanyCertifyScreen")
            }
        }

        // A true flag swaps in the fragment for sceneId; a false flag only closes the drawer.
        menuMainAdapter = DrawerMenuAdapter { sceneId, selected ->
            if (selected) {
                // 切换到指定场景的fragment，同时刷新UI布局
                switchFragment(getSceneFragment(sceneId))
            } else {
                closeDrawer()
            }
        }
        // The status bar setup follows the drawer state, receiving false while the drawer is open
        // and true once it closes.
        binding.drawerLayout.onDrawerChanged(viewLifecycleOwner) { isOpen ->
            setupStatusBar(isOpen.not())
        }
        binding.rvMenu.also {
            it.setHasFixedSize(true)
            it.adapter = menuMainAdapter
        }

        // Built without a callback; each sub item carries its own action lambda from
        // createSubDrawerMenu.
        val menuSubAdapter = DrawerMenuAdapter()
        binding.rvSubMenu.also {
            it.setHasFixedSize(true)
            it.adapter = menuSubAdapter
        }

        binding.layoutAccount.setOnClickListener {
            routeToFlutter("ecloud://flutterPage/HomePageMineScreen")
        }

        updateUserInfo()

        // A null channelNames map becomes empty, which leaves only the care item in the menu.
        val scenes = Business.getInstance().channelNames ?: emptyMap()
        // Falls back to scene 1 unless sessionCount is a key of scenes; for example, keys {1, 2}
        // with sessionCount 3 give 1, and with sessionCount 2 give 2.
        val defaultScene = Business.getInstance().sessionCount.takeIf {
            scenes.containsKey(it)
        } ?: 1
        val menuItems = createDrawerMenu(scenes, defaultScene)
        menuMainAdapter.dataList = menuItems
        // The sub menu gets its items only when isLoaded is false; otherwise its data is not set
        // here.
        if (Business.getInstance().isLoaded.not()) {
            menuSubAdapter.dataList = createSubDrawerMenu()
        }
        // Showing the initial scene this way also records defaultScene in Business and
        // SiteManager.
        switchFragment(getSceneFragment(defaultScene))

        mainViewModel.messageState.observe(viewLifecycleOwner) {
            it?.also {
                // Index 0 is always the care entry, because createDrawerMenu adds it first without
                // a condition; null states are ignored.
                menuItems[0].abnormalCount = it.totalAbnormalCount
                menuMainAdapter.notifyItemChanged(0)
            }
        }
        mainViewModel.currentSiteState.observe(viewLifecycleOwner) {
            //站点切换之后通知Flutter
            val data = hashMapOf<String, Any>()
            // The observed value itself is unused; site id, name and device count are read from
            // the view model at the moment the change fires.
            data["siteId"] = mainViewModel.currentSiteId
            data["siteName"] = mainViewModel.currentSiteName
            data["deviceCount"] = mainViewModel.getCurrentSiteDeviceCount()
            FlutterMessenger.getInstance().send("event_change_site", data)
            mainViewModel.refreshMessageInfo()
        }
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * With the drawer open, back only closes it. Otherwise a press more than 2000 ms after the
     * previous one shows a toast, and a press within 2000 ms sends the task to the background. For
     * example, presses at 10000 and 11500 toast and then leave, while presses at 10000 and 12500
     * toast twice.
     */
    private fun handleBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastBackPressedTimeMillis > 2_000) {
                toast(R.string.mobile_native_presse_again_to_desktop)
            } else {
                requireActivity().moveTaskToBack(true)
            }
            // Updated after both branches, so each toast restarts the 2000 ms window.
            lastBackPressedTimeMillis = currentTimeMillis
        }
    }

    /**
     * 创建抽屉主菜单
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun createDrawerMenu(scenes: Map<Int, String>, defaultScene: Int): List<DrawerMainMenuItem> {
        val menuItems = mutableListOf<DrawerMainMenuItem>()
        menuItems.add(
            DrawerMainMenuItem(
                id = 1,
                title = getString(R.string.mobile_flutter_scene_care),
                icon = R.drawable.ic_frame_menu_care,
                selectBackground = R.drawable.ic_frame_menu_care
            ).apply {
                isSelected = defaultScene == id
            }
        )
        if (scenes.containsKey(2)) {
            menuItems.add(
                DrawerMainMenuItem(
                    id = 2,
                    title = getString(R.string.Son_Activate_Device_Type3),
                    icon = R.drawable.ic_frame_menu_network,
                    selectBackground = R.drawable.ic_frame_menu_network
                ).apply {
                    isSelected = defaultScene == id
                }
            )
        }
        if (scenes.containsKey(3)) {
            menuItems.add(
                DrawerMainMenuItem(
                    id = 3,
                    title = getString(R.string.messgae_alarm_type),
                    icon = R.drawable.ic_frame_menu_hub_alarm,
                    selectBackground = R.drawable.ic_frame_menu_hub_alarm
                ).apply {
                    isSelected = defaultScene == id
                }
            )
        }

        return menuItems
    }

    /**
     * 创建抽屉子菜单
     */
    private fun createSubDrawerMenu(): List<DrawerSubMenuItem> {
        // Fixed order: partner, config tool, tool manager; each trailing lambda is that item's
        // action.
        return arrayOf(
            DrawerSubMenuItem(
                title = getString(R.string.web_cos_partner),
                icon = R.drawable.ic_frame_menu_partner
            ) {
                routeToFlutter("ecloud://flutterPage/PartnerTipWidget")
            },
            DrawerSubMenuItem(
                title = getString(R.string.mobile_flutter_menu_configtool),
                icon = R.drawable.ic_frame_menu_configtool
            ) {
                // The activity class is resolved by name when this action runs; Class.forName
                // throws ClassNotFoundException if the class is not on the classpath.
                val mainActivity =
                    Class.forName("com.company.netsdk.activity.MainActivity")
                startActivity(Intent(requireContext(), mainActivity))
            },
            DrawerSubMenuItem(
                title = getString(R.string.text_tool_manager),
                icon = R.drawable.ic_frame_menu_tool
            ) {
                routeToFlutter("ecloud://flutterPage/ToolScreen")
            }
        ).asList()
    }

    /**
     * Has side effects: the scene id is written to Business and SiteManager before the fragment is
     * built, so calling this only to get a fragment still changes the current scene. Unknown ids
     * get a care fragment but are still recorded exactly as given.
     */
    private fun getSceneFragment(scene: Int): Fragment {

        Business.getInstance().setCurrentScene(scene)
        SiteManager.getInstance().currentScene = scene

        // 场景: 1 care, 2 network, 3 hub alarm
        return when (scene) {
            1 -> CareContainerFragment()
            2 -> NetworkContainerFragment()
            3 -> HubAlarmContainerFragment()
            else -> CareContainerFragment()
        }
    }

    /**
     * The drawer is closed first. The replace is tagged with the fragment's simple class name, so
     * each scene type has its own tag, and commit applies the change asynchronously.
     */
    private fun switchFragment(fragment: Fragment) {
        closeDrawer()
        childFragmentManager.beginTransaction()
            .replace(R.id.layout_container, fragment, fragment::class.java.simpleName)
            .commit()
    }

    private fun handleHomeLongClick(v: View): Boolean {
        routeToFlutter("ecloud://flutterPage/HomePageScreen")
        return true
    }

    /**
     * The avatar is loaded only for a non-empty sessionToken, with the default avatar shown as
     * placeholder and on error; otherwise the image view keeps whatever it showed before.
     */
    private fun updateUserInfo() {
        binding.tvUserName.text = Business.getInstance().account

        updateAuthStatus()

        var sessionToken = Business.getInstance().sessionToken
        if(sessionToken?.isNotEmpty() == true){
            Picasso.get().setLoggingEnabled(true)
            Picasso.get().load(sessionToken).placeholder(R.drawable.ic_frame_default_avatar).error(R.drawable.ic_frame_default_avatar).into(binding.ivAvatar)
        }
    }

    private fun updateAuthStatus() {
        // statusInfo holds resource ids: index 0 is the label string, index 1 the text color and
        // index 2 the background color.
        val statusInfo = FrameConstants.getCompanyIdentifyStatus()
        binding.tvAuthStatus.setText(statusInfo[0])
        val textColor = ContextCompat.getColor(requireContext(), statusInfo[1])
        val bgColor = ContextCompat.getColor(requireContext(), statusInfo[2])
        binding.tvAuthStatus.setTextColor(textColor)
        // When the label is web_cos_company_goActivated, a CornerColorDrawable is used; otherwise
        // an AuthStateView, which also takes the text color. Both receive the same 50.dp and 1.dp
        // values.
        val authHide = R.string.web_cos_company_goActivated == statusInfo[0]
        binding.tvAuthStatus.background = if (authHide) CornerColorDrawable(bgColor, 50.dp.toFloat(), 1.dp.toFloat()) else AuthStateView(bgColor, 50.dp, 1.dp, textColor)
        // Authorized companies show the package name from Business; all others show the
        // certification prompt.
        if(FrameConstants.isCompanyAuthorized()){
            binding.tvAuthCompany.setText(Business.getInstance().getPackageName())
        }else {
            binding.tvAuthCompany.setText(R.string.mobile_flutte_enterprise_certification)
        }
    }

}
