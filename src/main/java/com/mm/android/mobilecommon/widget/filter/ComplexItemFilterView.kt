/*
 * Collapsible filter section: a title, an arrow button and a grid of FilterEntity tabs fed by
 * ComplexFilterItemAdapter. Init inflates the layout, reads the title, expand state, arrow
 * visibility and column count from TPFilterItemAttr, then wires the adapter so that a tap selects
 * that entry's code. Callers fill the grid with setFilterData, preset a choice with
 * setFilterPosition and read the chosen code back with getSelectData.
 */
package com.mm.android.mobilecommon.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.databinding.CommonLayoutItemFilterBinding
import com.mm.android.care.common.extensions.LazyViewBindingProperty

/**
 *
 * 复合型的过滤器
 */
@SuppressLint("CustomViewStyleable")
class ComplexItemFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Resolved lazily through the factory, so it must not be read before the inflate at the start
     * of init adds common_layout_item_filter_root.
     */
    private val binding by LazyViewBindingProperty<ComplexItemFilterView, CommonLayoutItemFilterBinding>(
            ComplexItemFilterViewBindingFactory(R.id.common_layout_item_filter_root)
    )

    private var expand: Boolean = true
    private var expandShow: Boolean = true;
    private var rowCount: Int = 2
    private lateinit var mAdapter: ComplexFilterItemAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.common_layout_item_filter, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TPFilterItemAttr)

        // -1 marks an unset title, in which case the layout's own text stays.
        val filterTitleText = typedArray.getResourceId(R.styleable.TPFilterItemAttr_tpFilterTitleText, -1)
        if (filterTitleText != -1) {
            binding.tvTitle.setText(filterTitleText)
        }

        expand = typedArray.getBoolean(R.styleable.TPFilterItemAttr_tpFilterExpand, true)

        expandShow = typedArray.getBoolean(R.styleable.TPFilterItemAttr_tpFilterExpandShow, true)
        binding.imgMore.visibility = if (expandShow) VISIBLE else GONE

        rowCount = typedArray.getInt(R.styleable.TPFilterItemAttr_tpFilterRowCount, 2)

        mAdapter = ComplexFilterItemAdapter(context)

        mAdapter.setItemClick { view, data, position ->
            mAdapter.changeSelect(data.code)
        }

        binding.rlvItemDatas.visibility = if (expand) VISIBLE else GONE
        // The initial arrow angle is set directly; only later toggles animate it.
        binding.imgMore.rotation = if (expand) 0f else 180f
        binding.rlvItemDatas.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // rowCount becomes the grid's span count, i.e. how many tabs sit side by side in a
            // row.
            layoutManager = GridLayoutManager(context, rowCount)
            adapter = mAdapter
        }

        binding.imgMore.setOnClickListener {
            expand = !expand
            binding.rlvItemDatas.visibility = if (expand) VISIBLE else GONE
            binding.imgMore.displayButton(expand)
        }

        typedArray.recycle()
    }

    /**
     * Turns the arrow back to 0 degrees or to 180 over 300 ms; the list's visibility is switched
     * by the caller, not here.
     */
    private fun ImageView.displayButton(isShow: Boolean) {
        if (isShow) {
            clearAnimation()
            animate().rotation(0f).setDuration(300).start()
        } else {
            animate().rotation(180f).setDuration(300).start()
        }
    }

    fun getSelectData(): String {
        return mAdapter.getSelect()
    }

    fun setFilterData(items: List<FilterEntity>) {
        mAdapter.addAll(items)
    }

    fun setFilterPosition(code: String) {
        mAdapter.changeSelect(code)
    }

}
