/*
 * A base view model for lists that holds an observable list of item view models and one shared
 * binding from item variable to item layout.
 */
package com.lantavel.android.core.base

import androidx.databinding.ObservableArrayList
import me.tatarka.bindingcollectionadapter2.ItemBinding

abstract class CHBBaseListVM<IVM : CHBBaseListItemVM?> : CHBBaseVM() {

    // 每次访问这个值获取ItemBinding，不用重复创建
    val itemBinding: ItemBinding<IVM> by lazy {
        // Reads the abstract ids on first access, so they must not depend on state set later.
        ItemBinding.of<IVM>(
            itemVariableId,
            itemLayoutId
        )
    }
    /**
     * Changes to this list notify bound adapters directly.
     */
    val items = ObservableArrayList<IVM>()

    /**
     * @return item布局文件ID
     */
    abstract val itemLayoutId: Int

    /**
     * 设置item 的VM 的ViewId
     */
    abstract val itemVariableId: Int
}
