/*
 * Uses a content provider only as a startup hook: onCreate hands the context to AppContextHolder,
 * and every data operation is a stub.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.common

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import appcontext.AppContextHolder

class CHBContextProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Providers are created before Application.onCreate, so the holder is filled early; the !!
        // throws if no context is attached.
        AppContextHolder.initialize(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = uri

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0
}
