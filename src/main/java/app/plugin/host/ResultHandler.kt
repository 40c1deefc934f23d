/*
 * Lets a plugin inspect a result string and return true if it handled it. Marked for calls off the
 * main thread.
 */
package app.plugin.host

import androidx.annotation.WorkerThread
import com.galtedex.core.base.BaseActivity

public interface ResultHandler {
    /**
     * 处理返回的结果
     * @return 是否处理该结果
     */
    @WorkerThread
    public fun handleResult(result: String, controller: PluginController, activity: BaseActivity<*>): Boolean
}
