/*
 * Registers a fixed project configuration under the router path /project/config, reporting a
 * non-tablet device with play debug info turned off.
 */
package dh.product.gtd.mobile.android.dmssaccess.config

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.api.IProjectConfig

@Route(path = "/project/config")
class DmssProjectConfig : IProjectConfig {

    /**
     * The context is ignored, so null is accepted.
     */
    override fun init(context: Context?) = Unit

    override fun isPad() = false

    override fun getScreenOrientation() = -1

    override fun isShowPlayDebugInfo() = false
}
