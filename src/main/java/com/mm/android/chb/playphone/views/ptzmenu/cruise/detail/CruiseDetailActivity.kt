/*
 * Shows one patrol route (cruise) of a device channel and lets the user rename it, change its
 * points, set the wait duration and delete it. The route arrives as a CruiseInfo extra; onCreate
 * reads it, starts a fetch of the route's presets and of the allowed wait range, binds the views
 * and wires the click handlers. Edits go through updateCruise, which sends name, ordered presets
 * and duration together and writes them back into bean and the views only after a 200 reply.
 * Deleting a running route first asks to stop it; onTour records a successful stop so the next
 * delete goes straight to the delete prompt.
 */
package com.mm.android.chb.playphone.views.ptzmenu.cruise.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import res.LayoutIds
import res.StringConfig
import app.ids.ViewIds
import com.mm.android.chb.playphone.views.ptzmenu.cruise.edit.CruiseCollectionPointEditActivity
import com.mm.android.chb.playphone.views.ptzmenu.cruise.edit.EditCruiseNameActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.SelectTimeDoubleWheelPickerDialog
import com.mm.android.mobilecommon.dialog.alert.AlertDialog
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.entity.preset.CruisePresetListElement
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.extensions.load
import com.mm.android.mobilecommon.extensions.thenWithError
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.title.CommonTitle
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class CruiseDetailActivity : BaseActivity() {
    private lateinit var commonTitle: CommonTitle
    private lateinit var nameLayout: ConstraintLayout
    private lateinit var pointEditLayout: ConstraintLayout
    private lateinit var pointDurationLayout: ConstraintLayout
    private lateinit var deleteLayout: ConstraintLayout
    private lateinit var nameTextView: TextView
    private lateinit var collectionCountTextView: TextView
    private lateinit var pointDurationTextView: TextView
    private var channelId = 0
    private var deviceId = ""
    /**
     * Allowed wait range in seconds, used by onDurationConfirmed; these defaults of 1 and 60
     * minutes stay unless loadCruiseWaitTime receives at least two values.
     */
    private var minDuration = 60
    private var maxDuration = 60 * 60
    /**
     * Set true only after closeTour gets a 200 reply; bean.isOnTour is not changed by that call,
     * so this flag is what lets onDeleteClicked skip the stop prompt afterwards.
     */
    private var onTour = false
    private lateinit var bean: CruiseInfo
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    /**
     * setResult must come before super, because super finishes the activity and the result is read
     * at that point; the refresh event is posted so listeners reload the route list.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityCruiseDetail)
        // initData must run before initView, which reads bean to fill the text views.
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        channelId = intent?.getIntExtra("channel_id", 0) ?: 0
        deviceId = intent?.getStringExtra("deviceId") ?: ""
        // The screen requires the cruise_bean extra; without it this returns before the launcher
        // is registered and before any loading starts.
        bean = intent?.getParcelableExtra("cruise_bean") ?: return
        // Registered inside onCreate, since the Activity Result API only accepts registration
        // before the activity is started; the name editor and the point editor both report back
        // through this launcher.
        requestDataLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onRequestDataResult(result) }
        loadData()
        loadCruiseWaitTime()
    }

    private fun loadCruiseWaitTime() {
        // The query runs on the IO dispatcher, and the fields are written on Main so UI-thread
        // reads in onDurationConfirmed see them.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = (ProviderManager.getSassProvider()
                    .queryCruiseWaitTime(deviceId, channelId, 1000 * 60))
                withContext(Dispatchers.Main) {
                    // The first two entries are taken as minimum then maximum; a null, empty or
                    // single-item list leaves the defaults. Only BusinessException is caught here.
                    if (!(result == null || result.isEmpty() || result.size <= 1)) {
                        minDuration = result[0]
                        maxDuration = result[1]
                    }
                }
            } catch (e: BusinessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the out-of-range message with the maximum first and the minimum second. Each value is
     * split into minutes and seconds, e.g. 3600 gives "60min", 90 gives "1min30s" and 45 gives
     * "45s".
     */
    private fun formatDurationRangeError(): String {
        val maxMinutes = maxDuration / 60
        val maxSeconds = maxDuration % 60
        val maxText = when {
            maxMinutes > 0 && maxSeconds > 0 -> "${maxMinutes}min${maxSeconds}s"
            maxMinutes > 0 -> "${maxMinutes}min"
            else -> "${maxSeconds}s"
        }
        val minMinutes = minDuration / 60
        val minSeconds = minDuration % 60
        val minText = when {
            minMinutes > 0 && minSeconds > 0 -> "${minMinutes}min${minSeconds}s"
            minMinutes > 0 -> "${minMinutes}min"
            else -> "${minSeconds}s"
        }
        return String.format(getString(StringConfig.TD0010), maxText, minText)
    }

    /**
     * Refreshes only bean.presets from the device; a null result keeps the presets passed in.
     * updateCruise later resends these presets when just the duration changes, so this keeps a
     * duration edit from sending a stale point list.
     */
    private fun loadData() {
        load {
            showProgressDialog(StringConfig.TD0005, false)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().getTour(deviceId, channelId, bean.index, 1000 * 60)
            }
        }.thenWithError { info, _, _ ->
            hideProgressDialogFragment()
            if (info != null) {
                bean.presets = info.presets
            }
        }
    }

    /**
     * The name editor and the point editor both return here. A returned name is applied locally at
     * once, while a returned point list triggers a full update using that name and the current
     * duration.
     */
    private fun onRequestDataResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val cruiseName = result.data?.getStringExtra("cruise_name")
            if (cruiseName != null) {
                bean.name = cruiseName
                nameTextView.text = cruiseName
            }
            val data = result.data?.getParcelableArrayListExtra<CollectionPointSelectBean>(
                "CollectionPointSelectList"
            )
            if (data != null) {
                val presets = arrayListOf<PresetInfo>()
                // Keeps the editor's order, which becomes each preset's sortPosition in
                // updateCruise.
                data.forEach { presets.add(it.presetInfo) }
                updateCruise(bean.name, bean.duration, presets)
            }
        }
    }

    private fun initListener() {
        nameLayout.setOnClickListener(::onNameClicked)
        pointEditLayout.setOnClickListener(::onPointEditClicked)
        pointDurationLayout.setOnClickListener(::onPointDurationClicked)
        commonTitle.setOnTitleClickListener(::onTitleClicked)
        deleteLayout.setOnClickListener(::onDeleteClicked)
    }

    private fun onDeleteClicked(v: View) {
        if (UIUtils.isFastDoubleClick()) return
        // A route marked running in the bean that has not been stopped from this screen gets a
        // stop prompt, whose right button calls closeTour; any other case gets the delete
        // confirmation.
        if (bean.isOnTour && !(onTour)) {
            val dialog = AlertDialog.Builder(this).setContentView(LayoutIds.dialogConfirmation).
            setText(ViewIds.dialogTitle2, resources.getString(StringConfig.ASIDE23_STOP_CRUISE_TIP2))
            .setText(ViewIds.regionRight, resources.getString(StringConfig.ASIDE23_DIALOG_OK_BUT))
            .setCancelable(false).create()
            dialog.setOnClickListener(ViewIds.regionLeft) {
                onDismissDialogClicked(dialog, it)
            }
            dialog.setOnClickListener(ViewIds.regionRight) {
                onCloseTourConfirmed(dialog, it)
            }
            dialog.show()
        } else {
            val dialog = AlertDialog.Builder(this).setContentView(LayoutIds.dialogConfirmation)
            .setText(ViewIds.dialogTitle2, resources.getString(StringConfig.ASIDE23_DELETE_CRUISE_TIP))
            .setText(ViewIds.regionRight, resources.getString(StringConfig.TD0030))
            .setCancelable(false).create()
            dialog.setOnClickListener(ViewIds.regionLeft) {
                onCancelDialogClicked(dialog, it)
            }
            dialog.setOnClickListener(ViewIds.regionRight) {
                onDeleteConfirmed(dialog, it)
            }
            dialog.show()
        }
    }

    private fun onCancelDialogClicked(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onDeleteConfirmed(dialog: AlertDialog, v: View) {
        dialog.dismiss()
        deleteTour()
    }

    private fun onDismissDialogClicked(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * closeTour only starts the request; the dialog is dismissed straight after, and the progress
     * dialog and toast follow when the reply arrives.
     */
    private fun onCloseTourConfirmed(dialog: AlertDialog, v: View) {
        closeTour()
        dialog.dismiss()
    }

    private fun onNameClicked(v: View) {
        EditCruiseNameActivity.start(requestDataLauncher, this, deviceId, channelId, bean)
    }

    private fun onPointEditClicked(v: View) {
        CruiseCollectionPointEditActivity.launch(
            requestDataLauncher,
            this,
            deviceId,
            channelId,
            bean
        )
    }

    private fun onPointDurationClicked(v: View) {
        showDurationPicker()
    }

    /**
     * Only button 0 is handled; it closes the screen with the same result and refresh event as
     * onBackPressed.
     */
    private fun onTitleClicked(button: Int) {
        if (button == 0) {
            setResult(Activity.RESULT_OK)
            EventBus.getDefault().post(DMSSCommonEvent(DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA))
            finish()
        }
    }

    /**
     * Wheel 1 holds "01 " to "60 " (60 entries, index i means i+1 minutes) and wheel 2 holds "00 "
     * to "59 " (index i means i seconds); the trailing space is part of each label.
     */
    private fun showDurationPicker() {
        val prefix1 = arrayListOf<String>()
        val prefix2 = arrayListOf<String>()

        for (index in 0..9) {
            if (index > 0) {
                prefix1.add("0$index ")
            }
            prefix2.add("0$index ")
        }
        for (i in 10..60) {
            prefix1.add(
                    StringBuilder("$i ").toString()
            )
            if (i != 60) {
                prefix2.add(
                        StringBuilder("$i ").toString()
                )
            }

        }

        // Splits the stored seconds into wheel positions, e.g. 135 gives minute 2, second 15, so
        // wheel 1 starts at index 1 and wheel 2 at index 15.
        var minute = 0
        var second = bean.duration
        if (bean.duration >= 60) {
            minute = bean.duration / 60
            second = bean.duration - minute * 60
        }
        // 创建 SelectTimeDoubleWheelPickerDialog
        val dialog = SelectTimeDoubleWheelPickerDialog.getInstance(getString(StringConfig.TD0037),
            "",
            prefix1,
            prefix2,
            (minute - 1).coerceAtLeast(0),
            second)

        dialog.setOnWheel1PickerChangeListener{value, position ->
            updateWheel2BasedOnWheel1(dialog, value, position)
        }

        dialog.setConfirmListener { button: View ->
            onDurationConfirmed(dialog, button)
        }
        dialog.show(supportFragmentManager,"WaitDurationPickerDialog")
    }

    /**
     * Rebuilds the same "00 " to "59 " list whatever wheel 1 shows; value and position are not
     * read.
     */
    private fun updateWheel2BasedOnWheel1(
        dialog: SelectTimeDoubleWheelPickerDialog,
        value: String,
        position: Int) {
        val prefix2 = arrayListOf<String>()
        for (index in 0..9) {
            prefix2.add("0$index ")
        }
         for (i in 10..<60) {
            prefix2.add(
                StringBuilder("$i ").toString()
            )
        }
        dialog.verticalWheel2.setDataList(prefix2)
    }


    private fun onDurationConfirmed(dialog: SelectTimeDoubleWheelPickerDialog, v: View) {
        if (UIUtils.isFastDoubleClick()) return
        // Converts positions back to seconds, e.g. indexes 1 and 15 give (1 + 1) * 60 + 15 = 135.
        // Because wheel 1 starts at one minute, time is always between 60 and 3659.
        val time = (dialog.currentSelectedIndex1 + 1) * 60 + dialog.currentSelectedIndex2
        // Out-of-range input keeps the picker open and only shows the allowed range.
        if (time > maxDuration || minDuration > time) {
            showToast(formatDurationRangeError())
            return
        }
        dialog.dismiss()
        updateCruise(bean.name, time, bean.presets)
    }


    /**
     * Sends name, duration and presets in a single request, so every kind of edit passes the
     * values that are not changing too.
     */
    private fun updateCruise(name: String, time: Int, presets: ArrayList<PresetInfo>) {
        load {
            showProgressDialog(StringConfig.TD0005, false)
            withContext(Dispatchers.IO) {
                val lists = arrayListOf<CruisePresetListElement>()
                var index = 0
                // Presets are numbered by list position, so the first preset gets sortPosition 0,
                // the next 1, and so on.
                for (petInfo in presets) {
                    val presetList = CruisePresetListElement()
                    presetList.presetIndex = petInfo.index
                    presetList.sortPosition = index++
                    lists.add(presetList)
                }
                ProviderManager.getSassProvider().addOrUpdate(
                    deviceId,
                    channelId,
                    bean.index,
                    "set",
                    name,
                    lists,
                    time,
                    "0.5",
                    "update",
                    1000 * 60
                )
            }
        }.thenWithError { result, _, _ ->
            hideProgressDialogFragment()
            // Only 200 changes bean and the views; every other code, including a null result, only
            // shows a toast, so the screen keeps the last accepted values.
            when (result?.code) {
                200 -> {
                    showToast(StringConfig.TD0022)
                    bean.name = name
                    nameTextView.text = name
                    bean.duration = time
                    pointDurationTextView.text = "${formatDuration(time)}"
                    // presetCount is kept equal to the list size so the count label and the bean
                    // agree.
                    bean.presetCount = presets.size
                    bean.presets = presets
                    collectionCountTextView.text = "${presets.size}"
                }

                15001 -> {
                    showToast(StringConfig.TD0025)
                }

                16001 -> {
                    showToast(StringConfig.ASIDE23_STOP_CRUISE_TIP2)
                }

                14010 -> {
                    showToast(StringConfig.TD0004)
                }

                else -> {
                    showToast(StringConfig.TD0023)
                }
            }
        }
    }

    /**
     * Views are bound here and then filled from bean, which initData has already read from the
     * intent.
     */
    private fun initView() {
        commonTitle = findViewById(ViewIds.commonTitle)
        nameTextView = findViewById(ViewIds.tvCruiseName)
        nameLayout = findViewById(ViewIds.clName)
        collectionCountTextView = findViewById(ViewIds.tvTaskPoint)
        pointEditLayout = findViewById(ViewIds.clTask)
        pointDurationTextView = findViewById(ViewIds.tvTaskDelay)
        pointDurationLayout = findViewById(ViewIds.clDuration)
        deleteLayout = findViewById(ViewIds.clDelete)
        nameTextView.text = bean.name
        pointDurationTextView.text = "${formatDuration(bean.duration)}"
        collectionCountTextView.text = "${bean.presetCount}"
    }

    /**
     * Minutes are marked with ' and seconds with '', e.g. 135 gives "2'15''", 120 gives "2'" and
     * 45 gives "45''".
     */
    private fun formatDuration(duration: Int): String {
        return if (duration >= 60) {
            val minute = duration / 60
            val second = duration - minute * 60
            "${minute}'"+ if (second > 0) "${second}\'\'" else ""
        } else {
            "${duration}\'\'"
        }
    }

    /**
     * Sends a stop request for this route; onTour is true only after a 200 reply, and every other
     * code leaves it false.
     */
    private fun closeTour() {
        load {
            showProgressDialog(StringConfig.TD0005, false)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().closeTour(
                    deviceId,
                    channelId,
                    bean.index,
                    "stop",
                    bean.name,
                    1000 * 60
                )
            }
        }.thenWithError { result, _, _ ->
            hideProgressDialogFragment()
            // A null result falls into the else branch together with unknown codes.
            when (result?.code) {
                200 -> {
                    showToast(StringConfig.TD0027)
                    onTour = true
                }

                16001 -> {
                    showToast(StringConfig.ASIDE23_STOP_CRUISE_TIP2)
                    onTour = false
                }

                14010 -> {
                    showToast(StringConfig.TD0004)
                    onTour = false
                }

                else -> {
                    showToast(StringConfig.TD0026)
                    onTour = false
                }
            }
        }
    }

    /**
     * On a 200 reply the screen posts the refresh event, returns RESULT_OK and closes itself; for
     * any other code it stays open and shows a toast.
     */
    private fun deleteTour() {
        load {
            showProgressDialog(StringConfig.TD0005, false)
            withContext(Dispatchers.IO) {
                ProviderManager.getSassProvider().delTour(
                    deviceId,
                    channelId,
                    bean.index,
                    "remove",
                    bean.name,
                    1000 * 60
                )
            }
        }.thenWithError { result, _, _ ->
            hideProgressDialogFragment()
            when (result?.code) {
                200 -> {
                    showToast(StringConfig.TD0013)
                    EventBus.getDefault().post(
                        DMSSCommonEvent(DMSSCommonEvent.ADD_CRUISE_BACK_TO_REFRESH_DATA)
                    )
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                16001 -> {
                    showToast(StringConfig.ASIDE23_STOP_CRUISE_TIP2)
                }

                14010 -> {
                    showToast(StringConfig.TD0004)
                }

                else -> {
                    showToast(StringConfig.TD0012)
                }
            }
        }
    }

    companion object {
        /**
         * Opens the detail screen without waiting for a result; a null bean is left out of the
         * intent, and without it initData stops early.
         */
        fun start(
            activity: Activity,
            deviceId: String?,
            channelId: Int?,
            bean: CruiseInfo?
        ) {
            val intent = Intent(activity, CruiseDetailActivity::class.java)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("deviceId", deviceId)
            if (bean != null) {
                intent.putExtra("cruise_bean", bean)
            }
            activity.startActivity(intent)
        }

        /**
         * Same intent as start, but launched through the caller's launcher so the caller receives
         * the RESULT_OK that is set on back, on delete and on title button 0.
         */
        fun startForResult(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: Int?,
            bean: CruiseInfo?
        ) {
            val intent = Intent(activity, CruiseDetailActivity::class.java)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("deviceId", deviceId)
            if (bean != null) {
                intent.putExtra("cruise_bean", bean)
            }
            requestDataLauncher.launch(intent)
        }
    }
}
