/*
 * Shows the languages a device supports, lets the user switch to one, and tells the caller on exit
 * whether the language changed. onCreate sets up the LiveData observers, then the title bar and
 * list, then reads the device and channel from the intent and loads the list through the view
 * model. Tapping a row shows a spinner on it and asks the view model to apply that language. On
 * success the row becomes the current one and is stored as selectedLanguage. On back, RESULT_OK is
 * set only when both the initial and the selected language are known and their languageType values
 * differ.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.quickresponse

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.DeviceLanguageInfo
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CustomStatusPageView
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class DeviceLanguageActivity :BaseActivity(), View.OnClickListener{

    private val viewModel: DeviceLanguageViewModel by viewModels()

    private val adapter: DeviceLanguageAdapter by lazy {DeviceLanguageAdapter() }
    private var device : Device?= null
    /**
     * Stays -1 when the intent has no "channelNum" extra, and is passed to the view model as is.
     */
    private var channelNum : Int = -1

    /**
     * The first row flagged isDeviceConfig when the list loads; compared with selectedLanguage on
     * back and never changed by later taps.
     */
    private var initialLanguage : DeviceLanguageInfo?= null
    private var selectedLanguage : DeviceLanguageInfo?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityDeviceLanguage)
        subscribeUI()
        // initView runs before initData because the first request uses the status page view and
        // adapter that initView binds to the list.
        initView()
        initData()
    }

    private fun initData(){
        // May be null if the extra is absent; requestLanguageList and deviceAddSound both receive
        // it as is.
        device = intent.getSerializableExtra("device") as Device?
        channelNum =  intent.getIntExtra("channelNum", -1)
        adapter.setOnItemClickListener { _, _, position ->
            if (UIUtils.isFastDoubleClick())
                return@setOnItemClickListener

            // Ignore clicks while another language is still being applied
            for (item in adapter.data) {
                if (item.showLoading)
                    return@setOnItemClickListener
            }

            val deviceLanguageInfo = adapter.getItem(position)
            // The flag shows this row's spinner and, through the loop above, blocks taps on any
            // row until the callback clears it.
            deviceLanguageInfo.showLoading = true

            adapter.notifyItemChanged(position)
            // The callback clears the spinner in both outcomes; on success selectDeviceConfig
            // moves the flag, e.g. tapping row 2 while row 0 is current leaves only row 2 flagged.
            viewModel.deviceAddSound(device, channelNum, deviceLanguageInfo){
                deviceLanguageInfo.showLoading = false
                adapter.notifyItemChanged(position)
                if (it) {
                    adapter.selectDeviceConfig(position)
                    selectedLanguage = deviceLanguageInfo
                } else {
                    showToast(StringRes2.switchFailedTip)
                }
            }
        }
        requestLanguageList()
    }

    private fun initView() {
        findViewById<ImageView>(ResourceIds.titleLeftImage).setBackgroundResource(DrawableRes2.backIcon)
        findViewById<ImageView>(ResourceIds.titleLeftImage).setOnClickListener(this)

        findViewById<ImageView>(ResourceIds.titleRightImage).visibility = View.INVISIBLE

        findViewById<TextView>(ResourceIds.titleRightText).apply {
            this.text = resources.getString(StringRes2.titleRightLabel)
            this.visibility = View.GONE
        }
        findViewById<TextView>(ResourceIds.titleText).text = resources.getString(StringRes2.pageTitle)

        findViewById<RecyclerView>(ResourceIds.languageList).apply {
            this.layoutManager = LinearLayoutManager(this@DeviceLanguageActivity)
            this.adapter = this@DeviceLanguageActivity.adapter
        }

        findViewById<CustomStatusPageView>(ResourceIds.statusPageView)
            .bindContentView(findViewById<RecyclerView>(ResourceIds.languageList))
            .setOnRetryClick { requestLanguageList() }

    }

    private fun requestLanguageList(){
        findViewById<CustomStatusPageView>(ResourceIds.statusPageView).showLoadingView()
        // Failure shows the error view, whose retry button calls this method again; a null or
        // empty list shows the empty view.
        viewModel.getLanguageLatestVersion(device) { result, languageList->
            if (result) {
                if (languageList.isNullOrEmpty()) {
                    findViewById<CustomStatusPageView>(ResourceIds.statusPageView).showEmptyView()
                } else {
                    findViewById<CustomStatusPageView>(ResourceIds.statusPageView).showContentView()
                    adapter.setList(languageList)

                    // Remember the language the device currently uses
                    mutableListOf<DeviceLanguageInfo>().let{
                        for (languageInfo in languageList) {
                            if (languageInfo.isDeviceConfig)
                                it.add(languageInfo)
                        }
                        if (it.isNotEmpty())
                            initialLanguage = it[0]
                    }
                }
            } else {
                findViewById<CustomStatusPageView>(ResourceIds.statusPageView).showErrorView()
            }
        }
    }

    private fun subscribeUI() {
        viewModel.showLoading.observe(this) {
            if (it == true)
                showLoading()
            else
                hideLoading()
        }

        viewModel.toastTip.observe(this) {
            showToast(it)
        }
    }

    override fun onBackPressed() {
        // Example: initial type A, then B is chosen, gives RESULT_OK; choosing A again afterwards,
        // or choosing nothing, leaves the result unset.
        if (initialLanguage != null && selectedLanguage != null) {
            if (initialLanguage?.languageType != selectedLanguage?.languageType)
                setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onClick(v: View?) {
        if (UIUtils.isFastDoubleClick())
            return
        // A null view maps to -1, which matches no branch, so nothing happens.
        when(v?.id ?: -1) {
            ResourceIds.titleLeftImage -> {
                onBackPressed()
            }
        }
    }

}
