package com.ralrevel.device_set.ui.activity.storage.viewmodel

import com.google.gson.reflect.TypeToken
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo

/**
 * [TypeToken]的子类，用于保留泛型参数
 */
class LightTimeSectionInfoTypeToken : TypeToken<LightTimeSectionInfo>()
