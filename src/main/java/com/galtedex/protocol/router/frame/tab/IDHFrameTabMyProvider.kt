package com.galtedex.protocol.router.frame.tab

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * @Description
 * 主模块frame下的 tab my
 *
 * <b>
 * 内部可自动跳转地址如下：
 * jumpAppGuideActivity()
 * // 跳转App用户指南页面
 *
 * jumpFeedBackActivity()
 * // 跳转到意见反馈页
 *
 * 启用底部tabBar 跳转原始配网流程
 *
 * checkUpgrade()
 * // 检测更新过程
 *
 * launchCompanyAuthenticActivitye()
 * // 跳转至企业认证页
 *
 * launchAccountManager()
 * // 跳转至账号管理页
 *
 * launchAccountSecurity()
 * //跳转至账号安全页
 *
 * launchTerminalManage()
 * //跳转至终端管理页面
 *
 * 启用底部tabBar 跳转手机状态检测页面
 *
 * toMyWebActivity()
 * // 跳转我的Native消息H5
 *
 * toDeviceUnbindListActivity()
 * // 跳转解绑列表页
 *
 * 转到与客服对话页
 *</b>
 */
interface IDHFrameTabMyProvider : IProvider {

    /**
     * tab my对象
     */
    fun getTabBean(): TabBean

    /**
     * 跳转App用户指南页面
     */
    fun jumpAppGuideActivity(activity: Activity)

    /**
     * 跳转到意见反馈页
     */
    fun jumpFeedBackActivity(context: Context)

    /**
     * 启用底部tabBar 跳转原始配网流程
     */
    fun jumpFeedBackActivity1(context: Context)

    /**
     * 检测更新过程
     */
    fun checkUpgrade(activity: FragmentActivity, upgradeCallback:()->Unit)

    /**
     * 跳转至企业认证页
     */
    fun launchCompanyAuthenticActivitye(activity: Activity, companyId: String)

    /**
     * 跳转至账号管理页
     */
    fun launchAccountManager(activity: FragmentActivity)

    /**
     * 跳转至账号安全页
     */
    fun launchAccountSecurity(activity: FragmentActivity)

    /**
     * 跳转至终端管理页面
     */
    fun launchTerminalManage(activity: FragmentActivity)

    /**
     * 启用底部tabBar 跳转手机状态检测页面
     */
    fun jumpToWiFiCheckPage(context: FragmentActivity)

    /**
     * 跳转我的Native消息H5
     */
    fun toMyWebActivity(context: Context, type: String, obfuscatedUserId: String, userId: Int)

    /**
     * 跳转解绑列表页
     */
    fun toDeviceUnbindListActivity(context: Context)

    /**
     * 转到与客服对话页
     */
    fun toServiceCustomer(context: Context)

}
