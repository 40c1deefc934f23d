/*
 * Shows a device's channels that are enabled (linked), lets the user swipe a row to edit or delete
 * a remote channel, and reports the linked/total count when the screen closes. initDataSMB reads
 * the intent extras, chooses a LinkedChannelProvider strategy from the device's shared flag and
 * the "DHPenetrate" ability, and starts loadLinkedChannels. That call goes through the view model,
 * and onChannelsLoaded splits the result into linkedChannels and unLinkedChannels, fills the
 * adapter and updates the count text. The edit screen, the manager list and
 * DMSSCommonEvent.DEVICE_CHANNEL_MODITY events all trigger a reload, and onBackPressed posts the
 * count as an event before finishing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.databinding.ActivityDeviceChannelListBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceChannelListAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudLinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudLinkedChannelStrategy
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LocalLinkedChannelStrategy
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.SassLinkedChannelStrategy
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.getLinkedChannels
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.SerializableList
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.ColorRes
import resources6.DrawableRes
import resources6.IdRes
import resources6.LayoutRes
import resources6.StringRes
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 已关联通道界面
 */
@Route(path = "/DeviceModule/activity/DeviceChannelListActivity")
class DeviceChannelListActivity : BaseActivity()  {


    /**
     * Request code for DeviceNvrIpEditActivity. onActivityResult reloads the list when this code
     * returns with RESULT_OK.
     */
    private val nvrEditRequestCode = 20000

    /**
     * Request code for the ARouter navigation to DeviceManagerListActivity. It is handled in
     * onActivityResult the same way as nvrEditRequestCode.
     */
    private val navigateRequestCode = 10000
    private val binding by ViewBindingDelegate(ActivityDeviceChannelListBinding::inflate)

    private val viewModel: DeviceFunctionCombineViewModel by viewModels()

    /**
     * Set from the required "device" extra in initDataSMB. Reading it before then throws, because
     * it is lateinit.
     */
    private lateinit var mDevice : Device

    /**
     * 策略对象
     */
    private lateinit var mShowChannelStrategy : LinkedChannelProvider

    /**
     * Starts as the optional "link_Channel_Ids" extra and is replaced by the full channel list on
     * each successful load. While it is null, onBackPressed posts no count event.
     */
    private var allLinkedChannels :List<LinkedChanelBeans>? = null

    /**
     * 已关联通道数据
     */
    private var linkedChannels :ArrayList<LinkedChanelBeans> = ArrayList<LinkedChanelBeans>()

    /**
     * 待关联通道数据
     */
    private var unLinkedChannels :ArrayList<LinkedChanelBeans> = ArrayList<LinkedChanelBeans>()

    /**
     * Row positions in this adapter match indexes in linkedChannels, because onChannelsLoaded
     * gives both the same list. The swipe handler depends on that to find the bean.
     */
    private val adapter = DeviceChannelListAdapter()

