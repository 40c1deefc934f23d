/*
 * Callback for a selected preview item with its position and path list, plus loading and editable
 * state.
 */
package com.talberel.android.localfile.ui

import localfile.preview.PreviewItem

interface ResultCallback {

    fun onResult(position: Int, previewItem: PreviewItem, pathArrayList: List<String>)

    fun setLoading(loading: Boolean)
    fun setEditable(editable: Boolean)
}
