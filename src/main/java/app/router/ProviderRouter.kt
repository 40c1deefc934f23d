/*
 * Registers provider classes with ARouter at runtime by building each route entry by hand. Every
 * named register function binds one fixed path to the class it is given, through the shared
 * registerRoute extension. registerDefaultProviders wires the bundled default implementations in
 * one call. A later registration for the same path is written into the same map key.
 */
package app.router

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultAppProvider
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultDHLoginProvider
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultDmssCompatibleProvider
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultDmssLocalDataProvider
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultEventCollectionProvider
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultHomeProvider
import dh.product.gtd.mobile.android.dmssaccess.provider.DefaultSceneProvider

/**
 * Provider 注册
 */
object ProviderRouter {

    // 服务注册的方法
    fun Class<*>.registerRoute(path: String, priority: Int = 1) {
        // Splitting "/user/service" gives ["", "user", "service"], so group[1] is "user" and
        // becomes the route group; the leading slash is what puts the group name at index 1.
        val group = path.split("/")
        ARouter.getInstance().addRouteGroup {
            // A path with no "/" splits into one element, and it is skipped silently, so nothing
            // gets registered for it.
            if (group.size >= 2) {
                // 组装一个路由对象
                val routeMeta = RouteMeta.build(RouteType.PROVIDER, this, path, group[1], priority, 0)
                it[path] = routeMeta
            }
        }
    }

    // 统一注册服务
    fun registerDefaultProviders() {
        // DefaultAppProvider goes under the home path, while DefaultHomeProvider below uses the
        // separate device_home path.
        registerHomeProvider(DefaultAppProvider::class.java)
        registerUserServiceProvider(DefaultDHLoginProvider::class.java)
        registerEventCollectionProvider(DefaultEventCollectionProvider::class.java)
        registerSceneProvider(DefaultSceneProvider::class.java)
        registerDmssLocalDataProvider(DefaultDmssLocalDataProvider::class.java)
        registerDmssCompatibleProvider(DefaultDmssCompatibleProvider::class.java)
        // This path has no named helper, so the extension is called directly.
        DefaultHomeProvider::class.java.registerRoute("/device_home/module/provider")
    }

    /**
     * Helpers like this one are not called by registerDefaultProviders; callers pass their own
     * implementation class to bind it to the fixed path.
     */
    fun registerAccountCustomProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/apiModule/provider/AccountCustomProvider")
    }

    fun registerUserServiceProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/user/service")
    }

    fun registerUserProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/UserModule/provider/UserProvider")
    }

    fun registerDmssCompatibleProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/MainModule/provider/DMSSCompatibleProvider")
    }

    fun registerDmssLocalDataProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/MainModule/provider/DMSSLocalDataProvider")
    }

    fun registerDmssMainProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/MainModule/provider/DMSSMainProvider")
    }

    fun registerDmssPlayCompatibleProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/DMSSPlayModule/provider/DMSSPlayCompatibleProvider")
    }

    fun registerEventCollectionProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/EventCollectionModule/provider/EventCollectionProvider")
    }

    fun registerSceneProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/moduleSpace/event")
    }

    fun registerHomeProvider(thisClass: Class<*>) {
        thisClass.registerRoute("/home/module/provider")
    }
}
