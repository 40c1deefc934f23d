package com.galtedex.protocol.router.frame.tab

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * @Description
 * 主模块frame下的 tab home
 */
interface IDHFrameTabHomeProvider : IProvider {

    /**
     * tab首页对象
     */
    fun getTabBean(): TabBean
    /**
     * 跳转smb搜索页面
     */
    fun startSMBSearchActivity(activity: Activity,searchKey:String)
}
