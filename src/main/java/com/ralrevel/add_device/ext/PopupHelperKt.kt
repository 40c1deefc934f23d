/*
 * Shows add-device popups: a Wi-Fi tip bottom popup wrapped in a suspend call, and a bottom-sheet
 * list of strings. A file-level reference holds the last tip popup shown. showTipOnce reads it to
 * avoid stacking popups and stores each new one in it. The suspend call returns as soon as it has
 * decided, without waiting for the user to act on the popup.
 */
package com.ralrevel.add_device.ext

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.ui.view.TipWithPictureBottomPopup
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.SmbWifiHelper
import insets.PopupHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the most recently shown tip popup. Nothing here clears it except setCurrentPopup(null), so
 * isShow() is what tells whether that popup is still on screen.
 */
private var currentPopup: BasePopupView? = null

fun getCurrentPopup(): BasePopupView? {
    return currentPopup
}

fun setCurrentPopup(presenter: BasePopupView?) {
    currentPopup = presenter
}

/**
 * Resumes with true only when the active network already uses Wi-Fi transport. Resumes with false
 * when a tip is already showing, or right after a new tip is shown.
 */
suspend fun Context.showTipOnce(): Boolean = suspendCancellableCoroutine { continuation ->
    if (AddDeviceUtil.hasWifiTransport()) {
        // 如果已经是使用WiFi网络，则直接返回true
        if (continuation.isActive) {
            // The isActive checks skip resuming once the calling coroutine has been cancelled.
            continuation.resume(true)
        }
        return@suspendCancellableCoroutine
    }
    // The popup is read twice. The second read is non-null only because nothing in between sets it
    // to null.
    if (getCurrentPopup() != null && getCurrentPopup()!!.isShow()) {
        // 如果当前弹窗已经显示，则不再重复弹出
        if (continuation.isActive) {
            continuation.resume(false)
        }
        return@suspendCancellableCoroutine
    }

    PopupHelper.PopupBuilder(this)
        .dismissOnTouchOutside(true) // 是否允许点击外部关闭弹窗
        .enableDrag(false) // 是否显示指示器
        .isRequestFocus(true) // 背景是否阻塞点击
        .hasShadowBg(false) // 背景是否变暗
        .hasStatusBar(true) // 状态栏
        .hasNavigationBar(true) // 底部导航栏是否适配
        .asCustom(
            TipWithPictureBottomPopup(
                this,
                getString(StringRes2.dev_wifi_tip_title), // 标题
                getString(StringRes2.dev_wifi_tip_content), // 内容
                DrawableIds.wifi_tip_picture,
                getString(StringRes2.dev_wifi_setting), // 确认按钮文本
                OnConfirmListener {
                    // This runs when the user confirms, long after the coroutine has already
                    // resumed.
                    SmbWifiHelper.openWifiSettings(this@showTipOnce) // 打开Wi-Fi设置
                },
            ),
        )
        .show()
        .apply {
            // The apply receiver is the popup view returned by show(), so the stored popup is the
            // one now on screen.
            setCurrentPopup(this) // 设置当前弹窗
        }
    // A newly shown tip still yields false, so the caller cannot learn from the result what the
    // user chose.
    if (continuation.isActive) {
        continuation.resume(false)
    }
}

/**
 * Shows a list of strings in a bottom sheet and reports the tapped index and text. Both the cancel
 * action and a tap close the sheet.
 */
fun Context.showItemBottomSheet(
    itemList: List<String>,
    itemClickListener: ItemClickListener?,
) {
    // 首先初始化布局文件
    val bottomSheetView = LayoutInflater.from(this).inflate(
        LayoutIds.dialog_bottom_item_list,
        null,
        false)

    // The theme argument is the style id from StringIds.
    val bottomDialog = BottomSheetDialog(this, StringIds.bottom_sheet_dialog_style)
    bottomDialog.setDismissWithAnimation(true)
    bottomDialog.setContentView(bottomSheetView)

    // 配置列表适配器
    val adapter = BottomDialogItemAdapter()
    adapter.submitList(itemList)
    // The sheet is dismissed before the callback runs. The position indexes the same list that was
    // submitted, so itemList[position] is the tapped text.
    adapter.setOnItemClickListener { _, _, position ->
        bottomDialog.dismiss()
        itemClickListener?.itemClick(
            position,
            itemList[position])
    }

    // 初始化列表视图
    val recyclerView: RecyclerView = bottomSheetView.findViewById(ViewIds.rv_list)
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = adapter
    val cancel: TextView = bottomSheetView.findViewById(ViewIds.tv_cancel)
    cancel.setOnClickListener { bottomDialog.dismiss() }

    bottomDialog.show()
}
