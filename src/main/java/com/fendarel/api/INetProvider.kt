/*
 * Supplies network identity values (country header, sign key, token, account, project and terminal
 * IDs), re-initialization with a new token, and handling of business exceptions.
 */
package com.fendarel.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.talberel.base.business.BusinessException

interface INetProvider : IProvider {


    // 获取国家请求头国家缩写
    fun getHeaderCountry() : String

    fun getSignKey(): String

    fun getToken(): String

    /**
     * 获取当前登录账号
     * */
    fun getAccount(url: String): String?

    /**
     * 重新initNet
     * */
    fun reInitNet(token: String)


    /**
     * 获取项目ID
     * */
    fun getProjectId() : String


    /**
     * getTerminalId
     * */
    fun getTerminalId() : String
    /**
     * This is the only member here with a default body, so implementers may omit it.
     */
    fun getEventApiSecretKey() : String {
        return ""
    }


    fun handleException(exception: BusinessException, errorCode: Boolean)
}
