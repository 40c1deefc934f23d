/*
 * Binds the Int list of CarouselListView to text rows and styles the row whose index equals the
 * view's mCenterPosition as the centre. The list is the instance the view passed in, so changes to
 * it show after a notify call.
 */
package com.ralrevel.device_set.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import resources4.ColorIds
import resources4.LayoutIds
import resources4.ViewIds

class CarouselListViewAdapter(private val mContext: Context, private val mRvView: CarouselListView?, private var mDataList: MutableList<Int>?
): RecyclerView.Adapter<CarouselListViewAdapter.CarouselListViewHolder>() {

    open class CarouselListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rootLayout: RelativeLayout = itemView.findViewById(ViewIds.itemRootLayout)

        val textView: TextView = itemView.findViewById(ViewIds.itemText)

    }

    override fun onBindViewHolder(holder: CarouselListViewHolder, position: Int) {
        val dataList = mDataList
        if(dataList == null) {
            return
        }
        val item = dataList[position]
        // Shows the position, then the zero-padded value, e.g. position 3 with value 7 gives "3
        // 07".
        holder.textView.text = if (item < 10) "${position} 0${item}" else "${position} ${item}"
        // 改变中间位置item的字体颜色和类型
        if (mRvView != null && position == mRvView.mCenterPosition) {
            // Both branches set the colour and typeface, because recycled holders would otherwise
            // keep the centre style.
            holder.textView.setTextColor(ContextCompat.getColor(mContext, ColorIds.centerItemText))
            holder.textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(mContext, ColorIds.normalItemText))
            holder.textView.typeface = Typeface.DEFAULT
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is not reached for it.
        return mDataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.carouselListItem, parent, false)
        return CarouselListViewHolder(view)
    }
}
