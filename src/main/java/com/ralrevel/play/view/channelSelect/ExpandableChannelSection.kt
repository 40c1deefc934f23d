/*
 * Shows one channel group as a collapsible section of a sectioned RecyclerView: a header row with
 * a group checkbox and expand arrow, then one row per channel with a thumbnail, title and
 * checkbox. The channel rows come from the working list `items`, which `filter` narrows, and `b`
 * reports its size only while the group is expanded. `filter` sets the `filtering` and
 * `searchQuery` state that both binders read to choose between highlighted and plain titles. Check
 * clicks change `isChecked` on the shared group and item beans directly, ask `ChannelSelectFilter`
 * before any check is turned on, and then report through the constructor callbacks. The payload
 * rebind in `O` refreshes only the checkbox and the row background, leaving the thumbnail and
 * title from the full bind in `N`.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.fendarel.RouterProviders
import app.router.bridge.getProjectConfig
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.displayName
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.highlightText
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters as a_2
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.MultiTransformation
import resources.ColorRes2
import resources.DrawableIds
import resources.IdRes2
import resources.LayoutIds
import resources.StringRes2

/**
 * The default `sectionParameters` chooses the item layout from the overseas-style flag and the
 * select type, and always uses `channelGroupHeader` as the header layout; callers may pass their
 * own parameters instead.
 */
