/*
 * Lets the user pick a solar device's day or night wake-up interval from eight fixed choices, and
 * sends that choice through the presenter. The intent extra "device" supplies the device, and
 * "requestCode" chooses between the day and night interval. The stored value in seconds is turned
 * into a label so the matching row can be preselected. Tapping a row, or pressing back, calls
 * submitInterval, which either finishes when nothing changed or calls setWorkMode.
 * onSetWorkModeResult then writes the new value into the device's timedWakeup, posts it on
 * EventBus as "time_wake_up" and finishes; on error 3067 it instead asks the presenter to wake the
 * device.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import org.greenrobot.eventbus.EventBus
import resources6.DrawableRes2
import resources.LayoutIds
import resources6.ResourceIds
import resources.StringRes2

/**
 * 太阳能设备 唤醒间隔时间
 *
 */
class AwakeTimeIntervalListActivity<T: SolarWorkModePresenter> :BaseMvpActivity<T>(), SolarWorkModeView
{
    // Filled in initData from the serialized "device" extra; its cloudDevice.workMode.timedWakeup
    // is read for the starting value and written on success.
    lateinit var mDevice:Device
    // Held as seconds in text form; "-1" or null means no interval is set.
    private var initialInterval:String? = null  //初始化间隔
    // Seconds of the checked row, set by submitInterval and read again by showLoading6 when it
    // re-sends.
    private var selectedInterval:String? = null  //记录当前选中的间隔
    /**
    requestCode 等于1 时表示设置的是白天唤醒间隔，否则为夜间唤醒间隔
     */
    private var requestCode:Int = -1

    lateinit var mTitle:CommonTitle
    lateinit var  mAdapter:AwakeTimeIntervalRecycleViewAdapter

    // Each label must be a number followed by "min": toSeconds strips the last three characters,
    // and setupRecyclerView rebuilds the same form for matching. The adapter changes isClicked
    // directly in this array.
    private val timeIntervals = arrayOf(
            TimeInterval("15min"),
            TimeInterval("30min"),
            TimeInterval("45min"),
            TimeInterval("60min"),
            TimeInterval("75min"),
            TimeInterval("90min"),
            TimeInterval("105min"),
            TimeInterval("120min")
    )

    override fun initData() {
        mDevice = intent.getSerializableExtra("device") as Device
        // requestCode is only set in initTitle, so the day branch is taken only if initTitle has
        // already run; while it is still -1, the night interval is read.
        initialInterval =  if( requestCode==1){
                    mDevice.cloudDevice?.workMode?.timedWakeup?.dayInterval?.toString() }else{
                    mDevice.cloudDevice?.workMode?.timedWakeup?.nightInterval?.toString() }
        setupRecyclerView()
    }

    override fun initPresenter() {
        mPresenter = AwakeTimeIntervalListPresenter<SolarWorkModeView, SolarWakeupService>(this) as T
    }

    override fun initLayout() {
        setContentView(LayoutIds.sd_activity_awake_time_interval_list)
    }

    override fun initView() {
        initTitle()
    }

    private fun initTitle() {
        requestCode = intent.getIntExtra("requestCode",-1)
        val titleTxt = if( requestCode==1) StringRes2.dayAwakeIntervalTitle else StringRes2.nightAwakeIntervalTitle
        mTitle =  findViewById(ResourceIds.title)
        mTitle.initView(DrawableRes2.awakeIntervalTitleLeft, StringRes2.awakeIntervalTitleRight, titleTxt)
        mTitle.setVisibleBottom(View.VISIBLE)
        mTitle.setVisibleRight(View.INVISIBLE)

        mTitle.setOnTitleClickListener {
            when(it) {
                0 -> onBackPressed()
            }
        }
    }

