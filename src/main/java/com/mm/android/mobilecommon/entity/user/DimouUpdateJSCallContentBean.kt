package com.mm.android.mobilecommon.entity.user

// 接收H5更新缓存喵帐号JS调用时数据
data class DimouUpdateJSCallContentBean(val account: String?,val password: String?)
