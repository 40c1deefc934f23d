/*
 * A preview item with an empty path that shows a date string as its name over a plain white image.
 */
package localfile.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

class DatePreviewItem(private val date:String):PreviewItem("") {
    override fun loadImage(imageview:ImageView){
        // Loading through Glide replaces any request started earlier on the same view.
        Glide.with(imageview)
            .load(ColorDrawable(Color.WHITE))
            .into(imageview)
    }

    override fun showName(textview: TextView) {
        textview.text = date
    }
}
