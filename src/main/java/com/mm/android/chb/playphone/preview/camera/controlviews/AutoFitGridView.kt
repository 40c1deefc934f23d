package com.mm.android.chb.playphone.preview.camera.controlviews

import android.widget.GridView

class AutoFitGridView protected constructor() : GridView(null) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the grid take all the height it needs so every item is shown
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }


}
