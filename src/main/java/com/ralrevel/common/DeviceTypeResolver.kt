/*
 * Maps a device's numeric type, its subtype and, for some door devices, its channel list to one
 * DeviceType. The type picks a branch, mostly by comparing with ProtocolCodes constants. Inside
 * that branch the subtype is tested against the branch's code sets in order, and the first set
 * that contains it decides. Some branches also read project configuration, so the same codes can
 * resolve to different types.
 */
package com.ralrevel.common

import com.ralrevel.bean.ChannelEntity
import channel.ChannelUnitTypes
import app.router.bridge.getProjectConfig
import com.fendarel.RouterProviders

object DeviceTypeResolver {

    /**
     * 通过devType & devSubType组合返回对应的设备类型。
     */
    fun resolveDeviceType(devType: Int, devSubType: Int, channels: List<ChannelEntity>?): DeviceType {
        val codes = ProtocolCodes
        // Branches are checked top to bottom and the first equal one returns, so a devType equal
        // to a ProtocolCodes constant and to a later literal takes the earlier branch.
        when (devType) {
            codes.oneCode -> {
                // Any subtype outside multiCodes resolves to NORMAL_IPC.
                return if (codes.multiCodes.contains(devSubType)) {
                    DeviceType.NVR
                } else {
                    if (codes.pairCodes.contains(devSubType)) {
                        DeviceType.NORMAL_IPC
                    } else {
                        DeviceType.NORMAL_IPC
                    }
                }
            }
            codes.eightCode -> {
                // MULTI_DOOR needs a subtype in twentyThreeCodes, a non-null channel list with
                // more than one door-unit channel, and config support. For example, two door
                // channels with support give MULTI_DOOR, and one door channel gives ONE_DOOR. A
                // null channel list always yields ONE_DOOR.
                return if (codes.twentyThreeCodes.contains(devSubType) && channels != null) {
                    if (channels.isNotEmpty() && channels.count { it.unitType == ChannelUnitTypes.doorUnitType } > 1 && RouterProviders.config.isSupportMultiDoorDevice()) {
                        // 通过设备下包含的channel的unitType确认是否为多门
                        DeviceType.MULTI_DOOR
                    } else {
                        DeviceType.ONE_DOOR
                    }
                } else {
                    DeviceType.ONE_DOOR
                }

            }
            codes.tenCode -> {
                return if (codes.hundredOneCodes.contains(devSubType)) {
                    DeviceType.SMART_ELECTRICITY
                } else {
                    DeviceType.OTHER
                }
            }
            codes.elevenCode -> {
                // Subtypes are tried against fiveCodes, threeCodes, twoCodes, then oneCodes; a
                // subtype in none of them falls through to SWITCH rather than OTHER.
                return if (codes.fiveCodes.contains(devSubType)) {
                    DeviceType.WebBridge
                } else {
                    if (codes.threeCodes.contains(
                            devSubType
                        )
                    ) DeviceType.AC else if (codes.twoCodes.contains(
                            devSubType
                        )
                    ) DeviceType.AP else {
                        // A oneCodes subtype becomes CARE_SWITCH only when the project does not
                        // support switch sharing; otherwise it is a plain SWITCH.
                        if (codes.oneCodes.contains(devSubType) && !getProjectConfig().isSwitchSupportShare()) DeviceType.CARE_SWITCH else DeviceType.SWITCH
                    }
                }
            }
            codes.thirteenCode -> {
                // The subtype is ignored here; project configuration alone decides the type.
                val deviceType: DeviceType = getProjectConfig().getArcDeviceType()
                return deviceType
            }

            codes.twentyOneCode -> {
                return if (codes.twoCodesAlt.contains(devSubType)) {
                    DeviceType.DOORWAY
                } else {
                    if (codes.threeCodesAlt.contains(devSubType)) {
                        DeviceType.INDOOR_DEVICE
                    } else {
                        DeviceType.OTHER
                    }
                }
            }
            codes.zeroCode -> {
                return if (codes.zeroCodes.contains(devSubType)) {
                    DeviceType.BLUETOOTH_CARD
                } else {
                    DeviceType.OTHER
                }
            }
            codes.nineHundredCode -> {
                return if (codes.twoCodesB.contains(devSubType)) {
                    DeviceType.DOOR_BELL
                } else {
                    if (codes.fourCodes.contains(devSubType)) {
                        DeviceType.RING_BELL
                    } else {
                        DeviceType.OTHER
                    }
                }
            }
            codes.nineHundredCode -> {
                return if (codes.twoCodesB.contains(devSubType)) {
                    DeviceType.NORMAL_IPC
                } else {
                    if (codes.fourCodes.contains(devSubType)) {
                        DeviceType.RING_BELL
                    } else {
                        DeviceType.OTHER
                    }
                }
            }
            codes.eightySevenCode -> {
                return if (codes.codes5136.contains(devSubType)) {
                    DeviceType.HX_SMOKE_ALARM
                } else {
                    if (codes.codes7136.contains(devSubType)) {
                        DeviceType.HX_GAS_ALARM
                    } else DeviceType.OTHER
                }
            }
            // These literal type codes map straight to a type without looking at the subtype or
            // channels.
            10011 -> return DeviceType.ARC_DEVICE
            10023 -> return DeviceType.BLUETOOTH_CARD
            20001 -> return DeviceType.NORMAL_IPC
            20002, 20004, 20003 -> return DeviceType.NVR
            20006, 20007 -> return DeviceType.LOCAL_ALARM_DEVICE
            20005 -> return DeviceType.DOORWAY
            20008 -> return DeviceType.ONE_DOOR
        }

        // Reached only when devType matches no branch above.
        return DeviceType.OTHER
    }
}
