/*
 * Binds one detection row. onBindItem reads the item's status and result and, through a nested
 * when, sets the title text, the status animation or icon, and which of the arrow, retry, switch,
 * subtitle and error views show. Status picks the outer branch and the result picks the inner one;
 * for Denied results the type's setModel then picks between a switch layout and a router layout. A
 * recycled row keeps whatever an earlier bind set, so each bind first resets click handlers and
 * animator listeners. User actions and the end of the success animation go out through
 * getDetectionEvent(), which is reached through the base class that receives the ItemEvent.
 */
package com.ralrevel.device_set.detection.adapter.viewholder

import android.animation.Animator
import androidx.core.view.isVisible
import app.ext.getString
import com.ralrevel.device_set.databinding.ItemDetectionBinding
import com.ralrevel.device_set.detection.Constants.DetectionSetModel
import com.galtedex.core.utils.clickWithTrigger
import resources4.DrawableIds
import resources4.StringIds
import unnamed.DetectionAdapter
import unnamed.DetectionItem
import unnamed.DetectionResult
import unnamed.DetectionStatus

// The row's views under the names this holder gives them.
private val ItemDetectionBinding.ivStatus get() = animationView
private val ItemDetectionBinding.ivArrowRight get() = firstImage
private val ItemDetectionBinding.ivRetry get() = secondImage
private val ItemDetectionBinding.ivSwitch get() = thirdImage
private val ItemDetectionBinding.tvSubTitle get() = subtitleText
/**
 * llError is the error block. It is made visible only in the Failed branches and in the retry
 * fallback, where titleText carries the error text.
 */
private val ItemDetectionBinding.llError get() = container

/**
 * binding is kept for the row's views, while detectionItemEvent is handed to the base class and is
 * reached below through getDetectionEvent().
 */
