package com.mm.android.mobilecommon.cloud.db

/** This module's name for the cloud device database helper. */
typealias DatabaseHelper = com.mm.android.care.common.base.cloud.db.DatabaseHelper
