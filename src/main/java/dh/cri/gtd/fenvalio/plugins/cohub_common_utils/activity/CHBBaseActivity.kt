/*
 * Provides an abstract activity base that nests each subclass layout inside a shared outer layout
 * and binds one view model to both. onCreate runs initData, initView, the default LiveData
 * observers and onViewReady in that order. The binding and view model are lateinit and assigned
 * only in the base initView, so an override of initView that skips super leaves them unset and the
 * observer step fails.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.R
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.databinding.CohubBaseAcivityBinding
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.MessageToaster
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.viewmodel.CHBBaseActivityVM

abstract class CHBBaseActivity<V : ViewDataBinding, VM : CHBBaseActivityVM> : AppCompatActivity() {

    /**
     * Assigned from the inflated subclass layout with an unchecked cast to V, so getLayoutId must
     * name a layout whose generated binding class is V.
     */
    lateinit var viewDataBinding: V
    lateinit var viewModel: VM

    private var variableId = 0

    protected open fun getPageTitle(): String = ""

    /**
     * View模型
     */
    abstract fun createViewModel(): VM

    /**
     * 获取布局Id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * DataBinding变量Id
     */
    abstract fun getVariableId(): Int

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 初始化视图
     */
    protected open fun initView() {
        val cohubBaseAcivityBinding = DataBindingUtil.setContentView<CohubBaseAcivityBinding>(
            this, R.layout.cohub_base_acivity
        )

        // init view
        val cohubAcivityContainer = cohubBaseAcivityBinding.contentLayout
        // attachToRoot is true, so the subclass layout is added as a child of the outer
        // contentLayout instead of replacing the outer content.
        viewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), getLayoutId(), cohubAcivityContainer, true
        ) as V
        viewModel = createViewModel()
        variableId = getVariableId()

        cohubBaseAcivityBinding.vm = viewModel
        // The same view model instance goes to the outer layout's vm variable and to the subclass
        // layout under the id returned by getVariableId.
        viewDataBinding.setVariable(variableId, viewModel)

        // Lets LiveData used in the layouts update the views under this activity's lifecycle.
        viewDataBinding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)

        viewModel.setFullScreen(isFullScreen())

        viewModel.setTitle(getPageTitle())
    }

    /**
     * Method which determines whether screen is fullscreen. Default implementation returns false.
     *
     * @return true for fullscreen support
     */
    protected open fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 注册默认的LiveEvent事件
     */
    private fun registerDefaultLiveEvents() {
        viewModel.messageEvent.observe(
            this
        ) { s: String ->
            showToast(s)
        }
        viewModel.visibility.observe(this) {
            MessageToaster.showMessageCode(it!!)
        }
        viewModel.title.observe(this) {
            MessageToaster.showMessage(it!!)
        }

        // Any value emitted on extraData closes the activity, and the value itself is ignored.
        viewModel.extraData.observe(this) {
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
        initView()

        Log.w("CHB", "CHBBaseActivity onCreate")

        registerDefaultLiveEvents()

        onViewReady()
    }

    /**
     * 视图初始化完成后调用
     */
    protected open fun onViewReady() {}

    /**
     * 显示Toast
     * @param message 内容
     */
    private fun showToast(message: String) {
        MessageToaster.showToast(this, message)
    }

}