    /**
     * Activity跳转回调
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Other result codes leave the current list as it is.
            if (it.resultCode == Activity.RESULT_OK) {
                loadLinkedChannels()
            }
        }



    override fun initDataSMB() {
        super.initDataSMB()
        // The cast throws if the "device" extra is missing or has another type, so callers must
        // always supply a Device.
        mDevice = intent.getSerializableExtra("device") as Device
        ((intent.getSerializableExtra("link_Channel_Ids")) as SerializableList?)?.let {
            // Unchecked cast: element types are not verified here, so a list of another type fails
            // only when an element is used.
            allLinkedChannels = it.list as List<LinkedChanelBeans>?
        }
        with(binding) {
            // Strategy choice: unshared with the ability uses Sass, unshared without it uses
            // Local, and shared (1) with it uses Cloud. Every other case, including an isShared
            // value other than 0 or 1, falls through to CloudLinkedChannelProvider. initViewSMB
            // reads mShowChannelStrategy, so this must run first or the lateinit access throws.
            if (mDevice.cloudDevice.isShared == 0 && mDevice.cloudDevice.hasAbility("DHPenetrate")) {
                mShowChannelStrategy = SassLinkedChannelStrategy()
                loadLinkedChannels()
            } else if (mDevice.cloudDevice.isShared == 0 && !mDevice.cloudDevice.hasAbility("DHPenetrate")) {
                mShowChannelStrategy = LocalLinkedChannelStrategy()
                loadLinkedChannels()
            } else if (mDevice.cloudDevice.isShared == 1 && mDevice.cloudDevice.hasAbility("DHPenetrate")) {
                mShowChannelStrategy = CloudLinkedChannelStrategy()
                loadLinkedChannels()
            } else {
                mShowChannelStrategy = CloudLinkedChannelProvider()
                loadLinkedChannels()
            }
        }



    }

    /**
     * Sets up the title bar, the empty-state click, the swipe menu with its handlers and the
     * adapter flags that depend on the chosen strategy and the device.
     */
    override fun initViewSMB() {
        super.initViewSMB()
        with(binding){
            commonTitle.setTitleCenter(StringRes.channel_list_title)
            commonTitle.setIconLeft(DrawableRes.title_back)
            commonTitle.setOnTitleClickListener { pos ->
                when(pos) {
                    // Position 0 is the left back icon set just above.
                    0 -> {
                        onBackPressed()
                    }
                }
            }
            emptyText.setOnClickListener {  navigateToManagerList(mDevice) }
            channelList.layoutManager = LinearLayoutManager(this@DeviceChannelListActivity, LinearLayoutManager.VERTICAL, false)
            channelList.setSwipeMenuCreator(menuCreator)
            channelList.setOnItemMenuClickListener { hMenu, adapterPosition ->
                hMenu.closeMenu()
                // Only right-side menu items are handled, and the menu is closed before the action
                // runs.
                val direction = hMenu.direction// 左侧还是右侧菜单。
                val menuPosition = hMenu.position
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    val beans = linkedChannels[adapterPosition]
                    when (menuPosition) {
                        // Position 1 is the second item added in menuCreator, the delete item. A
                        // channel that is both enabled and PoE is refused. Only "Remote" channels
                        // (case-insensitive) get the confirmation dialog, and every other type
                        // gets the same refusal toast.
                        1 -> {
                            if (beans.DeviceInfo.Enable && beans.DeviceInfo.PoE) {
                                showToast(resources.getString(StringRes.channel_not_deletable))
                            } else if (beans.Type.equals("Remote", ignoreCase = true)){
                                val alertDialog = AlertDialog.Builder(this@DeviceChannelListActivity)
                                    .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
                                    .setContentView(LayoutRes.dialog_delete_channel)
                                    .setCancelable(false)
                                    .create()
                                alertDialog.setText(
                                    IdRes.unbindChannelTitle,
                                    resources.getString(StringRes.delete_channel_title)
                                )
                                alertDialog.setText(IdRes.delete_channel_desc, resources.getString(StringRes.delete_channel_tip))
                                alertDialog.getView(IdRes.delete_channel_desc).visibility = View.VISIBLE
                                alertDialog.setOnClickListener(IdRes.devManagerCancel) { alertDialog.dismiss() }
                                alertDialog.setOnClickListener(IdRes.devManagerSure) {
                                    alertDialog.dismiss()
                                    showLoading()
                                    // The delete runs on the io scheduler with the device's
                                    // credentials, serial number, the channel's UniqueChannel and
                                    // a timeout argument of 30000. Any exception, including a null
                                    // UniqueChannel hitting the !!, is caught and yields false.
                                    // The finally block hides the loading view on the worker
                                    // thread whether or not the call succeeds.
                                    Observable.just(beans.UniqueChannel)
                                        .map { integer: Int? ->
                                            try {
                                                val temp = ProviderManager.getSassProvider().deleteNvrChannels(
                                                    mDevice.userName,
                                                    mDevice.passWord,
                                                    mDevice.cloudDevice.sn,
                                                    integer!!,
                                                    30000
                                                )
                                                return@map temp
                                            } catch (ignored: Exception) {
                                                ignored.printStackTrace()
                                            } finally {
                                                hideLoading()
                                            }
                                            false
                                        }
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            // true reloads the list from the strategy, so the
                                            // deleted channel disappears. false keeps the list and
                                            // shows a failure toast.
                                            if (it as Boolean) {
                                                loadLinkedChannels()
                                            } else {
                                                Toast.makeText(this@DeviceChannelListActivity, StringRes.delete_channel_failed, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                }
                                alertDialog.show()
                            } else {
                                showToast(resources.getString(StringRes.channel_not_deletable))
                            }
                        }
                        // Position 0 is the first item added in menuCreator, the edit item. The
                        // check is the negation of the delete guard, so enabled PoE channels are
                        // never editable. Only "Remote" channels open the edit screen, which
                        // receives the bean and the cloud device.
                        0 -> {
                            if (!beans.DeviceInfo.Enable || !beans.DeviceInfo.PoE) {
                                if (beans.Type.equals("Remote", ignoreCase = true)) {
                                    val intent = Intent(this@DeviceChannelListActivity, DeviceNvrIpEditActivity::class.java)
                                    intent.putExtra("data", beans)
                                    intent.putExtra("deviceEntity", mDevice.cloudDevice)
                                    goToActivityForResult(intent, nvrEditRequestCode)
                                } else {
                                    showToast(resources.getString(StringRes.channel_not_editable))
                                }
                            } else {
                                showToast(resources.getString(StringRes.channel_not_editable))
                            }
                        }
                    }
                }
            }
            // Rows are selectable only with the Sass strategy, and checkable only when the cloud
            // device reports isPaasDevice.
            adapter.setSelectable(mShowChannelStrategy is SassLinkedChannelStrategy)
            adapter.setCheckable(mDevice?.cloudDevice?.isPaasDevice() == true)
            channelList.adapter = adapter
        }

    }

    /**
     * Shows loading, then asks the view model to fetch channels through mShowChannelStrategy. On
     * failure the old lists and count stay as they are. Loading is hidden after either outcome.
     */
    private fun loadLinkedChannels() {
        showLoading()
        viewModel.getLinkedChannels(mDevice, mShowChannelStrategy) { channels, success ->
            if (success) {
                onChannelsLoaded(channels.orEmpty())
            }
            hideLoading()
        }
    }

    /**
     * A channel counts as linked only when DeviceInfo.Enable is true. A null DeviceInfo or a false
     * flag puts it in unLinkedList. For example, 5 channels with 3 enabled show the count as
     * "(3/5)", and only those 3 are shown.
     */
    private fun onChannelsLoaded(channels: List<LinkedChanelBeans>) {
        val linkedList = mutableListOf<LinkedChanelBeans>()
        val unLinkedList = mutableListOf<LinkedChanelBeans>()
        channels.forEach {
            if (it.DeviceInfo?.Enable == true) {
                linkedList.add(it)
            } else {
                unLinkedList.add(it)
            }
        }
        binding.countText.text = getString(StringRes.linked_channel_count) + "(${linkedList.size}/${channels.size})"
        adapter.submitList(linkedList)
        adapter.notifyDataSetChanged()
        allLinkedChannels = channels
        // The casts hold because Kotlin's mutableListOf creates a java.util.ArrayList on the JVM.
        // linkedChannels must be replaced together with the adapter list so swipe positions keep
        // matching.
        linkedChannels = linkedList as ArrayList<LinkedChanelBeans>
        unLinkedChannels = unLinkedList as ArrayList<LinkedChanelBeans>
    }

    /**
     * 创建侧滑菜单
     */
    private val menuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val width: Int = UIUtils.dip2px(this, 70f)
        // Both items are 70dp wide and fill the row height. Adding the edit item before redItem is
        // what makes edit position 0 and delete position 1 in the click handler.
        val redItem: SwipeMenuItem =
            SwipeMenuItem(this).setBackground(ColorRes.swipe_delete_bg).setImage(DrawableRes.swipe_delete)
                .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(SwipeMenuItem(this).setBackground(ColorRes.swipe_edit_bg)
            .setImage(DrawableRes.swipe_edit).setTextColor(Color.WHITE)
            .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
        // 各种文字和图标属性设置。
        rightMenu.addMenuItem(redItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Either request code reloads the list after RESULT_OK. The edit screen and the manager
        // list can both change which channels are enabled.
        if (resultCode == Activity.RESULT_OK && (requestCode == navigateRequestCode || requestCode == nvrEditRequestCode) ) {
            loadLinkedChannels()
        }

    }

    override fun onBackPressed() {
        if (allLinkedChannels != null) {
            // Sends linked/all as a string, for example "3/5", under the same key that the intent
            // extra used for a list. The event is posted only when a channel list is known.
            val s = "${linkedChannels.size}/${allLinkedChannels!!.size}"
            val bundle = Bundle()
            bundle.putString("link_Channel_Ids", s)
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CHANNEL_MODITY, bundle)
        }
        finish()
    }

    /**
     * 跳转到已关联通道列表
     */
    fun navigateToManagerList(device: Device?) {
        // Does nothing if the device or its cloudDevice is null. Otherwise it passes the current
        // linked and unlinked lists as they were at the last successful load, and the result
        // returns through onActivityResult with navigateRequestCode.
        device?.cloudDevice?.let {
            ARouter.getInstance()
                .build("/DeviceModule/activity/DeviceManagerListActivity")
                .withSerializable(
                    "data",
                    linkedChannels
                )
                .withSerializable(
                    "unLinked",
                    unLinkedChannels
                )
                .withSerializable(
                    "device",
                    it
                )
                .navigation(this, navigateRequestCode)

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes from the lazily inflated view binding, so binding's views are in use
        // once this runs.
        setContentView(binding.root)
    }

    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is DMSSCommonEvent) {
            // A channel-modified event from elsewhere triggers a fresh load through the current
            // strategy.
            if (DMSSCommonEvent.DEVICE_CHANNEL_MODITY == event.code) {
                loadLinkedChannels()
            }
        }
    }
}