class ContentDetectionViewHolder(
    private val binding: ItemDetectionBinding,
    detectionItemEvent: DetectionAdapter.ItemEvent
) :
    BaseDetectionViewHolder(binding.root, detectionItemEvent) {
    /**
     * Each branch writes only the views it names, so any view a branch leaves alone keeps its
     * state from the last bind of this holder. For example, RUNNING with a null result never
     * touches llError.
     */
    override fun onBindItem(item: DetectionItem) {
        val binding = binding
        val result = item.result
        val status = item.status
        // These empty handlers replace whatever action an earlier bind attached to the row, the
        // retry icon and the status view. As a result, only the branches below that attach their
        // own handler make a tap do anything.
        itemView.clickWithTrigger {

        }
        binding.ivRetry.clickWithTrigger {

        }
        binding.ivStatus.clickWithTrigger {

        }
        // Drops the end listener that the RESULT_RETRY Applied branch may have added on a previous
        // bind. Without this, a later animation on this reused view would report onItemAnimateEnd
        // for the old item.
        binding.ivStatus.removeAllAnimatorListeners()
        when (status) {

            /**待开始**/
            DetectionStatus.PENDING -> {
                // Pending is the row's starting state: the running title with a looping loader,
                // and every other optional view hidden.
                binding.valueText.text = item.type.runningTitle
                binding.ivArrowRight.isVisible = false
                binding.ivRetry.isVisible = false
                binding.ivSwitch.isVisible = false
                binding.tvSubTitle.isVisible = false
                binding.ivStatus.isVisible = true
                binding.llError.isVisible = false
                binding.ivStatus.loop(true)
                binding.ivStatus.setAnimation("switch_loading_blue.json")
                binding.ivStatus.playAnimation()
            }

            // Running always loops the same loader and hides the switch and retry views. The
            // result only decides the texts and extra views, so a result that arrives mid-run is
            // shown while the loader keeps spinning.
            DetectionStatus.RUNNING -> {
                binding.ivStatus.isVisible = true
                binding.ivStatus.loop(true)
                binding.ivStatus.setAnimation("switch_loading_blue.json")
                binding.ivStatus.playAnimation()
                binding.ivSwitch.isVisible = false
                binding.ivRetry.isVisible = false
                when (result) {
                    is DetectionResult.Applied -> {}
                    null -> {
                        binding.valueText.text = item.type.runningTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                    }

                    // A DefaultDetectionOptions result already shows the success title while the
                    // run continues.
                    DetectionResult.DefaultDetectionOptions -> {
                        binding.valueText.text = item.type.successTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                    }

                    is DetectionResult.Denied -> {
                        // Denied shows the error title and subtitle. The two models differ only in
                        // that the router model also hides the arrow, and any other model changes
                        // nothing here.
                        when (item.type.setModel) {
                            DetectionSetModel.SWITCH_MODEL -> {
                                binding.valueText.text = item.type.errorTitle
                                binding.tvSubTitle.text = item.type.errorSubTitle
                                binding.tvSubTitle.isVisible = true
                                binding.llError.isVisible = false
                                binding.ivSwitch.isVisible = false
                            }

                            DetectionSetModel.ROUTER_MODEL -> {
                                binding.valueText.text = item.type.errorTitle
                                binding.tvSubTitle.text = item.type.errorSubTitle
                                binding.tvSubTitle.isVisible = true
                                binding.llError.isVisible = false
                                binding.ivSwitch.isVisible = false
                                binding.ivArrowRight.isVisible = false
                            }

                            else -> {}
                        }
                    }

                    is DetectionResult.Failed -> {
                        // Failed puts the result's own message in titleText and opens the error
                        // block. No retry icon is offered yet, because retry was hidden above.
                        binding.valueText.text = item.type.errorTitle
                        binding.titleText.text = result.message
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.llError.isVisible = true
                    }
                }
            }

            // Only DefaultDetectionOptions plays the success animation, once, because loop is
            // false. Denied, Failed and any other non-Applied result, including null, show the
            // static pause drawable with the running title, and Applied changes nothing.
            DetectionStatus.COMPLETED99 -> {
                when (result) {
                    DetectionResult.Applied -> {}
                    DetectionResult.DefaultDetectionOptions -> {
                        binding.ivStatus.isVisible = true
                        binding.ivStatus.setAnimation("smb_device_detection_ok.json")
                        binding.ivStatus.loop(false)
                        binding.ivStatus.playAnimation()
                        binding.valueText.text = item.type.runningTitle
                        binding.llError.isVisible = false
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivRetry.isVisible = false
                    }

                    is DetectionResult.Denied -> {
                        binding.ivStatus.isVisible = true
                        binding.llError.isVisible = false
                        // The animation is cancelled before the static image is set, so the
                        // looping loader left from the running state stops.
                        binding.ivStatus.cancelAnimation()
                        binding.ivStatus.setImageResource(DrawableIds.smb_setting_pause)
                        binding.valueText.text = item.type.runningTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivRetry.isVisible = false
                    }

                    is DetectionResult.Failed -> {
                        binding.ivStatus.isVisible = true
                        binding.llError.isVisible = false
                        binding.ivStatus.cancelAnimation()
                        binding.ivStatus.setImageResource(DrawableIds.smb_setting_pause)
                        binding.valueText.text = item.type.runningTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivRetry.isVisible = false
                    }

                    else -> {
                        binding.ivStatus.isVisible = true
                        binding.llError.isVisible = false
                        binding.ivStatus.cancelAnimation()
                        binding.ivStatus.setImageResource(DrawableIds.smb_setting_pause)
                        binding.valueText.text = item.type.runningTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivRetry.isVisible = false
                    }
                }
            }

            // In this settled state the row offers actions: success shows a tick, Denied offers a
            // switch or a row link, and Failed or any other result offers a retry icon.
            DetectionStatus.RESULT_RETRY -> {
                when (result) {
                    DetectionResult.Applied -> {
                        // When isAnimationShown is true, the success drawable is shown directly,
                        // so a rebind such as scrolling back does not replay the tick.
                        if (item.isAnimationShown) {
                            binding.ivStatus.isVisible = true
                            binding.ivStatus.cancelAnimation()
                            binding.ivStatus.setImageResource(DrawableIds.smb_detection_success)
                        } else {
                            // The first showing plays the tick once and reports its end through
                            // onItemAnimateEnd. This listener is removed again at the top of the
                            // next bind.
                            binding.ivStatus.isVisible = true
                            binding.ivStatus.setAnimation("smb_device_detection_ok.json")
                            binding.ivStatus.loop(false)
                            binding.ivStatus.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}

                                override fun onAnimationEnd(animation: Animator) {
                                    getDetectionEvent().onItemAnimateEnd(item)
                                }

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            binding.ivStatus.playAnimation()
                        }
                        binding.valueText.text = item.type.successTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivRetry.isVisible = false
                        binding.llError.isVisible = false
                    }

                    // Goes straight to the static success image, with no animation and no end
                    // callback.
                    DetectionResult.DefaultDetectionOptions -> {
                        binding.llError.isVisible = false
                        binding.ivStatus.isVisible = true
                        binding.ivStatus.cancelAnimation()
                        binding.ivStatus.setImageResource(DrawableIds.smb_detection_success)
                        binding.valueText.text = item.type.successTitle
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivRetry.isVisible = false
                    }

                    is DetectionResult.Denied -> {
                        when (item.type.setModel) {
                            DetectionSetModel.SWITCH_MODEL -> {
                                // The switch model hides the status view and shows ivSwitch,
                                // selected when result.isSwitchOn is true. A tap calls
                                // onItemDetect for this item.
                                binding.ivStatus.cancelAnimation()
                                binding.ivStatus.isVisible = false
                                binding.valueText.text = item.type.errorTitle
                                binding.tvSubTitle.text = item.type.errorSubTitle
                                binding.tvSubTitle.isVisible = true
                                binding.llError.isVisible = false
                                binding.ivArrowRight.isVisible = false
                                binding.ivSwitch.isVisible = true
                                binding.ivSwitch.isSelected = result.isSwitchOn
                                binding.ivSwitch.clickWithTrigger {
                                    getDetectionEvent().onItemDetect(item)
                                }
                            }

                            DetectionSetModel.ROUTER_MODEL -> {
                                binding.ivStatus.cancelAnimation()
                                binding.ivStatus.isVisible = false
                                binding.valueText.text = item.type.errorTitle
                                binding.tvSubTitle.text = item.type.errorSubTitle
                                binding.tvSubTitle.isVisible = true
                                binding.llError.isVisible = false
                                binding.ivSwitch.isVisible = false
                                binding.ivRetry.isVisible = false
                                binding.ivArrowRight.isVisible = true
                                // The router model shows the arrow and makes the whole row
                                // clickable, replacing the empty handler set at the start of the
                                // bind, and reports taps through onItemClick.
                                itemView.clickWithTrigger {
                                    getDetectionEvent().onItemClick(item)
                                }
                            }

                            else -> {}
                        }
                    }

                    is DetectionResult.Failed -> {
                        // Failed shows the result's message in the error block, together with a
                        // retry icon whose tap calls onItemResolve.
                        binding.ivStatus.cancelAnimation()
                        binding.ivStatus.isVisible = false
                        binding.valueText.text = item.type.errorTitle
                        binding.titleText.text = result.message
                        binding.tvSubTitle.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.llError.isVisible = true
                        binding.ivRetry.isVisible = true
                        binding.ivRetry.clickWithTrigger {
                            getDetectionEvent().onItemResolve(item)
                        }
                    }

                    else -> {
                        // Any other result here, including null, uses the generic detection error
                        // string in place of a message and offers the same retry action.
                        binding.ivStatus.cancelAnimation()
                        binding.ivStatus.isVisible = false
                        binding.valueText.text = item.type.errorTitle
                        binding.titleText.text = StringIds.smb_detection_error.getString()
                        binding.tvSubTitle.isVisible = false
                        binding.ivSwitch.isVisible = false
                        binding.ivArrowRight.isVisible = false
                        binding.llError.isVisible = true
                        binding.ivRetry.isVisible = true
                        binding.ivRetry.clickWithTrigger {
                            getDetectionEvent().onItemResolve(item)
                        }
                    }
                }
            }
        }
    }
}
