/*
 * Lets the user pick presets in order. `selectedSet` holds the picked beans, and each picked
 * bean's `sortIndex` is its 1-based pick number, shown as the count in a `CheckView`.
 * `toggleSelection` adds a bean at the end or removes it and closes the gap, and
 * `getSelectedBeans` returns the set ordered by that number. When new beans arrive through
 * `addAll` or `submitList`, any bean whose `presetInfo.index` matches a picked one takes over its
 * check flag and number, and replaces the old instance in the set.
 */
package com.mm.android.chb.playphone.views.ptzmenu.adapter

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import res.DrawableRes
import res.IdRes
import app.ids.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mm.android.chb.playphone.views.ptzmenu.cruise.widget.CheckView
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean

/**
 * The initial list goes into the set as given; the `check` and `sortIndex` of its beans are not
 * set here.
 */
class CollectionPointSelectListAdapter(selectedPresetList: List<CollectionPointSelectBean>) :
    BaseQuickAdapter<CollectionPointSelectBean, QuickViewHolder>() {

    /**
     * Membership follows the bean's `equals` and `hashCode`.
     */
    private val selectedSet = HashSet<CollectionPointSelectBean>()
    private val presetList: List<CollectionPointSelectBean>

    fun getSelectedBeans(): List<CollectionPointSelectBean> {
        // Result is ascending by pick number, e.g. beans numbered 3, 1, 2 come back in the order
        // 1, 2, 3.
        return selectedSet.sortedWith(compareBy { it.sortIndex }).map { it }
    }

    /**
     * Example: with A=1, B=2 and C=3 picked, unchecking B removes it, moves C down to 2 and resets
     * B to 0; picking D afterwards gives it 2+1=3.
     */
    fun toggleSelection(position: Int, itemBean: CollectionPointSelectBean) {
        if (itemBean.check) {
            selectedSet.remove(itemBean)
            itemBean.check = false
            for (selectedBean in selectedSet) {
                if (selectedBean.sortIndex > itemBean.sortIndex) {
                    selectedBean.sortIndex--
                }
            }
            itemBean.sortIndex = 0
        } else {
            // The number is taken before the add, so it is the set size plus one.
            itemBean.sortIndex = selectedSet.size + 1
            itemBean.check = true
            selectedSet.add(itemBean)
        }
        // A full refresh is needed because removing a bean can renumber other rows.
        notifyDataSetChanged()
    }


    /**
     * Runs after the `selectedSet` initializer, and assigns the `val presetList`, which has no
     * initializer of its own.
     */
    init {
        selectedSet.clear()
        selectedSet.addAll(selectedPresetList)
        this.presetList = selectedPresetList
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: CollectionPointSelectBean?) {
        holder.setText(IdRes.idPresetName, bean?.presetInfo?.name)
        val imageView = holder.getView<ImageView>(IdRes.idPresetImage)
        Glide.with(context).load(bean?.presetInfo?.url)
            .placeholder(DrawableRes.presetDefault).into(imageView)
        val checkView = holder.getView<CheckView>(IdRes.idCheckView)
        checkView.setCountable(true)
        // The bean is asserted non-null. Checked rows show their pick number, and unchecked rows
        // pass `Int.MIN_VALUE` instead.
        checkView.setCheckedNum(
            if (bean!!.check) {
                bean.sortIndex
            } else {
                Int.MIN_VALUE
            }
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(ViewIds.collectionPointSelectItem, parent)
    }

    /**
     * Example: if the picked bean with preset index 5 has number 2, the incoming bean with index 5
     * becomes checked with number 2 and takes its place in the set, so later toggles act on the
     * new instance.
     */
    override fun addAll(collection: Collection<CollectionPointSelectBean>) {
        if (selectedSet.isNotEmpty()) {
            for (newDatum in collection) {
                val checkedBean =
                    selectedSet.firstOrNull { it.presetInfo.index == newDatum.presetInfo.index }
                checkedBean?.let {
                    newDatum.check = true
                    newDatum.sortIndex = checkedBean.sortIndex
                    selectedSet.remove(it)
                    selectedSet.add(newDatum)
                }
            }
        }
        super.addAll(collection)
    }

    override fun submitList(list: List<CollectionPointSelectBean>?) {
        // Same carry-over as addAll, done before the list is handed on. A null list or an empty
        // selection skips it.
        if (selectedSet.isNotEmpty() && list != null) {
            for (newDatum in list) {
                val checkedBean =
                    selectedSet.firstOrNull { it.presetInfo.index == newDatum.presetInfo.index }
                checkedBean?.let {
                    newDatum.check = true
                    newDatum.sortIndex = checkedBean.sortIndex
                    val removeResult = selectedSet.remove(it)
                    val addResult = selectedSet.add(newDatum)
                    Log.i(
                        "CollectionPointSelect",
                        "addResult:$addResult,removeResult:$removeResult"
                    )
                }
            }
        }
        super.submitList(list)
    }
}
