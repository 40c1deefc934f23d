/*
 * Lists record types in a RecyclerView, each row with an icon and a title, and highlights one
 * selected type with firstIcon and a selected text color. A click only reports the item through
 * onSelect. The owner decides the selection through setSelectedType, and setDataList replaces the
 * list and redraws every row.
 */
package com.mm.android.chb.playphone.playback.dialog

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes2
import com.mm.android.chb.playmodule.base.PBRecordType
import com.mm.android.chb.playmodule.databinding.ItemPlaybackRecordTypeBinding

class RecordTypeAdapter(
    private val onSelect:((PBRecordType)->Unit),
) : RecyclerView.Adapter<RecordTypeViewHolder>(){

    private var items = emptyList<PBRecordType>()
    private var selectedType: PBRecordType? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecordTypeViewHolder, position: Int) {
        val item = items[position]
        with(holder.getBinding()) {
            secondIcon.setImageResource(item.drawableIcon)
            titleText.setText(item.recordTypeStr)

            // Matching is by recordType rather than by object identity, and a null selectedType
            // leaves every row unselected.
            val selected = selectedType.let{ it != null && item.recordType == (it.recordType) }
            // The first bind of a view caches its original text colors in the tag. A reused row
            // that was bound as selected can then get its default colors back when it is bound as
            // unselected.
            val defaultColors = (titleText.tag as? ColorStateList) ?: titleText.textColors.also { titleText.tag = it }
            if (selected) {
                titleText.setTextColor(titleText.context.resources.getColor(ColorRes2.selectedTextColor));
            } else {
                titleText.setTextColor(defaultColors)
            }
            firstIcon.visibility = if (selected) View.VISIBLE else View.GONE

            root.setOnClickListener{
                onSelect.invoke(item)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordTypeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlaybackRecordTypeBinding.inflate(layoutInflater, parent, false)
        return RecordTypeViewHolder(binding)
    }

    fun setSelectedType(selectedType: PBRecordType?) {
        // No redraw is requested here, so the new selection shows only on the next bind, such as
        // after setDataList.
        this.selectedType = selectedType
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(newItems:List<PBRecordType>){
        items = newItems
        notifyDataSetChanged()
    }
}
