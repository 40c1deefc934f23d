/*
 * Marks an item as either a Message or a Record entry.
 */
package com.ralrevel.constant

/** 消息类型 */
enum class MessageType {
    Message,
    Record,
}
