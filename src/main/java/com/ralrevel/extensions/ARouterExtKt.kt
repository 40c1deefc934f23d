@file:JvmName("ARouterExtKt")

package com.ralrevel.extensions

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.common.TransitionAnims

/**
 * 启动一个 ARouter 服务
 *
 * @return [T] 启动的服务实例
 */
fun <T : IProvider> String.getProvider(): T {
    // The path string is the route, and the provider found is returned cast to T.
    return ARouter.getInstance().build(this).navigation() as T
}


/**
 * 构建一个 ARouter 的 Postcard 对象
 *
 *
 * @return Postcard 对象，用于指定路由目标的相关信息
 */
fun String.buildPostcard(): Postcard {
    // Every postcard built here carries the shared enter and exit animations.
    return ARouter.getInstance().build(this).withTransition(TransitionAnims.enterAnim, TransitionAnims.exitAnim)
}
