/*
 * Names three load failures: load-more, refresh network, other refresh.
 */
package com.zalletia.frame.ui.base

enum class LoadEvent {
    LOAD_MORE_ERROR,
    REFRESH_NETWORK_ERROR,
    REFRESH_ERROR
}
