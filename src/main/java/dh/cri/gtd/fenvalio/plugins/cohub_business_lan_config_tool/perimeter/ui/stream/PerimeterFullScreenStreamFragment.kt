/*
 * Hosts a full-screen editor where the user places or moves tripwire points over a stream view,
 * then hands the edited points back to the caller. create packs the points (in a 0..8191 space),
 * the direction ordinal and the aspect ratio into arguments, and onCreate unpacks them. After
 * layout, applyInitialPoints scales the points to pixels and snapshots them, and the view's
 * listener keeps pointList in step with later edits. Confirm or save converts the points back
 * through saveConfig into resultCallback, then closeFragment removes the fragment and calls
 * exitCallback. While resumed, it forces sensor landscape and hides both the shared title bar and
 * the system bars.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.stream

import android.content.pm.ActivityInfo
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.FragmentPerimeterFullScreenStreamBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireConfigView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireDirectionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire.TripwireModeEnum
import resources2.LayoutIds
import resources2.ViewIds

class PerimeterFullScreenStreamFragment : Fragment() {

    private var binding: FragmentPerimeterFullScreenStreamBinding? = null
    /**
     * Holds raw 0..8191 coordinates from the arguments until applyInitialPoints replaces it with
     * pixel coordinates; after that, onPointsChanged mirrors the view's points into it.
     */
    private lateinit var pointList: ArrayList<PointF>
    /**
     * Despite its name, this holds a direction; it is restored from its ordinal.
     */
    private lateinit var tripwireModeEnum: TripwireDirectionEnum
    private var savedPaddingTop = 0
    /**
     * The 16:9 default is overwritten from the arguments in onCreate.
     */
    private var tripwireRadio = 16f / 9f

    /**
     * A pixel-space snapshot taken in applyInitialPoints, which hasPointsChanged compares against
     * to decide whether leaving needs a confirmation dialog.
     */
    private var initialPoints: MutableList<PointF> = mutableListOf()
    private var itemState = BoundaryItemState.LOADING
    /**
     * Keeps the activity's orientation from before onResume forces landscape.
     */
    private var requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    /**
     * Both callbacks default to no-ops, so saving or closing without registering one simply does
     * nothing extra.
     */
    private var resultCallback: (List<Point>) -> Unit = {}
    private var exitCallback: () -> Unit = {}

    companion object Factory {
        fun create(
            radio: Float,
            pointF: java.util.ArrayList<PointF>,
            tripwireModeEnum: TripwireDirectionEnum
        ): PerimeterFullScreenStreamFragment {
            Log.d("FullScreenStream", "point size ${pointF.size}")
            return PerimeterFullScreenStreamFragment().apply {
                val params = Bundle().apply {
                    putParcelableArrayList("pointList", pointF)
                    // The direction is stored by ordinal, and onCreate maps it back through
                    // values(), so both sides rely on the same constant order.
                    putInt("tripwireMode", tripwireModeEnum.ordinal)
                    putFloat("tripwireRadio", radio)
                }
                arguments = params
            }
        }
    }

    fun setExitCallback(callback: () -> Unit) {
        exitCallback = callback
    }

    fun setResultCallback(callback: (List<Point>) -> Unit) {
        resultCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tripwireRadio = it.getFloat("tripwireRadio")
            // The arguments must contain "pointList", as create guarantees; otherwise `!!` throws,
            // or pointList stays uninitialised and onCreateView fails when it reads it.
            pointList = it.getParcelableArrayList("pointList")!!
            tripwireModeEnum = TripwireDirectionEnum.values()[it.getInt("tripwireMode")]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPerimeterFullScreenStreamBinding.inflate(inflater, container, false)
        setupButtons();
        binding?.aspectRatioContainer?.aspectRatio = tripwireRadio
        // Scaling is deferred to a posted task so that it runs after the pending layout pass, when
        // the view's width and height are measured; at zero size every point would collapse to the
        // origin.
        binding?.aspectRatioContainer?.post { applyInitialPoints() }
        // The draw-line overlay is shown only when there are no points, and tapping it is what
        // switches the view into EDIT mode.
        binding?.layoutDrawLineOverlay?.visibility =
            if (pointList.isNotEmpty()) View.GONE else View.VISIBLE
        binding?.layoutDrawLineOverlay?.setOnClickListener {
            binding?.tripwireConfigView?.setMode(TripwireModeEnum.EDIT)
            binding?.tripwireConfigView?.visibility = View.VISIBLE
            binding?.layoutDrawLineOverlay?.visibility = View.GONE
        }

        binding?.tripwireConfigView?.setPointChangedListener(object :
            TripwireConfigView.PointChangedListener {
            override fun onPointsChanged(points: ArrayList<PointF>) {
                pointList.clear()
                pointList.addAll(points)
            }

            override fun onMaxPointsReached() {
                // The dialog is shown through runOnUiThread so that it is created on the main
                // thread, whatever thread the view reports from.
                activity?.runOnUiThread {
                    showCompleteDialog()
                }
            }
        })

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            requestedOrientation = it.requestedOrientation
            it.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        val titleVisible =
            (activity as? androidx.fragment.app.FragmentActivity)?.let { act ->
                ViewModelProvider(act)[BoundarySharedViewModel::class.java].titleBarVisible
            }
        // The ViewModel is scoped to the activity, so this hides the host's shared title bar.
        titleVisible?.value = View.GONE
        hideSystemUi()
    }

    private fun showCompleteDialog() {
        val setBottomDialog =
            AlertDialog.Builder(context).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(LayoutIds.dialogMaxPoints).setCancelable(false).create()

        setBottomDialog.getView<TextView>(ViewIds.tvDialogConfirm).setOnClickListener {
            setBottomDialog.dismiss()
        }
        setBottomDialog.show()
    }

    private fun hasPointsChanged(): Boolean {
        // A different count always counts as a change. Otherwise points are compared index by
        // index with exact float equality, so reordering also counts. Example: initial
        // [(10,20),(30,40)] against current [(10,20),(30,41)] gives equalCount 1, not 2, so the
        // result is true.
        if (pointList.size != initialPoints.size) return true
        var equalCount = 0
        for (j in pointList.indices) {
            if (pointList[j].x == initialPoints[j].x && pointList[j].y == initialPoints[j].y) {
                equalCount++
            }
        }
        return equalCount != pointList.size
    }

    private fun closeFragment() {
        // commit() is asynchronous, so exitCallback runs before the removal has actually been
        // executed.
        parentFragmentManager.beginTransaction().remove(this).commit()
        exitCallback()
    }

    private fun showExitDialog(){
        // If nothing changed, no confirmation is needed.
        if(!hasPointsChanged()){
            closeFragment()
            return
        }

        val exitDialog =
            AlertDialog.Builder(context).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(LayoutIds.dialogExitConfirm).setCancelable(false).create()

        exitDialog.getView<TextView>(ViewIds.tvDialogCancel).setOnClickListener {
            exitDialog.dismiss()
        }

        exitDialog.getView<TextView>(ViewIds.tvDialogDiscard).setOnClickListener {
            exitDialog.dismiss()
            closeFragment()
        }

        exitDialog.getView<TextView>(ViewIds.tvDialogSave).setOnClickListener {
            // The result is delivered before the fragment closes, so the caller receives the
            // points before exitCallback fires.
            saveConfig()
            exitDialog.dismiss()
            closeFragment()
        }

        exitDialog.show()
    }


    private fun hideSystemUi() {
        val currentActivity = activity ?: return

        currentActivity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )


        // The top padding is saved and all padding cleared so that the content extends under the
        // hidden bars.
        val contentView = currentActivity.findViewById<View>(ViewIds.activityContainer)
        if (contentView != null) {
            savedPaddingTop = contentView.paddingTop
            contentView.fitsSystemWindows = false
            contentView.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupButtons() {
        binding?.ivFsctlRefresh?.setOnClickListener {
            // This clears the drawing and re-enters EDIT mode; pointList changes only if the view
            // reports the cleared list through onPointsChanged.
            binding?.tripwireConfigView?.setInitialPoints(ArrayList())
            binding?.tripwireConfigView?.setMode(TripwireModeEnum.EDIT)
        }

        binding?.ivFsctlEnsure?.setOnClickListener {
            saveConfig()
            closeFragment()
        }

        binding?.ivFsctlCancel?.setOnClickListener {
            showExitDialog()
        }
    }

    // Points arrive in a 0..8191 coordinate space and are scaled to the view's pixel size.
    private fun applyInitialPoints() {
        // Example: x=4096 with a view width of 1600 gives 4096/8191*1600 ≈ 800.1. If the binding
        // is gone, the size falls back to 0 and every point maps to 0.
        pointList = ArrayList(pointList.map { p ->
            PointF(
                p.x / 8191f * (binding?.tripwireConfigView?.width?.toFloat() ?: 0f),
                p.y / 8191f * (binding?.tripwireConfigView?.height?.toFloat() ?: 0f)
            )
        })
        // The snapshot is appended after scaling, so the comparison works in pixel units, the same
        // as pointList.
        initialPoints.addAll(pointList)
        binding?.tripwireConfigView?.setInitialPoints(pointList)
        binding?.tripwireConfigView?.setMode(TripwireModeEnum.MOVE)
        binding?.tripwireConfigView?.setDirection(tripwireModeEnum)

        Log.d("FullScreenStream", "pointList ${pointList.size}")
    }

    // Converts view pixel coordinates back into the 0..8191 coordinate space.
    private fun saveConfig() {
        val points: MutableList<Point> = ArrayList()
        // If the view is gone, this returns without calling resultCallback; callers still close
        // afterwards.
        val width = binding?.tripwireConfigView?.width ?: return
        val height = binding?.tripwireConfigView?.height ?: return
        Log.d("FullScreenStream", "saveConfig width $width height $height")
        for (point in pointList) {
            points.add(Point(
                ((point.x / width) * 8191).toInt(),
                ((point.y / height) * 8191).toInt()
            ))
        }
        resultCallback(points)
    }
}
