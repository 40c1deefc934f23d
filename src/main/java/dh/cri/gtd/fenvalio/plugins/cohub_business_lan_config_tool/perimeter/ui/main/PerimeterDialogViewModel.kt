/*
 * Declares a ViewModel with no state or methods, obtained by the perimeter dialog fragment.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.main

import androidx.lifecycle.ViewModel

class PerimeterDialogViewModel : ViewModel()
