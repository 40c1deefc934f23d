package com.ralrevel.constant

/**
 * Declaration order fixes each state's ordinal, so reorder these values with care.
 */
enum class CloudStorageState {
    None,// 未开启
    AlmostExpired, // 即将过期
    Normal, // 正常
    Expired // 已过期
}
