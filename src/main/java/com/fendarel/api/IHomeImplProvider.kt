package com.fendarel.api

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ralrevel.bean.WebViewConfig

/**
 * getTerminalId is also declared on INetProvider. The two declarations are separate and share no
 * default.
 */
interface IHomeImplProvider : IBaseProvider {

    /**
     * Takes no Context or Activity, so an implementation must obtain one itself.
     */
    fun goNewVersionUpgrade()

    //获取终端ID
    fun getTerminalId(): String

    //跳转到意见反馈页面
    fun goFeedBack(
        openingMethod: String,
        callType: Int,
        extraInfo: String,
        entranceModuleId: String,
        entranceModuleName: String
    )

    //跳转到意见反馈页面
    fun goFeedBackForDeviceFunction(openingMethod: String, viewStyle: Int)

    /**
     * 获取首页收藏 Fragment
     */
    fun getHomeFavoriteFragment(): Fragment

    /**
     * 跳转到H5页面
     * @param activity 跳转方法所在类
     * @param url web页面url
     * @param crmViewType customType 0:默认h5 config添加公参;1：定制化h5，只添加customType;2:定制化h5，实际无用;3:定制化h5，还是添加customType和公参
     * @param webTitle webView标题
     * @param webConfig web配置
     */
    fun goDHBridgeWebViewActivity(
        activity: Activity,
        url: String?,
        crmViewType: Int,
        webTitle: String,
        webConfig: WebViewConfig
    )

}
