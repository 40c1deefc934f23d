package permissiondialog

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * A dialog that explains a permission request before it is made: its positive button goes on with
 * the request of its permissions, its negative button (none where it has none) gives it up.
 */
abstract class BasePermissionDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    abstract fun getPositiveButton(): View

    abstract fun getNegativeButton(): View?

    abstract fun getPermissions(): List<String>
}
