/*
 * Shows a loading dialog whose image spins while it is visible and which outside touches do not
 * cancel. onCreate sets the layout and listeners. Each show starts the one shared rotation on the
 * loading image, and each dismiss cancels it.
 */
package app.loading

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.plugin.registration.DialogLayouts
import app.plugin.registration.DialogStyles
import app.plugin.registration.DialogViewIds

class LoadingDialog2(context: Context) : Dialog(context, DialogStyles.loadingTheme) {
    /**
     * Pivots at half the view's own width and height, so the image turns about its centre.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    private fun onShow(di: DialogInterface) {
        startSpinning()
    }

    private fun onDismiss(di: DialogInterface) {
        rotateAnimation.cancel()
    }

    private fun startSpinning() {
        val view: ImageView = findViewById(DialogViewIds.loadingImage)

        rotateAnimation.fillAfter = true
        rotateAnimation.repeatCount = Animation.INFINITE
        // One full turn per 1000 ms, with linear timing and infinite repeat, so the speed stays
        // even.
        rotateAnimation.duration = 1000
        rotateAnimation.interpolator = LinearInterpolator()
        view.startAnimation(rotateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DialogLayouts.loading)
        setCanceledOnTouchOutside(false)
        setOnShowListener { di -> onShow(di) }
        setOnDismissListener { dis -> onDismiss(dis) }
    }

}
