package fenvalio.plugins.cohub_business_net_velraria_api.v2.common

/**
 * 错误日志渲染。
 */
internal object ErrorHistoryDumpFormatter : (ErrorRecorder.ErrorRecord) -> CharSequence {

    /**
     * 将单条错误记录渲染为日志文本。
     * @param record 错误记录
     * @return 日志文本
     */
    override fun invoke(record: ErrorRecorder.ErrorRecord): CharSequence = buildString {
        append("[${record.timestamp}] ")
        append("${record.apiName} | ")
        append("${record.errorType}(${record.errorCode})")
        // The stage and target type suffixes appear only when non-null, so a record with neither
        // renders as "[ts] api | msg(-1)".
        if (record.stage != null) {
            append(" @${record.stage}")
        }
        if (record.targetType != null) {
            append(" → ${record.targetType}")
        }
    }
}
