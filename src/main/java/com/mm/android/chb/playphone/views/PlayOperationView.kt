/*
 * Shows operation items in a RecyclerView whose layout manager and adapter are both chosen by
 * mode. Setting mode swaps the two together. init picks the starting mode from XML attributes, so
 * an adapter exists before any other method runs. setOperations and findImageViewById act on
 * whichever adapter the current mode selected.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.galtedex.core.utils.lazyNone

open class PlayOperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Assigned only by the mode setter; init always sets mode, so this is ready once construction
     * ends.
     */
    private lateinit var operationAdapter: PlayOperationAdapter
    var itemClickIntercept: ItemClickInterceptor? = null
        set(value) {
            field = value
            operationAdapter.itemClickInterceptor = value
        }
    /**
     * Stays -1 unless init reads itemSize, which it skips for FIT. exactlyAdapter reads the value
     * when it is first created, and -1 there becomes the MATCH_PARENT constant.
     */
    private var fixedSize: Float = -1f
    private val fillAdapter by lazyNone {
        PlayOperationAdapter.Fill()
    }
    private val fillCenterAdapter by lazyNone {
        PlayOperationAdapter.FillCenter()
    }
    private val fitAdapter by lazyNone {
        PlayOperationAdapter.Fit()
    }
    private val exactlyAdapter by lazyNone {
        PlayOperationAdapter.Exactly(fixedSize.toInt())
    }
    /**
     * The initializer does not run this setter, so only an explicit assignment builds the layout
     * manager and adapter. FILL and FILL_CENTER use a non-wrapping flexbox row, while EXACTLY and
     * FIT use a horizontal LinearLayoutManager. Only FIT turns fixed size off.
     */
    var mode: Mode = Mode.FILL
        set(value) {
            field = value
            val newAdapter = when {
                value == Mode.FILL -> {
                    layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
                    setHasFixedSize(true)
                    fillAdapter
                }
                value == Mode.EXACTLY -> {
                    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                    setHasFixedSize(true)
                    exactlyAdapter
                }
                value == Mode.FILL_CENTER -> {
                    layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
                    setHasFixedSize(true)
                    fillCenterAdapter
                }
                else -> {
                    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                    setHasFixedSize(false)
                    fitAdapter
                }
            }
            operationAdapter = newAdapter
            adapter = newAdapter
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayOperationView)
        // Code 1 selects FIT. Any other code uses itemSize: 48dp at density 2 gives 96f and
        // EXACTLY, while 0 gives FILL. FILL_CENTER is reachable only from code. fixedSize is set
        // before mode so that the exactly adapter sees it.
        val modeCode = typedArray.getInt(R.styleable.PlayOperationView_mode, 0)
        if (modeCode == 1) {
            mode = Mode.FIT
        } else {
            fixedSize = typedArray.getDimension(R.styleable.PlayOperationView_itemSize, 0f)
            mode = if (fixedSize > 0) Mode.EXACTLY else Mode.FILL
        }
        typedArray.recycle()
        itemAnimator = null
    }

    /**
     * Returns the image view of the first operation whose id matches. It returns null when nothing
     * matches or when that holder is not currently laid out.
     */
    fun findImageViewById(id: Int): StatusImageView? {
        if (operationAdapter.itemCount == 0) {
            return null
        }
        for (index in 0 until operationAdapter.itemCount) {
            val operation = operationAdapter.getOperation(index)
            if (operation?.id == id) {
                return (findViewHolderForAdapterPosition(index) as? PlayOperationViewHolder)?.imageView
            }
        }
        return null
    }

    fun setOperations(operations: List<StatusImageOperation>) {
        operationAdapter.submitList(operations)
    }

    enum class Mode {
        FILL, FIT, EXACTLY, FILL_CENTER
    }
}