class ExpandableChannelSection(
    private val context: Context,
    val channelSelectGroup: ChannelSelectGroup,
    private var isLandscape: Boolean,
    private val selectType: PlayChannelSelectDelegate.ChannelSelectType,
    private val singleSelect: Boolean,
    private val playChannelSelect: ChannelSelectFilter,
    private val onExpandBtnClick: (ExpandableChannelSection) -> Unit,
    private val onChannelItemChecked: (ChannelSelectItem, ExpandableChannelSection) -> Unit,
    private val onChannelHeaderChecked: (ChannelSelectGroup, ExpandableChannelSection) -> Unit,
    private val sectionParameters: a_2 = a_2.a().o(
        if (RouterProviders.factory.appService()
                .isOverSeaStyle()
        ) {
            /**
             * In overseas style, MULTI_WINDOW gets its own item layout and every other select type
             * shares `channelItemOverseas`; outside overseas style every select type uses
             * `channelItem`.
             */
            if (selectType == PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW) LayoutIds.channelItemOverseasMultiWindow else LayoutIds.channelItemOverseas
        } else {
            LayoutIds.channelItem
        }
    )
        .n(LayoutIds.channelGroupHeader)
        .m()
) : Section(sectionParameters), SectionFilterable {

    // A copy of the group's channel list, so clearing and refilling it during filtering leaves
    // `channelSelectGroup.data` untouched. Row positions in `N` and `O` index into this list, so
    // they refer to the filtered rows.
    private val items: ArrayList<ChannelSelectItem> = ArrayList(channelSelectGroup.data)
    // Becomes true after a non-empty query on a filterable group type and false again after an
    // empty query; group types that `filter` skips never change it.
    private var filtering = false
    // The last query passed to `filter`, kept so the binders can highlight it in the header and
    // row titles.
    private var searchQuery: String = ""

    // Returns the number of rows the section contributes: the current (possibly filtered) item
    // count while expanded, and 0 while collapsed. For example, 6 channels filtered down to 2 give
    // 2 when expanded and 0 when collapsed.
    override fun b(): Int {
        return if (channelSelectGroup.isExpand) {
            items.size
        } else {
            0
        }
    }

    // Only NVR, DOUBLE_CAMERA, GROUP and GROUP_WHOLE groups are filtered; for any other type the
    // items stay as they are and the previous `filtering` value is returned. Matching is a
    // case-insensitive substring test using Locale.ROOT. Example: query "cam" on group "Garage"
    // with channels "Cam 1" and "Door" leaves only "Cam 1".
    override fun filter(query: String): Boolean {
        if (channelSelectGroup.groupType == ChannelSelectGroupType.NVR || channelSelectGroup.groupType == ChannelSelectGroupType.DOUBLE_CAMERA || channelSelectGroup.groupType == ChannelSelectGroupType.GROUP || channelSelectGroup.groupType == ChannelSelectGroupType.GROUP_WHOLE) {
            searchQuery = query
            // An empty query restores every channel and ends filtering.
            if (query.isEmpty()) {
                items.clear()
                items.addAll(channelSelectGroup.data)
                R(true)
                filtering = false
            } else {
                // When the group name itself matches, all of its channels stay visible, even those
                // whose own names do not match.
                if (channelSelectGroup.groupName.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                    items.clear()
                    items.addAll(channelSelectGroup.data)
                    R(true)
                } else {
                    val listFiltered = ArrayList<ChannelSelectItem>()
                    for (item in channelSelectGroup.data) {
                        if (item.displayName().lowercase(Locale.ROOT)
                                .contains(query.lowercase(Locale.ROOT))
                        ) {
                            listFiltered.add(item)
                        }
                    }
                    items.clear()
                    items.addAll(listFiltered)
                    // `R` receives false only when no channel name matched, so an empty result is
                    // passed on differently from a non-empty one.
                    R(listFiltered.isNotEmpty())
                }
                filtering = true
            }
        }
        return filtering
    }

    // Only stores the flag; binders read it on their next run, and nothing is rebound here.
    fun setLandscape(land: Boolean) {
        this.isLandscape = land
    }

    // The collapsed header drawable set here is a starting value, because `L` replaces it
    // according to the expand state. MULTI_WINDOW headers get no background.
    override fun n(view: View): RecyclerView.ViewHolder {
        //生成新的header view holder
        if (selectType != PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW) {
            val drawable = if (isLandscape) DrawableIds.headerCollapsedLandscape else DrawableIds.headerCollapsed
            view.setBackgroundResource(drawable)
        } else {
            view.background = null
        }
        return MultiWindowChannelHeaderViewHolder(view)
    }

    // `N` and `O` later overwrite this default colour for non-MULTI_WINDOW rows; MULTI_WINDOW rows
    // keep no background.
    override fun q(view: View): RecyclerView.ViewHolder {
        //生成新的item view holder
        if (selectType != PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW) {
            val color = ContextCompat.getColor(context, ColorRes2.itemBgDefault)
            view.setBackgroundColor(color)
        } else {
            view.background = null
        }
        return MultiWindowChannelItemViewHolder(view)
    }

    // Reads the whole file into memory and returns whatever `decryptScreenShotImage` returns,
    // which may be null. `use` closes the stream even when reading throws, and any exception
    // reaches the caller. `N` calls this on Dispatchers.IO.
    private fun readDecryptedBytes(inputFile: File): ByteArray? {
        return FileInputStream(inputFile).use {
            val byteArray = it.readBytes()
            val decryptedBytes =
                RouterProviders.factory.appService().decryptScreenShotImage(byteArray)
            decryptedBytes
        }
    }

    // Keeps the first `maxCharCount` characters and the last `maxCharCount - 3`, joined with
    // "...". Strings no longer than the limit are returned unchanged.
    private fun ellipsize(string: String, maxCharCount: Int): String {
        if (string.length <= maxCharCount) return string

        val prefix = string.substring(0..<maxCharCount)
        // The suffix keeps maxCharCount - 3 characters, so the result fits in two lines. Example:
        // 20 chars with maxCharCount 5 gives prefix chars 0..4 and suffix chars 18..19, so 5 +
        // "..." + 2 = 10 chars.
        val suffix = string.takeLast((maxCharCount - 3).coerceAtLeast(0))
        return "$prefix...$suffix"
    }

    // Measures the text with a StaticLayout at the view's current width. Only when the text needs
    // more than two lines is it shortened. The first line's character count becomes the limit, so
    // a 40-character name whose first line holds 12 becomes 12 + "..." + 9 = 24 characters. When
    // the width is still 0, the text is left unchanged.
    private fun setEllipsizedText(textView: TextView, text: String) {
        val viewWidth = textView.width
        if (viewWidth > 0) {
            val paint: TextPaint = textView.paint
            val staticLayout = StaticLayout(
                text,
                paint,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
            )
            if (staticLayout.lineCount > 2) {
                // `getLineEnd(0)` is the offset just past the first line's last character, which
                // equals the number of characters on the first line.
                val lineCount = ellipsize(text, staticLayout.getLineEnd(0))
                textView.text = lineCount
            } else {
                textView.text = text
            }
        }
    }

    // Binds the header: colours and arrow by orientation, the group check icon, title
    // highlighting, and the click listeners. For non-MULTI_WINDOW sections the final block swaps
    // the background drawable and hides the title and footer views, which overrides the footer
    // visibility chosen earlier.
    override fun L(holder: RecyclerView.ViewHolder) {
        super.L(holder)
        //这里组装header中的逻辑
        val headHolder = holder as MultiWindowChannelHeaderViewHolder
        val textColor: Int
        val bgColor: Int
        if (isLandscape) {
            bgColor = ColorRes2.headerBgLandscape
            textColor = ColorRes2.textLandscape
            headHolder.checkBox.setTextColor(ContextCompat.getColor(context, textColor))

            // Only in landscape does the footer view follow the expand state.
            if (channelSelectGroup.isExpand) {
                headHolder.arrowButton.setImageResource(DrawableIds.arrowExpandedLandscape)
                headHolder.footerView.visibility = View.VISIBLE
            } else {
                headHolder.arrowButton.setImageResource(DrawableIds.arrowCollapsedLandscape)
                headHolder.footerView.visibility = View.GONE
            }
        } else {
            bgColor = ColorRes2.headerBgPortrait
            textColor = ColorRes2.textPortrait
            headHolder.checkBox.setTextColor(ContextCompat.getColor(context, textColor))

            headHolder.arrowButton.setImageResource(if (channelSelectGroup.isExpand) DrawableIds.arrowExpanded else DrawableIds.arrowCollapsed)
        }

        headHolder.titleView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                bgColor
            )
        )
        headHolder.footerView.setBackgroundColor(
            ContextCompat.getColor(
                context, bgColor
            )
        )
        // The check icon is derived from the full group data, not the filtered `items`.
        // ZERO_CHANNEL entries are left out of both sides: 5 channels with 1 zero channel and 4
        // others checked gives 4 >= 4, so checkAll; with 3 checked it gives checkPartial.
        val zeroCount = channelSelectGroup.data.count { it.itemType == ChannelSelectItemType.ZERO_CHANNEL }
        val checkedCount =
            channelSelectGroup.data.count { it.isChecked && it.itemType != ChannelSelectItemType.ZERO_CHANNEL }
        val checkIcon =
            if (checkedCount >= channelSelectGroup.data.size - zeroCount) DrawableIds.checkAll else DrawableIds.checkPartial
        headHolder.checkBox.buttonDrawable =
            context.getResources().getDrawable(checkIcon)
        // 单选
        if (singleSelect) {
            headHolder.checkBox.buttonDrawable = null
            headHolder.checkBox.isEnabled = false
        }
        // The checked state comes from the group's own flag, separately from the icon choice
        // above.
        headHolder.checkBox.isChecked = channelSelectGroup.isChecked
        if (filtering) {
            // Spaces become no-break spaces (U+00A0) so the name does not wrap at them.
            highlightText(headHolder.checkBox, channelSelectGroup.groupName.replace(" ", "\u00a0"), searchQuery)
        } else {
            headHolder.checkBox.text = channelSelectGroup.groupName.replace(" ", "\u00a0")
        }
        // The whole header and the arrow both trigger the expand callback; `isExpand` is not
        // toggled here, so the callback owner must change it and refresh the section.
        headHolder.rootView.setOnClickListener {
            onExpandBtnClick.invoke(this)
        }
        headHolder.arrowButton.setOnClickListener { onExpandBtnClick.invoke(this) }
        // Turning the group on asks `canSelectGroup` first, while turning it off is always
        // allowed. On success every channel follows the new state, except ZERO_CHANNEL items,
        // which are only ever cleared, never set. On refusal only the checkbox view is reset to
        // unchecked.
        headHolder.checkBox.setOnClickListener {
            var canSelect = true
            val checked = channelSelectGroup.isChecked
            if (!checked) {
                canSelect = playChannelSelect.canSelectGroup(channelSelectGroup)
            }
            if (canSelect) {
                channelSelectGroup.isChecked = !checked
                for (item in channelSelectGroup.data) {
                    if (item.itemType == ChannelSelectItemType.ZERO_CHANNEL) {
                        if (checked) {
                            item.isChecked = false
                        }
                        continue
                    }
                    item.isChecked = !checked
                }
                //更新header和item的选择状态
                onChannelHeaderChecked.invoke(channelSelectGroup, this)
            } else {
                (it as CheckBox).isChecked = false
            }
        }

        // The four header drawables cover every combination of expanded or collapsed with
        // landscape or portrait.
        if (selectType != PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW) {
            val drawable =
                if (channelSelectGroup.isExpand) {
                    if (isLandscape) DrawableIds.headerExpandedLandscape else DrawableIds.headerExpanded
                } else {
                    if (isLandscape) DrawableIds.headerCollapsedLandscape else DrawableIds.headerCollapsed
                }
            holder.itemView.setBackgroundResource(drawable)
            headHolder.titleView.visibility = View.GONE
            headHolder.footerView.visibility = View.GONE
        }
    }

    // Binds one channel row from `items[position]`: title, thumbnail, checkbox, click handling and
    // background.
    override fun N(holder: RecyclerView.ViewHolder, position: Int) {
        //设置子项中的逻辑
        val itemHolder = holder as MultiWindowChannelItemViewHolder
        val itemData = items[position]
        // While filtering, the raw display name is highlighted right away; otherwise the
        // no-break-space name is set later through `post`, because `setEllipsizedText` needs a
        // non-zero view width.
        if (filtering) {
            highlightText(itemHolder.titleView, itemData.displayName(), searchQuery)
        } else {
            itemHolder.titleView.post {
                val name = itemData.displayName().replace(" ", "\u00a0")
                setEllipsizedText(itemHolder.titleView, name)
            }
        }
        if (RouterProviders.factory.appService()
                .isOverSeaStyle()
        ) {
            val titleTextColor =
                if (isLandscape) ColorRes2.textLandscape else ColorRes2.textPortrait
            itemHolder.titleView.setTextColor(ContextCompat.getColor(context, titleTextColor))
        }
        // Fish-eye V2 thumbnails are fitted whole, and others are cropped to fill; each load below
        // pairs this with 8dp rounded corners.
        val transformation: BitmapTransformation = if (itemData.hasFishEyeV2Ability) {
            FitCenter()
        } else {
            CenterCrop()
        }
        // A null `filePath` becomes an empty path, which fails `exists()` and falls through to the
        // fallback image.
        val imagePath = File(itemData.filePath ?: "")
        // Tags the icon with this row's bean so the async load below can tell whether the holder
        // was rebound to another channel in the meantime.
        itemHolder.iconView.tag = itemData
        if (imagePath.exists()) {
            // Decryption is needed only when the project config asks for it and the device runs
            // below API 30. In that case the file is read and decrypted on the IO dispatcher
            // inside the activity's lifecycleScope, which requires the context to be an
            // AppCompatActivity.
            if (getProjectConfig().needDecryptImageFile() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (context is AppCompatActivity) {
                    context.lifecycleScope.launch {
                        val byteArrayClip = withContext(Dispatchers.IO) {
                            readDecryptedBytes(imagePath)
                        }
                        // Reference comparison: if the recycled holder now carries a different
                        // bean, this stale result is dropped.
                        if (itemHolder.iconView.tag !== itemData) return@launch

                        // Decrypted bytes are loaded with Glide's disk cache turned off. `result`
                        // is null only when decryption produced no bytes, and then the fallback
                        // image from `SMBPlayUtil.getHomeValue()` is loaded instead.
                        val result = byteArrayClip?.let {
                            Glide.with(context as FragmentActivity)
                                .load(it) // 自定义图片数据
                                .diskCacheStrategy(
                                    DiskCacheStrategy.NONE
                                )
                                .apply(
                                    RequestOptions.bitmapTransform(
                                        MultiTransformation(
                                            transformation,
                                            RoundedCorners(8.dpIntToPx())
                                        )
                                    )
                                )
                                .into(itemHolder.iconView)
                        }
                        if (result == null) {
                            Glide.with(context as FragmentActivity)
                                .load(SMBPlayUtil.getHomeValue())
                                .apply(
                                    RequestOptions.bitmapTransform(
                                        MultiTransformation(
                                            transformation,
                                            RoundedCorners(8.dpIntToPx())
                                        )
                                    )
                                )
                                .into(itemHolder.iconView)
                        }
                    }
                }
            } else {
                Glide.with(context)
                    .load("file://" + itemData.filePath)
                    .diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    )
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                transformation,
                                RoundedCorners(8.dpIntToPx())
                            )
                        )
                    )
                    .into(itemHolder.iconView)
            }
        } else {
            // If there is no thumbnail file, the same fallback source as in the decrypt path is
            // used.
            Glide.with(context)
                .load(SMBPlayUtil.getHomeValue())
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            transformation,
                            RoundedCorners(8.dpIntToPx())
                        )
                    )
                )
                .into(itemHolder.iconView)
        }

        itemHolder.checkBox.isChecked = itemData.isChecked
        // A tap anywhere on the row is routed through the checkbox, so the checkbox listener is
        // the only place that changes selection.
        itemHolder.itemView.setOnClickListener {
            itemHolder.checkBox.performClick()
        }
        // By the time this runs, the CheckBox has already toggled its own view state, so each
        // branch sets it explicitly from the model. In single-select mode a checked channel cannot
        // be unchecked (it is forced back on and a toast is shown), and an unchecked one is
        // checked without consulting `canSelectItem`. Otherwise, checking asks `canSelectItem` and
        // a refusal resets only the view.
        itemHolder.checkBox.setOnClickListener {
            val checked = itemData.isChecked
            if (singleSelect) {
                if (checked) {
                    (it as CheckBox).isChecked = true
                    Toast.makeText(
                        context, context.getString(StringRes2.singleSelectAlreadyChecked),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                } else {
                    itemData.isChecked = !checked
                    (it as CheckBox).isChecked = !checked
                    //更新header
                    onChannelItemChecked.invoke(itemData, this)
                    return@setOnClickListener
                }
            }
            var canSelect = true
            if (!checked) {
                canSelect = playChannelSelect.canSelectItem(items[position])
            }
            if (canSelect) {
                itemData.isChecked = !checked
                (it as CheckBox).isChecked = !checked
                //更新header
                onChannelItemChecked.invoke(itemData, this)
            } else {
                (it as CheckBox).isChecked = false
            }
        }

        // Non-MULTI_WINDOW sections give the last visible row its own drawable and the other rows
        // a plain colour.
        if (selectType != PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW) {
            // The last row gets its own drawable. It is compared against the filtered list, not
            // the full group size.
            if (position == items.size - 1) {
                val drawable = if (isLandscape) DrawableIds.lastItemLandscape else DrawableIds.lastItem
                itemHolder.itemView.setBackgroundResource(drawable)
            } else {
                val color =
                    if (isLandscape) ContextCompat.getColor(context, ColorRes2.itemBgLandscape) else ContextCompat.getColor(
                        context, ColorRes2.itemBgPortrait
                    )
                itemHolder.itemView.setBackgroundColor(color)
            }
        }

        // Fish-eye thumbnails get a cover drawable as the icon's background; other thumbnails get
        // none, which clears any cover left on a recycled holder.
        if (itemData.hasFishEyeV2Ability) {
            itemHolder.iconView.setBackgroundResource(DrawableIds.fishEyeCover)
        } else {
            itemHolder.iconView.background = null
        }
    }

    // Payload rebind: refreshes only the checkbox and the background, without reloading the
    // thumbnail or title. For portrait rows other than the last it uses `itemBgDefault`, whereas
    // `N` uses `itemBgPortrait`.
    override fun O(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        super.O(holder, position, payloads)
        val itemHolder = holder as MultiWindowChannelItemViewHolder
        val item = items[position]
        itemHolder.checkBox.isChecked = item.isChecked

        if (selectType != PlayChannelSelectDelegate.ChannelSelectType.MULTI_WINDOW) {
            if (position == items.size - 1) {
                val drawable = if (isLandscape) DrawableIds.lastItemLandscape else DrawableIds.lastItem
                itemHolder.itemView.setBackgroundResource(drawable)
            } else {
                val color =
                    if (isLandscape) ContextCompat.getColor(context, ColorRes2.itemBgLandscape) else ContextCompat.getColor(
                        context, ColorRes2.itemBgDefault
                    )
                itemHolder.itemView.setBackgroundColor(color)
            }
            // The 8dp vertical padding is applied only in this payload path, never in `N`.
            itemHolder.itemView.setPadding(0, 8.dpIntToPx(), 0, 8.dpIntToPx())
        }
    }

    // Wraps the header view; `rootView` is the same view as `itemView`. The child views are looked
    // up once, when the holder is created, so the header layout must contain all four ids.
    open class MultiWindowChannelHeaderViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val checkBox: AppCompatCheckBox = itemView.findViewById(IdRes2.groupCheckBox)
        val arrowButton: ImageButton = itemView.findViewById(IdRes2.expandButton)
        val titleView: View = itemView.findViewById(IdRes2.headerTitle)
        val footerView: View = itemView.findViewById(IdRes2.headerFooter)
    }
}
