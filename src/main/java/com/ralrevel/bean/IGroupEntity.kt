package com.ralrevel.bean

/**
 * No defaults here, so every implementer supplies id and name accessors.
 */
interface IGroupEntity {
    fun getGroupId(): String
    fun getGroupName(): String
    fun setGroupName(name: String?)
}
