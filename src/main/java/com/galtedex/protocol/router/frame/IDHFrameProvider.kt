package com.galtedex.protocol.router.frame

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * @Description 其他模块可能会调用到的供给接口
 * frame模块 Fragment 切换 Hub 组件等 其他模块依赖方式来模块解耦
 */
interface IDHFrameProvider : IProvider {

    /**
     * 外部添加自定义tab对象
     */
    fun addTabBean(tabBean: TabBean)

    /**
     * 外部添加自定义tab list
     */
    fun addTabBeanListWithClear(list: List<TabBean>)

    /**
     * 外部添加tab自定义点击事件
     */
    fun addTabClickEvent(itemId: TabBean.TabBeanID, listener: TabBean.TabBeanMarker)

    /**
     * 控制首页tab点击指令
     */
    fun handleTabControl(control: String)

    /**
     * 根据tabIdStr刷新tab角标数字
     */
    fun onRefreshTabBadge(tabIdStr: String, msgCount: Int)

    /**
     * 刷新首页
     */
    fun onRefreshFrame()

    /**
     * 显示MainActivity
     * @param [indexTab] 打开后跳转的tab页面
     */
    fun showMainActivity(context: Context, indexTab: Int?)

}
