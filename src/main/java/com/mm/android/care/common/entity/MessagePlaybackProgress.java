package com.mm.android.care.common.entity;

/**
 * This module's name for com.mm.android.mobilecommon.entity.MessagePlaybackProgress, which holds all
 * its members.
 */
public class MessagePlaybackProgress extends com.mm.android.mobilecommon.entity.MessagePlaybackProgress {
}
