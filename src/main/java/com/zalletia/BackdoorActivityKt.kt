/*
 * Holds the SPUtils keys for the two debug switches and the SDK log file cap, which is 20 × 1024 ×
 * 1024 = 20971520 bytes.
 */
package com.zalletia

const val STATUS: String = "status"
//后台日志开关，默认关闭
const val STATUS_LOG: String = "status_log"

const val LOG_FILE_SIZE = 20 * 1024 * 1024//20M
