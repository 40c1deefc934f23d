/*
 * Shows a drawer popup that lists split-screen items in a vertical RecyclerView. onCreate binds
 * the views, submits the list given to the constructor, and wires item clicks to callBack with the
 * chosen item. setSplitScreenItems can replace the list afterwards. dismissPopup ends the popup
 * while guarding against a repeated dismiss.
 */
package com.ralrevel.play.view

import android.content.Context
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.ralrevel.play.R
import com.ralrevel.play.bean.SplitScreenItem
import com.ralrevel.play.ui.adapter.MultiWindowSplitScreenSelectAdapter
import keyboard.KeyboardUtils

class PlayerSelectSplitScreenModePopupView(
    private val context: Context,
    private val splitScreenList: List<SplitScreenItem>,
    private val callBack: (SplitScreenItem) -> Unit
) : DrawerPopupView(context) {

    private lateinit var contentLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var rvSplitScreen: RecyclerView

    /**
     * Created on first access, so setSplitScreenItems can submit data to the same adapter that
     * onCreate attaches.
     */
    private val splitScreenSelectAdapter by lazy {
        MultiWindowSplitScreenSelectAdapter()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_split_screen_mode
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化视图和控件
        contentLayout = findViewById(R.id.ll_content)
        titleView = findViewById(R.id.tv_title)
        btnClose = findViewById(R.id.btn_close)
        rvSplitScreen = findViewById(R.id.rv_split_screen)

        rvSplitScreen.layoutManager = LinearLayoutManager(context)
        rvSplitScreen.adapter = splitScreenSelectAdapter

        // The clicked item is read from the adapter's current items by position, so it reflects
        // any list submitted later.
        splitScreenSelectAdapter.setOnItemClickListener { adapter, _, i ->
            callBack(adapter.items[i])
            m()
        }
        btnClose.setOnClickListener {
            m()
        }

        // 设置数据
        splitScreenSelectAdapter.submitList(splitScreenList)
    }

    fun setSplitScreenItems(list: List<SplitScreenItem>) {
        splitScreenSelectAdapter.submitList(list)
    }

    fun dismissPopup() {
        // Nothing is done when there is no popup info, or when a dismissal is already running, so
        // repeated calls do not dismiss twice.
        val popupInfo = popupInfo ?: return
        if (popupStatus == PopupStatus.Dismissing) return
        popupStatus = PopupStatus.Dismissing
        // The soft keyboard is hidden only when the popup was set to focus an edit text
        // automatically.
        if (popupInfo.autoFocusEditText) {
            KeyboardUtils.hideSoftInput(this)
        }
        clearFocus()
        // The base dismiss removes the layer and tells the popup's listener.
        dismiss()
    }
}
