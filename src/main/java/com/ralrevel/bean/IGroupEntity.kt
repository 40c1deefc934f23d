/*
 * A read-only group id and name, with renaming through setGroupName, which accepts null.
 */
package com.ralrevel.bean

interface IGroupEntity {
    val groupId: String
    val groupName: String
    fun setGroupName(name: String?)
}
