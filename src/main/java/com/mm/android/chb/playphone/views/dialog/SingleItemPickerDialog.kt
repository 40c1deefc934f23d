/*
 * Shows a two-choice picker as a dialog pinned to the bottom of the screen at full width.
 * onCreateView inflates the layout, caches its views in initView, fills the title, the two item
 * icons and the two item texts from the argument bundle, then hands over to the subclass through
 * bindListeners and then setupRecyclerView. onViewCreated afterwards sizes and places the window.
 * Subclasses reach the cached views and a stored presenter through the getters, which return null
 * until onCreateView has run.
 */
package com.mm.android.chb.playphone.views.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ids.IdRes2
import app.ids.StringIds
import app.ids.ViewIds
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.mobilecommon.base.BaseDialogFragment

abstract class SingleItemPickerDialog : BaseDialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Each view field stays null until initView runs, and stays null for good if its id is not in
     * the inflated layout.
     */
    private var titleText: TextView? = null
    private var titleIcon1: ImageView? = null
    private var titleIcon2: ImageView? = null
    private var contentText1: TextView? = null
    private var contentText2: TextView? = null
    private var cancelButton: View? = null
    /**
     * Only stored and returned here; this class never calls the presenter itself.
     */
    private var presenter: PlayPresenter3<*, *>? = null
    private var item1Layout: View? = null
    private var item2Layout: View? = null
    private var selectIcon1: ImageView? = null;
    private var selectIcon2: ImageView? = null;

    /**
     * Called from onCreateView after bindListeners, so the cached views are already set when it
     * runs.
     */
    abstract fun setupRecyclerView();

    abstract fun bindListeners();

    /**
     * INVISIBLE rather than GONE keeps the icons' space, so the rows do not shift.
     */
    fun hideSelectIcons() {
        selectIcon1?.visibility = View.INVISIBLE
        selectIcon2?.visibility = View.INVISIBLE
    }

    override fun getTheme(): Int {
        return StringIds.stringTwo
    }
    /**
     * Uses the same style value that getTheme returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StringIds.stringTwo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent the root's XML layout params are dropped; size and position come from
        // the window attributes in onViewCreated instead.
        val view = inflater!!.inflate(ViewIds.idSmallSFirst, null)
        initView(view)
        bindListeners();
        setupRecyclerView();
        return view
    }


    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a held key 4 dismisses, and dismissAllowingStateLoss also works
        // after state is saved; returning false still passes the event on.
        if (keyCode == 4 && event.repeatCount == 0) {
            dismissAllowingStateLoss()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        if (window != null) {
            // 设置宽度为屏宽、靠近屏幕底部。
            val wlp = window.attributes
            // A transparent window background lets only the inflated layout's own drawing show.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置window背景
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.BOTTOM
            // The edited attributes are set back on the window so the width, height and gravity
            // take effect.
            dialog!!.window!!.attributes = wlp
        }
    }

    private fun initView(view: View?) {
        titleText = view?.findViewById(IdRes2.center_title)
        titleIcon1 = view?.findViewById(IdRes2.item_title1)
        titleIcon2 = view?.findViewById(IdRes2.item_title2)
        contentText1 = view?.findViewById(IdRes2.item_content1)
        contentText2 = view?.findViewById(IdRes2.item_content2)
        cancelButton = view?.findViewById(IdRes2.cancel_btn)
        item1Layout = view?.findViewById(IdRes2.item1_ll)
        item2Layout = view?.findViewById(IdRes2.item2_ll)
        selectIcon1 = view?.findViewById(IdRes2.item_select1)
        selectIcon2 = view?.findViewById(IdRes2.item_select2)

        // Without arguments the views keep whatever the layout defines.
        val bundle = arguments ?: return

        val titleIconList = bundle.getIntegerArrayList("SINGLE_ITEM_PICKER_TITLE_ICONS")
        val contentTextList = bundle.getStringArrayList("SINGLE_ITEM_PICKER_TITLE_TEXTS")

        // Each list is used only with exactly two entries: a list of one or three leaves both
        // items untouched.
        if (null != titleIconList && titleIconList.size == 2) {
            titleIcon1?.setImageResource(titleIconList[0])
            titleIcon2?.setImageResource(titleIconList[1])
        }

        if (null != contentTextList && contentTextList.size == 2) {
            contentText1?.text = contentTextList[0]
            contentText2?.text = contentTextList[1]
        }

        // A missing title gives an empty string, which clears any text the layout set.
        val title = bundle.getString("SINGLE_ITEM_PICKER_DIALOG_TITLE", "")
        titleText?.text = title
    }

    fun setPresenter(presenter: PlayPresenter3<*, *>?) {
        this.presenter = presenter
    }

    fun getPresenter(): PlayPresenter3<*, *>? {
        return this.presenter
    }

    fun getCancelButton() : View? {
        return this.cancelButton
    }

    fun getTitleIcon1() : ImageView? {
        return this.titleIcon1
    }

    fun getItem1Layout() : View? {
        return this.item1Layout
    }

    fun getItem2Layout() : View? {
        return this.item2Layout
    }

    fun getSelectIcon2() : ImageView? {
        return this.selectIcon2
    }

    fun getTitleIcon2() : ImageView? {
        return this.titleIcon2
    }

    companion object

}
