/*
 * Generic base for bottom sheet dialogs whose views come from a ViewBinding factory passed to the
 * constructor. onCreate applies the style from getLayoutId, and onCreateDialog makes the sheet
 * expanded, hideable and not draggable. onCreateView builds mDataBinding, then onViewCreated
 * styles the window before calling initView and then initData. Subclasses override these hooks,
 * and loadData through initData, to fill the bound views.
 */
package com.ralrevel.device_set.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fendarel.RouterProviders
import resources4.ColorIds
import resources4.StyleIds

open class BottomDialogBaseFragment<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) : BottomSheetDialogFragment() {

    companion object {
        private val TAG = BottomDialogBaseFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var mDataBinding: VB

    /** Style resource applied to the dialog in [onCreate]. */
    open fun getLayoutId(): Int = StyleIds.bottomDialog

    open fun initView() {}

    open fun loadData() {}

    /**
     * The default only calls loadData, so a subclass that overrides initData without calling super
     * skips loadData.
     */
    open fun initData() {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before onCreateDialog builds the dialog, so the style is in place
        // when the dialog is created.
        setStyle(STYLE_NORMAL, getLayoutId())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                isHideable = true
                skipCollapsed = true
                // Not draggable, with skipCollapsed and STATE_EXPANDED, keeps the sheet fully
                // open; it closes through cancel or an outside tap, not by swiping down.
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Uses the constructor lambda with the fragment's own layoutInflater; the inflater
        // parameter and the container are not used.
        mDataBinding = this.inflater.invoke(layoutInflater)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        context?.let { context ->
            dialog?.window?.apply {
                setDimAmount(0.4f)
                // The transparent background lets the layout's own shape show, while a dim of 0.4
                // darkens the screen behind it.
                setBackgroundDrawable(ColorDrawable(0))
                val lp = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    // The window spans the full width, takes its content's height and sits at the
                    // bottom of the screen.
                    gravity = Gravity.BOTTOM
                }
                attributes = lp
                navigationBarColor = ContextCompat.getColor(context, ColorIds.navigationBar)
                WindowCompat.getInsetsController(this, this.decorView)?.apply {
                    show(WindowInsetsCompat.Type.statusBars())
                    val isNightMode = RouterProviders.factory.getAppBridge().isNightMode(context)
                    // In day mode both bars use the light appearance, which gives dark icons; in
                    // night mode it is switched off.
                    isAppearanceLightStatusBars = !isNightMode
                    isAppearanceLightNavigationBars = !isNightMode
                }
            }
        }

        // The hooks run after the window setup, with initView first, so initData can rely on the
        // views initView prepared.
        initView()
        initData()
    }

}
