/*
 * Declares a view type that only inherits AddDeviceCommonTitle and adds nothing.
 */
package com.ralrevel.add_device.ui.view

class SmbAddTitleView : AddDeviceCommonTitle() {
}
