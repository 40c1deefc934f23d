package target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * A Glide target that hands the loaded resource to onResourceReady and holds nothing that needs
 * clearing.
 */
abstract class ResourceTarget<T : Any> : CustomTarget<T>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
}
