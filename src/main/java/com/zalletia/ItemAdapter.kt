/*
 * Builds each row of a list of switch items by inflating resourceId anew on every call without
 * reusing convertView. It hands the row to the item's doOnViewCreated, sends switch changes to
 * doOnSwitchChange and shows the item's title.
 */
package com.zalletia

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.mm.android.care.common.base.BaseActivity

/**
 * Item适配器
 * @property activity
 * @property resourceId
 * @property data List<ItemEntity>
 * @constructor
 */
data class ItemAdapter(val activity: BaseActivity, val resourceId: Int, val data: List<ItemEntity>) :
    ArrayAdapter<ItemEntity>(activity, resourceId, data) {

    /**
     * The ViewHolder lint is suppressed because rows are never reused.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = this.context
        val root = LayoutInflater.from(context).inflate(resourceId, parent, false)
        data[position].doOnViewCreated.accept(root)
        // The layout must contain test_switch_btn, while the title view is optional because of the
        // safe call.
        root.findViewById<SwitchCompat>(R.id.test_switch_btn).setOnCheckedChangeListener { _, isChecked ->
            data[position].doOnSwitchChange.accept(isChecked)
        }
        root.findViewById<AppCompatTextView>(R.id.test_switch_name)?.text = data[position].title
        return root
    }

}
