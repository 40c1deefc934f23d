package com.zalletia.provider

import com.mm.android.mobilecommon.cloud.bean.AccountState
import com.mm.android.mobilecommon.entity.AppUpgradeInfoV2
import com.mm.android.mobilecommon.entity.AppUpgradeParams
import com.mm.android.mobilecommon.entity.CheckAccountOwnerInfo
import com.mm.android.mobilecommon.entity.DetectRegion
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean
import com.mm.android.mobilecommon.entity.FamilyInfo
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity
import com.mm.android.mobilecommon.entity.UniPublicLiveInfo
import com.mm.android.mobilecommon.entity.UploadRingRequest
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo
import com.mm.android.mobilecommon.entity.arc.ArcCardBean
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean
import com.mm.android.mobilecommon.entity.arc.ArcUserBean
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.arc.SMSMode
import com.mm.android.mobilecommon.entity.arc.SceneBeanInfo
import com.mm.android.mobilecommon.entity.arc.mode.AuthorityStatusBean
import com.mm.android.mobilecommon.entity.cloud.AlarmConfigList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.DeviceStatusInfo
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo
import com.mm.android.mobilecommon.entity.message.ApplyPermissionBean
import com.mm.android.mobilecommon.entity.preset.CollectionResultBean
import com.mm.android.mobilecommon.entity.preset.CruisePresetListElement
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig
import com.mm.android.mobilecommon.entity.share.ShareInfo
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.unifiedapimodule.saas.ISaasService

