package extensions

import android.view.View
import app.ext.setVisibleThen as setVisibleThenImpl

/** Shows the view (or hides it with GONE); when shown, runs block with it. */
inline fun <T : View> T?.setVisibleThen(show: Boolean, block: (T?) -> Unit) = setVisibleThenImpl(show, block)
