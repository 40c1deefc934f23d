package com.ralrevel.device_set.ui.activity.aisearch

import android.view.LayoutInflater
import com.ralrevel.device_set.databinding.SmbDeviceSetAiSearchActivityBinding

/**
 * 文件功能：布局绑定辅助（View Inflation Helpers）
 *
 */
private object AiSearchBindingInflater : (LayoutInflater) -> SmbDeviceSetAiSearchActivityBinding by SmbDeviceSetAiSearchActivityBinding::inflate
