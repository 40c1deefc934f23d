/*
 * A PopupWindow that lists the ringtones of a RingstoneConfig and reports the tapped entry's index
 * to a listener. Construction inflates the layout, binds the RecyclerView, creates the adapter and
 * loads ringstoneConfig.list in that order, so the list is filled before the window is shown. The
 * click handler reads the listener on each tap, so it can be set or replaced at any time.
 * showAtParent makes the window focusable and positions it below a parent view.
 */
package com.mm.android.chb.playmodule.views.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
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
import res.LayoutIds
import res.ViewIds

class RingtonePopWindow(
    mContext: Context,
    width: Int,
    height: Int,
    mRingstoneConfig: RingstoneConfig
) : PopupWindow(
    mContext
) {
    private val context: Context
    private val ringstoneConfig: RingstoneConfig
    lateinit var mRv: RecyclerView
    private var adapter: BottomOptionListAdapter? = null
    private var ringItemClickListener: OnRingItemClickListener? = null

    init {
        context = mContext
        ringstoneConfig = mRingstoneConfig
        initView(width, height)
    }

    private fun initRecyclerView() {
        mRv.layoutManager = LinearLayoutManager(context)
        adapter = BottomOptionListAdapter(LayoutIds.bottomOptionItem)
        mRv.adapter = adapter
        // The row's item is cast to RingBean and its own index field is reported, not the row
        // position, so the listener gets the config's index even where the two differ.
        adapter!!.setOnItemClickListener { view, position ->
            if (ringItemClickListener != null) {
                ringItemClickListener!!.onRingItemClick(
                    (adapter!!.getData(position) as RingstoneConfig.RingBean).index
                )
            }
        }
    }

    private fun refreshData() {
        // Called only from initView; ringstoneConfig is fixed at construction and no other method
        // here reloads the list.
        adapter!!.refreshDatas(ringstoneConfig.list)
    }

    /**
     * 初始化View
     */
    private fun initView(width: Int, height: Int) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(
            LayoutIds.ringtonePop,
            null
        )
        setContentView(view)
        setWidth(width)
        setHeight(height)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window starts non-focusable and ignoring outside taps; showAtParent turns both on
        // before showing.
        isOutsideTouchable = false
        // Order matters: mRv is lateinit and must be bound before initRecyclerView uses it, and
        // the adapter must exist before refreshData's non-null assertion.
        bindRecyclerView(view)
        initRecyclerView()
        refreshData()
    }

    private fun bindRecyclerView(view: View) {
        mRv = view.findViewById(
            ViewIds.ringList
        )
    }

    fun setOnRingItemClickListener(ringItemClickListener: OnRingItemClickListener?) {
        this.ringItemClickListener = ringItemClickListener
    }

    interface OnRingItemClickListener {
        fun onRingItemClick(index: Int)
    }

    fun showAtParent(activity: Activity?, parent: View) {
        if (activity == null || activity.isFinishing) {
            return
        }
        // A call while the window is already visible does nothing, so no second copy is shown.
        if (!this.isShowing) {
            // Swaps the transparent ColorDrawable for an empty BitmapDrawable, then enables focus
            // and outside taps so a tap outside dismisses the window; update() applies these
            // settings.
            this.setBackgroundDrawable(BitmapDrawable())
            isFocusable = true
            isOutsideTouchable = true
            update()
            val location = IntArray(2)
            parent.getLocationOnScreen(location)
            LogUtil.d("V1.99.700", "x = " + location[0] + " , y = " + location[1])
            // x is (window width - 322dp) / 2 and y is 12dp below the parent's bottom edge on
            // screen. Example at density 3 with a 1080px window and a parent at y = 400 that is
            // 150px tall: x = (1080 - 966) / 2 = 57 and y = 400 + 150 + 36 = 586.
            this.showAtLocation(
                parent, Gravity.NO_GRAVITY,
                (UIUtils.getWindowWidth(activity) - UIUtils.dp2px(activity, 322f)) / 2,
                location[1] + parent.measuredHeight + UIUtils.dp2px(activity, 12f)
            )
        }
    }
}
