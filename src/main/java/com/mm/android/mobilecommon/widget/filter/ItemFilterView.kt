/*
 * Shows a titled filter section whose string options sit in a grid, backed by a FilterItemAdapter.
 * The title, the starting expanded state, the arrow's visibility and the column count all come
 * from TPFilterItemAttr XML attributes. A tap on an option passes its position to the adapter's
 * changeSelect. A tap on the arrow shows or hides the grid and rotates the arrow to match. Callers
 * load options with setFilterData and read the chosen position back with getSelectData.
 */
package com.mm.android.mobilecommon.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.databinding.CommonLayoutItemFilterBinding
import com.mm.android.care.common.extensions.LazyViewBindingProperty
import viewbinding.requireViewById2

@SuppressLint("CustomViewStyleable")
class ItemFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    // Binds lazily to the root view of the inflated layout
    private val binding: CommonLayoutItemFilterBinding by LazyViewBindingProperty { viewGroup: ViewGroup ->
        CommonLayoutItemFilterBinding.bind(
            viewGroup.requireViewById2(R.id.common_layout_item_filter_root)
        )
    }
    /**
     * Whether the grid is shown; it starts from tpFilterExpand (default true) and flips on each
     * arrow tap.
     */
    private var expand = true
    /**
     * This only hides the arrow; when it is false the grid can no longer be toggled by the user.
     */
    private var expandShow = true
    private var rowCount = 2

    /**
     * This is assigned in init, before any public method can be called.
     */
    private var mAdapter: FilterItemAdapter

    init {
        val inflater = LayoutInflater.from(context)
        // The layout must be inflated before binding is first read, because the binding looks up
        // the root view by id inside this view.
        inflater.inflate(R.layout.common_layout_item_filter, this)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TPFilterItemAttr)
        // -1 marks a missing attribute, and the layout's own title text is then left unchanged.
        val title = typedArray.getResourceId(R.styleable.TPFilterItemAttr_tpFilterTitleText, -1)
        if (title != -1) {
            binding.tvTitle.setText(title)
        }
        expand = typedArray.getBoolean(R.styleable.TPFilterItemAttr_tpFilterExpand, true);
        expandShow = typedArray.getBoolean(R.styleable.TPFilterItemAttr_tpFilterExpandShow, true);
        binding.imgMore.isVisible = expandShow
        rowCount = typedArray.getInt(R.styleable.TPFilterItemAttr_tpFilterRowCount, 2)

        mAdapter = FilterItemAdapter(context)
        mAdapter.changeSelect(mAdapter.getSelect())
        mAdapter.setItemClick { v: View, item: String, position: Int ->
            mAdapter.changeSelect(position)
        }

        binding.rlvItemDatas.isVisible = expand
        // These angles match displayButton's end angles, so the first tap animates from the right
        // start.
        binding.imgMore.rotation = if (expand) 0F else 180F
        binding.rlvItemDatas.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // rowCount is the span count, which is the number of items per row; for example, 2
            // puts four options in two rows.
            layoutManager = GridLayoutManager(context, rowCount)
            adapter = mAdapter
        }

        binding.imgMore.setOnClickListener {
            expand = !expand
            binding.rlvItemDatas.isVisible = expand
            displayButton(binding.imgMore, expand)
        }
        // This is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * 展开折叠按钮
     *
     * @param isExpand 折叠或展开
     */
    private fun displayButton(view: ImageView, isExpand: Boolean) {
        // The arrow rotates over 300 ms to 0° when expanded or 180° when collapsed.
        if (isExpand) {
            view.clearAnimation()
            view.animate().rotation(0F).setDuration(300).start()
        } else {
            view.animate().rotation(180F).setDuration(300).start()
        }
    }

    fun getSelectData(): Int {
        return mAdapter.getSelect()
    }

    fun setFilterData(select: Int, items: List<String>) {
        // The items are handed to addAll first, so the index given to changeSelect is applied once
        // they are in place.
        mAdapter.addAll(items)
        mAdapter.changeSelect(select)
    }

    fun setFilterPosition(select: Int) {
        mAdapter.changeSelect(select)
    }


}
