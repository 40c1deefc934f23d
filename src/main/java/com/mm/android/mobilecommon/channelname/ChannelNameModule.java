package com.mm.android.mobilecommon.channelname;

/**
 * This module's name for com.mm.android.care.common.channelname.ChannelNameModule, which holds all its members.
 */
public class ChannelNameModule extends com.mm.android.care.common.channelname.ChannelNameModule {
}
