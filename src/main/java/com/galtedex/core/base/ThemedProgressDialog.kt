/*
 * Progress dialog that is created with the shared loading dialog style.
 */
package com.galtedex.core.base

import android.app.ProgressDialog
import android.content.Context
import com.ralrevel.common.StyleIds

/**
 * 描述: 统一 loading 主题
 *
 */
class ThemedProgressDialog(context: Context?) : ProgressDialog(context, StyleIds.loading_dialog) {

    override fun show() {
        super.show()
    }
}
