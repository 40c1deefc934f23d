/*
 * Bridges a weekly recording schedule between native code and a Flutter page. newInstance turns
 * per-day TimeSection2 lists into named TimePeriodBean entries and stores them in the arguments,
 * and onCreate reads them back. onViewCreated sends them as JSON to a FlutterBoost route and
 * registers a method channel on the FlutterBoost engine. A "refresh_data" call rebuilds the
 * per-day lists from the edited JSON and hands them to resultCallback. The companion's
 * handlerOwner is shared by all instances, so only the fragment that registered last clears the
 * channel handler.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.plan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

import app.util2.intToBoolean

import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.FragmentPerimeterTimeSectionBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.model.TimePeriodBean
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.model.TimePeriodDuration
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider

import app.device.model.TimeSection2

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TimeSectionFragment : Fragment() {

        /**
         * Per-day schedule that onCreate reads from the arguments and onViewCreated serializes for
         * the Flutter page.
         */
        private var planData: ArrayList<TimePeriodBean> = ArrayList()
        lateinit var timeSectionBinding: FragmentPerimeterTimeSectionBinding
        private var channel: MethodChannel? = null
        /**
         * Receives the rebuilt weekly plan, one inner list per day with Sunday at index 0. The
         * default does nothing, so the host must assign it for edits to reach native code.
         */
        var resultCallback: (List<List<TimeSection2?>?>) -> Unit = {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Relies on newInstance having stored the ArrayList under "plan_data".
            planData = arguments?.getSerializable("plan_data") as ArrayList<TimePeriodBean>
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            timeSectionBinding = FragmentPerimeterTimeSectionBinding.inflate(layoutInflater, container, false)
            return timeSectionBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val hashMap = LinkedHashMap<String, String>()
            // The Flutter page gets the plan as one JSON string, in the same TimePeriodBean shape
            // that onMethodCall parses back.
            hashMap["plan_data"] = Gson().toJson(planData)
            val options = FlutterBoostRouteOptions.Builder()
                .pageName(PlayBaseParamsProvider.flutterRoutePrefix + "lan_config_tool_perimeter_config_plan_page")
                .arguments(hashMap.toMap())
                .build()
            FlutterBoost.instance().open(options)
            // The channel is registered only when the FlutterBoost engine and its messenger exist.
            // Otherwise no handler is set, and refresh_data calls never reach this fragment.
            FlutterBoost.instance().engine?.dartExecutor?.binaryMessenger?.let { it ->
                channel = MethodChannel(it, "method/channel/cohub_business_lan_config_tool/plan/data")
                channel?.let {
                    it.setMethodCallHandler { call, result ->
                        onMethodCall(call, result)
                    }
                }
                // Set only after registration, so a fragment that never got a channel never
                // becomes the owner.
                handlerOwner = this
            }

        }

        override fun onDestroyView() {
            // A fragment replacing this one registers on the same channel name before this view is
            // destroyed, so only the fragment whose handler is still registered clears it.
            if (handlerOwner === this) {
                channel?.setMethodCallHandler(null)
                handlerOwner = null
            }
            channel = null
            super.onDestroyView()
        }

        private fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
            if (methodCall.method == "refresh_data") {
                val json = methodCall.argument<String>("data")
                Log.d(TAG, "data json $json")
                val type = object : TypeToken<ArrayList<TimePeriodBean>>() {}.type
                val periodBeans: ArrayList<TimePeriodBean> = Gson().fromJson(json, type)
                val plan: MutableList<List<TimeSection2?>?> = ArrayList()
                // Each TimePeriodBean becomes one day's list of TimeSection2, kept in its duration
                // order. Times are copied field for field, and the final constructor argument is
                // the constant 1 for every section.
                periodBeans.forEach {
                    val dayPlan: MutableList<TimeSection2?> = ArrayList()
                    it.duration.forEach { dur ->
                        val timeSection2 = TimeSection2(
                            dur.beginHour,
                            dur.beginMin,
                            dur.beginSec,
                            dur.endHour,
                            dur.endMin,
                            dur.endSec,
                            1
                        )
                        dayPlan.add(timeSection2)

                    }

                    // The day name picks the insert position, from Sunday at 0 through Saturday at
                    // 6. add(index) shifts later entries and needs the list to already hold that
                    // many entries, so days must arrive in that order; for example, Sunday then
                    // Monday gives sizes 1 and 2. A period not named here adds nothing.
                    when (it.period) {
                        "Sunday" -> {
                            plan.add(0, dayPlan)
                        }
                        "Monday" -> {
                            plan.add(1, dayPlan)
                        }
                        "Tuesday" -> {
                            plan.add(2, dayPlan)
                        }
                        "Wednesday" -> {
                            plan.add(3, dayPlan)
                        }
                        "Thursday" -> {
                            plan.add(4, dayPlan)
                        }
                        "Friday" -> {
                            plan.add(5, dayPlan)
                        }
                        "Saturday" -> {
                            plan.add(6, dayPlan)
                        }
                    }

                }
                resultCallback(plan)
            }
            // Every method call, not only refresh_data, is acknowledged with true.
            result.success(true)
        }


        companion object {
            private val TAG = "TimeSectionFragment"
            /**
             * Static across instances, so it names the one fragment whose handler currently sits
             * on the channel.
             */
            private var handlerOwner: TimeSectionFragment? = null


            /**
             * Converts a week of TimeSection2 lists into the serializable bean form that the
             * fragment and the Flutter page use.
             */
            fun newInstance(timeSections: List<List<TimeSection2?>>): TimeSectionFragment {
                val fragment = TimeSectionFragment()
                val list = mutableListOf<TimePeriodBean>()
                timeSections.forEachIndexed { index, it ->
                    val period =
                        when (index) {
                            0 -> "Sunday"
                            1 -> "Monday"
                            2 -> "Tuesday"
                            3 -> "Wednesday"
                            4 -> "Thursday"
                            5 -> "Friday"
                            else -> "Saturday"
                        }
                    val duration = arrayListOf<TimePeriodDuration>()
                    // Null sections are skipped, and only sections whose recordMask passes
                    // intToBoolean are copied, so a day can end up with an empty duration list.
                    it.filterNotNull().forEach { dur ->
                        if (dur.recordMask.intToBoolean()) {
                            val timeSectionBean = TimePeriodDuration(
                                beginHour = dur.beginHour,
                                beginMin = dur.beginMin,
                                beginSec = dur.beginSec,
                                endHour = dur.endHour,
                                endMin = dur.endMin,
                                endSec = dur.endSec
                            )
                            duration.add(timeSectionBean)
                        }
                    }
                    val timePeriodBean = TimePeriodBean(period, duration)
                    list.add(timePeriodBean)
                }
                fragment.arguments = Bundle().apply {
                    // The cast holds because on the JVM mutableListOf creates a
                    // java.util.ArrayList.
                    putSerializable("plan_data", list as ArrayList<TimePeriodBean>)
                }
                return fragment
            }
        }
    }
