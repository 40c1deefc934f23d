/*
 * Handles the camera permission result. When permission is granted, it prepares the image
 * directory, stamps holder.title with the current millis, builds a camera intent for
 * "<title>.jpg", and launches it only when some activity can handle it. A denial is only logged.
 */
package com.galtedex.core.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.io.File
import java.util.Date
import logger2.NorveBexLogger

internal class TakePicListener(
  private val holder: PictureWrapper,
  private val requestTakePic: ActivityResultLauncher<Intent>,
) : (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    if (result) {
      try {
        ImageUtils.ensureImageDir()
        holder.title = Date().time.toString()
        ImageUtils.createCameraIntent(ImageUtils.getImagePath("${holder.title}.jpg")).apply {
          // requireActivity throws if the fragment is not attached. The catch below turns that
          // into a printed stack trace and no launch.
          if (resolveActivity(holder.fragment.requireActivity().packageManager) != null) {
            putExtra("output", File(ImageUtils.imageDir, "${holder.title}.jpg").toUri())
            requestTakePic.launch(this)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      NorveBexLogger.logDebug(message = "takePic failed....permission deny")
    }
  }
}
