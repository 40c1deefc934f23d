/*
 * Base class for list view models: subclasses supply the item layout and the binding variable id,
 * which are combined into an item binding for an observable list.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel

import androidx.databinding.ObservableArrayList
import me.tatarka.bindingcollectionadapter2.ItemBinding

abstract class BaseListViewModel<IVM : BaseListViewItemViewModel> : CHBBaseVM() {

    abstract val itemVariableId: Int

    abstract val itemLayoutRes: Int

    private val items: ObservableArrayList<IVM> = ObservableArrayList<IVM>()

    /**
     * lazy postpones reading the abstract ids until first use, after the subclass has set them.
     */
    private val itemBinding: ItemBinding<IVM> by lazy { ItemBinding.of<IVM>(itemVariableId, itemLayoutRes) }
}
