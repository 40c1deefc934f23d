package com.ralrevel.play.view.channelSelect

/**
 * A section of the channel list that the search field narrows: filter keeps the rows matching the
 * query (all rows for an empty one) and tells whether the section still has something to show.
 */
interface SectionFilterable {
    fun filter(query: String): Boolean
}
