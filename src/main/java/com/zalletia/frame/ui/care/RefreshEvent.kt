/*
 * Two refresh events, marking start and completion, each carrying a catalog string.
 */
package com.zalletia.frame.ui.care

sealed class RefreshEvent{
    data class Start(val catalog: String):RefreshEvent()
    data class Complete(val catalog: String):RefreshEvent()
}
