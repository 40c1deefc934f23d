/*
 * Centered popup that puts the given content string into the lock-tip layout's text view once it
 * is created, and runs m() when the confirm text view is tapped.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import resources2.LayoutIds
import resources2.ViewIds

class LockTipDialog(context: Context, private val content: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialogLockTip
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(ViewIds.tvLockTipContent).text = content

        val tvConfirm = findViewById<TextView>(ViewIds.tvLockTipConfirm)
        tvConfirm.setOnClickListener {
            m()
        }
    }
}
