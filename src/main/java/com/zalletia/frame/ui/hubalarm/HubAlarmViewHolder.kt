/*
 * Turns alarm hub list entries into RecyclerView rows, with a sealed pair of holders: one for a
 * hub row and one for an end-of-list row that shows nothing from the data. Data looks up its child
 * views once when it is built. On each bind it casts the item to AlarmHub and loads the device
 * image through a chain of fallbacks. It then uses one sharing flag, noShare, to decide which
 * status views are enabled or visible, and sets ownership, defence, site and click state. Rows are
 * recycled, so each branch either sets or resets the views it touches, and the info container's
 * visibility is worked out only after its children are settled.
 */
package com.zalletia.frame.ui.hubalarm

import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.business.RequestConfig
import com.airbnb.lottie.LottieAnimationView
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameViewHolder
import com.zalletia.frame.ui.care.setStartDrawable
import com.zalletia.frame.ui.widgets.CornerColorDrawable
import com.mm.android.care.common.ext.loadDeviceIcon
import com.mm.android.care.common.remote_image.RemoteServiceImageManager
import com.mm.android.care.common.utils.getDp
import com.mm.android.care.common.utils.UIUtils
import com.mm.android.sassmodule.repo.SiteManager
import com.mm.android.sassmodule.repo.network.AlarmHub
import com.mm.android.sassmodule.repo.network.Item

/**
 * The base bind does nothing, so a holder that doesn't override it, such as NoMore, ignores the
 * item it is given.
 */
sealed class HubAlarmViewHolder(view: View) : BaseFrameViewHolder(view) {
    open fun bind(item: Item, position: Int) {
    }

    /**
     * Passing 0 for the top, end and bottom positions clears any drawables that a recycled row
     * left there.
     */
    fun TextView.setStartDrawable(resId: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }

