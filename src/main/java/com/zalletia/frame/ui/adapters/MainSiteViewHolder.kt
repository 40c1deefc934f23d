/*
 * Binds one row of a RecyclerView site list, where the `Data` holder fills the row from a
 * `SiteEntity` and the `Empty` holder binds nothing. `Data.bind` sets the name, a background
 * picked from a caller-given position code, a horizontal list of per-category device counts, a
 * status label, a countdown, the owner line and a warning icon. It also builds an actions popup
 * whose entries depend on whether the site supports trusteeship and on its `orgStatus`. Each popup
 * action, and the warning icon, either reports a `SiteOperate` value plus the site to
 * `onSiteOperate` or opens a page through `PageRouter`. Taps on the nested count list are
 * forwarded to the row's own click so that they act as row taps.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp
import com.zalletia.frame.FrameConstants
import com.zalletia.frame.R
import com.zalletia.frame.beans.SitePopupItem
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.care.setStartDrawable
import com.zalletia.frame.ui.main.StatisItem
import com.zalletia.frame.ui.widgets.CornerColorDrawable
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.popup.HDPopup
import com.mm.android.care.common.popup.IHDPopup
import com.mm.android.care.common.popup.PopupItem
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.care.common.utils.JsonUtil
import com.mm.android.care.common.utils.getDp
import com.mm.android.sassmodule.repo.network.Item
import kotlin.math.abs
import app.prirodex.PageRouter

/**
 * Sealed parent of the row holders; the adapter picks `Data` or `Empty` and calls `bind` on it.
 */
