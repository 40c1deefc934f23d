package app.ui.loading

import androidx.fragment.app.FragmentActivity

/**
 * 加载展示能力。
 */
interface LoadingDisplay {

    /**
     * 显示加载提示。
     */
    fun showLoading(activity: FragmentActivity, tip: String, cancelable: Boolean)

    /**
     * 隐藏加载提示。
     */
    fun hideLoading()
}
