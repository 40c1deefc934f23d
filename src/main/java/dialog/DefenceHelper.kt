/*
 * Builder collects a layout id and a cancelable flag, and build creates the dialog with that
 * layout and flag.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * A plain dialog that shows one layout; clicks on its views are set by view id.
 */
class DefenceHelper private constructor(context: Context, layout: Int) : Dialog(context) {

    init {
        setContentView(layout)
    }

    fun setClickListener(viewId: Int, listener: (View?) -> Unit) {
        // A view id not found in the layout is ignored.
        findViewById<View>(viewId)?.setOnClickListener { listener(it) }
    }

    class Builder(private val context: Context?) {
        private var layout = 0
        private var cancelable = true

        fun setLayout(layout: Int) = apply { this.layout = layout }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /**
         * A null context makes requireNotNull throw IllegalArgumentException.
         */
        fun build(): DefenceHelper =
            DefenceHelper(requireNotNull(context), layout).also { it.setCancelable(cancelable) }
    }
}
