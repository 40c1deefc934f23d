/*
 * Backs a list of function buttons, each described by an ExpandFunction entry that supplies its
 * name, text colour, icon, enabled state and the flags for big icons and the waiting animation.
 * getView recycles rows through ViewHold, sizes the icon container and the Lottie view from those
 * flags, and chooses between a static icon and a looping loading animation. The mutators find the
 * first entry whose mFuncId matches, change its fields in place, and most of them call
 * notifyDataSetChanged so the rows redraw. A click on an icon is passed to the listener with its
 * position and entry.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import org.jetbrains.anko.textColor
import app.ids.DimenResIds
import app.ids.DrawableRes2
import app.ids.IdRes2
import app.ids.ViewIds

class BottomExpandViewAdapter(
    private var listener: OnExpandItemClickListener?,
    private var context: Context,
    private var functionList: List<ExpandFunction>
) : BaseAdapter() {

    private var selectedPosition = -1
    private val loadingAnimationPath = "icon_loading_white.json"
    /**
     * Returns null when no entry has this id; if ids repeat, the first match wins.
     */
    fun isBigIcon(funcId : String): Boolean? {
        return functionList.firstOrNull { it.mFuncId == funcId }?.mIsBigIcon
    }

    override fun getItem(position: Int): ExpandFunction {
        return functionList[position]
    }
    fun getImgTag(funcId : String): Int? {
        return functionList.firstOrNull { it.mFuncId == funcId }?.mImgTag
    }

    /**
     * getView reads this flag to swap the icon for the looping loading animation, so the list is
     * redrawn at once.
     */
    fun setPlayWaitAnim(funcId: String, playWaitAnim : Boolean) {
        functionList.firstOrNull(){it.mFuncId == funcId}?.mIsPlayWaitAnim = playWaitAnim
        this@BottomExpandViewAdapter.notifyDataSetChanged()
    }
    /**
     * Replaces the list without notifying, so the rows keep their old content until something
     * calls notifyDataSetChanged.
     */
    fun setData(data : MutableList<ExpandFunction>) {
        functionList = data
    }
    override fun getCount(): Int {
        return functionList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val data = functionList[position]
        var view: View
        val holder: ViewHold
        // A recycled row carries its ViewHold in its tag, so a new row is inflated only when none
        // is offered.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(ViewIds.bottomExpandItem, parent, false)
            holder = ViewHold(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHold
        }
        holder.getTitleView().apply {
            textColor = context.getColor(data.mTextColor)
            text = data.mName
            data.mEnabled.let {
                isEnabled = it
                // A disabled title is faded to 0.1 alpha; an enabled one is fully opaque.
                alpha = if (it) 1.0f else 0.1f
            }
        }

        // Cleared first because a recycled row may still carry the loading frame from an item that
        // was waiting.
        holder.getIconContainer().background = null
        val iconParams = holder.getAnimationView().layoutParams as LinearLayout.LayoutParams
        val iconSizeId = if (data.mIsBigIcon) DimenResIds.bigIconSize else DimenResIds.iconSize
        iconParams.width = context.resources.getDimension(iconSizeId).toInt()
        iconParams.height = context.resources.getDimension(iconSizeId).toInt()
        holder.getAnimationView().layoutParams = iconParams
        holder.getAnimationView().apply {
            val params = holder.getIconContainer().layoutParams as LinearLayout.LayoutParams
            val iconDimenId = if (data.mIsBigIcon) DimenResIds.bigIconSize else DimenResIds.iconSize
            params.width = context.resources.getDimension(iconDimenId).toInt()
            params.height = context.resources.getDimension(iconDimenId).toInt()
            holder.getIconContainer().layoutParams = params
            // While waiting, the animation view shrinks to the anim size inside a container kept
            // at icon size, and the container gets the framed loading background.
            if(data.mIsPlayWaitAnim) {
                // Waiting: framed container with a smaller looping loading animation
                val animParams = layoutParams as LinearLayout.LayoutParams
                val animDimenId = if (data.mIsBigIcon) DimenResIds.bigAnimSize else DimenResIds.animSize
                animParams.width = context.resources.getDimension(animDimenId).toInt()
                animParams.height = context.resources.getDimension(animDimenId).toInt()
                layoutParams = animParams
                holder.getIconContainer().background = context.getDrawable(if(data.mIsBigIcon) DrawableRes2.bigIconLoadingBackground else DrawableRes2.iconLoadingBackground)
                // Stopping the current animation before loading the loading file keeps a recycled
                // view from carrying on its previous playback.
                cancelAnimation()
                setAnimation(loadingAnimationPath)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            } else {
                // Width and height are set back to icon size because this view may have been
                // shrunk when it last showed a waiting item.
                val animParams = layoutParams as LinearLayout.LayoutParams
                val animDimenId = if (data.mIsBigIcon) DimenResIds.bigIconSize else DimenResIds.iconSize
                animParams.width = context.resources.getDimension(animDimenId).toInt()
                animParams.height = context.resources.getDimension(animDimenId).toInt()
                layoutParams = animParams
                setImageResource(data.mIcon)
                isEnabled = data.mEnabled
                tag = data.mImgTag

                // A disabled icon is dimmed to 0.5 alpha, less than the title's 0.1.
                alpha = if (!isEnabled) 0.5f else 1.0f
            }
        }
        // Rebound on every getView so the click reports this row's current position and entry;
        // with a null listener the click does nothing.
        holder.getAnimationView().setOnClickListener {
            listener?.onExpandItemClick(position, data)
        }


        return view
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    /**
     * Holds the title, Lottie view and icon container found once at inflation, so rebinding a row
     * needs no further lookups.
     */
    class ViewHold(view: View) {
        private var rootView: View = view
        private val titleView: TextView =
            view.findViewById(IdRes2.expandTitle) // 标题
        private val animationView: LottieAnimationView =
            rootView.findViewById(IdRes2.expandAnimation) // 动画View
        private val iconContainer: LinearLayout =
            rootView.findViewById(IdRes2.expandIconContainer)

        fun getIconContainer(): LinearLayout {
            return iconContainer
        }

        fun getAnimationView(): LottieAnimationView {
            return animationView
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }

    interface OnExpandItemClickListener {
        fun onExpandItemClick(position: Int, function: ExpandFunction)
    }

    /**
     * Also ends any waiting animation for the entry, and the list is notified even when no id
     * matches.
     */
    fun setEnabledById(funcId: String, enabled: Boolean) {
        functionList.firstOrNull { it.mFuncId == funcId }?.let {
            it.mEnabled = enabled
            it.mIsPlayWaitAnim = false
        }
        notifyDataSetChanged()
    }
    fun setIconById(funcId: String, icon : Int) {
        functionList.firstOrNull { it.mFuncId == funcId}?.let {
            it.mIcon = icon
            it.mIsPlayWaitAnim = false
        }
        notifyDataSetChanged()
    }
    fun setSelectedById(funcId: String, selected : Boolean) {
        functionList.firstOrNull { it.mFuncId == funcId}?.let {
            it.mSelected = selected
            it.mIsPlayWaitAnim = false
        }
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so the new tag reaches the view only on the next getView.
     */
    fun setImgTagById(funcId: String, imgTag: Int) {
        functionList.firstOrNull { it.mFuncId == funcId }?.let {
            it.mImgTag = imgTag
        }
    }

    /**
     * An entry that is currently disabled is left as it is, so this call cannot enable it
     * (setEnabledById can); the list is notified only when an enabled entry was updated.
     */
    fun updateFunction(funcId: String, enabled: Boolean, selected: Boolean, icon: Int, name: String, textColor : Int, updatePlayWaitAnim: Boolean = true) {
        functionList.firstOrNull { it.mFuncId == funcId }?.let {
            if(!it.mEnabled) return@let
            it.mEnabled = enabled
            it.mSelected = selected
            it.mName = name
            it.mIcon = icon
            it.mTextColor = textColor
            if(updatePlayWaitAnim) it.mIsPlayWaitAnim = false
            notifyDataSetChanged()
        }
    }

    /**
     * The "ballPosition" entry needs both flags: enabled=true with enabledOfBallPosition=false
     * disables that entry and enables all others.
     */
    fun setAllEnabled(enabled: Boolean, enabledOfBallPosition: Boolean) {
        functionList.forEach() {
            if(it.mFuncId == "ballPosition") {
                it.mEnabled = enabled && enabledOfBallPosition
                return@forEach
            }
            it.mEnabled = enabled
        }
        notifyDataSetChanged()
    }

    /**
     * The "Privacy" entry is forced on whatever the argument, so it stays usable while the others
     * are turned off.
     */
    fun setEnabledExceptPrivacy(enabled: Boolean) {
        functionList.forEach() {
            if(it.mFuncId == "Privacy") {
                it.mEnabled = true
                return@forEach
            }
            it.mEnabled = enabled
        }
        notifyDataSetChanged()
    }

}
