/*
 * Keeps the state of one status icon (resource id, drawable level, enabled and selected flags) and
 * passes each setter's change to a bound StatusImageView when one is present. Level changes can
 * run an asset animation registered per target level in addAnimation, and the asset path gets a
 * dark/ prefix in night mode. A single animator listener is created on the first addAnimation; it
 * marks the operation finished and applies the target level's end frame when an animation ends.
 * Because attachImageView adds that listener only if it already exists, addAnimation has to run
 * before bindImageView for end frames to be applied.
 */
package com.mm.android.chb.playphone.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.mm.android.mobilecommon.utils.DrakThemeUtils

class StatusAnimationOperation {
    var sizeRange: Pair<Int, Int>? = null

    val operationId: Int
    val defaultImageResId: Int
    private var imageResId = 0
    private var levelImage = 0
    private var targetLevel = 0
    private var enabled: Boolean
    private var selected = false

    /**
     * Set false only by setLevel when it starts an animation; a cancel, an end, or a level without
     * an animation sets it back to true.
     */
    var isFinished = true
    private var animations: MutableMap<Int, LevelAnimationSpec>? = null
    private var animatorListener: Animator.AnimatorListener? = null

    private var imageView: StatusImageView? = null
    val listener: OperationListener

    interface OperationListener {
        fun onOperationChanged(operation: StatusAnimationOperation, view: StatusImageView)
    }


    constructor(
        operationId: Int, imageResId: Int, enabled: Boolean, listener: OperationListener
    ) : this(operationId, imageResId, enabled, 0, listener)

    constructor(
        operationId: Int,
        imageResId: Int,
        enabled: Boolean,
        imageLevel: Int,
        listener: OperationListener
    ) {
        this.operationId = operationId
        this.defaultImageResId = imageResId
        this.imageResId = imageResId
        this.enabled = enabled
        levelImage = imageLevel
        targetLevel = imageLevel
        this.listener = listener
    }


    private fun setEndFrame(statusImageView: StatusImageView, imageRes: Int) {
        setImageResId(imageRes)
        statusImageView.tag = imageRes
    }


    private fun attachImageView(imageView: StatusImageView?) {
        this.imageView = imageView
        animatorListener?.let {
            if (imageView != null) {
                imageView.addAnimatorListener(it)
            }
        }
    }

    private fun applyCurrentLevel() {
        // Runs when an animation ends. If the spec for targetLevel has a currentLevel above -1,
        // that value becomes the image resource and the view tag, and the drawable level is then
        // set to targetLevel.
        animations?.get(targetLevel)?.let {
            if (it.currentLevel > -1) {
                setEndFrame(getImageView(), it.currentLevel)
            }
            setLevelImage(targetLevel)
        }
    }

    fun getLevel() = imageResId

    fun getImageLevel() = levelImage
    fun isEnabled() = enabled
    fun isSelected() = selected

    private fun getAnimations(): MutableMap<Int, LevelAnimationSpec> {
        return animations!!
    }

    private fun getImageView(): StatusImageView {
        return imageView ?: throw NullPointerException("Operation has not bound ImageView yet!")
    }

    fun setTargetLevel(level: Int) {
        targetLevel = level
    }

    fun addAnimation(item: LevelAnimationSpec) {
        if (animations == null) {
            animations = mutableMapOf()
        }
        // A later spec for the same target level replaces the earlier one.
        getAnimations()[item.targetLevel] = item

        if (animatorListener == null) {
            animatorListener = object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    isFinished = true
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isFinished = true
                    applyCurrentLevel()
                }
            }
        }
    }

    fun bindImageView(imageView: StatusImageView) {
        attachImageView(imageView)
    }

    fun cancelAnimation() {
        imageView?.cancelAnimation()
    }

    fun setLevel(level: Int) {
        imageView?.let {
            // Asking again for the current target does nothing, so an animation already playing
            // for it is not restarted.
            if (targetLevel != level) {
                targetLevel = level
                isFinished = false
                val item = animations?.get(level)
                if (item == null) {
                    isFinished = true
                    setLevelImage(level)
                } else {
                    imageView?.run {
                        cancelAnimation()
                        setRepeatCount(item.repeatCount)
                        setAnimation((if (isNightMode()) "dark/" else "") + item.assets)
                        playAnimation()
                    }
                }
            }
        } ?: run {
            // Without a bound view only the stored drawable level changes. targetLevel keeps its
            // old value, so a later setLevel to the same level after binding still takes effect.
            setLevelImage(level)
        }
    }

    fun playAnimationForLevel(level: Int, endFrame: Int) {
        animations?.get(level)?.let {
            // Throws if no view is bound yet. Unlike setLevel it leaves targetLevel unchanged, so
            // the end callback applies the frame stored on the spec for targetLevel: with
            // targetLevel 2, playAnimationForLevel(2, r) stores r on spec 2, and the end sets
            // resource r and level 2.
            getImageView().run {
                cancelAnimation()
                setRepeatCount(it.repeatCount)
                setAnimation((if (isNightMode()) "dark/" else "") + it.assets)
                playAnimation()
                tag = endFrame
                it.currentLevel = endFrame
            }
        }
    }

    private fun isNightMode() = DrakThemeUtils.isNightMode(getImageView().context)

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        imageView?.setEnabled(enabled)
    }

    fun setImageResId(imageResId: Int) {
        this.imageResId = imageResId
        imageView?.setImageResource(imageResId)
    }

    fun setLevelImage(level: Int) {
        levelImage = level
        imageView?.setImageLevel(level)
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
        imageView?.setSelected(selected)
    }

    companion object {
        val DEFAULT_LISTENER: OperationListener = object : OperationListener {
            override fun onOperationChanged(operation: StatusAnimationOperation, view: StatusImageView) {

            }
        }

        /**
         * Placeholder with id and resource -1, enabled, level 0 and a listener that does nothing.
         */
        val DEFAULT_OPERATION = StatusAnimationOperation(-1, -1, true, 0, DEFAULT_LISTENER)
    }
}
