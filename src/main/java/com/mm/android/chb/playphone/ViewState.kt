/*
 * Models three fixed view states, each with a tab and page index, and maps a position to one of
 * them.
 */
package com.mm.android.chb.playphone

sealed class ViewState(val tabIndex: Int, val pageIndex: Int) {
    object TabViewState : ViewState(2, 1)
    object PageViewState : ViewState(1, 1)
    object ChannelViewState : ViewState(0, 0)

    fun isTabViewState(): Boolean = this is TabViewState
    fun isPageViewState(): Boolean = this is PageViewState
    fun isChannelViewState(): Boolean = this is ChannelViewState

    companion object Factory {
        /**
         * Position 1 maps to the page state and 2 to the tab state; any other value, such as 0 or
         * -1, gives ChannelViewState.
         */
        fun fromPosition(position: Int): ViewState {
           return when(position) {
               1 -> PageViewState
               2-> TabViewState
               else-> ChannelViewState
           }
        }
    }
}
