/*
 * Maps strings sent by the server to local string resources by name. It also shows two fixed
 * bottom-sheet tip dialogs, which differ only in layout and, for the multi-line one, the text
 * filled into a MultiLinesView. Both dialogs use the same theme and close through their close
 * button or the sheet's own dismissal.
 */
package add.device.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrevel.add_device.LayoutRes2
import com.ralrevel.add_device.StringIds
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.ui.view.MultiLinesView
import com.ralrevel.add_device.utils.DeviceLog

/**
 * Treats serverStr as a string resource name. A match returns the localized text. No match returns
 * serverStr itself when returnDefault is true, and null otherwise. Null or empty input gives null.
 * Example: "foo" with no such resource and returnDefault true returns "foo". Any exception is
 * logged and gives null.
 */
fun Context.resolveDisplayString(serverStr: String?, returnDefault: Boolean = false): String? {
    return try {
        if (serverStr.isNullOrEmpty()) return null
        val resId = resources.getIdentifier(serverStr, "string", this.packageName)
        // getIdentifier returns 0 when this package has no string resource of that name.
        if (resId != 0) {
            return getString(resId)
        } else if (returnDefault) {
            return serverStr
        } else {
            return null
        }
    } catch (e: Throwable) {
        DeviceLog.logError("resolveDisplayString", "resolveDisplayString", e)
        null
    }
}

fun Context.showBottomSheetDialog() {
    val view = LayoutInflater.from(this)
            .inflate(LayoutRes2.bottomSheetTips, null, false)

    val dialog = BottomSheetDialog(this, StringIds.bottomSheetTheme)

    dialog.setDismissWithAnimation(true)
    dialog.setContentView(view)

    view.findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { v ->
        dialog.dismiss()
    }

    dialog.show()
}

fun Context.showMultiLineDialog() {
    val view = LayoutInflater.from(this)
            .inflate(LayoutRes2.bottomSheetMultiLineTips,  null, false)

    val dialog = BottomSheetDialog(this, StringIds.bottomSheetTheme)

    dialog.setDismissWithAnimation(true)
    dialog.setContentView(view)

    view.findViewById<ImageView>(ViewIds.closeButton).setOnClickListener { v ->
        dialog.dismiss()
    }

    // The four tip strings are joined with a newline between each pair, none after the last, into
    // one text for the MultiLinesView.
    view.findViewById<MultiLinesView>(ViewIds.multiLinesView).setMultiText(
        getString(StringRes2.multiLineTipFirst) + "\n" +
        getString(StringRes2.multiLineTipSecond) + "\n" +
        getString(StringRes2.multiLineTipThird) + "\n" +
        getString(StringRes2.multiLineTipLast))

    dialog.show()
}
