/*
 * Fills each row of the function grid from a FuncItem, setting the row's icon and label.
 */
package com.zalletia.frame.ui.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.frame.R
import com.zalletia.frame.ui.adapters.BaseRecycleAdapter

class FuncItemAdapter(context: Context, itemLayoutId: Int) :
    BaseRecycleAdapter<FuncItem>(context, itemLayoutId) {
    /**
     * Because the row view is nullable, a null view or a missing iv_func or tv_func view leaves
     * that part unset rather than throwing.
     */
    override fun convert(viewHolder: View?, data: FuncItem, position: Int) {
        viewHolder?.findViewById<ImageView>(R.id.iv_func)?.setImageResource(data.funcImgRes)
        viewHolder?.findViewById<TextView>(R.id.tv_func)?.text = data.funcName
    }
}
