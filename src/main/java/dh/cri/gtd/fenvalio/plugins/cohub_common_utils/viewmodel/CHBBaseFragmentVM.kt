package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel

/**
 * ViewModel base of the plugin's fragments and dialog fragments (CHBBaseFragment,
 * CHBBaseDialogFragment); their message events and lifecycle calls come from CHBBaseVM.
 */
open class CHBBaseFragmentVM : CHBBaseVM()
