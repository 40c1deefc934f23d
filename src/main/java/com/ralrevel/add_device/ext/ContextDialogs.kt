/*
 * Context helpers that map a server-sent string name to an app string resource and show two
 * bottom-sheet dialogs built from fixed layouts. Both dialogs share one theme, dismiss with
 * animation and close from their close icon. The tips dialog also fills its content with four
 * string resources joined by newlines.
 */
package com.ralrevel.add_device.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.StringIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.ui.view.MultiLinesView
import com.ralrevel.add_device.utils.AppLogger

fun Context.resolveDisplayString(serverStr: String?, returnDefault: Boolean = false): String? {
    try {
        if (serverStr.isNullOrEmpty()) {
            return null
        }
        // Looks the name up as a string resource of this package, and getIdentifier returns 0 when
        // no such resource exists. A name matching a resource yields that string; an unknown name
        // yields itself only when returnDefault is true, else null.
        val id = resources.getIdentifier(serverStr, "string", packageName)
        return if (id != 0) {
            getString(id)
        } else {
            if (returnDefault) {
                serverStr
            } else {
                null
            }
        }
    } catch (e: Throwable) {
        // Any lookup error is logged and ends in null, whatever returnDefault is.
        AppLogger.logErrorWithStack("resolveDisplayString", "resolveDisplayString", e)
    }
    return null
}

fun Context.showBottomDialog() {
    val view: View = LayoutInflater.from(this).inflate(LayoutIds.bottomDialog, null, false)
    val bottomDialog = BottomSheetDialog(this, StringIds.bottomSheetDialogTheme)
    bottomDialog.setDismissWithAnimation(true)
    bottomDialog.setContentView(view)
    view.findViewById<ImageView>(ViewIds.closeIcon).setOnClickListener {
        bottomDialog.dismiss()
    }
    bottomDialog.show()
}

fun Context.showTipsBottomDialog() {
    val view: View = LayoutInflater.from(this).inflate(LayoutIds.tipsBottomDialog, null, false)
    val bottomDialog = BottomSheetDialog(this, StringIds.bottomSheetDialogTheme)
    bottomDialog.setDismissWithAnimation(true)
    bottomDialog.setContentView(view)
    view.findViewById<ImageView>(ViewIds.closeIcon).setOnClickListener {
        bottomDialog.dismiss()
    }
    view.findViewById<MultiLinesView>(ViewIds.tipsContent).setMultiText(
        getString(StringRes2.tipsFirstLine) +
                "\n" + getString(StringRes2.tipsSecondLine) +
                "\n" + getString(StringRes2.tipsThirdLine) +
                "\n" + getString(StringRes2.tipsFourthLine)
    )
    bottomDialog.show()
}
