/*
 * Fills a row for one user that a device or channel was shared with. The row shows the name and
 * account, a share-type icon with its label, and a rounded avatar loaded through Glide. Lookups
 * use findViewById on the row view each time convert runs.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.CustomNameItem
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.RoundCornersTransformation
import com.mm.android.mobilecommon.widget.recyclerview.base.BaseRecycleAdapter
import resources6.DrawableRes
import resources6.ResourceIds
import resources6.StringRes

class SharedUserAdapter(context: Context, itemLayoutId: Int) : BaseRecycleAdapter<ShareFriendInfo>(context, itemLayoutId) {

    override fun convert(view: View, data: ShareFriendInfo, position: Int) {
        val targetUserNameView: AppCompatTextView = view.findViewById(ResourceIds.tv_user_name)
        targetUserNameView.text = data.targetUserName
        val accountView: AppCompatTextView = view.findViewById(ResourceIds.tv_account)
        accountView.text = data.account

        val imageHeadView: AppCompatImageView? = view.findViewById(ResourceIds.iv_avatar)
        val imageTypeView: AppCompatImageView = view.findViewById(ResourceIds.iv_share_type)
        val sharePermissionView: AppCompatTextView = view.findViewById(ResourceIds.tv_share_permission)

        // isChannelShare is compared as a string. Only "1" means channel sharing; any other value,
        // null included, shows the device type.
        when(data.isChannelShare){
            "1" -> {
                imageTypeView.setImageResource(DrawableRes.ic_share_channel)
                sharePermissionView.setText(StringRes.share_type_channel)
            }
            else -> {
                imageTypeView.setImageResource(DrawableRes.ic_share_device)
                sharePermissionView.setText(StringRes.share_type_device)
            }
        }

        try {
            val url = data.targetAvatar ?: ""
            // Example: avatar path "/a/b.png" and user name "user1" give pkey "/a/b.png_user1". An
            // empty or missing URL gives path "" and pkey "_user1".
            val path = if (url.isNotEmpty()) Uri.parse(url).path ?: "" else ""
            val pkey = path + "_" + (data.targetUserName ?: "")
            imageHeadView.let {
                // With no URL, the empty string is loaded in place of a CustomNameItem, so the
                // default-avatar placeholder and error drawables show.
                val item = if (url.isNotEmpty()) CustomNameItem(url, pkey) else ""
                // The application context ties the request to the app's lifecycle rather than to
                // the hosting screen.
                val options = Glide.with(mContext.applicationContext)
                // The request waits up to 10000 ms, caches in memory and on disk, fades in, and
                // rounds all corners with a 48dp radius converted to pixels.
                options.load(item)
                        .placeholder(DrawableRes.ic_default_avatar)
                        .error(DrawableRes.ic_default_avatar)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .timeout(10000)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(RoundCornersTransformation(mContext, DisplayUtil.dip2px(mContext, 48f),
                                RoundCornersTransformation.CornerType.ALL))
                        .into(it!!)
            }
        } catch (e: Exception) {
            // Any failure here, including a missing avatar view reaching it!!, is only logged, so
            // the text and share type set above still show.
            e.printStackTrace()
        }

    }
}
