/*
 * Holds one rule's settings as an immutable data class in which every field has a default, so a
 * bare constructor call gives a zeroed record with its fixed-size buffers already allocated.
 * Nested values come from other Partial classes, each built by its own no-argument constructor.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Default arguments are evaluated on each call, so every instance gets fresh arrays: 16 rows of
 * 128 bytes for szObjectTypes, 20 detect-line entries and 7 by 10 time sections. Counts such as
 * nObjectTypeNum sit beside these arrays, and nothing here checks a count against its array's
 * length.
 */
data class CfgCrosslineInfoPartial(
    val szRuleName: ByteArray = ByteArray(128),
    val bRuleEnable: Boolean = false,
    val bTrackEnable: Byte = 0,
    val nObjectTypeNum: Int = 0,
    val szObjectTypes: Array<ByteArray> = Array(16) { ByteArray(128) },
    val nDirection: Int = 0,
    val nDetectLinePoint: Int = 0,
    val stuDetectLine: Array<CfgPolylinePartial> = Array(20) { CfgPolylinePartial() },
    val stuEventHandler: CfgAlarmMsgHandlePartial = CfgAlarmMsgHandlePartial(),
    val stuTimeSection: Array<Array<CfgTimeSectionPartial>> = Array(7) { Array(10) { CfgTimeSectionPartial() } },
    val bDisableTimeSection: Boolean = false,
    val nPtzPresetId: Int = 0,
    val bSizeFileter: Boolean = false,
    val stuSizeFileter: CfgSizefilterInfoPartial = CfgSizefilterInfoPartial(),
    val nTriggerPosition: Int = 0,
    val bTriggerPosition: ByteArray = ByteArray(8),
    val nTrackDuration: Int = 0,
    val nVehicleSubTypeNum: Int = 0,
    val emVehicleSubType: IntArray = IntArray(128),
    val bFeatureEnable: Boolean = false,
    val stuRemoteEventHandler: CfgAlarmMsgHandlePartial = CfgAlarmMsgHandlePartial(),
    val stuRemoteTimeSection: Array<Array<CfgTimeSectionPartial>> = Array(7) { Array(10) { CfgTimeSectionPartial() } },
    val bDisableRemoteTimeSection: Boolean = false,
    val bObjectFilter: Boolean = false,
    val stuObjectFilter: NetCfgObjectFilterInfoPartial = NetCfgObjectFilterInfoPartial(),
    val stuAbsoluteTime: Array<NetAbsoluteTimeInfoPartial> = Array(24) { NetAbsoluteTimeInfoPartial() },
    val nAbsoluteTimeNum: Int = 0,
    val nCorrelationTime: Int = 0,
    val nSensitivity: Int = 0
)
