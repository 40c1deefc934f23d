/*
 * Supplies a CommonAlertDialog.OnClickListener whose onClick ignores both the dialog and the
 * button index, so a click does nothing here.
 */
package com.mm.android.care.common.flutter_plugin

import com.mm.android.care.common.base.dialog.CommonAlertDialog

/**
 * 点击后不做任何处理的弹框监听
 */
class EmptyOnClickListener : CommonAlertDialog.OnClickListener {
    override fun onClick(dialog: CommonAlertDialog, which: Int) {
    }
}
