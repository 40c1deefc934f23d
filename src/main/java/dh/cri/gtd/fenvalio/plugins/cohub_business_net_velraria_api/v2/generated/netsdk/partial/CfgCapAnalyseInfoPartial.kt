/*
 * Holds a set of analysis capability values as one record of read-only properties: integer counts,
 * boolean flags, fixed-size byte-buffer and integer arrays, and nested records. Every property has
 * a default, so the type can be built with no arguments.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Each construction allocates fresh default arrays; for example, szSceneName gets 32 zeroed
 * buffers of 128 bytes, which is 4096 bytes. The generated equals and hashCode compare array
 * properties by reference, so two default instances are unequal. copy() shares the same arrays, so
 * writing into one copy's buffers changes the other.
 */
data class CfgCapAnalyseInfoPartial(
    val nSupportedSceneNum: Int = 0,
    val szSceneName: Array<ByteArray> = Array(32) { ByteArray(128) },
    val nMaxMoudles: Int = 0,
    val nSupportedObjectTypeNum: Int = 0,
    val szObjectTypeName: Array<ByteArray> = Array(16) { ByteArray(128) },
    val nMaxRules: Int = 0,
    val nSupportedRulesNum: Int = 0,
    val dwRulesType: IntArray = IntArray(128),
    val nMaxStaffs: Int = 0,
    val nMaxPointOfLine: Int = 0,
    val nMaxPointOfRegion: Int = 0,
    val nMaxInternalOptions: Int = 0,
    val bComplexSizeFilter: Boolean = false,
    val bSpecifiedObjectFilter: Boolean = false,
    val nMaxExcludeRegionNum: Int = 0,
    val nMaxCalibrateBoxNum: Int = 0,
    val nMinCalibrateBoxNum: Int = 0,
    val nMaxSepcialDetectRegions: Int = 0,
    val nSupportedTimeSectionNum: Int = 0,
    val nSpecialDetectPropertyNum: Int = 0,
    val nSupportedSpecialDetectPropertys: IntArray = IntArray(4),
    val nSupportedVideoChannelType: Int = 0,
    val bSupportMultiSceneSwitch: Boolean = false,
    val stSupportScenes: CfgVacapSupportedscenesPartial = CfgVacapSupportedscenesPartial(),
    val nSupportedComp: Int = 0,
    val stuSupportedComp: Array<CfgSupportedCompPartial> = Array(4) { CfgSupportedCompPartial() },
    val byFilterMask: Byte = 0,
    val emDisCameraAngleType: Int = 0,
    val nMaxNumberStatMultNum: Int = 0,
    val stuNumberStatMult: Array<CfgNumberstatMultInfoPartial> = Array(32) { CfgNumberstatMultInfoPartial() },
    val stuFullCaps: VaCapsInfoPartial = VaCapsInfoPartial(),
    val stuDynamicCaps: VaDynamicCapsInfoPartial = VaDynamicCapsInfoPartial(),
    val szSupportedObjectTypes: Array<ByteArray> = Array(32) { ByteArray(32) },
    val nSupportedObjectTypesNum: Int = 0,
    val nSupportedCompEx: Int = 0,
    val stuSupportedCompEx: Array<CfgSupportedCompPartial> = Array(8) { CfgSupportedCompPartial() },
    val nSupportGlobalDeviceParam: Int = 0,
)
