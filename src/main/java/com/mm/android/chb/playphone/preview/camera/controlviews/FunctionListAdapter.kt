/*
 * Backs a list of camera control buttons, each drawn from an ExpandFunction entry. getView
 * inflates or reuses a row, sets the title, then sizes the icon and its container. It then either
 * plays a looping loading animation or shows the entry's static icon. Callers change entries by
 * mFuncId through the setters, which edit the shared entry objects in place and mostly call
 * notifyDataSetChanged so rows redraw. Taps on an icon go to the optional OnFunctionClickListener.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import org.jetbrains.anko.textColor
import res.DimenRes2
import res.DrawableIds
import res.IdRes2
import res.LayoutIds

/**
 * The entries are held by reference and the setters mutate them directly, so any other holder of
 * the same list sees those changes.
 */
class FunctionListAdapter(private var listener: OnFunctionClickListener?, private var context: Context,
                          private var functions: List<ExpandFunction>) : BaseAdapter() {

    interface OnFunctionClickListener {
        fun onFunctionClick(position: Int, item: ExpandFunction)
    }

    private var highlightColor: Int = Color.WHITE

    /**
     * Caches the three child lookups; the holder is kept in the row's tag so a recycled row skips
     * findViewById.
     */
    class ViewHolder2(private var rootView: View) {
        val titleView: TextView = rootView.findViewById(IdRes2.functionName)
        val animationView: LottieAnimationView = rootView.findViewById(IdRes2.functionIcon)
        val container: LinearLayout = rootView.findViewById(IdRes2.functionIconContainer)
    }

    override fun getItem(position: Int): ExpandFunction {
        return functions[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
     /**
      * Returns null when no entry has this id; with duplicate ids only the first match counts, as
      * in every lookup below.
      */
     fun isBigIcon(funcId: String): Boolean? {
        return functions.find { funcId == it.mFuncId }?.mIsBigIcon
    }
    fun getImgTag(funcId: String): Int? {
        return functions.find { funcId == it.mFuncId }?.mImgTag
    }
    fun setPlayWaitAnim(funcId: String, isPlayWaitAnim: Boolean) {
        functions.find { funcId == it.mFuncId }?.mIsPlayWaitAnim = isPlayWaitAnim
        notifyDataSetChanged()
    }
    /**
     * Swaps the list without notifying, so rows show the new data only after the next
     * notifyDataSetChanged, for example from one of the setters.
     */
    fun setData(data: List<ExpandFunction>) {
        functions = data
    }

    override fun getCount(): Int {
        return functions.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val data = functions[position]
        val holder: ViewHolder2

        if (convertView == null) {
            // attachToRoot is false because the list attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(LayoutIds.itemExpandFunction, parent, false)
            holder = ViewHolder2(convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder2
        }


        holder.titleView.run {
            textColor = context.getColor(data.mTextColor)
            text = data.mName
            isEnabled = data.mEnabled
            // Disabled titles fade to 0.1 while disabled icons fade only to 0.5.
            alpha = if (isEnabled)
                1.0f
            else
                0.1f
        }
        // Cleared on every bind so a recycled row that last showed the loading background does not
        // keep it.
        holder.container.background = null

        // Sets the icon size up front; both branches below set it again.
        holder.animationView.run {
            val lp = this.layoutParams as LinearLayout.LayoutParams
            val adapterResources = this@FunctionListAdapter.context.resources
            val size = if (data.mIsBigIcon) adapterResources.getDimension(DimenRes2.iconSizeBig) else adapterResources.getDimension(DimenRes2.iconSizeSmall)
            lp.width = size.toInt()
            lp.height = size.toInt()
            this.layoutParams = lp

        }
        holder.animationView.run {
            // In loading mode the container takes the icon size plus a loading background, and the
            // animation shrinks to the loading size inside it.
            if (data.mIsPlayWaitAnim) {
                holder.container.run {
                    val lp = this.layoutParams as LinearLayout.LayoutParams
                    val size = if (data.mIsBigIcon) context.resources.getDimension(DimenRes2.iconSizeBig) else context.resources.getDimension(DimenRes2.iconSizeSmall)
                    lp.width = size.toInt()
                    lp.height = size.toInt()
                    this.layoutParams = lp
                    background = context.getDrawable(if (data.mIsBigIcon) DrawableIds.loadingBackgroundBig else DrawableIds.loadingBackgroundSmall)
                }
                this.run {
                    val lp = this.layoutParams as LinearLayout.LayoutParams
                    val size = if (data.mIsBigIcon) context.resources.getDimension(DimenRes2.loadingSizeBig) else context.resources.getDimension(DimenRes2.loadingSizeSmall)
                    lp.width = size.toInt()
                    lp.height = size.toInt()
                    this.layoutParams = lp
                    // Cancelling first restarts the loop cleanly when a row that was already
                    // animating is rebound.
                    this.cancelAnimation()
                    setAnimation(loadingAnimationPath)
                    // -1 makes the Lottie animation repeat without end until it is cancelled or
                    // replaced.
                    repeatCount = -1
                    playAnimation()
                }
            } else {
                holder.container.run {
                    val lp = this.layoutParams as LinearLayout.LayoutParams
                    val size = if (data.mIsBigIcon) context.resources.getDimension(DimenRes2.iconSizeBig) else context.resources.getDimension(DimenRes2.iconSizeSmall)
                    lp.width = size.toInt()
                    lp.height = size.toInt()
                    this.layoutParams = lp
                }
                this.run {
                    val lp = this.layoutParams as LinearLayout.LayoutParams
                    val size = if (data.mIsBigIcon) context.resources.getDimension(DimenRes2.iconSizeBig) else context.resources.getDimension(DimenRes2.iconSizeSmall)
                    lp.width = size.toInt()
                    lp.height = size.toInt()
                    this.layoutParams = lp
                }
                // Only this branch applies mIcon, mEnabled and mImgTag, so a row in loading mode
                // keeps whatever the view last held.
                this.setImageResource(data.mIcon)
                this.isEnabled = data.mEnabled
                this.tag = data.mImgTag
                this.alpha = if (!this.isEnabled) 0.5f else 1.0f
            }
        }

        // Re-set on each bind so the click reports the position and entry of the current bind, not
        // those of an earlier row.
        holder.animationView.setOnClickListener {v->
            notifyItemClick(this,position, data, v)

        }
        return convertView
    }

    /**
     * Asset name passed to setAnimation, which loads the Lottie JSON from the app's assets.
     */
    private val loadingAnimationPath= "icon_loading_white.json"
    private fun notifyItemClick(adapter: FunctionListAdapter,position: Int, item: ExpandFunction, view: View) {
        adapter.listener?.onFunctionClick(position, item)
    }

    fun setHighlightColor(color: Int) {
        highlightColor = color
    }

    /**
     * Each of these three setters also ends loading mode, so the redraw shows the static icon.
     */
    fun setFunctionEnabled(funcId: String, enable: Boolean) {
        functions.find { funcId == it.mFuncId }?.apply {
            this.mEnabled = enable
            mIsPlayWaitAnim = false
        }
        notifyDataSetChanged()
    }

    fun setFunctionIcon(funcId: String, resDrawable: Int) {
        functions.find { funcId == it.mFuncId }?.apply {
            this.mIcon = resDrawable
            mIsPlayWaitAnim = false
        }
        notifyDataSetChanged()
    }

    fun setFunctionSelected(funcId: String, selected: Boolean) {
        functions.find { funcId == it.mFuncId }?.apply {
            this.mSelected = selected
            mIsPlayWaitAnim = false
        }
        notifyDataSetChanged()
    }
    /**
     * Does not notify, so the new tag reaches the view on the next redraw, and only if the row is
     * not in loading mode.
     */
    fun setFunctionImgTag(funcId: String, tag:Int) {
        functions.find { funcId == it.mFuncId }?.mImgTag=tag

    }

    /**
     * Applies only when the entry is currently enabled; for a disabled entry the whole call is
     * ignored, including enable=true. With changeAnim false the loading state is kept.
     */
    fun updateFunction(funcId: String, enable: Boolean, selected: Boolean, resDrawable: Int, name: String, textColor:Int,changeAnim: Boolean=true) {
        functions.find { funcId == it.mFuncId }?.takeIf { it.mEnabled }?.run {
            this.mEnabled = enable
            this.mSelected = selected
            this.mName = name
            this.mIcon = resDrawable
            this.mTextColor=textColor
            if(changeAnim) mIsPlayWaitAnim = false
            notifyDataSetChanged()
        }
    }



    /**
     * "ballPosition" needs both flags: enable=true with isDoubleSyncPlay=false disables only that
     * entry and enables all others.
     */
    fun setEnabledForDoubleSync(enable: Boolean, isDoubleSyncPlay: Boolean) {
        functions.forEach {
            if (it.mFuncId == "ballPosition") {
                it.mEnabled = enable && isDoubleSyncPlay

            } else {
                it.mEnabled = enable
            }
        }
        notifyDataSetChanged()
    }

    /**
     * "Privacy" is forced on whatever enable is, so it stays usable while everything else is
     * disabled.
     */
    fun setEnabledExceptPrivacy(enable: Boolean) {
        functions.forEach {
            if (it.mFuncId == "Privacy")
                it.mEnabled = true
            else
                it.mEnabled = enable
        }
        notifyDataSetChanged()
    }
}
