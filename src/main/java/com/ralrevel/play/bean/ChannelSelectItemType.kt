/*
 * The kinds of ChannelSelectItem, which decide what displayName returns.
 */
package com.ralrevel.play.bean

enum class ChannelSelectItemType {
    DEVICE, CHANNEL, DEVICE_AND_CHANNEL, ZERO_CHANNEL
}
