/*
 * Shows one channel group as checkable rows, each with a title, an icon loaded by Glide and a
 * checkbox. filter rewrites items and sets query and filtering, which N reads to highlight titles.
 * Taps on a row or its checkbox go through onItemCheckClick, which applies the single- or
 * multi-select rules, writes isChecked on the shared ChannelSelectItem and reports the change
 * through onChannelItemChecked. iconJobs ties each holder to its running icon decrypt so a rebind
 * can cancel it.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.fendarel.RouterProviders
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.displayName
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.highlightText
import app.router.bridge.getProjectConfig
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters as a_2
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.MultiTransformation
import pr.ColorRes2
import pr.DrawableIds
import pr.LayoutIds
import pr.StringRes2

class CommonChannelSection constructor(
    private val context: Context,
    private val channelSelectGroup: ChannelSelectGroup,
    isLandscape: Boolean,
    private val singleSelect: Boolean,
    private val playChannelSelect: ChannelSelectFilter,
    private val onChannelItemChecked: (ChannelSelectItem, CommonChannelSection) -> Unit,
    private val sectionParameters: a_2 = a_2.a()
        .o(LayoutIds.commonChannelItem)
        .m(),
) : Section(sectionParameters), SectionFilterable {
    /**
     * A new list holding the same item objects, so filtering never changes
     * channelSelectGroup.data, while isChecked changes are still seen through the group.
     */
    private val items = ArrayList(channelSelectGroup.data)
    private var landscape = isLandscape

    /**
     * The icon decrypt job last started for each holder, cancelled when that holder is rebound.
     */
    private val iconJobs = HashMap<RecyclerView.ViewHolder, Job>()

    private var query: String = ""
    private var filtering = false

    override fun b(): Int {
        return items.size
    }

    override fun N(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as MultiWindowChannelItemViewHolder
        val item = items[position]
        if (filtering) {
            highlightText(holder.titleView, item.displayName(), query)
        } else {
            holder.titleView.text = item.displayName()
        }
        if (RouterProviders.getAppProvider().isOverSeaStyle()) {
            holder.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (landscape) ColorRes2.channelTextLandscape else ColorRes2.channelTextPortrait,
                ),
            )
        }
        // Fish-eye images are fitted whole inside the icon and others are cropped to fill it; both
        // get 8dp rounded corners.
        val scaleType = if (item.hasFishEyeV2Ability) {
            FitCenter()
        } else {
            CenterCrop()
        }
        // Drops any decrypt started by an earlier bind of this recycled holder, so it cannot put
        // another item's icon into it after this bind.
        iconJobs.remove(holder)?.cancel()
        // A null filePath is mapped to an empty path instead of throwing, and a file that is not
        // found falls through to the default image at the bottom.
        val file = File(item.filePath ?: "")
        if (file.exists()) {
            // Images are decrypted only when the project config asks for it and the device runs
            // below Android 11, on the activity's lifecycleScope. If context is not an
            // AppCompatActivity the chain is null, so no icon is requested and no job is stored.
            if (getProjectConfig().needDecryptImageFile() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                (context as? AppCompatActivity)?.lifecycleScope?.launch {
                    val data = withContext(Dispatchers.IO) {
                        readDecryptedFile(file)
                    }
                    // Decrypted bytes are shown without disk caching. When decryption returns
                    // null, the default image from SMBPlayUtil.getHomeValue() is loaded with the
                    // same transforms.
                    if (data != null &&
                        Glide.with(context as FragmentActivity)
                            .load(data)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        scaleType,
                                        RoundedCorners(8.dpIntToPx()),
                                    ),
                                ),
                            )
                            .into(holder.iconView) != null
                    ) {
                    } else {
                        Glide.with(context as FragmentActivity)
                            .load(SMBPlayUtil.getHomeValue())
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        scaleType,
                                        RoundedCorners(8.dpIntToPx()),
                                    ),
                                ),
                            )
                            .into(holder.iconView)
                    }
                }?.let { iconJobs[holder] = it }
            } else {
                Glide.with(context)
                    .load("file://" + item.filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                scaleType,
                                RoundedCorners(8.dpIntToPx()),
                            ),
                        ),
                    )
                    .into(holder.iconView)
            }
        } else {
            Glide.with(context)
                .load(SMBPlayUtil.getHomeValue())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            scaleType,
                            RoundedCorners(8.dpIntToPx()),
                        ),
                    ),
                )
                .into(holder.iconView)
        }
        holder.checkBox.isChecked = item.isChecked
        // A tap anywhere on the row is forwarded as a checkbox click, so both run the same rules.
        // Listeners are replaced on each bind so they hold this bind's item and position.
        holder.itemView.setOnClickListener {
            this.onHolderClick(holder, it)
        }
        holder.checkBox.setOnClickListener { view ->
            this.onItemCheckClick(item, this, position, view)
        }
        if (landscape) {
            holder.itemView.setBackgroundResource(DrawableIds.channelItemBgLandscape)
        } else {
            holder.itemView.setBackgroundResource(DrawableIds.channelItemBgPortrait)
        }
        if (item.hasFishEyeV2Ability) {
            holder.iconView.setBackgroundResource(DrawableIds.fishEyeIconBg)
        } else {
            holder.iconView.background = null
        }
    }

    /**
     * Reads the whole file into memory on the caller's thread and returns whatever
     * decryptScreenShotImage gives for those bytes. use closes the stream even if reading or
     * decrypting throws.
     */
    private fun readDecryptedFile(file: File): ByteArray? {
        return FileInputStream(file).use { inputStream ->
            val decryptScreenShotImage =
                RouterProviders.getAppProvider().decryptScreenShotImage(inputStream.readBytes())
            decryptScreenShotImage
        }
    }

    /**
     * For a partial refresh, after super.O only the checkbox and row background are updated,
     * leaving the title and icon as last bound.
     */
    override fun O(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.O(holder, position, payloads)
        holder as MultiWindowChannelItemViewHolder
        val item = items[position]
        holder.checkBox.isChecked = item.isChecked
        if (landscape) {
            holder.itemView.setBackgroundResource(DrawableIds.channelItemBgLandscape)
        } else {
            holder.itemView.setBackgroundResource(DrawableIds.channelItemBgPortrait)
        }
    }

    override fun q(view: View): RecyclerView.ViewHolder {
        return MultiWindowChannelItemViewHolder(
            view,
        )
    }

    fun getGroup(): ChannelSelectGroup {
        return channelSelectGroup
    }

    /**
     * Stores query first so later binds highlight against it. An empty query restores every item,
     * passes true to R and turns filtering off. Otherwise items keeps the entries whose
     * displayName contains the query, comparing both in lowercase with Locale.ROOT, so "cam"
     * matches "Front Camera"; R gets whether any matched. Every non-empty query returns true, even
     * one with no matches.
     */
    override fun filter(query: String): Boolean {
        this.query = query
        if (query.isEmpty()) {
            items.clear()
            items.addAll(channelSelectGroup.data)
            R(true)
            filtering = false
        } else {
            val filteredItems =
                channelSelectGroup.data.filter {
                    it.displayName().lowercase(Locale.ROOT)
                        .contains(query.lowercase(Locale.ROOT))
                }
            items.clear()
            items.addAll(filteredItems)
            R(filteredItems.isNotEmpty())
            filtering = true
        }
        return filtering
    }

    private fun onItemCheckClick(
        item: ChannelSelectItem,
        section: CommonChannelSection,
        position: Int,
        it: View,
    ) {
        // A CheckBox flips its own state before this click listener runs, so each branch below
        // writes the box back to match the model.
        val cAlreadyChecked = item.isChecked
        if (singleSelect) {
            // In single-select mode a checked item cannot be unchecked by tapping it. The box is
            // set back to checked and a tip is shown, and the callback is not called.
            if (cAlreadyChecked) {
                (it as CheckBox).isChecked = true
                Toast.makeText(context, context.getString(StringRes2.singleSelectCheckedTip), Toast.LENGTH_SHORT).show()
            } else {
                item.isChecked = !cAlreadyChecked
                (it as CheckBox).isChecked = !cAlreadyChecked
                onChannelItemChecked(item, section)
            }
        } else {
            // In multi-select mode only adding is checked against playChannelSelect.canSelectItem.
            // When it is refused, the box is reset to unchecked and nothing else changes; removing
            // is always allowed.
            if (!cAlreadyChecked) {
                val newAdd = items[position]
                val canSelectItem = playChannelSelect.canSelectItem(item = newAdd)
                if (!canSelectItem) {
                    (it as CheckBox).isChecked = false
                }
                if (!canSelectItem) {
                    return
                }
            }
            item.isChecked = !cAlreadyChecked
            (it as CheckBox).isChecked = !cAlreadyChecked
            onChannelItemChecked(item, section)
        }
    }

    private fun onHolderClick(
        holder: MultiWindowChannelItemViewHolder,
        it: View,
    ) {
        // performClick toggles the checkbox and calls its click listener, the same path as a
        // direct tap.
        holder.checkBox.performClick()
    }

    /**
     * Only stores the flag, so rows change background and text color the next time they are bound.
     */
    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
    }
}
