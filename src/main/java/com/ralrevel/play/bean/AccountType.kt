/*
 * Defines distinct integer codes one through five for account kinds; each code is a reassignable
 * var.
 */
package com.ralrevel.play.bean

object AccountType {
    /**
     * 未授权的账号
     */
    var NoCompany = 1

    /**
     * 体验账号
     */
    var Experience = 2

    /**
     * 超级账号
     */
    var Super = 3

    /**
     * 子账号
     */
    var Sub = 4

    /**
     * 普通用户
     */
    var Normal = 5
}
