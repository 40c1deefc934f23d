/*
 * Shows the permissions a channel was shared with. start() launches the screen with the device id,
 * channel name and a comma-separated permission list as extras, and initData() reads them back. It
 * looks up the device to set its icon and builds the five known permission rows. It keeps only the
 * rows named in the list and hands them as JSON to a SharePermissionFragment in the fragment
 * container. The number of kept rows is appended to the section title.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.databinding.ActivityShareChannelDetailLayoutBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.activitys.BaseShareActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.PermissionEnum
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.SharePermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.SharePermissionFragment
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.fendarel.RouterProviders
import com.ralrevel.extensions.loadDeviceIcon
import com.galtedex.core.utils.GsonUtils
import util.DensityUtils
import resources6.AnimRes2
import resources6.DrawableRes2
import resources6.ResourceIds
import resources.StringRes2

/**
 * Registers the activity with ARouter under this path. When it is opened without extras, initData
 * falls back to an empty device id and channel name, and no permission rows remain.
 */
@Route(path = "/DeviceModule/activity/ShareChannelDetailActivity")
class ShareChannelDetailActivity : BaseShareActivity<ActivityShareChannelDetailLayoutBinding>() {

    /**
     * Nothing to observe, since the screen is filled once from the intent in initData.
     */
    override fun observeState() {
    }


    /**
     * Empty until initData reads the device_id extra, and an empty id is passed to the device
     * lookup unchanged.
     */
    private var deviceId: String = ""


    companion object {
        /**
         * Starts with request code 1004, so the caller gets the result under that code.
         * overridePendingTransition follows the start call so the custom enter and exit animations
         * apply to this launch. The permissions string must hold PermissionEnum enumName values
         * separated by commas.
         */
        fun start(
            context: ComponentActivity,
            deviceId: String,
            deviceName: String,
            permissions: String
        ) {
            val intent = Intent(context, ShareChannelDetailActivity::class.java).apply {
                putExtra("device_id", deviceId)
                putExtra("channel_name", deviceName)
                putExtra("channel_permissions", permissions)
            }
            context.startActivityForResult(intent, 1004)
            context.overridePendingTransition(
                AnimRes2.activityEnter,
                AnimRes2.activityExit
            )
        }
    }

    /**
     * After initData this holds only the rows whose enumName appeared in the extra. They stay in
     * the fixed order built below, not the order of the extra.
     */
    private val permissionDataList = mutableListOf<SharePermissionData>()

    override fun getTitleRes(): Int {
        return StringRes2.channelDetailTitle
    }

    override fun initData() {
        val channelName = intent.getStringExtra("channel_name") ?: ""
        // split yields a List<String>, so contains below matches whole entries. An entry with a
        // leading space, as in a list written with ", ", does not match, because nothing is
        // trimmed.
        val permissions = intent.getStringExtra("channel_permissions")?.split(",")
        deviceId = intent.getStringExtra("device_id") ?: ""

        binding.tvChannelName.text=channelName

        // The lookup may return null, and then the icon view keeps whatever the layout sets.
        val mDeviceEntity = DataBridgeUtil.getInstance.findSMBDeviceByDeviceId(deviceId)

        mDeviceEntity?.let {

            if (!TextUtils.isEmpty(mDeviceEntity.iconUrl)) {
                // The trailing lambda sets the same default icon from the app bridge as the else
                // branch, where no icon URL is set.
                loadDeviceIcon(binding.ivDeviceIcon, mDeviceEntity.iconUrl, binding.ivDeviceIcon.measuredWidth, binding.ivDeviceIcon.measuredHeight) {
                    binding.ivDeviceIcon.setImageResource(RouterProviders.appBridge.getDeviceIcon(mDeviceEntity))
                }
            } else {
                binding.ivDeviceIcon.setImageResource(RouterProviders.appBridge.getDeviceIcon(mDeviceEntity))
            }
        }
        // All five rows start with every flag false, so a row survives only if the loop below
        // marks it.
        permissionDataList.add(SharePermissionData(PermissionEnum.VideoPlay, DrawableRes2.iconVideoPlay,StringRes2.permissionVideoPlayName,StringRes2.permissionVideoPlayDesc,
            false, false, false
        ))
        permissionDataList.add(SharePermissionData(PermissionEnum.VideoControl, DrawableRes2.iconVideoControl,StringRes2.permissionVideoControlName,StringRes2.permissionVideoControlDesc,
            false, false, false
        ))
        permissionDataList.add(SharePermissionData(PermissionEnum.PlayBack, DrawableRes2.iconPlayBack,StringRes2.permissionPlayBackName,StringRes2.permissionPlayBackDesc,
            false, false, false
        ))
        permissionDataList.add(SharePermissionData(PermissionEnum.AlarmMessage, DrawableRes2.iconAlarmMessage,StringRes2.permissionAlarmMessageName,StringRes2.permissionAlarmMessageDesc,
            false, false, false
        ))
        permissionDataList.add(SharePermissionData(PermissionEnum.ParameterConfiguration, DrawableRes2.iconParameterConfiguration,StringRes2.permissionParameterConfigurationName,StringRes2.permissionParameterConfigurationDesc,
            false, false, false
        ))
        // Permissions listed in the extra are shown and checked; the rest are dropped below
        for (data in permissionDataList){
            // If the extra is missing, permissions is null and nothing is marked. removeIf then
            // empties the list, so the fragment receives "[]" and the title shows (0).
            if (permissions != null) {
                if (permissions.contains(data.permissionName.enumName)){
                    data.isVisibility = true
                    data.isCheck = true
                }
            }
        }

        // Filters on isCheck, which the loop sets together with isVisibility. Every remaining row
        // is therefore visible, and the count below equals the list size.
        permissionDataList.removeIf {
           !it.isCheck
        }

        // 12 dp converted to pixels and truncated by toInt, used as the top edge of the inset rect
        // passed to the fragment.
        val padding = DensityUtils.dp2px(this, 12f).toInt()
        val edgeInsets = Rect(0, padding, 0, 0)
        val shareFragment = SharePermissionFragment.newInstance(
            GsonUtils.toJson(permissionDataList),
            edgeInsets,
            false,
            false
        )
        // commit schedules the add rather than running it at once.
        supportFragmentManager.beginTransaction()
            .add(ResourceIds.fragmentContainer, shareFragment)
            .commit()

        val num = permissionDataList.count { it.isVisibility }
        // With two matching entries in the extra, two rows remain and the title reads the
        // sharePermissionTitle string followed by " (2)".
        binding.tvPermissionTitle.text = getString(StringRes2.sharePermissionTitle) + " ($num)"
        // Hidden unconditionally on this screen, whatever the permission list holds.
        binding.extraLayout.visibility = View.GONE


    }

    override fun initView() {
    }

    override fun createBinding(): ActivityShareChannelDetailLayoutBinding {
        return ActivityShareChannelDetailLayoutBinding.inflate(layoutInflater)
    }
}
