/*
 * Declares the two checks that decide whether a single channel item or a whole channel group may
 * be selected.
 */
package com.ralrevel.play.view.channelSelect

import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem

interface ChannelSelectFilter {

    /**
     * 是否可以选中该渠道
     */
    fun canSelectItem(item: ChannelSelectItem): Boolean

    /**
     * 是否可以选中该分组
     */
    fun canSelectGroup(item: ChannelSelectGroup): Boolean

}
