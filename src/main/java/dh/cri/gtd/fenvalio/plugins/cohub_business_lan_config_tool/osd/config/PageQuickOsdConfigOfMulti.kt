package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views.OSDContainer
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views.OSDView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.osd.OsdConfigDO
import app.json.LayoutHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.jetbrains.anko.f
import resources2.DimenRes2
import resources2.StringRes2

class PageQuickOsdConfigOfMulti(
    context: FragmentActivity?,
    devicePreviewItemDtoList: List<DevicePreviewItemDto>
) : BasePageQuickOsdConfig(context,devicePreviewItemDtoList) {
    override fun createLogTag(): String {
        return "PageQuickOsdConfigOfMulti"
    }
    companion object{

    }
    override fun isEditable(): Boolean {
       // Editing is allowed only with more than two active custom OSDs: 3 gives true, 2 gives
       // false.
       return countActiveCustomOsds() > 2;
    }
    override fun createChannelOsd(
        content: String,
        switch: CheckBox,
        left: Float,
        top: Float
    ): OSDView {
        // Channel OSDs here never take part in overall group dragging.
        return super.createOsdView(
            osdKey = content,
            syncCheckBox = switch,
            width = left,
            height = top,
            isOverallDrag = false
        )
    }
    private fun syncTitleCheckBox() {
        // Deferred to the container's message queue, so the checkbox and cache update run on the
        // UI thread after pending work.
        binding.osdContainer.post {
            customCheckBox!!.isChecked = osdConfig?.isShowCustomOsdTitle!!
            updateUiDataToCache()
        }
    }
    override fun initOsdConfig(
        lifecycleOwner: LifecycleOwner
    ) {
        // 初始化默认option
        this.osdConfig = OsdConfigDO()
        // A fresh config replaces any earlier one; overall drag is on and the custom title starts
        // hidden.
        osdConfig?.bEnableDragOverall = true
        osdConfig?.isShowCustomOsdTitle = false
        this.syncTitleCheckBox()

    }

    override fun onCustomOsdToggled(showCustomOsd: Boolean, customIndex: Int) {
        // Only switching on index 0 creates a custom OSD; switching off does nothing here.
        if (showCustomOsd && customIndex==0) {
            this.createCustomOsd(
                onlyCreate = false,
                snackToast = true
            )
        }
    }

    override fun bindChannelSwitch(
        osdTitleController: ConstraintLayout,
        showTitle: Boolean
    ) {
        binding.tvMultiTopTips.visibility=View.VISIBLE
    }
    override fun observeUiState(
        lifecycleOwner: LifecycleOwner
    ) {
        binding.osdContainer.background = AppCompatResources.getDrawable(context, StringRes2.osdContainerBackground)
        LayoutHelper
            .setTopMargin(
                binding.layoutOsdContainer,
                f.a(
                    context,
                    DimenRes2.osdContainerTopMargin
                ))
    }

    override suspend fun saveOsdConfig() {
        // Without a config, nothing is saved.
        if ( osdConfig == null) {
            return
        }

        // The cache is refreshed first so every device receives the current UI values.
        this.updateUiDataToCache()
        // One IO coroutine per device; channels of a device are applied one after another, and
        // joinAll suspends until all devices finish.
        devicePreviewItemDtoList.map { devicePreviewItem->
            sharedViewModel.viewModelScope.launch(Dispatchers.IO) {
                for(channelIndex in 0 until devicePreviewItem.deviceChannelCount){
                    this@PageQuickOsdConfigOfMulti.applyOsdConfigResult(
                        devicePreviewItem = devicePreviewItem,
                        channelIndex = channelIndex
                    )

                }


            }
        }.joinAll()

    }

    override fun toggleFullscreen() {
        super.toggleFullscreen()
        // Runs after super so isFullscreen reflects the new state when the margin is chosen.
        LayoutHelper
            .setTopMargin(
                binding.layoutOsdContainer,
                if(isFullscreen()){
                    f.a(
                        context,
                        DimenRes2.osdContainerTopMarginFullscreen
                    )
                }  else{
                    f.a(
                        context,
                        DimenRes2.osdContainerTopMargin
                    )
                }
            )
    }

    override fun attachOsdView(
        parent: OSDContainer,
        osdView: OSDView
    ) {
        // OSD views start hidden and join the container with overall drag enabled.
        osdView.visibility=View.GONE
        parent.addOsdView(osdView,true)
    }
}
