/*
 * Hosts a Flutter page as a dialog inside card and mask views that belong to the host activity.
 * newInstance stores a dialog type and a data bundle, and onCreate turns them into URL parameters.
 * onResume builds the Flutter fragment once and opens a MethodChannel on its engine. Flutter then
 * drives the dialog over that channel: updateHeight sizes and reveals the card, refreshData hands
 * the user's choice to the callback, and dismissDialog tears everything down. The mask click also
 * dismisses.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import resources2.LayoutIds
import resources2.ViewIds
import app.json.LayoutHelper
import kotlin.math.ceil

class PerimeterDialogFragment : Fragment() {

    companion object {

        internal val dataKey = "data"

        fun getDataKey(): String = dataKey
        private val dialogTypeKey = "dialog_type"
        fun getDialogTypeKey(): String = dialogTypeKey

        private val dialogDataKey = "dialog_data"
        fun getDialogDataKey(): String = dialogDataKey

        private val dismissMethod = "dismissDialog"
        private val updateHeightMethod = "updateHeight"
        private val refreshDataMethod = "refreshData"

        internal val directionKey = "direction"
        internal val detectionTypeKey = "detection_type"
        internal val sensitivityKey = "sensitivity"
        internal val recordLinkKey = "record_link"
        internal val audioLinkKey = "audio_link"
        internal val alarmLightKey = "alarm_light"
        private val cloudConfigKey = "cloud_config"
        private val selectedKey = "selected"

        /** The dialog type that the perimeter activity opens with: the direction dialog. */
        val defaultType: String get() = directionKey

        /**
         * The data bundle is nested under its own key, so onCreate can copy each of its entries
         * into urlParams separately.
         */
        fun newInstance(dialogType: String, data: Bundle): PerimeterDialogFragment {
            val fragment = PerimeterDialogFragment()
            val args = Bundle()
            args.putString(getDialogTypeKey(), dialogType)
            args.putBundle(getDialogDataKey(), data)
            fragment.arguments = args
            return fragment
        }

        fun getDirectionKey(): String = directionKey

        fun getDetectionTypeKey(): String = detectionTypeKey

        fun getSensitivityKey(): String = sensitivityKey

        fun getRecordLinkKey(): String = recordLinkKey

        fun getAudioLinkKey(): String = audioLinkKey

        fun getAlarmLightKey(): String = alarmLightKey
    }

    private val viewModel: PerimeterDialogViewModel by viewModels()

    private val channelName = "channel/method/cohub_business_lan_config_tool/perimeter"

    /**
     * Receives refreshData results: an Int for direction and sensitivity dialogs, and the raw
     * argument Map for detection-type and link dialogs.
     */
    private var callback: ((Any) -> Unit)? = null
    fun setCallback(callback: ((Any) -> Unit)?) {
        this.callback = callback
    }

    private var cardView: CardView? = null
    private var maskLayout: FrameLayout? = null

    private var flutterFragment: FlutterBoostFragment? = null

    private val urlParams = hashMapOf<String, Any>()

    private var dialogType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            dialogType = args.getString(getDialogTypeKey(), "")
            // page_type is written before the data entries are copied, so a data key named
            // page_type would overwrite it. Entries with null values are skipped.
            urlParams["page_type"] = dialogType

            args.getBundle(getDialogDataKey())?.let { data ->
                data.keySet()?.forEach { key ->
                    data.get(key)?.let { value ->
                        urlParams[key] = value
                    }
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragmentPerimeterDialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The card and mask are looked up in the activity on every resume, not in this fragment's
        // own inflated layout.
        cardView = activity?.findViewById(ViewIds.perimeterCard)
        maskLayout = activity?.findViewById(ViewIds.perimeterMask)
        maskLayout?.setOnClickListener {
            onMaskClick(this, it)
        }
        // The guard makes the Flutter page get built only once per attachment. removeFragments
        // clears flutterFragment, so a new dialog builds it again.
        if (flutterFragment == null) {
            // Only cloud_config opens the cloud page; every other dialog type shares the config
            // page and tells its content apart through page_type.
            val page = if(dialogType == cloudConfigKey) "lan_config_tool_perimeter_cloud_config_dialog_page" else "lan_config_tool_perimeter_config_dialog_page"
            flutterFragment = FlutterBoostFragment.CachedEngineFragmentBuilder()
                .url(PlayBaseParamsProvider.flutterRoutePrefix + page)
                .urlParams(urlParams)
                .build()
            // commitNow attaches the Flutter fragment synchronously, before its engine is read to
            // open the channel just below.
            childFragmentManager.beginTransaction()
                .replace(ViewIds.perimeterCard, flutterFragment!!)
                .commitNow()
        }
        // If the engine is not yet available, channel stays null, and the next onResume tries
        // again.
        if (channel == null) {
            channel = flutterFragment?.flutterEngine?.dartExecutor?.binaryMessenger?.let { msg ->
                MethodChannel(msg, channelName).apply {
                    setMethodCallHandler { method, result ->
                        handleMethodCall(method, result)
                    }
                }
            }
        }
    }

    private var channel: MethodChannel? = null

    private fun handleMethodCall(method: MethodCall, result: MethodChannel.Result) {
        when(method.method) {
            dismissMethod -> {
                hideDialog()
            }
            updateHeightMethod -> {
                // The height arrives in dp as a Double and is rounded up before conversion. For
                // example, 212.3 becomes 213 dp, then converted to pixels.
                val height = method.argument<Double>("height")
                height?.let { h ->
                    cardView?.let { cv ->
                        val lp = cv.layoutParams as FrameLayout.LayoutParams
                        lp.height = LayoutHelper.dpToPx(requireContext(), ceil(h).toFloat())
                    cv.layoutParams = lp
                    // Both views are shown only after the posted layout pass, so the card appears
                    // with its new height rather than its old one.
                    cv.post {
                        showViews(this)
                    }
                    }
                }
            }
            refreshDataMethod -> {
                Log.d("METHOD_REFRESH_DATA", "data ${method.arguments<Any>()}")
                when(dialogType) {
                    // These dialogs send a single Int under "selected"; if it is missing, the
                    // callback is not called.
                    directionKey, sensitivityKey -> {
                        val data = method.argument<Int>(selectedKey)
                        data?.let {
                            callback?.invoke(it)
                        }
                    }
                    detectionTypeKey -> {
                        // These dialogs send their whole argument map, so the arguments must be a
                        // map or null for the cast.
                        val data = method.arguments<Any>() as Map<*, *>?
                        data?.let {
                            callback?.invoke(it)
                        }
                    }
                    recordLinkKey, alarmLightKey, audioLinkKey -> {
                        val data = method.arguments<Any>() as Map<*, *>?
                        data?.let {
                            callback?.invoke(it)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
        // Every incoming call is answered with success(true), including method names this handler
        // does not recognise.
        result.success(true)
    }

    private fun showViews(parent: PerimeterDialogFragment) {
        parent.cardView?.visibility = View.VISIBLE
        parent.maskLayout?.visibility = View.VISIBLE
    }

    /**
     * Any tap on the mask closes the dialog.
     */
    private fun onMaskClick(parent: PerimeterDialogFragment, view: View) {
        parent.hideDialog()
    }

    private fun hideDialog() {
        cardView?.let { cv ->
            val lp = cv.layoutParams as FrameLayout.LayoutParams
            // Restores the card to MATCH_PARENT so that the next updateHeight starts from a
            // full-height card.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            cv.layoutParams = lp
        }
        cardView?.visibility = View.INVISIBLE
        cardView?.post {
            // The removal is posted, and it runs only if the fragment is still added;
            // parentFragmentManager throws once the fragment is detached.
            if (isAdded) removeFragments(this)
        }
    }

    /**
     * Tears down in order: it removes the Flutter child, clears and drops the channel handler,
     * hides the mask and the container, and then removes this fragment from its parent manager.
     */
    private fun removeFragments(parent: PerimeterDialogFragment) {
        parent.flutterFragment?.let { frag ->
            parent.childFragmentManager.beginTransaction().remove(frag).commitNow()
        }
        parent.flutterFragment = null
        parent.channel?.setMethodCallHandler(null)
        parent.channel = null
        parent.maskLayout?.visibility = View.INVISIBLE
        parent.activity?.findViewById<ViewGroup>(ViewIds.perimeterContainer)?.visibility = View.INVISIBLE
        parent.parentFragmentManager.beginTransaction().remove(parent).commitNow()
    }
}
