package com.galtedex.protocol.router.pay

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import payment.ClipRect

/**
 * description: 支付
 */
interface IDHPayProvider : IProvider {
    // 微信支付
    fun onWxPay(activity: Activity, payment: ClipRect, payCallBack: (code: String, fail: String) -> Unit)

    // 支付宝
    fun onAliPay(activity: Activity, url: String, payCallBack: (code: String, fail: String) -> Unit)

    /**
     * 返回到支付的界面
     * */
    fun handleIntent(intent: Intent)
}
