/*
 * Answers yes-or-no questions about what a device or channel supports, by reading its ability text
 * as a comma-separated list of tokens. Most checks split the text on commas and compare each whole
 * token exactly, with no trimming or case folding, so "PT, PTZ" yields " PTZ" and never matches
 * "PTZ". A few checks match substrings instead, and two compare numeric device types against
 * constants. The object holds no state, so calls can be made in any order, and the
 * alarm-subscription helpers answer by chaining one into the next.
 */
package com.galtedex.core.utils

import app.constants.EventFeatureKeys
import constants.AbilityFlags
import constants.AbilityKeys
import constants.AccessSourceType
import constants.DeviceType
import constants.SharePermissionKeys
import constants.VideoSubDeviceType

object AbilityUtils {

    @JvmStatic
    fun hasSiren(ability: String?): Boolean {
        if (ability == null) return false
        // Splitting an empty string gives a single empty token, so "" matches no ability here or
        // in any other token check.
        val parts = ability.split(",")

        return parts.any { it == "Siren" } || parts.any { it == "ChnSiren" }
    }

    @JvmStatic
    fun containsAbility(ability: String?, specific: String): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")

        return parts.any { it == specific }
    }

    @JvmStatic
    fun hasTcm(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "TCM" }
    }

    @JvmStatic
    fun hasTsvAny(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any {
            it == "TSVS" || it == "TSV1" || it == "TSV2" || it == "TSVO"
        }
    }

    @JvmStatic
    fun hasTsvo(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "TSVO" }
    }

    @JvmStatic
    fun hasTsvs(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "TSVS" }
    }

    @JvmStatic
    fun hasVqs(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "VQS" }
    }

    @JvmStatic
    fun hasWhiteLight(ability: String?, channelAbility: String?): Boolean {
        // Both lists must be non-null even though a match in either is enough, so a device listing
        // WhiteLight with a null channel ability returns false.
        if (ability == null || channelAbility == null) return false
        val parts = ability.split(",")
        val chParts = channelAbility.split(",")

        return parts.any { it == "WhiteLight" } ||
                parts.any { it == "ChnWhiteLight" } ||
                chParts.any { it == "WhiteLight" } ||
                chParts.any { it == "ChnWhiteLight" }
    }

    @JvmStatic
    fun hasPtzControl(ability: String?): Boolean {
        if (ability == null) return false
        // Example: "ZoomFocus,PT1" is true, "ZoomFocus" alone is false, and "PTZ1" alone is true.
        val parts = ability.split(",")
        // ZoomFocus 需同时具备 PT/PT1/PT2 之一才算；PTZ/PTZ1 单独即可
        return (parts.any { it == "ZoomFocus" } &&
                (parts.any { it == "PT" } || parts.any { it == "PT1" } || parts.any { it == "PT2" })) ||
                parts.any { it == "PTZ" } || parts.any { it == "PTZ1" }
    }

    @JvmStatic
    fun isZoomFocusOnly(channelAbility: String?): Boolean {
        if (channelAbility == null) return false
        val chParts = channelAbility.split(",")
        // hasAnyPt also counts PTZ and PTZ1, so "ZoomFocus,PTZ" is false here, while
        // "ZoomFocus,TSVO" is true.
        return chParts.any { it == "ZoomFocus" } && !hasAnyPt(channelAbility)
    }

    @JvmStatic
    fun hasZoomFocus(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "ZoomFocus" }
    }

    fun matchesDevSubType(devType: Int?, devSubType: Int?): Boolean {
        if (devType == null || devType != DeviceType.videoDevice()) return false
        return devSubType != null &&
                (devSubType == VideoSubDeviceType.firstGroupedSubType() ||
                        devSubType == VideoSubDeviceType.secondGroupedSubType() ||
                        devSubType == VideoSubDeviceType.thirdGroupedSubType() ||
                        devSubType == VideoSubDeviceType.fourthGroupedSubType() ||
                        devSubType == VideoSubDeviceType.fifthGroupedSubType())
    }

    @JvmStatic
    fun isVideoSubDevice(devType: Int?, videoSubDevType: Int?): Boolean {
        // True only when the type equals the video device constant and the subtype equals the
        // video sub-device constant, a single value rather than the five grouped ones above.
        if (devType == null || videoSubDevType == null) return false
        return devType == DeviceType.videoDevice() && videoSubDevType == VideoSubDeviceType.videoSubDevice()
    }

    @JvmStatic
    fun hasMultiFlag(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "MultiFlag" }
    }

    @JvmStatic
    fun lacksDefaultAbility(ability: String?): Boolean {
        // The inverse sense: a null ability counts as lacking the default token and returns true.
        if (ability == null) return true
        return !ability.split(",").any { it == AbilityKeys.defaultAbility() }
    }

    /**
     * 是否具备语音对讲及其版本匹配
     */
    @JvmStatic
    fun hasAudioTalk(accessSource: Int?, ability: String?, channelAbility: String?, isMulChannel: Boolean?): Boolean {
        if (ability == null || channelAbility == null) return false
        // A null isMulChannel is treated like false, so the plain AudioTalk token is sought.
        val talk = if (isMulChannel==true)"AudioTalkV1" else "AudioTalk"
        val hasDevAudio = ability.split(",").any { it == talk }
        val hasChnAudio = channelAbility.split(",").any { it == talk }
        // The access-source shortcut is reached only when both ability strings are non-null,
        // because the null guard returns false first.
        return accessSource == AccessSourceType.talkSource() || hasDevAudio || hasChnAudio
    }

    @JvmStatic
    fun hasDeviceFlag(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == AbilityFlags.deviceFlag() }
    }

    @JvmStatic
    fun hasCall(ability: String?): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")
        return parts.any { it == "CallDeviceToApp" } || parts.any { it == "CallDevice" } || parts.any { it == "CallWechat" }
    }

    @JvmStatic
    fun containsFlag(ability: String?): Boolean {
        if (ability == null) return false
        // This is a substring test, not a token test, so the permission key also matches when it
        // appears inside a longer token.
        return ability.contains(SharePermissionKeys.sharePermission())
    }

    @JvmStatic
    fun hasCheckBox(ability: String?): Boolean {
        if (ability == null) return false
        // Any one of the three tokens is enough.
        return ability.split(",").any { it == "CheckBox" || it == "Intelli" || it == AbilityFlags.checkBoxFlag() }
    }

    @JvmStatic
    fun hasSpecialFlag(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == AbilityKeys.specialFlag() }
    }

    @JvmStatic
    fun hasCollectionPoint(ability: String?): Boolean {
        // 是否支持收藏点
        if (ability == null) return false
        val parts = ability.split(",")
        // A device with Preset but no CollectionPoint still counts as supporting collection
        // points.
        return parts.any { it == "CollectionPoint" } || parts.any { it == "Preset" }
    }

    @JvmStatic
    fun hasPresetTour(ability: String?): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")
        // All three tokens are required: "Preset,Tour" without SBPD returns false.
        return parts.any { it == "Preset" } && parts.any { it == "Tour" } && parts.any { it == "SBPD" }
    }

    @JvmStatic
    fun hasMdwOrRegion(ability: String?): Boolean {
        // A null ability returns true here, unlike most checks in this object, which return false
        // on null.
        if (ability == null) return true
        return ability.split(",").any { it == "MDW" || it == "COMREGION" }
    }

    @JvmStatic
    fun hasDormant(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "Dormant" }
    }

    @JvmStatic
    fun hasDormantLocation(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "DormantLocation" }
    }

    /**
     * Event subscription needs the cloud event filter or the ESF token (the pair the add-device
     * flow's subscribe check accepts); a null ability counts as unsupported.
     */
    @JvmStatic
    fun isEventSubscriptionUnsupported(ability: String?): Boolean {
        if (ability == null) return true
        // Example: "ESF" alone makes this false, and so supportAlarmSubscribe true, while "" makes
        // it true.
        return !ability.split(",").any { it == EventFeatureKeys.cloudEventFilterKey || it == "ESF" }
    }

    /**
     * Alarm subscription (which events a device pushes) is the event subscription above; the
     * device settings screens ask for it under both names.
     */
    @JvmStatic
    fun supportAlarmSubscribe(ability: String?): Boolean = !isEventSubscriptionUnsupported(ability)

    /**
     * Same answer as supportAlarmSubscribe for every input, including null, which gives false.
     */
    @JvmStatic
    fun supportsAlarmSubscribe(ability: String?): Boolean = supportAlarmSubscribe(ability)

    /**
     * The web page variant of the alarm subscription. The ability token that marks it is not in
     * the tree, so no device has it and the native subscription screens open.
     */
    @JvmStatic
    fun supportH5AlarmSubscribe(ability: String?): Boolean = false

    /** Turning push off asks first where the web subscription holds the device's choices. */
    @JvmStatic
    fun needsCloseConfirm(ability: String?): Boolean = supportH5AlarmSubscribe(ability)

    /** Turning alarms on asks first for the same devices, whose choices the web subscription holds. */
    @JvmStatic
    fun needsSubscribeConfirm(ability: String?): Boolean = needsCloseConfirm(ability)

    /**
     * Checks only the ESF token; the cloud event filter key accepted by the subscription check is
     * not considered here.
     */
    @JvmStatic
    fun hasEsf(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "ESF" }
    }

    @JvmStatic
    fun hasTsvOrTsv1(ability: String?): Boolean {
        if (ability == null) return false
        // Accepts the same four tokens as hasTsvAny, so the two always agree.
        return ability.split(",").any {
            it == "TSV1" || it == "TSV2" || it == "TSVS" || it == "TSVO"
        }
    }

    @JvmStatic
    fun hasLhts(ability: String?): Boolean {
        if (ability == null) return false
        // A substring match, so any token containing LHTS counts, as in the LiveResolution check
        // below.
        return ability.contains("LHTS")
    }

    @JvmStatic
    fun hasLiveResolution(ability: String?): Boolean {
        if (ability == null) return false
        return ability.contains("LiveResolution")
    }

    @JvmStatic
    fun hasPt(ability: String?): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")
        return parts.any { it == "PT" } || parts.any { it == "PT1" } || parts.any { it == "PT2" }
    }

    @JvmStatic
    fun hasAnyPt(ability: String?): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")
        // The union of hasPt and hasPtz: any of the five pan/tilt tokens returns true.
        return parts.any { it == "PT" } || parts.any { it == "PT1" } || parts.any { it == "PT2" } ||
                parts.any { it == "PTZ" } || parts.any { it == "PTZ1" }
    }

    @JvmStatic
    fun hasPtz(ability: String?): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")
        return parts.any { it == "PTZ" } || parts.any { it == "PTZ1" }
    }

    @JvmStatic
    fun hasPtzReset(ability: String?, channelAbility: String?): Boolean {
        if (ability == null || channelAbility == null) return false
        val parts = ability.split(",")
        val chParts = channelAbility.split(",")

        // PTZRESET counts only when it is paired with PTZ or PT1 in the same list. PTZRESET on the
        // device with PTZ only on the channel gives false, and PT, PT2 or PTZ1 never pair with it.
        val p1 = parts.any { it == "PTZRESET" } && parts.any { it == "PTZ" }
        val p2 = parts.any { it == "PTZRESET" } && parts.any { it == "PT1" }
        val c1 = chParts.any { it == "PTZRESET" } && chParts.any { it == "PTZ" }
        val c2 = chParts.any { it == "PTZRESET" } && chParts.any { it == "PT1" }

        return p1 || p2 || c1 || c2
    }

    @JvmStatic
    fun hasCloseCamera(ability: String?): Boolean {
        if (ability == null) return false
        return ability.split(",").any { it == "CloseCamera" }
    }

    @JvmStatic
    fun hasRecordQuery(ability: String?): Boolean {
        if (ability == null) return false
        val parts = ability.split(",")
        // Both query tokens are required, and the second is compared exactly as spelled here.
        return parts.any { it == "RecordTypeQuery" } && parts.any { it == "RecordMutiEventQuery" }
    }
}