    /**
     * The adapter supplies both callbacks; bind attaches them to the whole row and to the more
     * button.
     */
    class Data(
        view: View,
        private val onMoreClick: (View, Item) -> Unit,
        private val onItemClick: (Item) -> Unit
    ) : HubAlarmViewHolder(view) {

        private val ivDevice: LottieAnimationView = view.findViewById(R.id.iv_device)
        private val tvName: TextView = view.findViewById(R.id.tv_name)
        private var tvInfo: TextView = view.findViewById(R.id.tv_info)
        private val ivWarning: ImageView = view.findViewById(R.id.iv_warning)
        private val ivMore: ImageView = view.findViewById(R.id.iv_more)
        private val tvSiteId: TextView = view.findViewById(R.id.tv_siteInfo)
        private val tvOfflineStatus: TextView = view.findViewById(R.id.tv_offline)
        private val ivDefence: ImageView = view.findViewById(R.id.iv_defence)
        /**
         * bind never sets this view's visibility, so whatever state it already has feeds the
         * container check at the end of bind.
         */
        private val tvCountDown: TextView = view.findViewById(R.id.tv_countDown)

        /**
         * Shown only for online hubs that aren't noShare and whose defenceStatus isn't -1; its
         * visibility also decides the row's top padding.
         */
        private val alarmHostStatus =view.findViewById<ConstraintLayout>(R.id.alarm_host_container)

        private val alarmStatusIv =view.findViewById<AppCompatImageView>(R.id.armed_status_iv)
        private val alarmStatusTv =view.findViewById<AppCompatTextView>(R.id.armed_status_tv)

        private val clInfoContainer = view.findViewById<ConstraintLayout>(R.id.cl_info_container)

        private  val securityOperationIv=view.findViewById<AppCompatImageView>(R.id.security_operation_iv)

        // Prefers the part's front image, then the remote large icon, falling back to the catalog icon
        private fun AlarmHub.loadDeviceIcon(view: LottieAnimationView) {
            // isNotEmpty is called on this value without a null check.
            val imageUrl = RemoteServiceImageManager.getRemoteDeviceIconWithLarge(sid, deviceModel)
            if (partDic?.frontUrl!= null) {
                // The Lottie asset plays while the front image loads; if the load fails, the
                // catalog icon replaces it.
                view.setAnimation("device_add_cover_loading.json")
                // The requested size of 375 by 320 dp is converted to pixels for the current
                // screen density.
                RequestConfig.appContext.loadDeviceIcon(view, partDic?.frontUrl,
                    UIUtils.dip2px(RequestConfig.appContext, 375F),
                    UIUtils.dip2px(RequestConfig.appContext, 320F),
                    onLoadFailed = {
                        loadDefaultIcon(view)
                    })

            } else if (imageUrl.isNotEmpty()) {
                RequestConfig.appContext.loadDeviceIcon(
                    view,
                    imageUrl,
                    UIUtils.dip2px(RequestConfig.appContext, 375F),
                    UIUtils.dip2px(RequestConfig.appContext, 320F), onLoadFailed = {
                        loadDefaultIcon(view)
                    }
                )
            } else {
                loadDefaultIcon(view)
            }
        }

        /**
         * Shows a local drawable that FrameConstants picks from the catalog, model and ability;
         * the third argument is always null here.
         */
        private fun AlarmHub.loadDefaultIcon(view: LottieAnimationView) {
            view.setImageResource(
                FrameConstants.getDevCatalogImg(
                    deviceCatalog,
                    deviceModel,
                    null,
                    ability
                )
            )
        }

        /**
         * The item must be an AlarmHub, otherwise the cast throws ClassCastException.
         */
        override fun bind(item: Item, position: Int) {
            val alarmHub = item as AlarmHub

            val context = itemView.context

            // Can be null; it is read only in all-site mode, where null leads to the person icon.
            val siteEntity = (SiteManager.getInstance()).getSiteById(alarmHub.siteId)

            itemView.setBackgroundResource(getBackgroundResource(position))
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            // Sets the 12 dp bottom margin again on every bind, because the layout params come
            // from the recycled view.
            layoutParams.setMargins(0, 0, 0, getDp(12))
            itemView.layoutParams = layoutParams

            ivDevice.apply {
                alarmHub.loadDeviceIcon(this)
            }

            // True only when devSource is 2 and sharingStatus is neither 1 nor 3. For example,
            // status 0 with source 2 gives true, while status 1 with source 2 gives false.
            val noShare =
                alarmHub.sharingStatus != 1 && alarmHub.sharingStatus != 3
                        && alarmHub.devSource == 2

            // The warning icon needs all three conditions: a shared device, online, and at least
            // one abnormal count.
            ivWarning.isVisible = !noShare && alarmHub.isOnline() && alarmHub.abnormalAmount > 0
            // A noShare device stays enabled even when offline.
            ivDevice.isEnabled = alarmHub.isOnline() || noShare
            tvName.isEnabled = alarmHub.isOnline() || noShare
            tvName.text = alarmHub.name
            val sb = StringBuilder()
            sb.append(context.getString(R.string.siteNameTip))
            sb.append(": ${alarmHub.siteName}")
            tvSiteId.text = sb


            //设备归属标签
            val devShareStatusArray =
                FrameConstants.getDevShareStatusArray(alarmHub.sharingStatus, alarmHub.devSource)
            tvInfo.isVisible = true
            // Arrays with four or more entries are read as 0 background color, 1 text color, 2
            // start icon and 3 text. Shorter arrays fall back to the sharing-state text and the
            // source colors.
            if (devShareStatusArray.size > 3) {
                tvInfo.setText(devShareStatusArray[3])
                tvInfo.setTextColor(ContextCompat.getColor(context, devShareStatusArray[1]))
                tvInfo.background =
                    CornerColorDrawable(
                        ContextCompat.getColor(
                            context,
                            devShareStatusArray[0]
                        ), getDp(4)
                    )
                tvInfo.setStartDrawable(devShareStatusArray[2])
            } else {
                tvInfo.setText(FrameConstants.getDevSharingStates(
                    alarmHub.sharingStatus,
                    alarmHub.devSource
                ))

                val deviceSourceColor =
                    FrameConstants.getDeviceSourceColor(alarmHub.devSource)
                tvInfo.background =
                    CornerColorDrawable(
                        ContextCompat.getColor(
                            context,
                            deviceSourceColor[0]
                        ), getDp(4)
                    )
                tvInfo.setTextColor(ContextCompat.getColor(context, deviceSourceColor[1]))
                // Clears the start icon that the other branch may have set on this recycled view.
                tvInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            // alarmHubSource is read as 0 background, 1 text color, 2 icon and 3 text.
            if (alarmHub.isOnline() && !noShare && alarmHub.defenceStatus != -1) {
                val alarmHubSource =
                    FrameConstants.getAlarmHubSource(alarmHub.defenceStatus)
                alarmHostStatus.isVisible = true
                alarmHostStatus.setBackgroundResource(alarmHubSource[0])
                alarmStatusTv.setTextColor(alarmStatusTv.resources.getColor(alarmHubSource[1]))
                alarmStatusIv.setImageResource(alarmHubSource[2])
                alarmStatusTv.setText(alarmHubSource[3])
            } else {
                // ivDefence is hidden here, and no branch of bind shows it.
                ivDefence.isVisible = false
                alarmHostStatus.isVisible = false
            }

            val dp12 = getDp(12)
            // The top padding is 0 when the defence strip is visible and 12 dp otherwise; the
            // bottom padding is always 12 dp. This has to run after the strip's visibility is set.
            itemView.setPadding(
                itemView.paddingLeft,
                if (alarmHostStatus.isVisible) 0 else dp12,
                itemView.paddingRight,
                dp12
            )



            // The red offline label appears only for a shared hub that is offline.
            if (alarmHub.isOnline() || noShare) {
                tvOfflineStatus.isVisible = false
            } else {
                tvOfflineStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_red_f25645
                    )
                )
                tvOfflineStatus.background =
                    CornerColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.color_red_f25645_alpha_10
                        ),
                        getDp(4)
                    )
                tvOfflineStatus.isVisible = true
            }

            (tvName.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                getDp(10),
                getDp(0),
                0,
                0
            )


            // In all-site mode the site label gets a 16 dp icon: the company icon when the site
            // supports trusteeship and delivery, otherwise the person icon.
            if (alarmHub.isAllSiteMode) {
                tvSiteId.visibility = View.VISIBLE
                if (siteEntity?.supportSiteTrusteeShipAndDeliver() == true) {
                    tvSiteId.setStartDrawable(
                        R.drawable.ic_main_site_owner_company,
                        size = Size(
                            UIUtils.dp2px(itemView.context, 16f),
                            UIUtils.dp2px(itemView.context, 16f)
                        )
                    )
                } else {
                    tvSiteId.setStartDrawable(
                        R.drawable.ic_main_site_owner_person,
                        size = Size(
                            UIUtils.dp2px(itemView.context, 16f),
                            UIUtils.dp2px(itemView.context, 16f)
                        )
                    )
                }
                tvSiteId.compoundDrawablePadding = UIUtils.dp2px(itemView.context, 4f)
                tvSiteId.visibility = View.VISIBLE
            } else {
                tvSiteId.visibility = View.GONE
            }

            // This must come after every child's visibility has been set above, since it reads
            // those flags.
            clInfoContainer.isVisible =
                tvInfo.isVisible || tvOfflineStatus.isVisible || tvCountDown.isVisible || ivWarning.isVisible


            // The security operation icon shows only when operationStatus is exactly 1.
            securityOperationIv.isVisible = alarmHub.operationStatus==1

            // The listeners are replaced on every bind so that they capture the item now in this
            // row and not one from an earlier bind.
            itemView.setOnClickListener { onItemClick(item) }

            ivMore.setOnClickListener { view -> onMoreClick(view, item) }
        }
    }


    /**
     * Footer row for the end of the list; it keeps the empty base bind.
     */
    class NoMore(view: View) : HubAlarmViewHolder(view)
}
