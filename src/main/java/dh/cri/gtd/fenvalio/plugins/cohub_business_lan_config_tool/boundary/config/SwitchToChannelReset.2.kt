package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

/**
 * Only clears loading and busy; no config is applied and no callback runs.
 */
internal suspend fun PageQuickBoundaryConfigOfSingle.resetSwitchToChannelState() {
    hideLoadingOf(); setConfigBusy(false)
}
