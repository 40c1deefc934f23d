package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a short scroll bar under a horizontal list: a grey track centred at the bottom and a
 * thumb that moves along it with the list's scroll position. Nothing is drawn while the whole
 * list fits.
 */
class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val range = parent.computeHorizontalScrollRange()
        val extent = parent.computeHorizontalScrollExtent()
        if (range <= extent) return
        val density = parent.resources.displayMetrics.density
        val trackWidth = 40 * density
        val thumbWidth = trackWidth * extent / range
        val left = (parent.width - trackWidth) / 2
        val y = parent.height - 4 * density
        paint.strokeWidth = 4 * density
        paint.color = Color.LTGRAY
        c.drawLine(left, y, left + trackWidth, y, paint)
        val offset = parent.computeHorizontalScrollOffset().toFloat() / (range - extent)
        val thumbLeft = left + (trackWidth - thumbWidth) * offset
        paint.color = Color.DKGRAY
        c.drawLine(thumbLeft, y, thumbLeft + thumbWidth, y, paint)
    }
}