    private fun setupRecyclerView() {
        // 预选中
        val initial = initialInterval
        // Example: "1800" gives 1800/60 = 30, so "30min" is preselected. "1000" gives "16min",
        // which matches no row, so nothing is checked. A non-numeric value throws from toInt.
        if (!initial.isNullOrEmpty() && initial != "-1"){
            val initialTime = "${initial.toInt()/60}min"
            for (interval in timeIntervals){
                if (interval.time == initialTime){
                    interval.isClicked = true
                    break
                }
            }
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val waveRecyclerview = findViewById<RecyclerView>(ResourceIds.awakeTimeList)
        waveRecyclerview.layoutManager = linearLayoutManager

        mAdapter = AwakeTimeIntervalRecycleViewAdapter(this,timeIntervals)

        waveRecyclerview.adapter = mAdapter
    }

    override fun onSetWorkModeResult(success: Boolean, errorCode: Int?, msg: String?) {
        if (success){
            showToast(getString(StringRes2.awakeIntervalSetSucceeded))
            val bundle = Bundle()
            val workMode = mDevice.cloudDevice?.workMode
            val timedWakeup = workMode?.timedWakeup
            val value = selectedInterval

            if (requestCode==1){
                // 设置白天唤醒间隔
                timedWakeup?.run {
                    // Keeps the old dayInterval unless the selection is all digits.
                    dayInterval = if (!value.isNullOrEmpty() && TextUtils.isDigitsOnly(value)) value.toInt() else dayInterval
                }
            } else{
                // 设置夜间唤醒间隔
                timedWakeup?.run {
                    nightInterval = if (!value.isNullOrEmpty() && TextUtils.isDigitsOnly(value)) value.toInt() else nightInterval
                }
            }
            // If the device has no workMode or timedWakeup, null is put in the bundle.
            bundle.putSerializable("timedWakeUp",timedWakeup)
            EventBus.getDefault().post(DeviceManagerCommonEvent("time_wake_up",bundle))
        } else{
            // For this code the screen stays open. The message is shown and the device is woken;
            // showLoading6(true) can then re-send the stored selection.
            if (errorCode != null && errorCode == 3067){
                showToast(msg)
                mPresenter.wakeUpDevice(mDevice)
                return
            }
            showToast(getString(StringRes2.awakeIntervalSetFailed))
        }
        finish()
    }

    // true re-sends selectedInterval with mode 1 for day and 2 for night. false only shows the
    // failure toast and leaves the screen open.
    override fun showLoading6(flag: Boolean) {
        if (flag){
            val value = selectedInterval
            if (!value.isNullOrEmpty()){
                mPresenter.setWorkMode(mDevice,value,if( requestCode!=1) 2 else 1)
            }
        } else{
            showToast(getString(StringRes2.awakeIntervalSetFailed))
        }
    }

    // super is not called, so the screen closes only through finish in submitInterval or
    // onSetWorkModeResult.
    override fun onBackPressed() {
        submitInterval()
    }

    // Takes the first checked row, for example "45min" becomes "2700". Equal strings finish at
    // once, as does an initial "-1" with nothing checked. A non-empty new value is sent. With no
    // row checked and a different initial value, nothing happens.
    private fun submitInterval() {
        // 调用设置接口
        val timeIntervalsSize = timeIntervals.size
        for (i in 0 until timeIntervalsSize){
            if (timeIntervals[i].isClicked){
                selectedInterval = toSeconds(timeIntervals[i].time)
                break
            }
        }
        if (initialInterval == selectedInterval || (initialInterval == "-1" && selectedInterval == null )){
            finish()
        }else{
            if (!selectedInterval.isNullOrEmpty()){
                mPresenter.setWorkMode(mDevice,selectedInterval!!,if( requestCode!=1) 2 else 1)
            }
        }
    }

    /**
     * 传进来的时间值的单位是min，需要转为s
     */
    private fun toSeconds(time:String):String{
        // Example: "120min" gives "120", which is multiplied by 60 to give "7200".
        val timeInt = time.substring(0, time.length - 3).toInt()
        return (timeInt*60).toString()
    }

    class AwakeTimeIntervalRecycleViewAdapter(private val activity: Activity,private val timeList:Array<TimeInterval>) : androidx.recyclerview.widget.RecyclerView.Adapter<AwakeTimeIntervalRecycleViewAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

            // Inflated without a parent, so the item root's layout params from XML are not
            // applied.
            val view : View = LayoutInflater.from(activity).inflate(LayoutIds.sd_item_awake_time_layout, null)
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return timeList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.timeText.text = timeList[position].time
            holder.checkIcon.visibility = if(timeList[position].isClicked) View.VISIBLE else View.INVISIBLE

            // Rapid repeat taps and taps on the row that is already checked are ignored. Otherwise
            // this row is checked and every other row is cleared, so only one stays checked. The
            // list is redrawn and the choice is submitted at once.
            holder.container.setOnClickListener {
                if (UIUtils.isFastDoubleClick()){
                    return@setOnClickListener
                }
                if (timeList[position].isClicked){
                    return@setOnClickListener
                }else{
                    timeList[position].isClicked = !timeList[position].isClicked
                }

                for (index in 0 until position){
                    timeList[index].isClicked = false
                }

                for (index in position + 1 until timeList.size){
                    timeList[index].isClicked = false
                }

                notifyDataSetChanged()
                // Only an AwakeTimeIntervalListActivity host gets the immediate submit; any other
                // activity just sees the checkmark move.
                when(activity){
                    is AwakeTimeIntervalListActivity<*> -> activity.submitInterval()
                }
            }
        }

        class MyViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            val timeText = view.findViewById<TextView>(ResourceIds.awakeTimeText)
            val checkIcon = view.findViewById<ImageView>(ResourceIds.awakeTimeCheck)
            val container = view.findViewById<RelativeLayout>(ResourceIds.awakeTimeItem)
        }
    }

    // One choice in the list; isClicked marks the checked row and is shared by the activity and
    // the adapter.
    class TimeInterval(val time:String,var isClicked:Boolean = false)
}
