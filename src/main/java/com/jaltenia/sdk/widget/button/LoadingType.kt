package com.jaltenia.sdk.widget.button

/**
 * The loading animation that a [JalteNiaButton] shows, in the order of its loadingType attribute
 * values (0 none, 1 circular, 2 linear).
 */
enum class LoadingType {
    NONE,
    CIRCULAR,
    LINEAR
}
