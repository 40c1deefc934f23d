/*
 * Renders each relationship option as its text label. isSelect drives both the check icon's
 * visibility and the container's selected state.
 */
package com.ralrevel.device_set.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrevel.device_set.R
import com.ralrevel.device_set.util.getRelationshipText
import face.FaceRelationship

/**
 * 亲友关系选择
 */
class FaceRelationshipAdapter :
    BaseQuickAdapter<FaceRelationship, BaseViewHolder>(R.layout.item_face_relationship) {
    override fun convert(holder: BaseViewHolder, item: FaceRelationship) {
        holder.setText(
            R.id.tv_relationship,
            getRelationshipText(item.relationship)
        )
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the icon.
        holder.getView<View>(R.id.iv_relationship_selected).visibility =
            if (item.isSelect) View.VISIBLE else View.GONE
        holder.getView<RelativeLayout>(R.id.rl_relationship).isSelected = item.isSelect
    }
}
