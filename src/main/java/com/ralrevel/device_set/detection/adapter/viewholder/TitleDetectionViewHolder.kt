/*
 * Binds a section header row. The left title always comes from the item's type, and only the
 * ErrorTopTitle type shows a right title that asks the event to retry all items.
 */
package com.ralrevel.device_set.detection.adapter.viewholder

import androidx.core.view.isVisible
import com.ralrevel.device_set.databinding.ItemDetectionTitleBinding
import com.ralrevel.device_set.detection.Constants.DeviceDetectionType
import com.galtedex.core.utils.clickWithTrigger
import unnamed.DetectionAdapter
import unnamed.DetectionItem
import unnamed.DetectionStatus

/** The title row's right title is the layout's secondary text. */
private val ItemDetectionTitleBinding.tvRightTitle get() = secondaryText

class TitleDetectionViewHolder(
    private val binding: ItemDetectionTitleBinding,
    detectionItemEvent: DetectionAdapter.ItemEvent
) :
    BaseDetectionViewHolder(binding.root, detectionItemEvent){
    override fun onBindItem(item: DetectionItem) {
        binding.primaryText.text = item.type.leftTitle
        if(item.type == DeviceDetectionType.ErrorTopTitle){
            binding.tvRightTitle.text = item.type.rightTitle
            // While the status is RUNNING the right title is hidden, so the retry-all text appears
            // only once the run is not running.
            if(item.status == DetectionStatus.RUNNING){
                binding.tvRightTitle.isVisible = false
            } else{
                binding.tvRightTitle.isVisible = true
            }
            binding.tvRightTitle.clickWithTrigger {
                getDetectionEvent().onRetryAllClick()
            }
        }else{
            // Other types hide the right title, so a recycled holder that last showed an error
            // header does not keep its retry-all text.
            binding.tvRightTitle.isVisible = false
        }
    }
}
