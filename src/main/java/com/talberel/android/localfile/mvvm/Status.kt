package com.talberel.android.localfile.mvvm

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    /**
     * MediaDataSource posts LOADING before each fetch and SUCCESS after it.
     */
    SUCCESS,
    ERROR,
    LOADING
}
