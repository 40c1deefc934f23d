package loading

import android.app.Activity

/**
 * A loading indicator that the app bridge hands out and a screen shows and hides.
 */
interface LoadingProgressController {

    fun showLoading(activity: Activity?, message: String?, initPro: Boolean)

    fun hideLoading()
}
