/*
 * Binds a mixed list of scanned devices into item rows. Each row gets name, serial and detail
 * texts, a connection-type badge and a device icon. The two icon helpers first look up a local
 * drawable through the add-device bridge: a specific drawable is shown full size, and otherwise a
 * centred 44dp icon is shown and a remote image is tried. Both helpers share requestedUrls, which
 * lives as long as the adapter, so a URL recorded there is not fetched again on later binds.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.device3.SmbBluetoothDeviceModel
import app.ext.dpToPixels
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.LocalSearchDeviceIconInfo
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.ImageLoader
import com.galtedex.core.utils.clickWithTrigger

/**
 * Rows are either SmbBluetoothDeviceModel or DeviceModel; any other item gets only the click handler,
 * and the clicked item is passed back unchanged.
 */
internal class SmbSearchDeviceAdapter(private val itemClickListener: (data: Any?) -> Unit) :
    BaseQuickAdapter<Any, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Any?,
    ) {
        // A null row binds nothing and gets no click handler.
        if (item == null) {
            return
        }

        val viewIcon: ImageView = holder.getView(ViewIds.ivDeviceIcon)
        val ivWifi: ImageView = holder.getView(ViewIds.ivConnectType)

        if (item is SmbBluetoothDeviceModel) {
            holder.setText(ViewIds.tvDeviceSn, StringRes2.bluetoothDevice)
            holder.setText(ViewIds.tvDeviceName, item.deviceModel)
            // Holders are recycled and may last have shown a DeviceModel row, so each branch sets
            // the detail text's visibility explicitly.
            holder.getView<TextView>(ViewIds.tvDeviceDetail).visibility = View.GONE
            ivWifi.setImageResource(DrawableRes2.iconBluetooth)

            // Bluetooth rows use deviceType as the lookup category, deviceModelStr as the model
            // and resultImage as the remote icon.
            displayBluetoothDevice(viewIcon, item.deviceType, item.deviceModelStr, item.resultImage)
        } else if (item is DeviceModel) {
            holder.setText(ViewIds.tvDeviceDetail, item.deviceDescription)
            holder.getView<TextView>(ViewIds.tvDeviceDetail).visibility = View.VISIBLE
            holder.setText(ViewIds.tvDeviceSn, item.deviceSerial)
            ivWifi.setImageResource(DrawableRes2.iconWifi)
            holder.setText(ViewIds.tvDeviceName, item.deviceName)

            displayLocalDevice(
                viewIcon,
                item.deviceCategory,
                item.deviceModelCode,
                item.icon,
                item.deviceSerial,
            )
        }

        // The handler is set for every non-null item, including types that neither branch
        // recognises.
        holder.itemView.clickWithTrigger {
            itemClickListener.invoke(item)
        }
    }

    // URLs whose image failed to load; these fall back to the local icon
    private val requestedUrls = ArrayList<String>()

    private fun displayBluetoothDevice(
        viewIcon: ImageView,
        category: String?,
        model: String?,
        icon: String?,
    ) {
        // A null category or model is passed as an empty string, and a result of -1 means no local
        // drawable was found.
        val localResId = AddDeviceContext.getDeviceAddBridge().getDeviceResId(category ?: "", model ?: "")

        // A local drawable fills the parent only when one exists and no remote icon is given. For
        // example, localResId 5 with an empty icon takes this branch, while the same id with a
        // non-empty icon takes the 44dp path.
        if (localResId != -1 && TextUtils.isEmpty(icon)) {
            // -1 is MATCH_PARENT for both width and height.
            viewIcon.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            Glide.with(viewIcon).load(localResId).into(viewIcon)
        } else {
            // When localResId is -1, the generic default icon becomes the fallback image.
            val displayResId = if (localResId == -1) {
                DrawableIds.defaultDeviceIcon
            } else {
                localResId
            }
            // The fixed-size icon is centred by constraining all four of its edges to the parent.
            val lp = ConstraintLayout.LayoutParams(44.dpToPixels(), 44.dpToPixels())
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            viewIcon.layoutParams = lp
            if (!icon.isNullOrEmpty()) {
                // A null URL becomes an empty string, which is still checked against
                // requestedUrls.
                val deviceIconUrl = AddDeviceUtil.getDeviceIconUrl("", icon) ?: ""
                // A URL already in requestedUrls skips the remote load and falls through to the
                // Glide load of the fallback drawable below.
                if (!requestedUrls.contains(deviceIconUrl)) {
                    ImageLoader.load(
                        AddDeviceContext.instance.app,
                        deviceIconUrl,
                        viewIcon,
                        displayResId,
                        {},
                        {
                            // Only this second callback records the URL; the first callback does
                            // nothing.
                            requestedUrls.add(deviceIconUrl)
                        },
                        false,
                    )
                    // Returning here leaves the view to the remote load and skips the fallback
                    // Glide load.
                    return
                }
            }
            Glide.with(viewIcon).load(displayResId).into(viewIcon)
        }
    }

    private fun displayLocalDevice(
        viewIcon: ImageView,
        category: String?,
        model: String?,
        icon: String?,
        deviceSN: String?,
    ) {
        var resInfo: LocalSearchDeviceIconInfo? = null
        var localResId: Int? = null
        // The bridge is queried only when both category and serial are present. Otherwise resInfo
        // and localResId stay null and the 44dp path is taken.
        if (!category.isNullOrEmpty() && !deviceSN.isNullOrEmpty()) {
            resInfo = AddDeviceContext.getDeviceAddBridge().getOnlineSearchIcon(category, deviceSN)
            localResId = resInfo.res
        }

        // The full-size drawable is used only when a lookup ran, its id is not -1, and it is not
        // the catalog default. A catalog default still takes the 44dp path.
        if ((localResId == null || localResId != -1) && resInfo != null && !resInfo.isCatalogDefRes) {
            viewIcon.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            Glide.with(viewIcon).load(localResId).into(viewIcon)
        } else {
            // Example: a skipped lookup (null) or -1 both give the default icon, while id 7 marked
            // as catalog default keeps 7 as its fallback.
            val displayResId = if (localResId == null || localResId == -1) {
                DrawableIds.defaultDeviceIcon
            } else {
                localResId
            }
            val lp = ConstraintLayout.LayoutParams(44.dpToPixels(), 44.dpToPixels())
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            viewIcon.layoutParams = lp
            // Unlike the Bluetooth path, the remote attempt here depends on the model code, and
            // the URL is built from both model and icon.
            if (!model.isNullOrEmpty()) {
                val deviceIconUrl = AddDeviceUtil.getDeviceIconUrl(model, icon) ?: ""
                if (!requestedUrls.contains(deviceIconUrl)) {
                    ImageLoader.load(
                        AddDeviceContext.instance.app,
                        deviceIconUrl,
                        viewIcon,
                        displayResId,
                        {},
                        {
                            requestedUrls.add(deviceIconUrl)
                        },
                        false,
                    )
                    return
                }
            }
            Glide.with(viewIcon).load(displayResId).into(viewIcon)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        // Every view type inflates the same row layout.
        return QuickViewHolder(LayoutIds.itemSmbSearchDevice, parent)
    }
}
