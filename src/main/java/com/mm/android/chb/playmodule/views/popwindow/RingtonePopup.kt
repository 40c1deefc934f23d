/*
 * Shows a dropdown of ringtone options built from a RingstoneConfig list. The constructor does all
 * setup in order: inflate the content, bind the RecyclerView, attach the adapter, then load the
 * config list. Tapping a row reports that option's own `index` field, not its row position, to the
 * registered listener. show() places the popup below an anchor view, centred for a 322dp-wide
 * block.
 */
package com.mm.android.chb.playmodule.views.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.adapter.BottomOptionListAdapter
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.UIUtils
import app.ids.IdRes2
import app.ids.ViewIds

class RingtonePopup : PopupWindow {
    private val context: Context
    /**
     * Assigned in bindRecyclerView; reading it before initView has bound it would throw.
     */
    lateinit var recyclerView: RecyclerView
    private var adapter: BottomOptionListAdapter? = null
    private val ringtoneConfig: RingstoneConfig
    private var listener: RingtoneSelectListener? = null

    constructor(mContext: Context, width: Int, height: Int, mRingstoneConfig: RingstoneConfig) : super(mContext) {
        context = mContext
        ringtoneConfig = mRingstoneConfig
        this.initView(width, height)
    }

    interface RingtoneSelectListener {
        fun onRingtoneSelected(index: Int)
    }

    private fun setupAdapter() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BottomOptionListAdapter(ViewIds.bottomOptionItem)
        recyclerView.adapter = adapter
        // With no listener set, taps do nothing; otherwise the RingBean's stored index, which may
        // differ from the row position, is passed on.
        adapter!!.setOnItemClickListener { view, position ->
            if (listener != null) {
                val currentItem = adapter!!.getData(position) as RingstoneConfig.RingBean
                val index = currentItem.index
                listener!!.onRingtoneSelected(index)
            }
        }
    }

    private fun initView(width: Int, height: Int) {
        val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                ViewIds.ringtonePopup, null
            )
        this.setContentView(contentView)
        setWidth(width)
        setHeight(height)
        // Starts transparent and not touchable outside; show() switches both before displaying.
        this.setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = false
        // The order is required: setupAdapter needs recyclerView bound, and refreshData
        // dereferences the adapter that setupAdapter creates.
        bindRecyclerView(contentView)
        setupAdapter()
        refreshData()
    }

    private fun bindRecyclerView(contentView: View) {
        recyclerView = contentView.findViewById(IdRes2.ringtoneRecyclerView)
    }

    private fun refreshData() {
        adapter!!.refreshDatas(ringtoneConfig.list)
    }

    fun setListener(listener: RingtoneSelectListener?) {
        this.listener = listener
    }

    fun show(activity: Activity?, anchor: View) {
        // Nothing happens when the activity is null or finishing, or when the popup is already
        // showing.
        if (activity != null && !activity.isFinishing && !this.isShowing) {
            this.setBackgroundDrawable(BitmapDrawable())
            this.isFocusable = true
            this.isOutsideTouchable = true
            // update() applies the focus and outside-touch changes made just above.
            this.update()
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            LogUtil.d(
                "V1.99.700", "x = " + location[0] + " , y = " + location[1]
            )
            // x centres a 322dp block: on a 1080px window at density 3, (1080 − 966) / 2 = 57; y
            // places it 12dp below the anchor's bottom edge.
            this.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                (UIUtils.getWindowWidth(activity) - UIUtils.dp2px(
                    activity,
                    322f
                )) / 2,
                location[1] + anchor.measuredHeight + UIUtils.dp2px(activity, 12f)
            )
        }
    }
}
