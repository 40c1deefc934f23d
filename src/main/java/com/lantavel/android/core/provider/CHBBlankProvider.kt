/*
 * Content provider used only for its onCreate hook, which calls EmbeddedAppHelper.init; each data
 * operation does nothing and returns null, the given uri or zero.
 */
package com.lantavel.android.core.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.EmbeddedAppHelper

class CHBBlankProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Android calls onCreate during process start, before Application.onCreate, and context is
        // set by then; the !! relies on that.
        EmbeddedAppHelper.init(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return uri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
