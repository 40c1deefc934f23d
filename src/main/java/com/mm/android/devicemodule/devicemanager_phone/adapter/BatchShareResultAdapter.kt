/*
 * Binds one row per DeviceShareResult from a batch share: the device name, a success or failure
 * icon, a permission count pair, the device icon and, for failed rows, an error text taken from
 * ErrorCodeMsg. Type codes come from the optional deviceInfos list, matched by serial. They decide
 * how granted permissions are counted and which total is shown beside them. Tapping a successful
 * row builds either a DeviceItem (type code 11) or an ItemShareChannelPermissionData and passes it
 * to the optional listener. Failed rows ignore taps.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ext.placeholder
import app.state.DeviceItem
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.DeviceShareResult
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.fendarel.RouterProviders
import com.ralrevel.extensions.loadDeviceIcon
import com.galtedex.core.utils.GsonUtils
import java.util.Locale
import resources.Dimens
import resources.Drawables
import resources.Ids
import resources.Layouts
import resources.Strings

class BatchShareResultAdapter(
    private val context: Context,
    private val shareResults: List<DeviceShareResult>,
    private val deviceInfos: List<DeviceItem>?,
    private val onItemClickListener: ((item: Any,deviceSn: String) -> Unit)? = null
) : RecyclerView.Adapter<BatchShareResultAdapter.ViewHolder>() {

    private val permissionList = hashSetOf("admin","armD","armP","sos","switchControl","byPass","eventTypes","viewRoom","pircam","alarmVideo")

    /**
     * Starts from a base of 2 and adds one for each set flag in the JSON permission string, plus
     * one for a non-empty eventTypes. For example, admin and sos set with eventTypes non-empty
     * gives 5, and all eight gives 10, the total reported for type 11. If parsing returns null,
     * the count stays 2.
     */
    private fun countDCloudPermissions(shareResult: DeviceShareResult): Int {
        var count = 2
        val dcloudItem = GsonUtils.fromJson(shareResult.permission, ShareDCloudItem::class.java)
        dcloudItem?.let {
            if (it.admin) count++
            if (it.armD) count++
            if (it.sos) count++
            if (it.switchControl) count++
            if (it.byPass) count++
            if (!TextUtils.isEmpty(it.eventTypes)) count++
            if (it.pircam) count++
            if (it.alarmVideo) count++
        }
        return count
    }

    private fun getPermissionCount(shareResult: DeviceShareResult): Int {
        // A serial that is missing from deviceInfos, or a null deviceInfos, gives type -1, which
        // takes the comma-split path below.
        val devTypeCode = deviceInfos?.find { it.deviceSn == shareResult.deviceSN }?.deviceTypeCode ?: -1
        return if (devTypeCode == 11){
            countDCloudPermissions(shareResult)
        }else{
            shareResult.permission?.let { if (devTypeCode == 11) {
                var count = 0
                val shareKey = it.trim().split(",")
                for (i in shareKey){
                    if (permissionList.contains(i)){
                        count++
                    }
                }
               count
            } else {
                // Counts comma-separated entries, so "armD,sos,pircam" gives 3. An empty string
                // still gives 1, because split returns one empty element. A null permission gives
                // 0.
                it.trim().split(",").size
            } } ?: 0
        }
    }

    // Number of permissions available for the device type, shown next to the granted count
    private fun getDeviceTypeOrder(deviceSn: String): Int {
        // A serial that is not found gets -1 and so falls to the default total of 5.
        val devTypeCode = deviceInfos?.find { it.deviceSn == deviceSn }?.deviceTypeCode ?: -1
        return if (devTypeCode == 11){
            10
        }else if (devTypeCode == 20){
            2
        }else if(devTypeCode == 17){
            4
        }else{
            5
        }
    }

    /**
     * Looks up the row's child views once per inflated item, so each bind only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deviceIcon = itemView.findViewById<ImageView>(Ids.share_device_icon)
        val deviceNameView: TextView = itemView.findViewById(Ids.share_device_name)
        val permissionsCountView: TextView = itemView.findViewById(Ids.share_device_permissions_count)
        val rightArrow: ImageView = itemView.findViewById<ImageView>(Ids.iv_right_arrow)
        val errorCodeView: TextView = itemView.findViewById(Ids.item_batch_share_error_code)
        private val rootView: View = itemView
        val onlineStatusIcon: ImageView = itemView.findViewById(Ids.online_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the RecyclerView's layout params apply, and attachToRoot is
        // false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context)
            .inflate(Layouts.j_devicemanager_item_device_batch_share_result, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shareResult = shareResults[position]
        holder.deviceNameView.text = shareResults[position].deviceName
        // A failCode above zero marks failure, and zero or below counts as success. The same test
        // sets the arrow and error-text visibility below and guards taps in onItemClick.
        holder.onlineStatusIcon.setImageResource(if (shareResults[position].failCode > 0) Drawables.share_result_fail else Drawables.share_result_success)
        holder.permissionsCountView.text = context.getString(
            Strings.share_permissions_count,
            getPermissionCount(shareResult),
            getDeviceTypeOrder(shareResult.deviceSN)
        )
        holder.rightArrow.visibility =
            if (shareResults[position].failCode > 0) View.GONE else View.VISIBLE
        holder.errorCodeView.visibility =
            if (shareResults[position].failCode > 0) View.VISIBLE else View.GONE
        // No icon is set when this lookup returns null. With a non-empty iconUrl the image is
        // loaded with a placeholder; otherwise the appBridge icon is used directly.
        DataBridgeUtil.getInstance.findSMBDeviceByDeviceId(shareResults[position].deviceSN)?.let{
            if (!TextUtils.isEmpty(it.iconUrl)) {
                context.loadDeviceIcon(holder.deviceIcon, it.iconUrl, Dimens.image_placeholder.placeholder(), Dimens.image_placeholder.placeholder(), {
                    holder.deviceIcon.setImageResource(RouterProviders.appBridge.getDeviceIcon(it))
                })
            } else {
                holder.deviceIcon.setImageResource(RouterProviders.appBridge.getDeviceIcon(it))
            }
        }
        // The listener captures the bound position, and onItemClick reads shareResults at that
        // index.
        holder.itemView.setOnClickListener { onItemClick(position, it) }
        // Scans for the first ErrorCodeMsg whose errorCode equals failCode. If none matches,
        // setText is not called for this row.
        for (errorCodeName in ErrorCodeMsg.values()){
            if (shareResults[position].failCode == errorCodeName.errorCode){
                holder.errorCodeView.setText(errorCodeName.errorMsgResId)
                break
            }
        }
    }

    override fun getItemCount(): Int = shareResults.size

    private fun onItemClick(position: Int, view: View) {
        if (shareResults[position].failCode > 0) return
        if (onItemClickListener != null) {
            // The type code is computed from the catalog uppercased in the default locale, the
            // serial and the hwid, not from deviceInfos. For code 11 the DeviceItem also carries
            // the channel list found in deviceInfos, which is null when the serial is absent.
            if (CommonHelper.getDevTypeCodeBySerial(shareResults[position].deviceCatalog.uppercase(Locale.getDefault()),shareResults[position].deviceSN,shareResults[position].hwid,"ability") == 11) {
                val itemDCloudPermissionData = DeviceItem().apply {
                    deviceName = shareResults[position].deviceName
                    deviceSn = shareResults[position].deviceSN
                    deviceCatalog = shareResults[position].deviceCatalog
                    deviceTypeCode = CommonHelper.getDevTypeCodeBySerial(shareResults[position].deviceCatalog.uppercase(Locale.getDefault()),shareResults[position].deviceSN,shareResults[position].hwid,"ability")
                    channelList = deviceInfos?.find { device -> device.deviceSn == shareResults[position].deviceSN }?.channelList
                    permission = shareResults[position].permission
                }
                onItemClickListener?.invoke(itemDCloudPermissionData, shareResults[position].deviceSN)
            }else(
                    ItemShareChannelPermissionData(
                        shareResults[position].deviceName,
                        shareResults[position].deviceSN,
                        shareResults[position].permission
                    ).let {
                        onItemClickListener?.invoke(it, shareResults[position].deviceSN)
                    }
                    )
        }
    }
}
