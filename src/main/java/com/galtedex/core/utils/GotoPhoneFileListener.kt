/*
 * Handles the permission result before picking a picture. When permission is granted, it prepares
 * the image directory, stamps holder.title with the current millis, and, if the fragment is ready,
 * launches either a chooser or a gallery intent. A denial is only logged.
 */
package com.galtedex.core.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.util.Date
import logger2.NorveBexLogger

internal class GotoPhoneFileListener(
  private val holder: PictureWrapper,
  private val requestSelectPic: ActivityResultLauncher<Intent>,
) : (Boolean) -> Unit {
  override fun invoke(result: Boolean) {
    if (result) {
      try {
        ImageUtils.ensureImageDir()
        // The title changes even when the fragment is not ready and nothing is launched.
        holder.title = Date().time.toString()
        if (holder.isFragmentReady()) {
          try {
            val intent: Intent = if(BlueCardUtil.useImageChooser()){
              ImageUtils.createImageChooserIntent()
            }else ImageUtils.createGalleryIntent()
            requestSelectPic.launch(intent)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      NorveBexLogger.logDebug(message = "gotoPhoneFile permission failed...")
    }
  }
}
