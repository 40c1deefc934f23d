package com.mm.android.chb.providers

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider found through ARouter: facts about the device that the play screen shows.
 */
interface IPlayDeviceInfo : IProvider {

    fun isBinocularCamera(): Boolean
}
