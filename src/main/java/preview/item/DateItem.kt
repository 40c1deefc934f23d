/*
 * A preview list entry that shows a date string: loadImage paints the ImageView plain white
 * through Glide, and this bindText overload sets the text.
 */
package preview.item

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * 时间item
 */
class DateItem(private val date: String) : PreviewItem("") {
    override fun loadImage(imageView: ImageView) {
        Glide.with(imageView).load(ColorDrawable(Color.WHITE)).into(imageView)
    }

    fun bindText(textView: TextView) {
        textView.text = date
    }
}
