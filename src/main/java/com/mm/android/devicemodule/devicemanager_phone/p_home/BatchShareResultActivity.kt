/*
 * Shows the outcome of sharing several devices with one user. It reads a serialized
 * BatchShareResult and an optional JSON list of DeviceItem permissions from the launching Intent.
 * It fills the header with the user's name, account and rounded avatar, and shows counts of all,
 * successful and failed entries. Three tab layouts each rebuild the RecyclerView adapter over the
 * combined, success or failed list and move the selected state between themselves. Taps on items
 * open a channel detail page or a permission info page, and both exits post FinishCurrentPageEvent
 * before finishing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.mm.android.devicemodule.databinding.ActivityBatchShareResultBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.BatchShareResultAdapter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter.ItemShareChannelPermissionData
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.EditSharedUserNameDialog
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.BatchShareResult
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.DeviceShareResult
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.eventbus.event.FinishCurrentPageEvent
import com.mm.android.mobilecommon.utils.DisplayUtil
import com.mm.android.mobilecommon.utils.RoundCornersTransformation
import com.galtedex.core.utils.GsonUtils
import app.state.DeviceItem
import resources.ColorRes
import resources.DrawableRes
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.greenrobot.eventbus.EventBus

class BatchShareResultActivity: BaseActivity() {
    /**
     * binding is read through this delegate; onCreate hands its root to setContentView before
     * initData touches any view.
     */
    private val bindingDelegate = ViewBindingDelegate(ActivityBatchShareResultBinding::inflate)

    private val binding by bindingDelegate

    /**
     * Set once in initData from the "result" extra; the success and failed tab handlers read it
     * again to rebuild the list.
     */
    private var shareResult: BatchShareResult? = null

    /**
     * Stays null when the "list" extra is absent, empty or fails to parse; every adapter built
     * here receives it unchanged.
     */
    private var permissions: List<DeviceItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
    }


    @Suppress("UNCHECKED_CAST")
    private fun initData() {
        // The launching Intent must carry a BatchShareResult under "result".
        shareResult = intent.getSerializableExtra("result") as BatchShareResult
        // A parse error is printed and swallowed, leaving permissions null so the rest of the page
        // still renders.
        try {
            val list = intent.getStringExtra("list")
            if (list != null && list != "") {
                permissions = GsonUtils.fromJsonList(list, DeviceItem::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(binding) {
            shareResult?.run {
                retryText.text = username

                submitText.text = userAccount

                // The avatar falls back to default_avatar while loading and on error, cross-fades
                // in, and has its corners rounded by 40dp converted to pixels.
                Glide.with(this@BatchShareResultActivity)
                    .load(userAvatarUrl)
                    .placeholder(DrawableRes.default_avatar)
                    .error(DrawableRes.default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(
                        RoundCornersTransformation(
                            this@BatchShareResultActivity,
                            DisplayUtil.dip2px(this@BatchShareResultActivity, 40f), RoundCornersTransformation.CornerType.ALL)
                    )
                    .into(binding.moreIcon)

                // Successes come before failures; 3 successes and 2 failures give five rows, the
                // first three successful.
                val list = arrayListOf<DeviceShareResult>().apply {
                    addAll(successShareList)
                    addAll(faildShareList)
                }

                // Hides selectAllLayout when either list is empty, e.g. 4 successes and 0
                // failures.
                if (successShareList.isNullOrEmpty() || faildShareList.isNullOrEmpty()) {
                    selectAllLayout.visibility = View.GONE
                }

                // The "all" tab starts selected to match the combined list the first adapter
                // shows.
                cancelLayout.isSelected = true
                // With 3 successes and 2 failures, timeText shows 5, hintText 3 and statusText 2.
                timeText.text = list.size.toString()
                hintText.text = successShareList.size.toString()
                statusText.text = faildShareList.size.toString()

                // One dialog instance is reused; each click replaces its arguments with a fresh
                // bundle.
                val dialog = EditSharedUserNameDialog.createDialog()
                backIcon.setOnClickListener {
                    val bundle = Bundle()
                    // Only serial numbers from successShareList go into "device_id"; failed
                    // devices are left out.
                    val deviceIds = arrayListOf<String>().apply {
                        addAll(successShareList.map { it.deviceSN })
                    }
                    bundle.putStringArrayList("device_id", deviceIds)
                    bundle.putString("Open_User_Id", targetOpenUserId)
                    bundle.putString("Target_User_Name", username)
                    dialog.arguments = bundle
                    dialog.show(
                        supportFragmentManager,
                        EditSharedUserNameDialog::class.java.name
                    )
                }

                // The new name is written only to the header text, not back into shareResult.
                dialog.setListener {
                    binding.retryText.text = it
                }
                shareList.run {
                    // Rows are separated by a vertical-list divider drawn in divider_color.
                    addItemDecoration(
                        DividerItemDecoration(
                            this@BatchShareResultActivity,
                            DividerItemDecoration.VERTICAL
                        ).apply {
                            setDrawable(
                                ColorDrawable(
                                    resources.getColor(
                                        ColorRes.divider_color
                                    )
                                )
                            )
                        })

                    // Channel permission items open ShareChannelDetailActivity, with a null
                    // channel name or permission replaced by an empty string. A DeviceItem is sent
                    // as the "permission" extra to SharedARCPermissionInfoActivity, and any other
                    // type is ignored.
                    adapter = BatchShareResultAdapter(this@BatchShareResultActivity, list, permissions) { data, deviceSN ->
                        if (data is ItemShareChannelPermissionData) {
                            ShareChannelDetailActivity.start(
                                this@BatchShareResultActivity,
                                deviceSN,
                                data.channelName ?: "",
                                data.sharePermission ?: ""
                            )
                        } else if (data is DeviceItem) {
                            val intent = Intent(this@BatchShareResultActivity, SharedARCPermissionInfoActivity::class.java)
                            intent.putExtra("permission", data)
                            startActivity(intent)
                        }

                    }

                    layoutManager = LinearLayoutManager(this@BatchShareResultActivity)
                }

                // Each tab builds a new adapter and layout manager instead of filtering the
                // existing adapter.
                cancelLayout.setOnClickListener {
                    showAllShareList(this@BatchShareResultActivity, list, it)
                }

                bottomLayout.setOnClickListener {
                    showSuccessShareList(this@BatchShareResultActivity, it)
                }

                confirmLayout.setOnClickListener {
                    showFailedShareList(this@BatchShareResultActivity, it)
                }
            }


            // titleText acts as the close control and takes the same path as the back button.
            titleText.setOnClickListener(::onCloseClick)
        }
    }

    /**
     * Selects the tapped tab, clears the other two and shows the combined list with the same tap
     * routing as the first adapter.
     */
    private fun showAllShareList(
        context: Context,
        list: ArrayList<DeviceShareResult>,
        view: View
    ) {
        view.isSelected = true
        binding.bottomLayout.isSelected = false
        binding.confirmLayout.isSelected = false

        binding.shareList.run {
            adapter = BatchShareResultAdapter(context, list, permissions) { data, deviceSN ->
                if (data is ItemShareChannelPermissionData) {
                    ShareChannelDetailActivity.start(this@BatchShareResultActivity, deviceSN, data.channelName ?: "", data.sharePermission ?: "")
                } else if (data is DeviceItem) {
                    val intent = Intent(context, SharedARCPermissionInfoActivity::class.java)
                    intent.putExtra("permission", data)
                    context.startActivity(intent)
                }
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Works like showAllShareList but over successShareList; shareResult has already been set by
     * initData before any tab can be tapped.
     */
    private fun showSuccessShareList(
        context: Context,
        view: View
    ) {
        view.isSelected = true
        binding.cancelLayout.isSelected = false
        binding.confirmLayout.isSelected = false

        binding.shareList.run {
            adapter = shareResult?.run {
                BatchShareResultAdapter(context, successShareList, permissions) { data, deviceSN ->
                    if (data is ItemShareChannelPermissionData) {
                        ShareChannelDetailActivity.start(this@BatchShareResultActivity, deviceSN, data.channelName ?: "", data.sharePermission ?: "")
                    } else if (data is DeviceItem) {
                        val intent = Intent(context, SharedARCPermissionInfoActivity::class.java)
                        intent.putExtra("permission", data)
                        context.startActivity(intent)
                    }
                }
            }!!

            layoutManager = LinearLayoutManager(context)

        }
    }

    /**
     * Shows faildShareList; this adapter is built without a tap callback.
     */
    private fun showFailedShareList(
        context: Context,
        view: View
    ) {
        view.isSelected = true
        binding.cancelLayout.isSelected = false
        binding.bottomLayout.isSelected = false

        binding.shareList.run {
            adapter = shareResult?.run {
                BatchShareResultAdapter(context, faildShareList, permissions)
            }!!

            layoutManager = LinearLayoutManager(context)

        }
    }

    /**
     * Posts FinishCurrentPageEvent with an empty string on the default EventBus, then finishes
     * this activity.
     */
    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(FinishCurrentPageEvent(""))
        finish()
    }

    /**
     * Back no longer runs the default handling and instead takes the same path as onCloseClick.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(FinishCurrentPageEvent(""))
        finish()
    }
}
