/*
 * Pads a view by the system bar insets. installInsetsListener registers a listener that calls
 * applyPadding on each inset dispatch. It registers nothing on SDK levels up to UPSIDE_DOWN_CAKE
 * unless enableForExcludedSDKVersions is set, and nothing when both padding flags are false.
 * applyPadding can also be called directly with insets already at hand.
 */
package insets

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsPadder {

    fun installInsetsListener(
        statusBarPadding: Boolean,
        navigationBarPadding: Boolean,
        view: View,
        enableForExcludedSDKVersions: Boolean
    ) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE || enableForExcludedSDKVersions) {
            if (statusBarPadding || navigationBarPadding) {
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    onApplyInsets(statusBarPadding, navigationBarPadding, v, insets)
                }
            }
        }
    }

    private fun onApplyInsets(
        statusBarPadding: Boolean, navigationBarPadding: Boolean, v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        applyPadding(statusBarPadding, navigationBarPadding, insets, v)
        // The insets are returned as they came in, without being consumed.
        return insets
    }

    fun applyPadding(
        statusBarPadding: Boolean, navigationBarPadding: Boolean, insets: WindowInsetsCompat, v: View
    ) {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0

        // With both flags set, all four sides come from the combined systemBars insets.
        if (statusBarPadding && navigationBarPadding) {
            val insetSys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            left = insetSys.left
            top = insetSys.top
            right = insetSys.right
            bottom = insetSys.bottom
        } else {
            if (statusBarPadding) {
                val insetStatus = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                top = insetStatus.top
            }
            if (navigationBarPadding) {
                val insetNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

                // Reached only when status padding is off, so top stays 0 and only the navigation
                // bar's sides and bottom apply.
                top = 0
                left = insetNav.left.coerceAtLeast(0)
                bottom = insetNav.bottom.coerceAtLeast(0);
                right = insetNav.right.coerceAtLeast(0)
            }
        }
        // setPadding replaces all four sides, so padding from the layout is overwritten on every
        // dispatch.
        v.setPadding(left, top, right, bottom)
    }

}
