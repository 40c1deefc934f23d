/*
 * Shows two kinds of bottom popups: a Wi-Fi prompt that a coroutine caller awaits, and a string
 * picker built on a BottomSheetDialog. The top-level currentPopup keeps the last Wi-Fi prompt, so
 * a repeat call while it is visible does not stack a second one. showConfirmPopupIfNeeded resumes
 * at once in every branch. Its result therefore reports only whether the target Wi-Fi was already
 * connected, not anything the user did in the popup. showItemSelectDialog dismisses the sheet
 * before it passes the tapped position and string to the listener.
 */
package add.device.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.LayoutRes2
import com.ralrevel.add_device.StringIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.ext.BottomDialogItemAdapter
import com.ralrevel.add_device.ui.view.TipWithPictureBottomPopup
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.WifiConnectionHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import popup.PopupHelper

/**
 * Non-null does not mean visible: the reference stays after the popup is dismissed, so the check
 * below also tests isShow().
 */
var currentPopup: BasePopupView? = null

/** 展示需要连接wifi的弹框，里面有跳转到wifi设置按钮 */
// 定义一个挂起函数(suspend)，已连接时返回 true，否则弹框(或已在显示)并返回 false
suspend fun showConfirmPopupIfNeeded(context: Context): Boolean = suspendCancellableCoroutine { continuation ->
    // continuation 是协程续体对象，用于恢复协程和传递结果

    // 如果wifi已经并且连上热点了，直接返回成功
    if (AddDeviceUtil.instance.isConnectedToTargetWifi()){
        // If the caller was cancelled before this point, the block returns without resuming, and
        // the cancellation ends the suspension.
        if (!continuation.isActive) return@suspendCancellableCoroutine // 检查当前协程是否还处于活动状态
        // 已经是连接热点状态，恢复协程并返回 `true`
        continuation.resume(true)
        return@suspendCancellableCoroutine
    }

    // A new popup is built only when none exists or the last one is no longer showing. Otherwise
    // the visible one is left as is and false is still returned.
    if (currentPopup == null || !currentPopup!!.isShow()){
        currentPopup = PopupHelper.PopupBuilder(context)
            .destroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .hasShadowBackground(true)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(
                TipWithPictureBottomPopup(
                    context,
                    context.getString(StringRes2.connectWifiTipTitle),
                    context.getString(StringRes2.connectWifiTipContent),
                    DrawableRes2.connectWifiTipImage,
                    context.getString(StringRes2.connectWifiTipButton),
                    OnConfirmListener {
                        // The button only opens the system Wi-Fi settings. Nothing here re-checks
                        // the connection or reports back to the suspended caller.
                        WifiConnectionHelper.openWifiSettings(context)
                    }
                )
            )
            .show()

        if (!continuation.isActive) return@suspendCancellableCoroutine
        // Resumes right after show(), so the caller gets false while the popup is still on screen.
        continuation.resume(false)
    } else {
        if (!continuation.isActive) return@suspendCancellableCoroutine
        continuation.resume(false)
    }



}

/*
* 显示BottomDialog，带listView
 */
fun Context.showItemSelectDialog(itemList: List<String>, itemClickListener: ItemClickListener?){
    // Inflated with no parent, because setContentView below attaches the view to the dialog.
    val view = LayoutInflater.from(this)
        .inflate(LayoutRes2.itemSelectDialog, null, false)

    val dialog = BottomSheetDialog(this,  StringIds.itemSelectTheme)
    dialog.setDismissWithAnimation(true)
    dialog.setContentView(view)

    val bottomDialogItemAdapter = BottomDialogItemAdapter()
    bottomDialogItemAdapter.submitList(itemList)

    // 列表点击监听
    bottomDialogItemAdapter.setOnItemClickListener { adapter, view, position ->
        dialog.dismiss()
        if (itemClickListener != null){
            // position indexes itemList directly, which relies on the adapter holding the same
            // list in the same order, as submitList above sets up.
            itemClickListener.itemClick(position, itemList.get(position))
        }
    }

    // 加载rv
    view.findViewById<RecyclerView>(ViewIds.itemRecyclerView).let{
        it.layoutManager = LinearLayoutManager(this)
        it.adapter = bottomDialogItemAdapter
    }

    // 取消按钮点击
    view.findViewById<TextView>(ViewIds.cancelButton).setOnClickListener{
        dialog.dismiss()
    }

    dialog.show()

}
