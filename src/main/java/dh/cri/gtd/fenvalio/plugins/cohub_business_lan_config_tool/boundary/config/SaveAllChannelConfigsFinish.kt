/*
 * Ends a save-all-channels run by hiding loading, showing the save-all tip, then clearing the busy
 * flag.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import com.mm.android.mobilecommon.utils.ToastUtil

internal suspend fun saveAllChannelConfigsFinish(single: PageQuickBoundaryConfigOfSingle){
            single.hideLoadingOf()
            ToastUtil.show(single.getContextOf(), single.getContextOf().resources.getString(res.StringIds.saveAllChannelsTip))
            single.setConfigBusy(false)
        }
