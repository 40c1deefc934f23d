package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.mm.android.mobilecommon.utils.UIUtils

/** Shows the soft keyboard on a view, or hides the one that a view's window shows. */
object KeyboardUtils {
    @JvmStatic
    fun showKeyboard(view: View?) {
        view?.let { UIUtils.showSoftInput(it) }
    }

    @JvmStatic
    fun showSoftInput(view: View?) = showKeyboard(view)

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(view: View?) = hideKeyboard(view)
}