sealed class MainSiteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Shorthand that resolves a string resource through the view's own context; the popup items
     * use it for their labels.
     */
    protected fun View.getString(res: Int) = context.getString(res)

    @CallSuper
    open fun bind(item: Item, position: Int) {
    }

    /**
     * `onItemClick` gets the bound item when the row is tapped, and `onSiteOperate` gets an action
     * together with its site from the popup entries and the warning icon.
     */
    class Data(
        view: View,
        private val viewModel: MainViewModel,
        private val scene: Int,
        private val onItemClick: (Item) -> Unit,
        private val onSiteOperate: (SiteOperate, SiteEntity) -> Unit
    ) : MainSiteViewHolder(view) {
        /**
         * Views are looked up once when the holder is created; each `bind` only updates them, so
         * every field a bind may change must be reset on each bind.
         */
        private val ivSitLoc: ImageView = view.findViewById(R.id.iv_site_loc)
        private val tvName: TextView = view.findViewById(R.id.tv_name)
        private val tvCustomer: TextView = view.findViewById(R.id.tv_customer)
        private val ivCustomer: ImageView = view.findViewById(R.id.iv_customer)
        private val ivWarning: ImageView = view.findViewById(R.id.iv_warning)
        private val rvDeviceCount: RecyclerView = view.findViewById(R.id.rv_site_device_statis)
        private val tvInfo: TextView = view.findViewById(R.id.tv_info)
        private val tvCountDown: TextView = view.findViewById(R.id.tv_countDown)
        private val llViewLabelInfo: LinearLayout = view.findViewById(R.id.view_label_info)
        private val ivMore: ImageView = view.findViewById(R.id.iv_more)
        private val llCustomer: LinearLayout = view.findViewById(R.id.ll_customer)
        private val llProjectContainer: LinearLayout = view.findViewById(R.id.ll_project_container)

        @SuppressLint("ClickableViewAccessibility")
        override fun bind(item: Item, position: Int) {
            super.bind(item, position)
            // The cast throws if `item` is not a `SiteEntity`, so the adapter must only bind site
            // entities to this holder.
            val site = item as SiteEntity
            val pos = position
            // `position` is a code supplied by the caller, not the adapter position; only -2, -1
            // and 0 get special backgrounds, and every other value gets the middle-row background.
            itemView.setBackgroundResource(getBackgroundResource(pos))
            tvName.text = site.name

            // 更多操作弹窗
            ivMore.setOnClickListener {
                ivMore.setColorFilter(itemView.context.resources.getColor(R.color.HDUIColorMWPicker))
                val items = ArrayList<PopupItem>()
                // 详情
                items.add(siteDetails(site))
                // Without trusteeship support, delete is the only extra action, and it is offered
                // only for an empty site; for example, a site with 3 devices shows details alone.
                if (site.supportSiteTrusteeShipAndDeliver().not()) {
                    // 不满足托管
                    if (site.deviceCount == 0) {
                        items.add(siteDelete(site))
                    }
                } else {
                    // An `orgStatus` matched by no branch below (for example 2) leaves the menu
                    // with details only.
                    when (site.orgStatus) {
                        0 -> {
                            // 若设备数为0
                            // 则增加删除
                            if (site.deviceCount == 0) {
                                items.add(siteDelete(site))
                            }

                            // 增加交付
                            items.add(siteDelivery(site))
                        }
                        // For status 1 in EasyInstall builds, the menu is details plus cancel
                        // trusteeship.
                        1 -> {
                            // 申请临时权限
                            // EasyInstall 项目中不显示
                            if (!AppProjectCheck.isEasyInstall()) {
                                items.add(siteApplyPermission(site))

                                // 托管续期
                                items.add(siteRenewEntrusting(site))
                            }

                            // 取消托管
                            items.add(siteCancelTrusteeship(site))
                        }
                        // These statuses always offer delete and entrust, whatever the device
                        // count.
                        5, 7, 12 -> {
                            // 删除
                            items.add(siteDelete(site))
                            // 申请托管
                            items.add(siteEntrust(site))
                        }
                        6, 8, 9, 10, 11 -> {
                            // 状态为6或设备数为0时, 增加删除
                            if (site.orgStatus == 6 || site.deviceCount == 0) {
                                items.add(siteDelete(site))
                            }
                            // 撤销申请
                            items.add(siteCancelApply(site))
                        }

                    }
                }
                // The popup is anchored to `ivMore` with a 4 dp offset; on a pick it is dismissed
                // first and the action runs afterwards.
                HDPopup.popupList(
                    itemView.context,
                    items,
                    object : HDPopup.OnPopItemClickListener<PopupItem> {
                        override fun onItemClick(
                            position: Int,
                            item: PopupItem,
                            popup: IHDPopup
                        ) {
                            popup.dismiss()
                            (item as SitePopupItem).onClick()
                        }

                    }).offset(getDp(4)).show(ivMore).onDismiss {
                    ivMore.setColorFilter(itemView.context.resources.getColor(R.color.color_frame_86909c))
                }
            }

            // 设备统计
            val adapter = DeviceStatsisAdapter(
                itemView.context, R.layout.item_site_device_statis
            )
            rvDeviceCount.setHasFixedSize(true)
            rvDeviceCount.setAdapter(adapter)
            rvDeviceCount.setLayoutManager(
                LinearLayoutManager(
                    rvDeviceCount.context, LinearLayoutManager.HORIZONTAL, false
                )
            )
            // 给recyclerview设置自己的click事件，冲突时屏蔽itemView的click事件
            rvDeviceCount.setOnTouchListener(object : View.OnTouchListener {
                private var downX = 0f
                private var downY = 0f
                private var moved = false
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            moved = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Once movement is seen, later moves are ignored; the flag is cleared
                            // only by the next DOWN.
                            if (moved) return false
                            moved =
                                abs(event.x - downX) > itemTouchSlop || abs(event.y - downY) > itemTouchSlop
                        }
                        MotionEvent.ACTION_UP -> {
                            // 未发生移动时视为点击
                            if (!moved) itemView.performClick()
                        }
                        // A cancel, for example when a parent takes over the gesture, marks the
                        // gesture as moved so that no click fires.
                        MotionEvent.ACTION_CANCEL -> {
                            moved = true
                        }
                        else -> return false
                    }
                    return false
                }
            })

            // 子嵌套item点击事件，转交给itemView处理
            adapter.setItemClick(object : RecycleViewItemClick<StatisItem> {
                override fun onItemClick(pos: Int, data: StatisItem?) {
                    itemView.performClick()
                }

                override fun onItemLongClick(pos: Int, data: StatisItem?) {
                    itemView.performLongClick()
                }
            })
            // The list is built in a fixed order of camera, recorder, alarm, network, intercom,
            // access control and other; a category with zero devices is skipped.
            val list = ArrayList<StatisItem>()

            // 各类设备数与在线数
            if (site.deviceCameraCount > 0) {
                list.add(
                    StatisItem(
                        R.drawable.ic_device_statis_ipc,
                        site.deviceCameraCount,
                        site.deviceCameraOnlineCount
                    )
                )
            }
            if (site.videoRecorderCount > 0) {
                list.add(
                    StatisItem(
                        R.drawable.ic_device_statis_nvr,
                        site.videoRecorderCount,
                        site.videoRecorderOnlineCount
                    )
                )
            }
            if (site.alarmDeviceCount > 0) {
                list.add(
                    StatisItem(
                        R.drawable.ic_device_statis_hub,
                        site.alarmDeviceCount,
                        site.alarmDeviceOnlineCount
                    )
                )
            }
            if (site.networkDeviceCount > 0) {
                list.add(
                    StatisItem(
                        R.drawable.ic_device_statis_switch,
                        site.networkDeviceCount,
                        site.networkDeviceOnlineCount
                    )
                )
            }
            if (site.videoIntercomCount > 0) {
                list.add(
                    StatisItem(
                        R.drawable.ic_device_statis_vto,
                        site.videoIntercomCount,
                        site.videoIntercomOnlineCount
                    )
                )
            }
            if (site.accessControlCount > 0) {
                list.add(
                    StatisItem(
                        R.drawable.ic_device_statis_bsc,
                        site.accessControlCount,
                        site.accessControlOnlineCount
                    )
                )
            }
            if (site.deviceCount > 0) {
                // 未归属于上述分类的设备，
                // 在离线数无从统计，使用在线总数做差计算
                val count = (site.deviceCount - site.deviceCameraCount
                        - site.videoRecorderCount - site.alarmDeviceCount - site.networkDeviceCount
                        - site.videoIntercomCount - site.accessControlCount)
                if (count > 0) {
                    var onlineCount = (site.totalOnlineCount - site.deviceCameraOnlineCount
                            - site.videoRecorderOnlineCount - site.alarmDeviceOnlineCount
                            - site.networkDeviceOnlineCount - site.videoIntercomOnlineCount
                            - site.accessControlOnlineCount)
                    // The online remainder is clamped at 0 when the category online counts exceed
                    // the total; the device remainder is not clamped but is added only when
                    // positive.
                    if (onlineCount < 0) onlineCount = 0
                    list.add(
                        StatisItem(
                            R.drawable.ic_device_statis_other, count, onlineCount
                        )
                    )
                }
            }
            adapter.addAll(list)
            // The count list is hidden when no category has any devices.
            rvDeviceCount.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE

            // 根据托管状态展示描述
            val siteStatus = FrameConstants.getSiteShareStatusArray(site.orgStatus)
            if (siteStatus.size > 3) {
                tvInfo.setText(siteStatus[3])
                tvInfo.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, siteStatus[1]
                    )
                )
                tvInfo.background = CornerColorDrawable(
                    ContextCompat.getColor(
                        itemView.context, siteStatus[0]
                    ), getDp(4)
                )
                // 设置开始icon
                tvInfo.setStartDrawable(siteStatus[2])
            }
            // Visibility is decided separately from the styling above: the label shows when
            // trusteeship is supported and the array is non-empty.
            tvInfo.visibility = if (site.supportSiteTrusteeShipAndDeliver() &&
                siteStatus.isNotEmpty()
            ) View.VISIBLE
            else
                View.GONE

            // 设置倒计时的数据
            var organizationPermissionVO: GetSimpleSiteListResp.OrganizationPermissionVOBean? = null
            // `organizationPermissionVO` holds JSON text; when it is null or empty the bean stays
            // null and the countdown is hidden.
            if (!TextUtils.isEmpty(site.organizationPermissionVO)) {
                organizationPermissionVO = JsonUtil.parseJSON(
                    site.organizationPermissionVO, GetSimpleSiteListResp.OrganizationPermissionVOBean::class.java
                )
            }

            // 状态为1且有结束时间文案时显示倒计时
            if (site.orgStatus == 1 &&
                organizationPermissionVO != null &&
                !TextUtils.isEmpty(FrameConstants.getSharedEndTime(organizationPermissionVO.endTime)) &&
                site.supportSiteTrusteeShipAndDeliver()
            ) {
                tvCountDown.visibility = View.VISIBLE
                tvCountDown.text = FrameConstants.getSharedEndTime(organizationPermissionVO.endTime)
            } else {
                tvCountDown.visibility = View.GONE
            }
            // The background and colour are set whether or not the countdown is visible.
            tvCountDown.background = CornerColorDrawable(
                ContextCompat.getColor(itemView.context, R.color.color_countDown), getDp(4)
            )
            tvCountDown.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.color_frame_text_state_orange
                )
            )
            // The label row is hidden when both the status label and the countdown are hidden, so
            // it takes no space.
            llViewLabelInfo.visibility =
                (if (tvInfo.visibility == View.VISIBLE || tvCountDown.visibility == View.VISIBLE) View.VISIBLE else View.GONE)

            // 所有者
            var siteOwnerName: CharSequence? = null
            // EasyInstall builds show `ownerTel`, while other builds use `siteOwnerName`; a null
            // or empty value falls back to the unrelated-customer text.
            if (AppProjectCheck.isEasyInstall()) {
                siteOwnerName = site.ownerTel
            } else if (!site.siteOwnerName.isNullOrEmpty()) {
                siteOwnerName = site.siteOwnerName
            }
            if (siteOwnerName.isNullOrEmpty()) {
                tvCustomer.text = itemView.getString(R.string.Site_Unrelated_Customer)
            } else {
                tvCustomer.text = siteOwnerName
            }
            // In EasyInstall the icon reflects whether an owner value exists; otherwise it
            // reflects trusteeship support.
            ivCustomer.setImageResource(
                if (AppProjectCheck.isEasyInstall()) {
                    if (siteOwnerName.isNullOrEmpty().not()) R.drawable.ic_main_site_owner else R.drawable.ic_main_site_no_owner
                } else if (site.supportSiteTrusteeShipAndDeliver())
                    R.drawable.ic_main_site_owner_company
                else R.drawable.ic_main_site_owner_person
            )

            // This listener is replaced by the identical one set again at the end of `bind`, so a
            // row tap calls `onItemClick` once.
            itemView.setOnClickListener {
                onItemClick(item)
            }

            // The warning icon appears only when `hasAbnormal` equals 1, and tapping it reports
            // `WARNING` for this site.
            if (site.hasAbnormal == 1) {
                ivWarning.visibility = View.VISIBLE
                ivWarning.setOnClickListener {
                    onSiteOperate(SiteOperate.WARNING, site)
                }
            } else {
                ivWarning.visibility = View.GONE
            }

            itemView.setOnClickListener { onItemClick(item) }
        }


        /**
         * 根据场点位置获取背景图
         * @param position 位置0表示头部，-1表示尾部，-2表仅场点，
         */
        private fun getBackgroundResource(position: Int): Int {
            // Maps the position code to a background: -2 a single row, -1 the last row, 0 the
            // first row, and anything else a middle row.
            return when (position) {
                -2 -> R.drawable.bg_frame_item_site_single
                -1 -> R.drawable.bg_frame_item_site_tail
                0 -> R.drawable.bg_frame_item_site_head
                else -> R.drawable.bg_frame_item_site
            }
        }

        /**
         * 删除
         */
        private fun siteDelete(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.common_title_del),
            itemView.context.getDrawable(R.drawable.ic_frame_site_delete),
            {
                // Delete only reports the request; the host that supplied `onSiteOperate` carries
                // it out.
                onSiteOperate(SiteOperate.DELETE, site)
            })

        /**
         * 交付
         */
        private fun siteDelivery(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.Site_Delivery),
            itemView.context.getDrawable(R.drawable.ic_frame_site_deliver),
            {
                onSiteOperate(SiteOperate.DELIVER, site)
            })

        /**
         * 申请临时权限
         */
        private fun siteApplyPermission(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.mobile_flutter_apply_for_permission),
            itemView.context.getDrawable(R.drawable.ic_frame_site_apply_permission),
            {
                // Opens the site transfer page in its permission mode, passing the site id and
                // current `orgStatus`; the renewal entry opens the same page with a different
                // mode.
                val routerMap = HashMap<String, Any>().apply {
                    put("siteId", site.siteId)
                    put("SiteScreenType", "SitePermission")
                    put("orgStatus", site.orgStatus)
                }
                PageRouter.openPageByUrl(
                    itemView.context, "ecloud://flutterPage/SiteTransferScreen", routerMap, ""
                )
            }
        )

        /**
         * 申请托管
         */
        private fun siteEntrust(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.home_module_device_deposit),
            itemView.context.getDrawable(R.drawable.ic_frame_site_apply_trusteeship),
            {
                // Entrust is reported to the host rather than handled here.
                onSiteOperate(SiteOperate.ENTRUST, site)
            }
        )

        /**
         * 托管续期
         */
        private fun siteRenewEntrusting(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.hostingRenewal),
            itemView.context.getDrawable(R.drawable.ic_frame_site_entrusting_renewal),
            {
                val routerMap = HashMap<String, Any>().apply {
                    put("siteId", site.siteId)
                    put("SiteScreenType", "SiteRenewal")
                    put("orgStatus", site.orgStatus)
                }
                // Same route as the permission request, with `SiteScreenType` set to
                // "SiteRenewal".
                PageRouter.openPageByUrl(itemView.context, "ecloud://flutterPage/SiteTransferScreen", routerMap, "")
            }
        )

        /**
         * 撤销申请
         */
        private fun siteCancelApply(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.mobile_flutter_revoke_application),
            itemView.context.getDrawable(R.drawable.ic_frame_site_cancel_deliver_and_entrust_approval),
            {
                // One action covers revoking both a delivery application and a trusteeship
                // application.
                onSiteOperate(SiteOperate.REVOKE_APPLY, site)
            }
        )

        /**
         * 取消托管
         */
        private fun siteCancelTrusteeship(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.msgFilterWithPersonCancel),
            itemView.context.getDrawable(R.drawable.ic_frame_site_cancel_trusteeship),
            {
                onSiteOperate(SiteOperate.CANCEL_TRUSTEESHIP, site)
            }
        )

        /**
         * The details page receives only the site id.
         */
        private fun siteDetails(site: SiteEntity) = SitePopupItem(
            itemView.getString(R.string.mobile_flutter_mine_site_details),
            itemView.context.getDrawable(R.drawable.ic_frame_view_site_details),
            {
                val routerMap = HashMap<String, Any>().apply {
                    put("siteId", site.siteId)
                }
                PageRouter.openPageByUrl(itemView.context, "ecloud://flutterPage/HomePageSiteDetailsScreen", routerMap, "")
            }
        )

        /**
         * Computed once per holder, on the first touch move that needs it; the value is the
         * platform's scaled touch slop in pixels.
         */
        private val itemTouchSlop: Int by lazy { ViewConfiguration.get(itemView.context).scaledTouchSlop }
    }

    /**
     * A placeholder row whose `bind` is the base no-op.
     */
    class Empty(view: View) : MainSiteViewHolder(view) {
    }

    /**
     * Actions passed to `onSiteOperate`: `WARNING` comes only from the warning icon, and the
     * others come from popup entries.
     */
    enum class SiteOperate {
        DELETE,    // 删除
        WARNING,   // 告警
        CANCEL_TRUSTEESHIP, // 取消托管
        REVOKE_APPLY, // 撤回申请交付, 撤回申请托管
        DELIVER,   // 交付
        ENTRUST    // 申请托管
    }
}
