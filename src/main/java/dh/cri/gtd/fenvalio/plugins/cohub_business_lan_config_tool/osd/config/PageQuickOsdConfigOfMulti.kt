/*
 * Builds the quick OSD setup page for several devices at once, using the shared base page for
 * layout, dragging and custom OSD handling. Setting up the page starts from a fresh config with
 * group dragging on and the custom title off. New OSD views are added hidden, with group dragging
 * enabled. Saving copies the UI state into the cache, then writes the config to every channel of
 * every listed device in parallel IO coroutines, and suspends until all of them finish.
 */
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
import org.jetbrains.anko.getDimensionPixelSize2
import resources2.DimenRes2
import resources2.StringRes2

class PageQuickOsdConfigOfMulti(
    context: FragmentActivity?,
    devicePreviewItemDtoList: MutableList<DevicePreviewItemDto>
) : BasePageQuickOsdConfig(context,devicePreviewItemDtoList) {
    override fun createLogTagAbstract(): String {
        return "PageQuickOsdConfigOfMulti"
    }
    companion object{

    }
    /**
     * Editing is allowed only when more than two custom OSDs are counted as active, so with
     * exactly two it returns false.
     */
    override fun isOsdEditable(): Boolean {
       return countActiveCustomOsds() > 2;
    }
    override fun createOsdViewAbstract(
        content: String,
        switch: CheckBox,
        left: Float,
        top: Float
    ): OSDView {
        // Sub-layout control is always off for views made on this page.
        return super.bindOsdView(
            content = content,
            switch = switch,
            left = left,
            top = top,
            isControlSubLayout = false
        )
    }
    /**
     * The update is posted to the OSD container's queue, so it runs later on the UI thread. Both
     * customCheckBox and osdConfig.isShowCustomOsdTitle must be non-null by then, or the forced
     * unwraps throw. The cache is refreshed after the checkbox changes so it matches the UI.
     */
    private fun syncTitleCheckBox() {
        getBinding().osdContainer.post {
            customCheckBox!!.isChecked = osdConfig?.isShowCustomOsdTitle!!
            updateUiDataToCache()
        }
    }
    override fun setupPage(
        lifecycleOwner: LifecycleOwner
    ) {
        // 初始化默认option
        this.osdConfig = OsdConfigDO()
        osdConfig?.bEnableDragOverall = true
        osdConfig?.isShowCustomOsdTitle = false
        this.syncTitleCheckBox()

    }

    override fun onCustomOsdToggled(showCustomOsd: Boolean, customIndex: Int) {
        // A custom OSD is created, with its dialog shown and no scrolling, only when the first
        // custom entry (index 0) is switched on. Switching it off, or toggling any other index,
        // does nothing.
        if (showCustomOsd && customIndex==0) {
            this.createCustomOsd(
                isScrollToBottom = false,
                showDialog = true
            )
        }
    }

    override fun onCustomSwitchChangedInit(
        osdTitleController: ConstraintLayout,
        showTitle: Boolean
    ) {
        // Both arguments are ignored; on this page the multi-device tip is simply made visible.
        getBinding().tvMultiTopTips.visibility=View.VISIBLE
    }
    override fun observeState(
        lifecycleOwner: LifecycleOwner
    ) {
        getBinding().osdContainer.background = AppCompatResources.getDrawable(getActivityContext(), StringRes2.osdContainerBackground)
        // The container starts with the non-fullscreen top margin; toggleFullscreen switches
        // between this value and the fullscreen one.
        LayoutHelper
            .setTopMargin(
                getBinding().layoutOsdContainer,
                getActivityContext().getDimensionPixelSize2(DimenRes2.osdContainerTopMargin))
    }

    override suspend fun saveConfigToDevices() {
        // With no config loaded there is nothing to save, and no device is touched.
        if ( osdConfig == null) {
            return
        }

        // The cache is updated first so that the saved values reflect what is on screen now.
        this.updateUiDataToCache()
        // Each device gets one IO coroutine, and its channels are saved one after another. For
        // example, two devices with 4 and 1 channels make 2 coroutines and 5 saveConfig2Device
        // calls. A device with 0 channels makes no calls. joinAll suspends until every coroutine
        // is done.
        devicePreviewItemDtoList.map { devicePreviewItem->
            getSharedViewModel().viewModelScope.launch(Dispatchers.IO) {
                for(channelIndex in 0 until devicePreviewItem.deviceChannelCount){
                    this@PageQuickOsdConfigOfMulti.saveConfig2Device(
                        it = devicePreviewItem,
                        channel = channelIndex
                    )

                }


            }
        }.joinAll()

    }

    override fun toggleFullscreen() {
        super.toggleFullscreen()
        // The margin is chosen from isFullscreen as it stands after the base-class toggle has run.
        LayoutHelper
            .setTopMargin(
                getBinding().layoutOsdContainer,
                if(isFullscreen){
                    getActivityContext().getDimensionPixelSize2(DimenRes2.osdContainerTopMarginFullscreen)
                }  else{
                    getActivityContext().getDimensionPixelSize2(DimenRes2.osdContainerTopMargin)
                }
            )
    }

    override fun addOsdViewToContainer(
        parent: OSDContainer,
        osdView: OSDView
    ) {
        // The view starts hidden. The container's drag and guide loops skip views that are not
        // visible, so it takes no part in group drags until it is shown.
        osdView.visibility=View.GONE
        parent.addOsdView(osdView,true)
    }
}
