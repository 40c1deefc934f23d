package com.mm.android.mobilecommon.entity

/**
 * This module's name for com.mm.android.care.common.entity.RecordFileInfoV1, which holds all its
 * members.
 */
class RecordFileInfoV1 : com.mm.android.care.common.entity.RecordFileInfoV1()
