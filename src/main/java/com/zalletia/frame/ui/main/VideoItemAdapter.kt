/*
 * Binds training video cards for the grid and gives slogan entries their own view type.
 * getItemViewType marks slogan beans, and onCreateViewHolder builds a SloganViewHolder for them
 * and the base holder otherwise. convert fills a video card with its cover image, its name and an
 * optional label badge, whose text and background come from the matched VideoLabelEnum.
 */
package com.zalletia.frame.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.zalletia.frame.R
import com.zalletia.frame.beans.VideoLabelEnum
import com.zalletia.frame.ui.adapters.BaseRecycleAdapter
import com.zalletia.frame.ui.adapters.BaseViewHolder
import com.mm.android.sassmodule.repo.entities.TrainVideoBean

class VideoItemAdapter constructor(
    private val context: Context,
    itemLayoutId: Int
) :
    BaseRecycleAdapter<TrainVideoBean>(context, itemLayoutId) {
    @SuppressLint("SetTextI18n")
    override fun convert(view: View?, item: TrainVideoBean?, position: Int) {
        // Slogan rows are laid out by SloganViewHolder, so convert binds nothing for them.
        if (item?.isSlogan == true) {
            return
        }
        var iv_video_pic = view?.findViewById<ImageView>(R.id.iv_video_pic)
        var tv_video_name = view?.findViewById<TextView>(R.id.tv_video_name)
        var tv_video_label = view?.findViewById<TextView>(R.id.tv_video_label)
        // One drawable serves both as the placeholder while the image loads and as the image shown
        // when loading fails.
        iv_video_pic?.let { it1 ->
            Glide.with(mContext)
                .load(item?.picUrl)
                .placeholder(R.drawable.img_bg_train_video)
                .error(R.drawable.img_bg_train_video)
                .into(it1)
        }
        tv_video_name?.text = item?.videoName

        // A label matching no enum param falls back to All, which hides the badge.
        val videoLabel = VideoLabelEnum.values().find { videoLabelEnum ->
            videoLabelEnum.param == item?.videLabel
        } ?: VideoLabelEnum.All

        val visible = (videoLabel != VideoLabelEnum.All)
        tv_video_label?.isVisible = visible
        var backgroundResID = 0
        // For All, the else branch returns before setBackgroundResource, so the initial 0 is never
        // applied.
        when (videoLabel) {
            VideoLabelEnum.Recommend -> {
                tv_video_label?.text = context.resources.getString(R.string.Suggest)
                backgroundResID = R.drawable.bg_video_label_recommend
            }
            VideoLabelEnum.New -> {
                tv_video_label?.text = context.resources.getString(R.string.Common_Latest)
                backgroundResID = R.drawable.bg_video_label_new
            }
            VideoLabelEnum.Hot -> {
                tv_video_label?.text = context.resources.getString(R.string.Common_Hot)
                backgroundResID = R.drawable.bg_video_label_hot
            }
            else -> return
        }
        tv_video_label?.setBackgroundResource(backgroundResID)
    }

    companion object {
        private const val TYPE_VIDEO = 0
        private const val TYPE_SLOGAN = 1
    }

    /**
     * Slogan beans get TYPE_SLOGAN so that onCreateViewHolder can give them a separate holder;
     * every other bean gets TYPE_VIDEO.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = data[position]
        return if (bean.isSlogan) {
            TYPE_SLOGAN
        } else {
            TYPE_VIDEO
        }
    }

    // 根据不同类型的 type ，创建不同的 Holder实例
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Non-slogan types fall through to the base adapter's holder, which is asserted non-null.
        return when (viewType) {
            TYPE_SLOGAN -> SloganViewHolder(parent)
            else -> super.onCreateViewHolder(parent, viewType)!!
        }
    }
}
