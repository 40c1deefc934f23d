package panels

import androidx.annotation.WorkerThread
import com.galtedex.core.base.BaseActivity

/**
 * 弹窗数据处理回调
 */
fun interface ResultHandler {

    /**
     * 处理结果，在子线程调用，防止阻塞
     * @param result 结果
     * @param controller 链接Activity界面
     * @param activity 链接Activity，其实可以直接获取lifecycleScope进行开启协程
     * @return 是否已经获取数据，exception无数据时也接受
     */
    @WorkerThread
    fun handleResult(result: String, controller: PanelController, activity: BaseActivity<*>): Boolean
}
