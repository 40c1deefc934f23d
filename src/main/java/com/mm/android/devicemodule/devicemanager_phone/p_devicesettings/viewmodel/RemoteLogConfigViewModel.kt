package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.BaseViewModel

/**
 * The remote log config screen's view model: the screen shows its error and message (the base's);
 * the tree gives it no request of its own.
 */
class RemoteLogConfigViewModel : BaseViewModel()
