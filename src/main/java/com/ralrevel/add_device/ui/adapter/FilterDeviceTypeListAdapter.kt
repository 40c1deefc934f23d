/*
 * Binds device types into filter result rows, each showing the type's alias and a 44 dp image
 * loaded from its url. A loading animation plays in the image view until the load replaces it, and
 * a failed load shows the placeholder drawable. Tapping a row passes its device type to
 * onItemClick when that callback is set.
 */
package com.ralrevel.add_device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.AnimationRes
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.data.model.DeviceType
import com.ralrevel.extensions.dpToPx
import com.ralrevel.extensions.loadUrlImage

class FilterDeviceTypeListAdapter :
    BaseQuickAdapter<DeviceType, FilterDeviceTypeVH>() {

    private val isDarkMode =
        (AddDeviceContext.instance.app.resources.configuration.uiMode
                and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

    /**
     * Dark or light is decided once, when the adapter is built, from the app's night-mode bits. A
     * theme change afterwards does not switch the animation for this instance.
     */
    private val animationRes = if (isDarkMode) AnimationRes.loadingDark else AnimationRes.loadingLight
    var keyword: String? = null
    var onItemClick: ((DeviceType) -> Unit)? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FilterDeviceTypeVH {
        return FilterDeviceTypeVH(LayoutIds.itemFilterDeviceType, parent)
    }

    override fun onBindViewHolder(
        holder: FilterDeviceTypeVH,
        position: Int,
        item: DeviceType?
    ) {
        item?.let { deviceType ->

            holder.textView.text = deviceType.alias
        }


        holder.animationView.setAnimation(animationRes)
        holder.animationView.playAnimation()
        loadUrlImage(
            context = holder.animationView.context,
            imageView = holder.animationView,
            url = item?.deviceImageUrl ?: "",
            width = 44f.dpToPx(),
            height = 44f.dpToPx(),
            onFailure = {
                holder.animationView.setImageResource(DrawableIds.deviceTypePlaceholder)
            }
        )

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            item?.let { deviceType ->
                onItemClick?.invoke(deviceType)
            }
        }
    }
}
