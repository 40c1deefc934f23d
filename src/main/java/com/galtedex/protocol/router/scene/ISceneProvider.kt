/*
 * Declares the ARouter provider for the active space (company) and the user's role in it. It
 * covers reading and switching the current SceneBean, listening for space changes, asking the main
 * screen to switch or refresh, and per-feature role checks. Several members have default bodies:
 * null scene getters, an empty notice map, a false score check and no-op analytics hooks. An
 * implementation therefore only overrides those it supports.
 */
package com.galtedex.protocol.router.scene

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import listener.SceneListener

interface ISceneProvider : IProvider {
    //公司ID
    fun getCurrentCompanyId(): String

    //获取当前空间信息
    fun getCurrentSpaceInfo(): SceneBean? = null

    //获取本地场景信息
    fun getLocalScene(): SceneBean? = null

    //是否是当前空间
    fun isCurrentCompany(companyId: String) : Boolean

    //添加空间修改监听器
    fun addSceneListener(listener: SceneListener)

    //移除空间修改监听器
    fun removeSceneListener(listener: SceneListener)

    //更新顶部场景信息
    fun updateSpace(sceneBean: SceneBean)

    //更换场景并返回场景信息
    fun changeSpace(companyId: String): SceneBean?

    //获取本场景信息方面使用
    fun getSpace(): SceneBean?

    //让MainActivity切换场景
    fun exchangeMainViewSpace(companyId: String)

    //让MainActivity刷新所有页面
    fun refreshMainViewSpace(companyId: String)

    // 用户是否是超级管理员
    fun isCurrentSpaceSuperManager(): Boolean

    fun isRoleSupportAllFunction(): Boolean

    //预览权限
    fun isRoleSupportVideo(): Boolean

    //录像
    fun isRoleSupportRecord(): Boolean

    //门禁
    fun isRoleSupportDoorAccess(): Boolean

    //关联报警主机
    fun isRoleSupportAlarmHost(): Boolean

    /**
     * Like the checks above, each isRoleSupport method answers for one feature. None has a default
     * body, so every implementation must supply all of them.
     */
    fun isRoleSupportTalk(): Boolean

    fun isRoleSupportPTZ(): Boolean

    fun isRoleSupportNetwork(): Boolean

    fun isRoleSupportPassFlow(): Boolean

    fun isRoleSupportPassConfig(): Boolean

    fun isRoleSupportElecMonitor(): Boolean

    fun isRoleSupportDownLoadCut(): Boolean

    fun isRoleSupportDevManager(): Boolean

    fun showSceneListView(sceneBean: SceneBean, activity: FragmentActivity)

    /**
     * The result is typed Any?, so callers must cast it to whatever the implementation returns.
     */
    fun transformDevice(deviceId: String, toCompanyId: String): Any?

    fun getNotices(): Map<Any, Any> {
        // The default builds a new empty map on each call and exposes it only as a read-only Map.
        return mutableMapOf<Any, Any>()
    }

    /**
     * This has no default and must return a non-null Fragment for the given scene.
     */
    fun getFunctionFragment(sceneBean: SceneBean): Fragment

    /**
     * The default body is empty, so nothing is shown unless an implementation overrides it.
     */
    fun showScoreDialog(context: Context) {
    }

    /**
     * 检查是否需要展示评分弹窗
     */
    fun checkScoreDialog(context: Context) = false

    // 更新统计设置
    fun setAnalyticsSetting(activity: Activity) {

    }

    //增加指定的事件统计
    fun event(logId: String, extendMap: Map<String, String>?) {

    }
}