// ISaasService overrides for device, alarm, share, account and preset operations;
// most of them are not implemented yet and throw NotImplementedError.
class DefaultDmssSaasServiceProvider : ISaasService {
    override fun applyForDeviceReset(
        deviceSn: String?,
        inputDMSSPwd: String?,
        newPd: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * This is one of the two methods here that return normally instead of throwing. The AI
     * detection screens can call it without catching NotImplementedError.
     */
    override fun aiDetectionQuery(
        deviceId: String?,
        devName: String?,
        devPassword: String?,
        timeOut15sec: Int
    ): DetectRegion {
        // This returns a new default DetectRegion without using deviceId, devName, devPassword or
        // timeOut15sec. It never throws and never waits. Callers get the same empty-state object
        // for every device, so an empty region here does not mean the device reported no regions.
        return DetectRegion()
    }

    /**
     * This is the partner of aiDetectionQuery. A query followed by this config call completes
     * without error but changes nothing.
     */
    override fun aiDetectionConfig(
        deviceId: String?,
        devName: String?,
        devPassword: String?,
        detectRegion: DetectRegion?,
        timeOut15sec: Int
    ): Boolean {
        // This always returns false, and the detectRegion argument is never read or applied.
        // Callers that treat false as failure will report every config attempt as failed, whatever
        // the input, including a null region.
        return false
    }

    /**
     * The returned List<DoorInfo> is read-only to Kotlin callers. Its capitalised name is kept as
     * it stands because it must match the ISaasService member it overrides.
     */
    override fun LinkageByBellIdGet(deviceId: String?, timeOut: Int): List<DoorInfo> {
        TODO("Not yet implemented")
    }

    override fun OpenAccessControl(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        doorIndex: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The list parameter is mutable and nothing is returned. The method body never touches the
     * list, so a caller's list is left exactly as passed, and any later access is still reached
     * only after the NotImplementedError.
     */
    override fun GetAlarmConfigList(list: MutableList<AlarmConfigList>?, timeout: Int) {
        TODO("Not yet implemented")
    }

    override fun createPublicLive(
        deviceId: String?,
        channelId: String?,
        publicTime: Long,
        timeout: Int
    ): UniPublicLiveInfo {
        TODO("Not yet implemented")
    }

    override fun cancelAddCard(deviceEntity: DeviceEntity?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun arcAddNewCard(deviceId: String?, userId: String?, timeout: Int): ArcCardBean {
        TODO("Not yet implemented")
    }

    override fun commitAppeal(
        deviceId: String?,
        deviceImageUrl: String?,
        buyImageUrl: String?,
        smallDeviceImageUrl: String?,
        smallBuyImageUrl: String?,
        applyEmail: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun clearUpFamilyFaces(timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun bindThirdAccount(
        authCode: String?,
        thirdType: String?,
        country: String?,
        identityToken: String?,
        timeout: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun controlLocationPTZ(sn: String?, name: String?, chan: Int, index: Int, value: Double, timeout: Int)  {
        TODO("Not yet implemented")
    }

    override fun arcPartTestFunction(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        testType: String?,
        state: Boolean,
        window: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun arcAddNewCardBindUser(
        deviceEntity: DeviceEntity?,
        id: String?,
        card: MutableList<String>?,
        group: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun arcPartVolumeTestFunction(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        testType: String?,
        state: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addCardToUser(
        sn: String?,
        id: String?,
        arcUsername: String?,
        arcPassword: String?,
        arcUserBean: ArcUserBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun bellMusicQuery(deviceId: String?, timeOut: Int): MutableList<RingsInfo> {
        TODO("Not yet implemented")
    }

    override fun checkCollectionPointName(
        sn: String?,
        chan: Int,
        name: String?,
        index: Int,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun bindEmailOrPhone(info: UniAccountUniversalInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun addOrUpdate(
        sn: String?,
        chan: Int,
        index: Int,
        action: String?,
        name: String?,
        presetList: MutableList<CruisePresetListElement>?,
        duration: Int,
        speed: String?,
        tourMethod: String?,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun bindDeviceBackup(deviceId: String?, code: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun accountUpGrade(
        account: String?,
        signature: String?,
        password: String?,
        country: String?,
        timeout: Int
    ): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun closeTour(
        sn: String?,
        chan: Int,
        index: Int,
        action: String?,
        name: String?,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun autoCalibrationConfig(
        deviceId: String?,
        channelId: Int,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun arcPartGetAccessoryStatus(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        timeout: Int
    ): ArcGetAccessoryStatus {
        TODO("Not yet implemented")
    }

    /**
     * The spelling of UpdateShareDevicePermisson must match the interface member exactly; a rename
     * here breaks the override.
     */
    override fun UpdateShareDevicePermisson(
        devUser: String?,
        devPassword: String?,
        deviceId: String?,
        channelId: String?,
        shareInfos: MutableList<ShareInfo>?,
        timeOut: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun clearElectricEnergy(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun bellSoundQuery(
        deviceId: String?,
        channelId: String?,
        relateType: String?,
        timeOut: Int
    ): RingstoneConfig {
        TODO("Not yet implemented")
    }

    override fun addLocalDeviceToCloud(
        localDeviceToCloudEntity: LocalDeviceToCloudEntity?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun connectToWifi(
        deviceEntity: DeviceEntity?,
        partSN: String?,
        wifiSsid: String?,
        wifiPassword: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addFamilyFace(pic: String?, name: String?, timeOut: Int): FamilyInfo.FamilyElement {
        TODO("Not yet implemented")
    }

    override fun changeAlarmStatus(
        devName: String,
        devPassword: String,
        deviceId: String,
        alarmEnable: Boolean,
        profileEnable: Boolean,
        currentProfile: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addPartOutputChannel(
        deviceId: String?,
        sn: String?,
        channel: Int,
        area: Int,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * companyId and uuid are Long primitives and cannot be null, while the other identifiers are
     * nullable Strings. Java callers can pass null only for the String arguments.
     */
    override fun confirmDeleteShare(
        deviceId: String?,
        deviceName: String?,
        companyId: Long,
        companyName: String?,
        companyEmail: String?,
        openUserId: String?,
        beSharedEmail: String?,
        uuid: Long,
        shareStatus: Boolean,
        areaCode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun cancellation(info: UniAccountUniversalInfo?, timeout: Int): AccountCancellationInfo {
        TODO("Not yet implemented")
    }

    override fun addPartInputChannel(
        deviceId: String?,
        sn: String?,
        channel: Int,
        area: Int,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun bindDevice(
        sn: String?,
        userName: String?,
        password: String?,
        deviceNvrInfo: MutableList<DeviceNvrInfoBean>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addSound(
        deviceId: String?,
        channelId: String?,
        request: UploadRingRequest?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addSceneMode(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        bean: SceneBeanInfo?,
        partSn: String?,
        type: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addArcTimeDefence(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        arcTimeDefenceBean: ArcTimeDefenceBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addApDevice(deviceId: String?, apId: String?, apType: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun abilityEnableConfig(
        deviceId: String?,
        channelId: String?,
        info: AbilityStatusInfo?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun abilityEnableQuery(
        deviceId: String?,
        deviceTypeList: MutableList<String>?,
        channelTypeList: MutableMap<String, List<String>>?,
        timeOut: Int
    ): AbilityStatusInfo {
        TODO("Not yet implemented")
    }

    /**
     * times and filterInterval are primitive Int and cannot be null, so a caller must supply a
     * value even when filterEnable is false.
     */
    override fun createArcNewPhone(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        mobile: String?,
        smsEventType: MutableList<String>?,
        callEventType: MutableList<String>?,
        smsMode: SMSMode?,
        times: Int,
        filterEnable: Boolean,
        filterInterval: Int,
        stopLinkageAfterDisarm: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addUser(
        deviceEntity: DeviceEntity?,
        arcUsername: String?,
        arcPassword: String?,
        holdingCode: String?,
        authorityList: MutableList<String>?,
        areaRoomBeans: MutableList<Int>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addNewArcUser(
        deviceEntity: DeviceEntity?,
        arcUsername: String?,
        arcPassword: String?,
        holdingCode: String?,
        authorityStatusBeans: MutableList<AuthorityStatusBean>?,
        areaRoomBeans: MutableList<AreaRoomBean>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    // Boxed-flag variant; delegates to the overload taking a primitive flag.
    override fun addPreset(
        sn: String?, name: String?, url: String?, chan: Int,
        dormant: Boolean?,
        timeout: Int
    ): CollectionResultBean {
        // The !! throws NullPointerException when dormant is null, before the primitive overload
        // runs. A null flag is therefore never treated as false or as a default; callers must pass
        // true or false. Because dormant!! has the non-null type Boolean, Kotlin picks the more
        // specific Boolean overload, so this call does not loop back into itself.
        return addPreset(sn, name, url, chan, dormant!!, timeout)
    }

    override fun addFeedback(
        content: String?,
        createBy: String?,
        country: String?,
        email: String?,
        model: String?,
        picUrls: String?,
        system: String?,
        version: String?,
        deviceModel: String?,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    /**
     * The manager flag comes after timeOut, unlike the other share methods. Positional callers
     * must keep that order.
     */
    override fun addShareDevice(
        devUser: String?,
        devPassword: String?,
        deviceId: String?,
        channelId: String?,
        shareInfos: MutableList<ShareInfo>?,
        timeOut: Int,
        manager: Boolean
    ): String {
        TODO("Not yet implemented")
    }

    /**
     * This override has no timeout parameter, unlike most methods in the class. No timeout value
     * from the caller can reach it.
     */
    override fun batchDelChnShare(
        deviceId: String?,
        targetOpenUserId: String?,
        channelIdList: MutableList<String>?
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun bellMusicConfig(deviceId: String?, index: Int, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * This also takes no timeout. The String return type is non-null, so a Kotlin caller cannot
     * receive null from it.
     */
    override fun bindUserAccount(
        account: String?,
        areaCode: String?,
        validCode: String?
    ): String {
        TODO("Not yet implemented")
    }

    override fun checkValideCode(info: UniAccountUniversalInfo?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun checkDMSSAccountPwd(inputDMSSPwd: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun checkAppUpgrade(params: AppUpgradeParams?): AppUpgradeInfoV2 {
        TODO("Not yet implemented")
    }

    /**
     * account and areaCode are ArrayList rather than List or MutableList, so callers must pass
     * that concrete type or null. The body reads neither list, so size, order and empty lists have
     * no effect here.
     */
    override fun checkAccountState(
        account: ArrayList<String>?,
        areaCode: ArrayList<String>?,
        appVersion: String?,
        defaultTimeout: Int
    ): List<AccountState> {
        TODO("Not yet implemented")
    }

    override fun checkAccountOwner(
        account: String?,
        areaCode: String?,
        appVersion: String?,
        defaultTimeout: Int
    ): CheckAccountOwnerInfo {
        TODO("Not yet implemented")
    }

    override fun confirmApplyPermission(
        msgId: String?,
        ownerId: String?,
        companyId: String?,
        authType: String?,
        isagree: Boolean,
        remainHours: String?,
        reason: String?,
        deviceId: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun confirmEPayApplayPermission(
        companyId: String?,
        msgId: String?,
        hours: String?,
        deviceId: String?,
        agree: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun confirmForShare(
        msgId: String?,
        reason: String?,
        isagree: Boolean,
        deviceId: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * msgId and companyId are Long here, but in confirmApplyPermission and
     * confirmEPayApplayPermission they are String. Values passed between these methods need
     * converting, and a numeric parse of a non-numeric String would throw NumberFormatException.
     */
    override fun confirmReverseShareDevice(
        msgId: Long,
        applyId: String?,
        companyId: Long,
        companyEmail: String?,
        depositPeriod: Int,
        depositEndTime: Long,
        hostingFlag: Int,
        deviceList: MutableList<ApplyPermissionBean>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun createNewAreaRoom(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        roomName: String?,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun configSoundVolumeSize(
        deviceId: String?,
        chan: String?,
        type: String?,
        value: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun checkImageValidCode(
        codeId: String?,
        code: String?,
        uasage: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun checkEncryptionPassword(
        deviceId: String?,
        password: String?,
        timeout: Int
    ): VerifyEncryptInfo {
        TODO("Not yet implemented")
    }

    override fun checkCancellation(timeout: Int): AccountCancellationInfo {
        TODO("Not yet implemented")
    }

    /**
     * This takes no timeout and returns a non-null DeviceStatusInfo. A normal return can never be
     * null; the only other outcome is the thrown NotImplementedError.
     */
    override fun checkDeviceStatus(deviceId: String?): DeviceStatusInfo {
        TODO("Not yet implemented")
    }

    override fun checkUserNickname(userId: String?, timeout: Int): Int {
        TODO("Not yet implemented")
    }
}
