/*
 * Shows help content for one add-device guide step. The launch method writes the step and an exit
 * flag as intent extras, and initData reads them back under the same keys. initView fills a list
 * with the step's content entries and sets the title and the bottom button text. The bottom button
 * then reopens the guide, asks whether to leave the add flow, or closes this screen.
 */
package com.ralrevel.add_device.ui.guide

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.data.model.AddDeviceGuideStep
import com.ralrevel.add_device.databinding.SmbAddDeviceGuideHelpActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.adapter.DeviceGuideStepAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity

class SmbAddDeviceGuideHelpActivity: BaseVMActivity<
        SmbAddDeviceGuideHelpActivityBinding,
        AddDeviceGuideViewViewModel>( SmbAddDeviceGuideHelpActivityBinding::inflate ){

    companion object Launcher{
        /**
         * needWaitAndExit defaults to false, so a caller that omits it gets a bottom button that
         * just finishes the activity, unless the EU MQTT case applies.
         */
        fun launch(context: Context, step: AddDeviceGuideStep, needWaitAndExit:Boolean=false){
            val i = Intent(context, SmbAddDeviceGuideHelpActivity::class.java)
            i.putExtra("step", step)
            i.putExtra("needWaitAndExit", needWaitAndExit)
            context.startActivity(i)
        }
    }
    private var step:AddDeviceGuideStep? = null
    private var needWaitAndExit:Boolean = false

    private lateinit var adapter: DeviceGuideStepAdapter

    private val lazyViewModel = viewModels<AddDeviceGuideViewViewModel>()

    override fun createViewModel(): AddDeviceGuideViewViewModel {
        return lazyViewModel.value
    }

    override fun getBarColor(): Int {
        return ColorRes.guideHelpBarColor
    }

    override fun initData() {
        // The safe cast gives null when the extra is missing or is not an AddDeviceGuideStep, and
        // initView then leaves the screen unfilled.
        step = intent?.getSerializableExtra("step") as? AddDeviceGuideStep
        needWaitAndExit = intent?.getBooleanExtra("needWaitAndExit", false)?:false
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        // Without a step nothing is bound, so adapter stays uninitialized.
        if(step==null) return

        actViewBinding.layoutContent.bottomButton.setOnClickListener{onCloseClick(it)}
        adapter = DeviceGuideStepAdapter()
        actViewBinding.layoutContent.recyclerView.adapter = adapter
        actViewBinding.layoutContent.recyclerView.layoutManager = LinearLayoutManager(this)


        // Only show entries that have at least an image, an image id or text
        step!!.docContentInfos?.filter{it.docContentImage!=null || it.docContentImageId!=null || it.docContentText!=null}?.let{
            adapter.submitList(it)
        }

        // Uses the default label when the step gives no button text; onBottomButtonClick compares
        // against this label.
        actViewBinding.layoutContent.bottomButton.setButtonText(step?.bottomButtonText?:getString(StringRes.guideHelpDefaultButton))
        actViewBinding.layoutContent.bottomButton.setOnClickListener{onBottomButtonClick(it)}
        actViewBinding.layoutContent.titleText.text = step?.title?:""
    }

    private fun onCloseClick(v:View){
        finish()
    }
    private fun onBottomButtonClick(v:View){
        val isEuMqtt =  AddDeviceFlowProvider.getDeviceModel().isEuMqtt()
        // Branches are tried in order and the first true one wins, so the EU MQTT back-to-guide
        // case beats needWaitAndExit. That case matches on the step's own button text, so it fires
        // only when that text equals the back-to-guide string.
        when(true){
            (isEuMqtt && step?.bottomButtonText == getString(StringRes.guideHelpBackToGuide))->{
                SmbAddDeviceGuideActivity.start(this, 0, clearTop = false, isFromArcDhcp = true)
            }
            needWaitAndExit->{
                val title = getString(StringRes.guideHelpExitMessage)
                val text = getString(StringRes.guideHelpExitConfirm)
                // The exit message goes in the dialog body with an empty title, and only
                // confirming calls exitAddFlow.
                showConfirmDialog(title = "" ,  text = title, rightText = text, needCount = true) {
                    AddDeviceFlowProvider.getAddStateListener().exitAddFlow()
                }
            }else->finish()
        }
    }
}
