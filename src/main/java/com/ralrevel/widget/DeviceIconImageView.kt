package com.ralrevel.widget

import com.airbnb.lottie.LottieAnimationView

// 仅提供受保护的构造函数，不允许在代码中直接创建实例
class DeviceIconImageView protected constructor() : LottieAnimationView(null)
