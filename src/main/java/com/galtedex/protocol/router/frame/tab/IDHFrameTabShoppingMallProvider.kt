package com.galtedex.protocol.router.frame.tab

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * @Description
 * 主模块frame下的 tab shoppingMall
 */
interface IDHFrameTabShoppingMallProvider : IProvider {

    /**
     * tab shoppingMall对象
     */
    fun getTabBean(): TabBean
    /**
     * 更新菜单数据
     */
    fun updateMenusData(context:FragmentActivity)

}
