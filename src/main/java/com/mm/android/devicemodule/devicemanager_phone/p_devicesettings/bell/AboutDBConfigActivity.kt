/*
 * Shows a checkable list of AboutDSInfo items for the device passed in the intent, then saves the
 * list through the view model. The "from_add_module" extra picks the data source:
 * queryDBListFromLocal when it is true, queryDoorBellRefList otherwise. The status page shows the
 * content, empty or error view, and its retry button repeats the same request. onCreate registers
 * the loading and toast observers before it builds the views and loads the data, so the first
 * request already shows progress. The add-module flag also decides whether leaving the page
 * reports back to the add-device provider.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.CustomStatusPageView
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

/**
 * 门铃关联设备
 */
@Route(path = "/DeviceModule/activity/AboutDBConfigActivity")
class AboutDBConfigActivity : BaseActivity(), View.OnClickListener {


    /**
     * Read from the "device" serializable extra in initData and passed unchanged to every view
     * model call, so it can be null.
     */
    private var device : Device? =null
    /**
     * When true, the list is read locally, back navigation notifies the add-device provider, and
     * saving with nothing checked skips saveAboutInfo.
     */
    private var fromAddModule : Boolean = false
    /**
     * Stays -1 when the "channelNum" extra is absent.
     */
    private var channelNum : Int = -1

    private val adapter: AboutDBConfigAdapter by lazy {
        AboutDBConfigAdapter()
    }
    private val viewModel: AboutDBConfigViewModel by viewModels()
    /**
     * Maps view ids to views already found, so repeated getCachedView calls skip findViewById.
     */
    val viewCache : MutableMap<Int, View> by lazy {
        mutableMapOf<Int,View>()
    }

    /**
     * Looks in viewCache first and falls back to findViewById. Only non-null results are cached,
     * so a missing id is searched for again on every call. A view of the wrong type gives null
     * through the safe cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun<T : View> getCachedView(viewId : Int) : T?{
        var view = viewCache[viewId]
        if(view == null){
            view = findViewById(viewId)
            if(view  != null )
                viewCache[viewId] = view
        }
        return view as? T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initView, because getCachedView finds views only after the layout is
        // set.
        setContentView(ResourceIds2.activity_about_db_config)

        // Observers go first so that the loading dialog and toasts from the first request in
        // initData are shown.
        subscribeUI()
        initView()
        initData()
    }

    private fun subscribeUI(){
        viewModel.showLoading.observe(this, Observer { showLoading->
            if(showLoading){
                showProgressDialog(StringRes2.loading, false)
            }else {
                hideProgressDialogFragment()
            }
        })
        viewModel.toastTip.observe(this, Observer {
            showToast(it)
        })
    }

    private fun AboutDBConfigActivity.initView(){

        getCachedView<ImageView>(ResourceIds.title_left)!!.setBackgroundResource(DrawableRes2.title_back_icon)

        getCachedView<ImageView>(ResourceIds.title_left)!!.setOnClickListener(this)

        // The image on the right is hidden because the save text takes that slot.
        getCachedView<ImageView>(ResourceIds.title_right)!!.visibility = View.INVISIBLE

        val tvRight = getCachedView<TextView>(ResourceIds.title_right_text)!!
        tvRight.text = tvRight.resources.getString(StringRes2.save)
        tvRight.visibility = View.VISIBLE
        tvRight.setOnClickListener(this)

        getCachedView<TextView>(ResourceIds.title_center)!!.text = resources.getString(StringRes2.about_db_config_title)

        getCachedView<RecyclerView>(ResourceIds.about_db_list)!!.run {
            layoutManager = LinearLayoutManager(this@AboutDBConfigActivity)
            adapter = this@AboutDBConfigActivity.adapter
        }

        // Retry calls requestAboutDSList again, so it uses the same source that fromAddModule
        // picked.
        getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!
                .bindContentView(getCachedView<LinearLayout>(ResourceIds.content_layout)!!)
                ?.setOnRetryClick {
                    requestAboutDSList()
                }
    }

    private fun AboutDBConfigActivity.initData(){
        // The cast to a nullable Device makes a missing extra give null instead of throwing.
        device = intent.getSerializableExtra("device") as Device?

        channelNum = intent.getIntExtra("channelNum",-1)

        fromAddModule = intent.getBooleanExtra("from_add_module",false)

        // Tapping check_image (registered in the adapter) flips isChecked on that item and redraws
        // only that row. Nothing is stored until Save is pressed.
        adapter.setOnItemChildClickListener(OnItemChildClickListener {
            _,_,position->
            adapter.getItem(position).run {
                this.isChecked = !this.isChecked
            }
            adapter.notifyItemChanged(position)
        })
        // Runs last because the request depends on device and fromAddModule being read from the
        // intent.
        requestAboutDSList()
    }

    /**
     * Both branches handle their result the same way. On success, a non-empty list shows the
     * content and fills the adapter, while a null or empty list shows the empty view. On failure
     * the error view is shown.
     */
    private fun requestAboutDSList(){
        if (fromAddModule) {
            viewModel.queryDBListFromLocal(device) { success, data ->
                when {
                    success -> {
                        // "data?.isEmpty() == false" is true only for a non-null, non-empty list.
                        // For example, null gives null, which is not equal to false, so the empty
                        // view is shown.
                        if (data?.isEmpty() == false) {
                            getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!.showContentView()
                            adapter.setList(data)
                        } else {
                            getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!.showEmptyView()
                        }
                    }
                    else -> {
                        getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!.showErrorView()
                    }
                }
            }
        } else {
            viewModel.queryDoorBellRefList(device) { success, data ->
                when {
                    success -> {
                        if (data?.isEmpty() == false) {
                            getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!.showContentView()
                            adapter.setList(data)
                        } else {
                            getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!.showEmptyView()
                        }
                    }
                    else -> {
                        getCachedView<CustomStatusPageView>(ResourceIds.status_page_view)!!.showErrorView()
                    }
                }
            }
        }
    }

    /**
     * From the add module, device?.cloudDevice (null if device is null) is handed to the
     * add-device provider under "deviceEntity" before the page finishes.
     */
    override fun onBackPressed() {
        if(fromAddModule) {
            val bundle = Bundle()
            bundle.putSerializable("deviceEntity", device?.cloudDevice)
            ProviderManager.getDMSSDeviceAddProvider().notifyAboutDSBack(bundle)
        }
        finish()
    }

    override fun onClick(v: View?) {
        // Drops rapid repeated taps so that Save cannot start two saves.
        if(UIUtils.isFastDoubleClick()){
            return
        }
        // A null view maps to -1, which matches no branch.
        when(v?.id ?: -1){
            ResourceIds.title_left -> onBackPressed()
            ResourceIds.title_right_text -> {
                //保存
                adapter.data.filter { it.isChecked }.let{
                    // From the add module with no item checked, the page leaves without saving and
                    // refreshes the home device list.
                    if(fromAddModule && it.isEmpty()){
                        onBackPressed()
                        RouterProviders.homeProvider().refreshHomeDevices(false)
                    }else{
                        // Success shows a toast, leaves the page and refreshes home devices.
                        // Failure shows a toast and stays, so the user can save again.
                        viewModel.saveAboutInfo(device, adapter.data) { success ->
                            if (success) {
                                showToast(StringRes2.save_about_db_success)
                                onBackPressed()
                                RouterProviders.homeProvider().refreshHomeDevices(false)
                            } else {
                                showToast(StringRes2.save_about_db_fail)
                            }
                        }
                    }
                }

            }
        }
    }
}
