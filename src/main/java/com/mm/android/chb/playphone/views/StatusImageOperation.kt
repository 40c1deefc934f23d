/*
 * Holds the enabled, selected, level and image-resource state for one StatusImageView and pushes
 * each change to the view through the property setters once it is bound. Values set earlier stay
 * only in the fields, since binding copies none of them. Animation specs are kept by target level,
 * and playAnimation loads a spec's asset, prefixed with "dark/" in night mode. The shared animator
 * listener marks the operation idle and reapplies the current key when an animation ends. It is
 * attached at bind time only if addAnimation already created it, so specs must be added before
 * bindImageView.
 */
package com.mm.android.chb.playphone.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.mm.android.mobilecommon.utils.DrakThemeUtils

/**
 * Binds a status image view and switches its image level, resource and animations
 */
class StatusImageOperation(val id: Int, val defaultImageRes: Int, defaultEnabled: Boolean = true, defaultLevel: Int = 0, val listener: OperationListener) {

    /**
     * current operating key
     */
    var currentKey: Int = defaultLevel
    /**
     * enable status
     */
    var enabledDefault: Boolean = defaultEnabled
        set(value) {
            field = value
            imageView?.setEnabled(value)
        }

    private var imageView: StatusImageView? = null
    /**
     * Keyed by LevelAnimationSpec.targetLevel; a later spec with the same target level replaces
     * the earlier one, and insertion order is kept.
     */
    private var animations: MutableMap<Int, LevelAnimationSpec?>? = null
    private var animatorListener: Animator.AnimatorListener? = null
    /**
     * selected state
     */
    var isSelected: Boolean = false
        set(value) {
            field = value
            imageView?.setSelected(value)
        }
    /**
     * idle true means no play status
     */
    var idle: Boolean = true
    /**
     * current animation level
     */
    var level: Int = defaultLevel
        set(value) {
            field = value
            imageView?.setImageLevel(value)
        }
    /**
     * icon range
     */
    var range: Pair<Int, Int>? = null
    /**
     * current image resource
     */
    var imageRes: Int = defaultImageRes
        set(value) {
            field = value
            imageView?.setImageResource(value)
        }

    constructor(id: Int, defaultImageRes: Int, defaultEnabled: Boolean, listener: OperationListener) : this(id, defaultImageRes, defaultEnabled, 0, listener)

    private fun setImageWithTag(imageView: StatusImageView, tag: Int) {
        this.imageRes = tag
        imageView.tag = tag
    }

    private fun attachImageView(imageView: StatusImageView?) {
        this.imageView = imageView
        if (this.animatorListener != null && this.imageView != null) {
            this.imageView!!.addAnimatorListener(this.animatorListener)
        }
    }

    private fun applyCurrentKey() {
        if (animations != null) {
            // Runs after an animation ends. If the spec for currentKey has a currentLevel above
            // -1, set by playAnimationWithTag, that value becomes the image resource and tag. For
            // example, with currentKey 2 and that spec's currentLevel set to r by
            // playAnimationWithTag(2, r), the image becomes r and the level becomes 2. Otherwise
            // only the level changes.
            val animation = animations!!.get(this.currentKey)
            if (animation != null) {
                if (animation.currentLevel > -1) {
                    setImageWithTag(this.requireImageView(), animation.currentLevel)
                }
                this.level = this.currentKey
            }
        }
    }

    private fun requireImageView(): StatusImageView {
        // Every animation path and isNightMode go through this, so they fail with
        // NullPointerException until bindImageView has been called.
        if (this.imageView != null) {
            return this.imageView!!
        } else {
            throw NullPointerException("Operation has not bound ImageView yet!")
        }
    }

    private fun isNightMode(): Boolean {
        return DrakThemeUtils.isNightMode(requireImageView().context)
    }

    /**
     * add animation
     */
    fun addAnimation(anim: LevelAnimationSpec) {
        if (animations == null) {
            animations = LinkedHashMap()
        }
        this.animations!!.put(anim.targetLevel, anim)
        if (this.animatorListener == null) {
            // Created once and shared by every spec; a cancel only marks the operation idle, while
            // an end also reapplies the current key's level and image.
            this.animatorListener = object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    idle = true
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    idle = true
                    applyCurrentKey()
                }
            }
        }
    }

    /**
     * bind image view
     */
    fun bindImageView(imageView: StatusImageView) {
        this.attachImageView(imageView)
    }

    /**
     * cancel animation
     */
    fun cancelAnimation() {
        this.imageView?.cancelAnimation()
    }

    /**
     * play animation
     */
    fun playAnimation(key: Int) {
        // Unbound: only the level field is stored, and currentKey is not updated.
        if (imageView == null) {
            this.level = key
            return
        }
        // Repeating the current key is ignored so a running animation is not restarted; for
        // example, calling playAnimation(1) twice plays it once.
        if (this.currentKey == key) {
            return
        }

        this.currentKey = key

        // A key with no animation spec (or no spec at all) just shows its level.
        val anim = animations?.get(key)
        if (anim != null) {
            idle = false
            val imageView = requireImageView()
            // Cancelling first stops any animation still running before the new asset and repeat
            // count are loaded.
            imageView.cancelAnimation()
            imageView.setRepeatCount(anim.repeatCount)
            imageView.setAnimation((if (isNightMode()) "dark/" else "") + anim.assets)
            imageView.playAnimation()
        } else {
            this.level = key
        }
    }

    /**
     * play animation with tag
     */
    fun playAnimationWithTag(key: Int, tag: Int) {
        val anim = animations?.get(key)
        if (anim != null) {
            val imageView = requireImageView()
            imageView.cancelAnimation()
            imageView.setRepeatCount(anim.repeatCount)
            imageView.setAnimation((if (isNightMode()) "dark/" else "") + anim.assets)
            imageView.playAnimation()
            // The tag is also stored as the spec's currentLevel, which applyCurrentKey later uses
            // as the image resource when this spec's key is current.
            imageView.tag = tag
            anim.currentLevel = tag
        }
    }

    /**
     * callback
     */
    interface OperationListener {
        fun onApply(operation: StatusImageOperation, result: StatusImageView)
    }

    companion object {
        val noopListener: OperationListener = object : OperationListener {
            override fun onApply(operation: StatusImageOperation, result: StatusImageView) {

            }
        }
        /**
         * Shared operation with id and image resource -1 whose listener does nothing.
         */
        val noop: StatusImageOperation = StatusImageOperation(-1, -1, listener = noopListener)
    }
}
