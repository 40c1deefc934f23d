/*
 * A checkbox container that reports loading through either a Lottie animation or the hosting
 * activity's loading display. The choice depends on a loading type, which can defer to the project
 * config.
 */
package com.ralrevel.widget

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.router.bridge.getProjectConfig
import com.airbnb.lottie.LottieAnimationView
import com.ralrevel.inteface.LoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity

/**
 * @Function 自定义CheckBox，可配置使用 lottie 加载动画
 * hideLoading 加载完毕时隐藏动画
 */
class SmbCheckBox protected constructor() : RelativeLayout(null), LoadingView {

    private var loadingTypeValue = 0

    val lottieAnimView: LottieAnimationView? = null

    private val checkBox: AppCompatCheckBox? = null

    // -1 表示未指定，按项目配置决定：0 页面加载，1 lottie 动画
    private val loadingTypeInner: Int
        get() {
            var type = loadingTypeValue
            // -1 is resolved on every read: page loading in the config gives 0, otherwise 1, so
            // loadingType set to -1 reads back as 0 or 1 and never as -1.
            if (type == -1) {
                type = if (getProjectConfig().homeUsingPageLoading()) 0 else 1
            }
            return type
        }

    var loadingType: Int
        get() = loadingTypeInner
        set(value) {
            loadingTypeValue = value
        }

    fun setLoadingCallback(callback: LoadingCallback) {
    }

    override fun setLottiePath(path: String) {
        // Empty paths and any type other than 1 are ignored.
        if (loadingTypeInner == 1 && path.isNotEmpty()) {
            lottieAnimView?.setAnimation(path)
        }
    }

    fun setCheck(isCheck: Boolean) {
        checkBox?.isChecked = isCheck
    }

    override fun hideLoading() {
        // Type 1 acts on the animation and checkbox views; any other type casts the activity found
        // for this context to BaseActivity and calls its hideLoading.
        if (1 == loadingTypeInner) {
            lottieAnimView?.cancelAnimation()
            lottieAnimView?.visibility = GONE
            checkBox?.visibility = VISIBLE
        } else {
            (getActivity(context) as BaseActivity<*>).hideLoading()
        }
    }

    interface LoadingCallback

    companion object
}
