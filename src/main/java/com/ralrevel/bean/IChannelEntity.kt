package com.ralrevel.bean

/** A channel of a device, as the channel entity presents itself beside IDeviceEntity. */
interface IChannelEntity
