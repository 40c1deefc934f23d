/*
 * Turns management calls for an alarm hub and its paired parts into request entities, sends them,
 * and maps the replies into app models. Most methods follow one path. They fill a request with the
 * device id and, where the call needs them, the user name and password passed through an
 * encryption helper together with that id. They send it with a caller-given timeout through
 * TelberenApiClient and hand the reply to the inherited checkRightErr. They then throw
 * BusinessException 9 when the reply or its data is missing, and convert the data through
 * DCloudEntityChangeHelper. A few calls use TelberenApiClient2, DeviceApiUtils.request or
 * CivilClient instead, one may open a confirm page through PageRouter, and a successful part
 * deletion posts a DeviceManagerCommonEvent on the default EventBus.
 */
package com.talberel.businesslogic.arcservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talberel.businesslogic.arcservice.reqentity.AddCommunicationList;
import com.talberel.businesslogic.arcservice.reqentity.AddRoom;
import com.talberel.businesslogic.arcservice.reqentity.AddScenseMode;
import com.talberel.businesslogic.arcservice.reqentity.AddSmartDev;
import com.talberel.businesslogic.arcservice.reqentity.ControlDeviceWifi;
import com.talberel.businesslogic.arcservice.reqentity.CurrentDeviceWifi;
import com.talberel.businesslogic.arcservice.reqentity.DeleteCommunicationList;
import com.talberel.businesslogic.arcservice.reqentity.DeleteRoom;
import com.talberel.businesslogic.arcservice.reqentity.DeleteScenseMode;
import com.talberel.businesslogic.arcservice.reqentity.DeleteShareDevice;
import com.talberel.businesslogic.arcservice.reqentity.DeleteSmartDev;
import com.talberel.businesslogic.arcservice.reqentity.DeviceOnline;
import com.talberel.businesslogic.arcservice.reqentity.DeviceVersionList;
import com.talberel.businesslogic.arcservice.reqentity.GetAccessoryStatus;
import com.talberel.businesslogic.arcservice.reqentity.GetAddApInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetAllAreaRoomInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetApUpgradeProgress;
import com.talberel.businesslogic.arcservice.reqentity.GetAreaArmModeInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetAreaStatus;
import com.talberel.businesslogic.arcservice.reqentity.GetBindCompanyList;
import com.talberel.businesslogic.arcservice.reqentity.GetCellular;
import com.talberel.businesslogic.arcservice.reqentity.GetChassisIntrusion;
import com.talberel.businesslogic.arcservice.reqentity.GetCommunicationList;
import com.talberel.businesslogic.arcservice.reqentity.GetCompanyCount;
import com.talberel.businesslogic.arcservice.reqentity.GetDevCaps;
import com.talberel.businesslogic.arcservice.reqentity.GetDeviceNetworkInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetDeviceSharedInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetDisableBeepLinkage;
import com.talberel.businesslogic.arcservice.reqentity.GetIpcDeviceAll;
import com.talberel.businesslogic.arcservice.reqentity.GetListInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetOneNetworkInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetSIAAlarmCenter;
import com.talberel.businesslogic.arcservice.reqentity.GetScenseMode;
import com.talberel.businesslogic.arcservice.reqentity.GetSmartDevAndRoomInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetSmartDevInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetWifiList;
import com.talberel.businesslogic.arcservice.reqentity.GetWiredNetwork;
import com.talberel.businesslogic.arcservice.reqentity.ModifyDeviceNameDcloud;
import com.talberel.businesslogic.arcservice.reqentity.ModifyDevicePwdDcloud;
import com.talberel.businesslogic.arcservice.reqentity.QueryOpenDeviceChannelInfo;
import com.talberel.businesslogic.arcservice.reqentity.SetAllAreaAlarmMode;
import com.talberel.businesslogic.arcservice.reqentity.SetCellular;
import com.talberel.businesslogic.arcservice.reqentity.SetDisableBeepLinkage;
import com.talberel.businesslogic.arcservice.reqentity.SetSIAAlarmCenter;
import com.talberel.businesslogic.arcservice.reqentity.SetWiredNetwork;
import com.talberel.businesslogic.arcservice.reqentity.TestPhone;
import com.talberel.businesslogic.arcservice.reqentity.TimeZoneConfigByDay;
import com.talberel.businesslogic.arcservice.reqentity.TimeZoneConfigByWeek;
import com.talberel.businesslogic.arcservice.reqentity.TimeZoneQueryByDay;
import com.talberel.businesslogic.arcservice.reqentity.UnBindDevice;
import com.talberel.businesslogic.arcservice.reqentity.UpdateAreaArmMode;
import com.talberel.businesslogic.arcservice.reqentity.UpdateChassisIntrusion;
import com.talberel.businesslogic.arcservice.reqentity.UpdateCommunicationList;
import com.talberel.businesslogic.arcservice.reqentity.UpdateGateway;
import com.talberel.businesslogic.arcservice.reqentity.UpdateRoom;
import com.talberel.businesslogic.arcservice.reqentity.UpdateScenseMode;
import com.talberel.businesslogic.arcservice.reqentity.UpdateSmartDev;
import com.talberel.businesslogic.arcservice.reqentity.UpgradeAp;
import com.talberel.businesslogic.arcservice.reqentity.UpgradeDevice;
import com.talberel.businesslogic.arcservice.reqentity.UpgradeProcessDevice;
import com.talberel.businesslogic.arcservice.reqentity.WifiAround;
import com.talberel.businesslogic.arcservice.utils.DCloudEntityChangeHelper;
import com.talberel.businesslogic.deviceservice.DeviceServiceImpl;
import com.talberel.care.entitydefine.DeviceAddInfo;
import com.talberel.care.entitydefine.arc.ArcDeviceInfo;
import com.talberel.care.entitydefine.arc.ArcPhoneBean;
import com.talberel.care.entitydefine.arc.ArcTimeDefenceBean;
import com.talberel.care.entitydefine.arc.ArcUpgradeInfo;
import com.talberel.care.entitydefine.arc.CosDeviceList;
import com.talberel.care.entitydefine.arc.DeviceShareInfo;
import com.talberel.care.entitydefine.arc.ShareInfo;
import com.talberel.care.entitydefine.arc.UpgradeStatusInfo;
import com.google.gson.Gson;
import com.telberen.client.SaasApiResponse;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.api.device.lorreno.ConfigShowGlobalDefence;
import com.telberen.ecloud.client.api.device.lorreno.GetShowGlobalDefence;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.DeviceNetworkInfo;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.sassmodule.CivilClient;
import com.mm.android.sassmodule.GetSmartDevInfo4Care;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.civil.DeviceApi;
import app.civil.DeviceApiUtils;
import app.civil.DeviceServiceClient;
import app.civil.TelberenApiClient;
import app.civil.TelberenApiClient2;

import arcmodel.AccessoryStatusInfo;
import arcmodel.AddApInfo;
import arcmodel.ArcDeviceReq2;
import arcmodel.ArcPartSosInfo;
import arcmodel.ArmModeResult;
import arcmodel.SiaProtocolInfo;
import arcmodel.SummerTimeInfo2;
import arcmodel.WifiNetworkInfo;

import app.prirodex.PageRouter;

/**
 * checkRightErr is not declared here and comes from ArcRequest. The methods below rely on only two
 * things about it: its boolean result, which a few methods negate or test, and the
 * NumberFormatException it can throw, which nearly every caller turns into BusinessException 22030
 * carrying the reply's return code.
 */
public class ArcDeviceServiceImpl extends ArcRequest {
    /**
     * Return code that both goFlutterConfirm overloads compare, as a string through
     * TextUtils.equals, against a reply's code. A match is the only case in which the confirm page
     * is opened; every other code, including null, leaves the page closed.
     */
    protected static final String RightErr = "DC10020224";

    /**
     * Returns the one instance held by the nested Instance holder. The JVM initializes that holder
     * class on its first access and does it once, so the singleton is created lazily and
     * thread-safely with no lock here.
     */
    public static ArcDeviceServiceImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Set on first use by getCivilProtocal. It is volatile so that the double-checked locking
     * there publishes a fully built reference to other threads, rather than one that another
     * thread could see half set up.
     */
    protected volatile DeviceApi civilProtocol;

    /**
     * Double-checked lazy init. The first null test avoids taking the lock on every call. The
     * second test, inside the lock, stops two threads that both saw null from each assigning a
     * client. The lock object is DeviceServiceImpl.class, so this block also contends with any
     * other code that synchronizes on that class.
     */
    private DeviceApi getCivilProtocal() {
        if (civilProtocol == null) {
            synchronized (DeviceServiceImpl.class) {
                if (civilProtocol == null) {
                    civilProtocol = DeviceServiceClient.getInstance();
                }
            }
        }
        return civilProtocol;
    }

    /**
     * Private, so the only instance is the one the Instance holder builds and getInstance returns.
     */
    private ArcDeviceServiceImpl() {
    }

    /**
     * Adds a room on the hub and returns the new room id from the reply's data. The response
     * parameter is not a reply; it is passed as the timeout to sendWithTimeout, as in several
     * other methods here. roomName is sent as given, and the call fails with code 9 unless the
     * reply and its data block are both present.
     */
    @Override
    public int createNewAreaRoom(String deviceId, String deviceUserName, String devicePwd, String roomName,
                                 int response) throws BusinessException {
        AddRoom request = new AddRoom();
        request.data.deviceId = deviceId;
        try {
            // Credentials go through encryptAes with deviceId as the second argument. Any
            // exception is caught and only printed, so a failed encryption does not stop the send:
            // the request goes out with those fields as AddRoom left them.
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
            // The encrypted values are copied a second time into name and pwd, so this request
            // carries the same ciphertext under two field pairs. setAllAreaArmMode and
            // setOneAreaArmMode do the same with their request.
            request.data.name = request.data.devUser;
            request.data.pwd = request.data.devPassword;
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.roomName = roomName;
        // The generic send result is cast to the concrete Response type. Every TelberenApiClient
        // call in this class has this cast-after-send shape, so a reply of another type would fail
        // here with a ClassCastException.
        AddRoom.Response apiResp = (AddRoom.Response) TelberenApiClient.getInstance().sendWithTimeout(request, response);
        // checkRightErr runs before the null test below. Any NumberFormatException it raises is
        // rethrown as BusinessException 22030 with the reply's return code attached, which keeps
        // the checked BusinessException as the only failure type callers see from this path.
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        // A missing reply and a reply with no data both end in code 9, so a returned room id
        // always comes from a present data block.
        if (apiResp == null || apiResp.data == null) {
            throw new BusinessException(9);
        }
        return apiResp.data.roomId;
    }

    /**
     * Reads the status of one paired part, chosen by its sn, and converts the reply data through
     * parseArcGetAccessoryStatus. Unlike the UpdateSmartDev setters, a reply without data is an
     * error here (code 9) and never reaches the parser, so the parser only ever sees a present
     * data block.
     */
    @Override
    public AccessoryStatusInfo arcPartGetAccessoryStatus(String deviceId, String deviceUserName, String devicePwd,
                                                         String sn, int timeOut) throws BusinessException {
        GetAccessoryStatus request = new GetAccessoryStatus();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;

        GetAccessoryStatus.Response mResponse = (GetAccessoryStatus.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseArcGetAccessoryStatus(mResponse.data);
    }

    /**
     * Starts or stops a function test on part sn. Only testEnable and testFunctionType are set
     * besides the id, credentials and sn. The result follows the rule shared by the UpdateSmartDev
     * setters in this class: no reply throws code 9, a reply without data gives false, and
     * otherwise data.result is returned.
     */
    @Override
    public boolean arcPartTestFunction(String deviceId, String deviceUserName, String devicePwd, String sn,
                                       String testFunctionType, boolean active, int timeOut) throws BusinessException {

        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.testEnable = active;
        request.data.testFunctionType = testFunctionType;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;

    }

    /**
     * Same UpdateSmartDev flow and result rule as arcPartTestFunction, but the only payload is
     * smartDevListVolumeTest set from active; no test type is sent.
     */
    @Override
    public boolean arcPartVolumeTestFunction(String deviceId, String deviceUserName, String devicePwd, String sn,
                                             String testFunctionType, boolean active, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListVolumeTest = active;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Writes the show-global-defence flag with a fixed 15000 timeout and no credentials. The
     * method returns the reply's data flag itself, not a fixed true. Its reader,
     * getShowGlobalDefence, goes through TelberenApiClient2 and turns errors into false, while
     * this writer goes through TelberenApiClient and throws.
     */
    @Override
    public boolean configShowGlobalDefence(String deviceId, boolean showGlobalDefence) throws BusinessException {
        ConfigShowGlobalDefence request = new ConfigShowGlobalDefence();
        request.data.showGlobalDefence = showGlobalDefence;
        request.data.deviceId = deviceId;
        ConfigShowGlobalDefence.Response mResponse = (ConfigShowGlobalDefence.Response) TelberenApiClient.getInstance().sendWithTimeout(request,15000);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data;
    }

    /**
     * Adds a phone number together with its SMS event types (alarmTypes) and call event types
     * (arcEvents), both sent as the caller's lists. The reply body is not inspected: any reply
     * that exists and does not make checkRightErr throw gives true.
     */
    @Override
    public boolean createArcNewPhone(String deviceId, String deviceUserName, String devicePwd, String number,
                                     List<String> alarmTypes, List<String> arcEvents, int response) throws BusinessException {
        AddCommunicationList request = new AddCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.mobile = number;
        request.data.smsEventType = alarmTypes;
        request.data.callEventType = arcEvents == null ? null : arcEvents;
        AddCommunicationList.Response mResponse = (AddCommunicationList.Response) TelberenApiClient.getInstance().sendWithTimeout(
                request, response);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Removes a paired part by sn through DeleteSmartDev and returns data.result. setWGCancelPair
     * sends the very same request but never posts the deletion event, so listeners only learn of
     * removals made through this method.
     */
    @Override
    public boolean deleteArcPart(String deviceId, String deviceUserName, String devicePwd, String sn, int timeOut)
            throws BusinessException {
        DeleteSmartDev request = new DeleteSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        DeleteSmartDev.Response mResponse = (DeleteSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        // notifyToDeleteArcPart runs only when data is present and result is true. Without data,
        // the method returns false and no deletion event is built.
        if (mResponse.data != null) {
            if (mResponse.data.result) {
                notifyToDeleteArcPart(deviceId, sn);
            }
            return mResponse.data.result;
        } else {
            return false;
        }
    }

    /**
     * Removes the phone entry at index. The reply is only tested for presence, so success is any
     * non-null reply that passes checkRightErr.
     */
    @Override
    public boolean deleteArcPhone(String deviceId, String deviceUserName, String devicePwd, int index, int response)
            throws BusinessException {
        DeleteCommunicationList request = new DeleteCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.index = index;
        DeleteCommunicationList.Response apiResp = (DeleteCommunicationList.Response) TelberenApiClient.getInstance().sendWithTimeout(
                request, response);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());

        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Creates a timed scene from the bean and returns the raw reply, so the caller reads any new
     * ids from it instead of receiving a converted model. bean must be non-null, because each of
     * its fields is read before anything is sent.
     */
    @Override
    public AddScenseMode.Response addArcTimeDefence(String deviceId, String deviceUserName, String devicePwd,
                                                    ArcTimeDefenceBean bean, int timeout) throws BusinessException {
        AddScenseMode addScenseMode = new AddScenseMode();
        addScenseMode.data.deviceId = deviceId;
        try {
            addScenseMode.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            addScenseMode.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nine bean fields map one-to-one into the request. This add call sends both timeProfileId
        // and profileSceneId. updateArcTimeDefence sends the profile id under profileId instead
        // and sends no scene id, so the two entity types differ and the field lists must not be
        // copied blindly.
        addScenseMode.data.timeEnable = bean.isTimeEnable();
        addScenseMode.data.timeName = bean.getTimeName();
        addScenseMode.data.time = bean.getTime();
        addScenseMode.data.timeProfileId = bean.getTimeProfileId();
        addScenseMode.data.timeRepeatDay = bean.getTimeRepeatDay();
        addScenseMode.data.profileSceneId = bean.getProfileSceneId();
        addScenseMode.data.profileName = bean.getProfileName();
        addScenseMode.data.profileAddress = bean.getProfileAddress();
        addScenseMode.data.forceArming = bean.getForceArming();

        AddScenseMode.Response response = (AddScenseMode.Response) TelberenApiClient.getInstance().sendWithTimeout(addScenseMode, timeout);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());

        }
        if (response == null) {
            throw new BusinessException(9);
        }
        return response;
    }

    /**
     * Deletes the scene with scenseId. Success is any reply that exists and passes the rights
     * check; the reply body is not read.
     */
    @Override
    public boolean deleteArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, int scenseId,
                                        int timeout) throws BusinessException {
        DeleteScenseMode deleteScenseMode = new DeleteScenseMode();
        deleteScenseMode.data.deviceId = deviceId;
        try {
            deleteScenseMode.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            deleteScenseMode.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteScenseMode.data.scenseId = scenseId;
        DeleteScenseMode.Response apiResp = (DeleteScenseMode.Response) TelberenApiClient.getInstance().sendWithTimeout(
                deleteScenseMode, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());

        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Deletes a room. Unlike deleteArcPhone, a reply without data counts as failure (code 9),
     * though the content of data is never read; the method returns true only after both checks
     * pass.
     */
    @Override
    public boolean deleteAreaRoom(String deviceId, String deviceUserName, String devicePwd, int roomId,
                                  int timeout) throws BusinessException {
        DeleteRoom request = new DeleteRoom();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.roomId = roomId;
        DeleteRoom.Response apiResp = (DeleteRoom.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());

        }
        if (apiResp == null || apiResp.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends UpdateSmartDev with relayEnable 2 for part sn. pairedDevice sends the same request
     * with relayEnable 1 and a relayIndex, so this value is what separates the two calls. No
     * DeleteSmartDev request is made and no deletion event is posted.
     */
    @Override
    public boolean deleteDevice(String deviceId, String deviceUserName, String devicePwd, String sn, int response)
            throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.relayEnable = 2;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                response);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Cancels sharing of deviceCode for the accounts in shares; rights are checked against
     * deviceCode. accountType is fixed to "userId", so each share's getAccount value is sent as a
     * user id.
     */
    @Override
    public boolean deleteShareDevice(String deviceCode, String account, List<ShareInfo> shares, int timeout)
            throws BusinessException {
        DeleteShareDevice request = new DeleteShareDevice();
        request.data.deviceCode = deviceCode;
        request.data.accountType = "userId";
        if (shares != null && !shares.isEmpty()) {
            // Joins account ids with commas. For accounts A, B and C the running string becomes
            // "A", then "A,B", then "A,B,C". The comma is added only when the running string is
            // non-empty, so if the first account is null or empty the next one is taken as the
            // start with no leading comma.
            String accountIds = "";
            for (ShareInfo share : shares) {
                if (!TextUtils.isEmpty(accountIds)) {
                    accountIds = accountIds + "," + share.getAccount();
                } else {
                    accountIds = share.getAccount();
                }
            }
            request.data.account = accountIds;
        }
        // operateType defaults to "0" and is replaced by the first share's value when that is
        // non-empty. The cancel reason also comes from the first share only and is left unset when
        // empty. Later shares give only their account ids. With null or empty shares, account
        // stays unset and operateType is "0".
        if (shares != null && !shares.isEmpty()) {
            request.data.operateType = "0";
            if (!TextUtils.isEmpty(shares.get(0).getOperateType())) {
                request.data.operateType = shares.get(0).getOperateType();
            }
            if (!TextUtils.isEmpty(shares.get(0).getCancelReason())) {
                request.data.reason = shares.get(0).getCancelReason();
            }
        } else {
            request.data.operateType = "0";
        }
        DeleteShareDevice.Response mResponse = (DeleteShareDevice.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceCode, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Fetches device capabilities and returns the reply's data directly. A BusinessException from
     * the send is printed and becomes a null result, and no rights check is made, so callers must
     * treat null as "not available" rather than expect an exception.
     */
    @Override
    public DeviceCaps deviceDetailsInfoGetByDeviceId(String deviceId, String token, String path, int timeoutInMilliSecond) {
        GetDevCaps devCaps = new GetDevCaps();
        devCaps.data.deviceId = deviceId;
        try {
            GetDevCaps.Response response = (GetDevCaps.Response) TelberenApiClient.getInstance().sendWithTimeout(devCaps,
                    timeoutInMilliSecond);
            return response.data;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks DeviceApiUtils.request whether the device is online. A send error is printed and then
     * reported as code 9 through the same null test as a missing reply. onLine "0" maps to status
     * "offline" and "1" to "online"; any other value returns a DeviceAddInfo whose status was
     * never set.
     */
    @Override
    public DeviceAddInfo deviceOnline(String deviceId, int response) throws BusinessException {
        DeviceOnline deviceOnline = new DeviceOnline();
        deviceOnline.data.token = getToken();
        deviceOnline.data.deviceId = deviceId;
        DeviceOnline.Response deviceOnlineResponset = null;
        try {
            deviceOnlineResponset = (DeviceOnline.Response) DeviceApiUtils.request(deviceOnline, response);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (deviceOnlineResponset == null || deviceOnlineResponset.data == null) {
            throw new BusinessException(9);
        }
        DeviceAddInfo info = new DeviceAddInfo();
        if ("0".equals(deviceOnlineResponset.data.onLine)) {
            info.setStatus("offline");
        } else if ("1".equals(deviceOnlineResponset.data.onLine)) {
            info.setStatus("online");
        }
        return info;
    }

    /**
     * Online check through the open-channel query. Status starts as "offline" and becomes "online"
     * only when the first entry in devices has status "online" in any letter case. When devCodes
     * names several devices, only the first returned entry decides the result; an empty or null
     * list stays "offline".
     */
    @Override
    public DeviceAddInfo deviceOnlineOpen(String devCodes, int response) throws BusinessException {
        QueryOpenDeviceChannelInfo deviceOnlineModule = new QueryOpenDeviceChannelInfo();
        deviceOnlineModule.data.token = getToken();
        deviceOnlineModule.data.deviceIds = devCodes;
        QueryOpenDeviceChannelInfo.Response mResponse = null;
        try {
            mResponse = (QueryOpenDeviceChannelInfo.Response) DeviceApiUtils.request(deviceOnlineModule, response);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        DeviceAddInfo info = new DeviceAddInfo();
        info.setStatus("offline");
        List<QueryOpenDeviceChannelInfo.ResponseData.DevicesElement> elementList = mResponse.data.devices;
        if (elementList != null && elementList.size() > 0) {
            if ("online".equalsIgnoreCase(mResponse.data.devices.get(0).status)) {
                info.setStatus("online");
            }
        }
        return info;
    }

    /**
     * Reads sharing info for deviceCode and converts it through parseShareCompanyInfo. Only a
     * missing reply is code 9: a reply with null data is still handed to the parser, so that case
     * is handled in the helper.
     */
    @Override
    public DeviceShareInfo deviceShareGet(String deviceCode, String deviceMoT, int timeoutInMilliSecond)
            throws BusinessException {
        GetDeviceSharedInfo request = new GetDeviceSharedInfo();
        request.data.deviceCode = deviceCode;
        GetDeviceSharedInfo.Response mResponse = (GetDeviceSharedInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeoutInMilliSecond);
        try {
            checkRightErr(deviceCode, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseShareCompanyInfo(mResponse.data);

    }

    /**
     * Reads version info for deviceIds through DeviceApiUtils.request. The inner null test throws
     * code 9, but the catch right after only prints it. The outer test repeats the check, so a
     * missing reply or data still ends as code 9, after a stack trace is logged. Any other
     * exception from the request is printed and falls through to the same outer test.
     */
    @Override
    public ArcUpgradeInfo deviceVersionGet(String deviceIds, int timeoutInMilliSecond) throws BusinessException {
        DeviceVersionList deviceOnlineModule = new DeviceVersionList();
        deviceOnlineModule.data.token = getToken();
        deviceOnlineModule.data.deviceIds = deviceIds;
        DeviceVersionList.Response mResponse = null;
        try {
            mResponse = (DeviceVersionList.Response) DeviceApiUtils.request(deviceOnlineModule, timeoutInMilliSecond);
            if (mResponse == null || mResponse.data == null) {
                throw new BusinessException(9);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseDeviceVersionGet(mResponse.data);

    }

    /**
     * Asks the hub to upgrade part sn from packageUrl and returns data.result. A reply without
     * data is code 9 rather than false, unlike the UpdateSmartDev setters.
     */
    @Override
    public boolean executeApUpgrade(String deviceId, String sn, String packageUrl, int timeOut) throws BusinessException {
        UpgradeAp request = new UpgradeAp();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.packageUrl = packageUrl;
        UpgradeAp.Response mResponse = (UpgradeAp.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return mResponse.data.result;
    }

    /**
     * Reads the information needed to add the part sn and converts it through parseArcPartUpgrade.
     * A missing reply or data is code 9, so the parser only gets a present data block.
     */
    @Override
    public AddApInfo getAddApInfo(String deviceId, String sn, int timeOut) throws BusinessException {
        GetAddApInfo request = new GetAddApInfo();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        GetAddApInfo.Response mResponse = (GetAddApInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseArcPartUpgrade(mResponse.data);
    }

    /**
     * Lists the alarm parts of one room through CivilClient, with serialNo as the device id and id
     * as the room id. A BusinessException from the send is rethrown as a new one with the same
     * code and description. goFlutterConfirm then looks for the RightErr code and, on a match,
     * opens the confirm page. This happens before the data test, so the page can open and the
     * method still return parts or throw code 9.
     */
    @Override
    public List<AlarmPartEntity> getAlarmPartsByRoomId(Context mContext, DeviceEnterInfo deviceEnterInfo, String
            serialNo, String deviceUserName, String password, Integer id, int timeOutInMilliSecond) throws
            BusinessException {
        GetSmartDevInfo4Care getSmartDevInfo = new GetSmartDevInfo4Care();
        getSmartDevInfo.getData().setDeviceId(serialNo);
        getSmartDevInfo.getData().setRoomId(id);
        GetSmartDevInfo4Care.Response response = null;
        try {
            response = (GetSmartDevInfo4Care.Response) CivilClient.instance().requestWithTimeOut
                    (getSmartDevInfo, timeOutInMilliSecond);
        } catch (BusinessException exception) {
            throw new BusinessException(exception.errorCode, exception.errorDescription);
        }
        try {
            // Gson serializes deviceEnterInfo to the JSON string that the confirm page receives as
            // its deviceInfo argument.
            goFlutterConfirm(mContext, new Gson().toJson(deviceEnterInfo), response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());
        }
        // response cannot be null here, because goFlutterConfirm has already thrown code 9 for a
        // null reply. Only a missing data block is tested.
        if (response.getData() == null) {
            throw new BusinessException(9);
        }
        return response.getData().toAlarmPart();
    }

    /**
     * Reads the upgrade progress of part sn and converts it through parseArcPartUpgradeProgress. A
     * missing reply or data is code 9.
     */
    @Override
    public UpgradeStatusInfo getApUpgradeProgress(String deviceId, String sn, int timeOut) throws
            BusinessException {
        GetApUpgradeProgress request = new GetApUpgradeProgress();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        GetApUpgradeProgress.Response mResponse = (GetApUpgradeProgress.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseArcPartUpgradeProgress(mResponse.data);
    }

    /**
     * Reads all rooms of the hub. Only the device id goes into the request, with no encrypted
     * credentials. Data is required (code 9 otherwise) and converted through parseAreaRoomInfo.
     */
    @Override
    public ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String deviceUserName, String devicePwd,
                                                      int timeout) throws BusinessException {
        GetAllAreaRoomInfo request = new GetAllAreaRoomInfo();
        request.data.deviceId = deviceId;
        GetAllAreaRoomInfo.Response mResponse = (GetAllAreaRoomInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseAreaRoomInfo(mResponse.data);
    }

    /**
     * Reads one hub's network info using the id and credentials packed in req. req's getters are
     * each called at least twice, so they must return stable values. Data is required and mapped
     * through responseData2ArcDeviceInfo.
     */
    @Override
    public ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq2 req, int timeOut) throws BusinessException {

        GetOneNetworkInfo request = new GetOneNetworkInfo();
        GetOneNetworkInfo.Response response = null;
        request.data.deviceId = req.getDeviceId();
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(req.getDeviceUserName(), req.getDeviceId());
            request.data.devPassword = DeviceApiUtils.encryptAes(req.getDevicePwd(), req.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        response = (GetOneNetworkInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(req.getDeviceId(), response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());
        }
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.responseData2ArcDeviceInfo(response.data);
    }

    /**
     * Batch form of getArcDeviceInfo: one element per entry, all sent in a single call. Rights are
     * checked against the first entry's device id only, so deviceList must be non-empty; get(0) on
     * an empty list throws IndexOutOfBoundsException after the request has already been sent.
     */
    @Override
    public List<ArcDeviceInfo> getArcDeviceInfoListWithGatewayParts(List<ArcDeviceReq2> deviceList, int timeout)
            throws BusinessException {
        GetListInfo request = new GetListInfo();

        GetListInfo.Response response = null;
        List<GetListInfo.RequestData.ParamElement> elementList = new ArrayList<GetListInfo.RequestData.ParamElement>();
        for (ArcDeviceReq2 req : deviceList) {
            GetListInfo.RequestData.ParamElement element = new GetListInfo.RequestData.ParamElement();
            element.deviceId = req.getDeviceId();
            try {
                element.devUser = DeviceApiUtils.encryptAes(req.getDeviceUserName(), req.getDeviceId());
                element.devPassword = DeviceApiUtils.encryptAes(req.getDevicePwd(), req.getDeviceId());
                // add sits inside the try, so an entry whose encryption throws is left out of the
                // request entirely. The single-device calls, by contrast, still send when
                // encryption fails.
                elementList.add(element);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        request.data.param = elementList;
        response = (GetListInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceList.get(0).getDeviceId(), response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());
        }
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        // data.results, not data itself, is converted through dataElement2ArcDeviceInfos; a
        // present data block with null results is passed on as is.
        return DCloudEntityChangeHelper.dataElement2ArcDeviceInfos(response.data.results);
    }

    /**
     * Reads one part by sn and converts it through parseGetSmartDevInfo. Only a missing reply is
     * code 9; null data still goes to the parser.
     */
    @Override
    public ArcPartInfo getArcPartInfo(String deviceId, String deviceUserName, String devicePwd, String sn,
                                      int timeout) throws BusinessException {
        GetSmartDevInfo request = new GetSmartDevInfo();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        GetSmartDevInfo.Response mResponse = (GetSmartDevInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseGetSmartDevInfo(mResponse.data);
    }

    /**
     * Reads the phone list that createArcNewPhone, updateArcPhone and deleteArcPhone change;
     * entries there are addressed by index. Null data is passed to parsePhone.
     */
    @Override
    public ArrayList<ArcPhoneBean> getArcPhoneList(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetCommunicationList request = new GetCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetCommunicationList.Response mResponse = (GetCommunicationList.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parsePhone(mResponse.data);
    }

    /**
     * Reads cellular settings and converts them through parSIMNetWork into ArcSIMNetWorkBean, the
     * same type setArcSIMNetWork accepts. Only a missing reply is code 9.
     */
    @Override
    public ArcSIMNetWorkBean getArcSIMNetWork(String deviceId, String deviceUserName, String devicePwd,
                                              int timeout) throws BusinessException {
        GetCellular request = new GetCellular();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetCellular.Response mResponse = (GetCellular.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parSIMNetWork(mResponse.data);
    }

    /**
     * Reads the beep linkage flag that setArcSoundSet writes. A reply without data reads as false,
     * so false can mean either a cleared flag or no data.
     */
    @Override
    public boolean getArcSoundSet(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetDisableBeepLinkage request = new GetDisableBeepLinkage();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetDisableBeepLinkage.Response apiResp = (GetDisableBeepLinkage.Response) TelberenApiClient.getInstance().sendWithTimeout(
                request, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null)
            throw new BusinessException(9);

        return apiResp.data != null && apiResp.data.enable;
    }

    /**
     * Reads the timed scenes and converts them through parseTimeDefence. Only a missing reply is
     * code 9; null data is still parsed.
     */
    @Override
    public ArrayList<ArcTimeDefenceBean> getArcTimeDefence(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetScenseMode request = new GetScenseMode();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetScenseMode.Response mResponse = (GetScenseMode.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseTimeDefence(mResponse.data);
    }

    /**
     * Lists Wi-Fi networks seen by the hub. The interface name is always "eth2" and the ssid
     * always "*", whatever the caller passes, so this method cannot query another interface.
     */
    @Override
    public List<WifiNetworkInfo> getArcWifiNetWork(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetWifiList request = new GetWifiList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two values are constants, not parameters; changing the interface means changing
        // this code.
        request.data.name = "eth2";
        request.data.ssid = "*";
        GetWifiList.Response mResponse = (GetWifiList.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseWifiNetWork(mResponse.data);
    }

    /**
     * Reads the wired network settings and converts them through parWiredNetWork into the bean
     * that setArcWiredNetWork accepts. Only a missing reply is code 9.
     */
    @Override
    public ArcWiredNetWorkBean getArcWiredNetWork(String deviceId, String deviceUserName, String devicePwd,
                                                  int timeout) throws BusinessException {
        GetWiredNetwork request = new GetWiredNetwork();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetWiredNetwork.Response mResponse = (GetWiredNetwork.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null)
            throw new BusinessException(9);
        return DCloudEntityChangeHelper.parWiredNetWork(mResponse.data);
    }

    /**
     * Reads per-area status as integers through parseAreaStatus. Only the device id is sent, with
     * no credentials; only a missing reply is code 9.
     */
    @Override
    public List<Integer> getAreaStatus(String deviceId, int timeout) throws BusinessException {
        GetAreaStatus request = new GetAreaStatus();
        request.data.deviceId = deviceId;
        GetAreaStatus.Response mResponse = (GetAreaStatus.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseAreaStatus(mResponse.data);
    }

    /**
     * Counts bound companies through TelberenApiClient2 with no rights check. The count is the size
     * of data, and a missing data block counts as 0.
     */
    @Override
    public int getCompanyCount(String deviceCode, int timeout) throws BusinessException {
        GetCompanyCount request = new GetCompanyCount();
        request.data.deviceCode = deviceCode;
        GetCompanyCount.Response mResponse = (GetCompanyCount.Response) TelberenApiClient2.getInstance().sendWithTimeout(request, timeout);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        if (mResponse.data != null) {
            return mResponse.data.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the size of data.results from a send with no timeout. Unlike getCompanyCount, this
     * method tests neither the reply, data nor results for null and calls no rights check.
     */
    @Override
    public int getCompanyList(String deviceCode) throws BusinessException {
        GetBindCompanyList request = new GetBindCompanyList();
        request.data.deviceCode = deviceCode;
        GetBindCompanyList.Response mResponse = (GetBindCompanyList.Response) TelberenApiClient.getInstance().send(request);

        return mResponse.data.results.size();
    }

    /**
     * Lists devices of siteId, with currentDeviceId sent along. The reply's data goes straight to
     * parse2DeviceList; no rights check or null test is made here.
     */
    @Override
    public CosDeviceList getDeviceList(String siteId, final String currentDeviceId, int index,
                                       int response) throws BusinessException {
        GetIpcDeviceAll request = new GetIpcDeviceAll();
        request.data.siteId = siteId;
        request.data.currentDeviceId = currentDeviceId;
        GetIpcDeviceAll.Response deviceListResponse = (GetIpcDeviceAll.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                response);
        return DCloudEntityChangeHelper.parse2DeviceList(deviceListResponse.data);

    }

    /**
     * Copies seven network fields from the reply into a new DeviceNetworkInfo. The earlier throw
     * ensures data is non-null, so the inner test always holds and the result is never null.
     */
    @Override
    public DeviceNetworkInfo getDeviceNetworkInfo(String deviceId, int timeOut) throws BusinessException {
        GetDeviceNetworkInfo request = new GetDeviceNetworkInfo();
        request.data.deviceId = deviceId;
        GetDeviceNetworkInfo.Response mResponse = (GetDeviceNetworkInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        DeviceNetworkInfo deviceNetworkInfo = null;
        if (mResponse.data != null) {
            GetDeviceNetworkInfo.ResponseData data = mResponse.data;
            deviceNetworkInfo = new DeviceNetworkInfo();
            deviceNetworkInfo.setName(data.name);
            deviceNetworkInfo.setDefaultGateway(data.defaultGateway);
            deviceNetworkInfo.setDhcpEnable(data.dhcpEnable);
            deviceNetworkInfo.setDnsServers(data.dnsServers);
            deviceNetworkInfo.setiPAddress(data.iPAddress);
            deviceNetworkInfo.setPhysicalAddress(data.physicalAddress);
            deviceNetworkInfo.setSubnetMask(data.subnetMask);
        }
        return deviceNetworkInfo;
    }

    /**
     * Reads alarmBellEnable from the chassis intrusion setting; updateProtectLickWarning writes
     * the same field. A reply without data reads as false.
     */
    @Override
    public boolean getProtectLinkWaring(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetChassisIntrusion request = new GetChassisIntrusion();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetChassisIntrusion.Response apiResp = (GetChassisIntrusion.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null)
            throw new BusinessException(9);
        return apiResp.data != null && apiResp.data.alarmBellEnable;
    }

    /**
     * Reads the SIA alarm center settings. Data is required, and code 9 is thrown otherwise.
     * setSIAProtocol sends exactly two centers back, so callers changing them must keep at least
     * two entries.
     */
    @Override
    public List<SiaProtocolInfo> getSIAProtocol(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetSIAAlarmCenter request = new GetSIAAlarmCenter();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetSIAAlarmCenter.Response mResponse = (GetSIAAlarmCenter.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }

        return DCloudEntityChangeHelper.parseSIAProtocol(mResponse.data);
    }

    /**
     * Reads the show-global-defence flag through TelberenApiClient2, with a fixed 15 s timeout.
     */
    @Override
    public boolean getShowGlobalDefence(String deviceId) {
        GetShowGlobalDefence getShowGlobalDefence = new GetShowGlobalDefence();
        getShowGlobalDefence.data.deviceId = deviceId;
        // Any exception from the send is caught and read as false, as is a null reply. Callers
        // therefore cannot tell an error from a cleared flag, and the method declares no checked
        // exception.
        try {
            GetShowGlobalDefence.Response configResponse = (GetShowGlobalDefence.Response) TelberenApiClient2.getInstance()
                    .sendWithTimeout(getShowGlobalDefence, 15 * 1000);
            if (configResponse == null) {
                return false;
            } else {
                return configResponse.data;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads all parts with their room info and converts them through parseGetSmartDevRoomInfos.
     * Only a missing reply is code 9.
     */
    @Override
    public List<ArcPartInfo> getSmartDevAndRoomInfo(String deviceId, String deviceUserName, String devicePwd,
                                                    int timeout) throws BusinessException {
        GetSmartDevAndRoomInfo request = new GetSmartDevAndRoomInfo();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetSmartDevAndRoomInfo.Response mResponse = (GetSmartDevAndRoomInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.parseGetSmartDevRoomInfos(mResponse.data);
    }

    /**
     * Reads systemStatusCheckEnable from the area arm mode info; setSystemIntegrityCheck writes it
     * through UpdateAreaArmMode. A reply without data reads as false.
     */
    @Override
    public boolean getSystemIntegrityCheck(String deviceId, String deviceUserName, String devicePwd, int timeout)
            throws BusinessException {
        GetAreaArmModeInfo request = new GetAreaArmModeInfo();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetAreaArmModeInfo.Response apiResp = (GetAreaArmModeInfo.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null)
            throw new BusinessException(9);
        return apiResp.data != null && apiResp.data.systemStatusCheckEnable;
    }

    /**
     * Sends alarmDuration as smartDevListDuration for part sn. The result follows the
     * UpdateSmartDev rule: no reply is code 9, a reply without data is false, and otherwise
     * data.result.
     */
    @Override
    public boolean modifyArcPartAlarmDuration(String deviceId, String deviceUserName, String devicePwd, String sn,
                                              int alarmDuration, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListDuration = alarmDuration;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends alarmBeepVolume as smartDevBeepVolume for part sn. The second
     * modifyArcPartVolumeAndState overload can set the same field together with volume and tone.
     */
    @Override
    public boolean modifyArcPartBeepVolume(String deviceId, String deviceUserName, String devicePwd, String sn,
                                           int alarmBeepVolume, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevBeepVolume = alarmBeepVolume;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends strength as smartDevListRssi for part sn, with the usual UpdateSmartDev result rule.
     */
    @Override
    public boolean modifyArcPartLauncherPower(String deviceId, String deviceUserName, String devicePwd, String sn,
                                              int strength, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListRssi = strength;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Renames part sn through UpdateSmartDev's name field. The result is data.result, with false
     * for a reply without data.
     */
    @Override
    public boolean modifyArcPartName(String deviceId, String deviceUserName, String devicePwd, String sn,
                                     String name, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.name = name;
        UpdateSmartDev.Response apiResp = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return apiResp.data != null && apiResp.data.result;

    }

    /**
     * Sets smartDevListVolume and smartDevListBeepIndication together. The overload near the end
     * can also send alarm tone and beep volume, and it uses encryptDevPwd instead of encryptAes.
     */
    @Override
    public boolean modifyArcPartVolumeAndState(String deviceId, String deviceUserName, String devicePwd, String sn,
                                               int volume, boolean enable, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListVolume = volume;
        request.data.smartDevListBeepIndication = enable;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Renames a device channel. The name, device id and channel id are sent with no credentials.
     * The result is the reply's getApiRetSuccess, not a data field.
     */
    @Override
    public boolean modifyDeviceName(String deviceId, String channelId, String name, int response)
            throws BusinessException {
        ModifyDeviceNameDcloud request = new ModifyDeviceNameDcloud();
        request.data.name = name;
        request.data.deviceId =deviceId;
        request.data.channelId = channelId;

        ModifyDeviceNameDcloud.Response apiResp = (ModifyDeviceNameDcloud.Response) TelberenApiClient.getInstance().sendWithTimeout(
                request, response);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return apiResp.getApiRetSuccess();
    }

    /**
     * Sends the full room list, each entry with enable, id, name and zone. The body matches
     * updateAreaRoom. areas must be non-null; an empty list sends an empty rooms list. A reply
     * without data is code 9.
     */
    @Override
    public boolean newUpdateAreaRoom(String deviceId, String deviceUserName, String devicePwd,
                                     List<AreaRoomBean> areas, int timeout) throws BusinessException {
        UpdateRoom request = new UpdateRoom();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<UpdateRoom.RequestData.RoomsElement> areaList = new ArrayList<UpdateRoom.RequestData.RoomsElement>();
        for (AreaRoomBean roomBean : areas) {
            UpdateRoom.RequestData.RoomsElement area = new UpdateRoom.RequestData.RoomsElement();
            area.enable = roomBean.isEnable();
            area.roomId = roomBean.getId();
            area.roomName = roomBean.getName();
            area.zone = roomBean.getZone();
            areaList.add(area);
        }
        request.data.rooms = areaList;
        UpdateRoom.Response apiResp = (UpdateRoom.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null || apiResp.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Pairs part sn with relay relayIndex by sending relayEnable 1; deleteDevice sends 2 for the
     * same part. The usual UpdateSmartDev result rule applies.
     */
    @Override
    public boolean pairedDevice(String deviceId, String deviceUserName, String devicePwd, String sn,
                                int relayIndex, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.relayEnable = 1;
        request.data.relayIndex = relayIndex;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Changes the device password. The user name, old, new and stored passwords are sent as given;
     * this method does not encrypt them. The result is getApiRetSuccess.
     */
    @Override
    public boolean passwordModify(String deviceId, String devUsername, String oldDevPassword,
                                  String newDevPassword, String dbDevPassword, int timeout) throws BusinessException {
        ModifyDevicePwdDcloud request = new ModifyDevicePwdDcloud();
        request.data.newDevPassword = newDevPassword;
        request.data.oldDevPassword = oldDevPassword;
        request.data.deviceId = deviceId;
        request.data.devUsername = devUsername;
        request.data.dbDevPassword = dbDevPassword;
        ModifyDevicePwdDcloud.Response apiResp = (ModifyDevicePwdDcloud.Response) TelberenApiClient.getInstance().sendWithTimeout(
                request, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());
        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return apiResp.getApiRetSuccess();
    }

    /**
     * Reads time zone and summer time through DeviceApiUtils.request. Here the null tests come
     * before checkRightErr, the reverse of the TelberenApiClient methods, so the 22030 path always
     * has a reply to read the code from.
     */
    @Override
    public SummerTimeInfo2 queryTimeZoneInfo(String deviceId, int timeOut) throws BusinessException {
        TimeZoneQueryByDay basicTimeConfig = new TimeZoneQueryByDay();
        basicTimeConfig.data.token = getToken();
        basicTimeConfig.data.deviceId = deviceId;
        TimeZoneQueryByDay.Response mResponse = (TimeZoneQueryByDay.Response) DeviceApiUtils.request(
                basicTimeConfig, timeOut);
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        return DCloudEntityChangeHelper.dataElement2SummerTimeInfo(mResponse.data);
    }

    /**
     * Sets arm mode across areas with scense as profile and mode and armOperate as given. roomIds
     * is assigned only for a non-empty list, so null or empty rooms leaves the request's default;
     * setOneAreaArmMode assigns it in every case. The reply's data is required and converted
     * through responseData2ArcSetModeBean.
     */
    @Override
    public ArmModeResult setAllAreaArmMode(String deviceId, String deviceUserName,
                                           String devicePwd, String scense, String mode, String armOperate,
                                           List<Integer> rooms, int timeOut) throws BusinessException {
        SetAllAreaAlarmMode request = new SetAllAreaAlarmMode();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
            request.data.name = request.data.devUser;
            request.data.pwd = request.data.devPassword;
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.profile = scense;
        request.data.mode = mode;
        request.data.armOperate = armOperate;
        if (rooms != null && rooms.size() > 0) {
            request.data.roomIds = rooms;
        }
        SetAllAreaAlarmMode.Response response = (SetAllAreaAlarmMode.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());
        }
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.responseData2ArcSetModeBean(response.data);
    }

    /**
     * Writes cellular settings from arcSIMNetWorkBean, which must be non-null. Each section is
     * built only when its sub-bean is present, so absent sections are not sent.
     */
    @Override
    public boolean setArcSIMNetWork(String deviceId, String deviceUserName, String devicePwd,
                                    ArcSIMNetWorkBean arcSIMNetWorkBean, int timeout) throws BusinessException {
        SetCellular request = new SetCellular();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base section carries only activate. The three numbered sections also carry APN, auth
        // mode, user name, password and dial number, copied field by field.
        if (arcSIMNetWorkBean.getSimBean() != null) {
            SetCellular.RequestData.W3g w3g = new SetCellular.RequestData.W3g();
            w3g.activate = arcSIMNetWorkBean.getSimBean().isEnable();
            request.data.w3g = w3g;
        }
        if (arcSIMNetWorkBean.getSim1Bean() != null) {
            SetCellular.RequestData.W3g1 w3g1 = new SetCellular.RequestData.W3g1();
            w3g1.activate = arcSIMNetWorkBean.getSim1Bean().isEnable();
            w3g1.apn = arcSIMNetWorkBean.getSim1Bean().getApn();
            w3g1.authMode = arcSIMNetWorkBean.getSim1Bean().getAuthMode();
            w3g1.userName = arcSIMNetWorkBean.getSim1Bean().getUserName();
            w3g1.password = arcSIMNetWorkBean.getSim1Bean().getPassword();
            w3g1.dailNumber = arcSIMNetWorkBean.getSim1Bean().getDailNumber();
            request.data.w3g1 = w3g1;
        }
        if (arcSIMNetWorkBean.getSim2Bean() != null) {
            SetCellular.RequestData.W3g2 w3g2 = new SetCellular.RequestData.W3g2();
            w3g2.activate = arcSIMNetWorkBean.getSim2Bean().isEnable();
            w3g2.apn = arcSIMNetWorkBean.getSim2Bean().getApn();
            w3g2.authMode = arcSIMNetWorkBean.getSim2Bean().getAuthMode();
            w3g2.userName = arcSIMNetWorkBean.getSim2Bean().getUserName();
            w3g2.password = arcSIMNetWorkBean.getSim2Bean().getPassword();
            w3g2.dailNumber = arcSIMNetWorkBean.getSim2Bean().getDailNumber();
            request.data.w3g2 = w3g2;
        }
        if (arcSIMNetWorkBean.getSim3Bean() != null) {
            SetCellular.RequestData.W3g3 w3g3 = new SetCellular.RequestData.W3g3();
            w3g3.activate = arcSIMNetWorkBean.getSim3Bean().isEnable();
            w3g3.apn = arcSIMNetWorkBean.getSim3Bean().getApn();
            w3g3.authMode = arcSIMNetWorkBean.getSim3Bean().getAuthMode();
            w3g3.userName = arcSIMNetWorkBean.getSim3Bean().getUserName();
            w3g3.password = arcSIMNetWorkBean.getSim3Bean().getPassword();
            w3g3.dailNumber = arcSIMNetWorkBean.getSim3Bean().getDailNumber();
            request.data.w3g3 = w3g3;
        }
        SetCellular.Response mResponse = (SetCellular.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Writes the beep linkage enable flag read by getArcSoundSet. Any reply that passes the rights
     * check gives true.
     */
    @Override
    public boolean setArcSoundSet(String deviceId, String deviceUserName, String devicePwd,
                                  boolean active, int timeOut) throws BusinessException {
        SetDisableBeepLinkage request = new SetDisableBeepLinkage();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.enable = active;
        SetDisableBeepLinkage.Response response = (SetDisableBeepLinkage.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());
        }
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setArcWifiNetWork(String deviceId, String deviceUserName, String devicePwd,
                                     String wifiSSID, List<String> wifiPwd, int timeout) throws BusinessException {
        return false;
    }

    /**
     * Writes the DHCP flag and the static address, mask, gateway and DNS from wiredNetWork. The
     * static fields are sent even when DHCP is enabled. wiredNetWork must be non-null.
     */
    @Override
    public boolean setArcWiredNetWork(String deviceId, String deviceUserName, String devicePwd,
                                      ArcWiredNetWorkBean wiredNetWork, int timeOut) throws BusinessException {
        SetWiredNetwork request = new SetWiredNetwork();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.dhcpEnable = wiredNetWork.isDhcpEnable();
        request.data.ipAddress = wiredNetWork.getIpAddress();
        request.data.subnetMask = wiredNetWork.getSubnetMask();
        request.data.defaultGateway = wiredNetWork.getDefaultGateway();
        request.data.dnsServers = wiredNetWork.getDnsServers();
        SetWiredNetwork.Response mResponse = (SetWiredNetwork.Response)
                TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sets the gateway's heartbeat interval and heartbeat offline count. Any reply that passes the
     * rights check gives true.
     */
    @Override
    public boolean setHeartKeep(String deviceId, String deviceUserName, String devicePwd, int interval,
                                int count, int timeOut) throws BusinessException {
        UpdateGateway request = new UpdateGateway();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.heartbeatInterval = interval;
        request.data.heartbeatOfflineTimes = count;

        UpdateGateway.Response response = (UpdateGateway.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());

        }
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Same SetAllAreaAlarmMode request as setAllAreaArmMode, with arming as profile and armResult
     * as mode. rooms is assigned even when null or empty, so the caller's list is always what goes
     * out.
     */
    @Override
    public ArmModeResult setOneAreaArmMode(String deviceId, String devUsername,
                                           String devPassword, String arming, String armResult, String armOperate,
                                           List<Integer> rooms, int timeOut) throws BusinessException {
        SetAllAreaAlarmMode request = new SetAllAreaAlarmMode();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(devUsername, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devPassword, deviceId);
            request.data.name = request.data.devUser;
            request.data.pwd = request.data.devPassword;
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.profile = arming;
        request.data.mode = armResult;
        request.data.roomIds = rooms;
        request.data.armOperate = armOperate;
        SetAllAreaAlarmMode.Response response = (SetAllAreaAlarmMode.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());

        }
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.responseData2ArcSetModeBean(response.data);
    }

    /**
     * Sends exactly the first two entries of siaProtocolInfos as the alarm center list. A list
     * shorter than two throws IndexOutOfBoundsException before anything is sent, and entries past
     * the second are dropped. A reply without data is code 9.
     */
    @Override
    public boolean setSIAProtocol(String deviceId, String deviceUserName, String devicePwd,
                                  List<SiaProtocolInfo> siaProtocolInfos, int timeout) throws BusinessException {
        SetSIAAlarmCenter request = new SetSIAAlarmCenter();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nine fields are copied per center; the block for element2 mirrors this one with index 1,
        // so a new field must be added to both.
        SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement element1 = new SetSIAAlarmCenter.RequestData
                .SiaAlarmCenterListElement();
        element1.enable = siaProtocolInfos.get(0).getEnable();
        element1.ip = siaProtocolInfos.get(0).getIp();
        element1.port = siaProtocolInfos.get(0).getPort();
        element1.account = siaProtocolInfos.get(0).getAccount();
        element1.heart = siaProtocolInfos.get(0).getHeart();
        element1.encryption = siaProtocolInfos.get(0).getEncryption();
        element1.key = siaProtocolInfos.get(0).getKey();
        element1.connectType = siaProtocolInfos.get(0).getConnectType();
        element1.reportEvents = siaProtocolInfos.get(0).getReportEvents();

        SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement element2 = new SetSIAAlarmCenter.RequestData
                .SiaAlarmCenterListElement();
        element2.enable = siaProtocolInfos.get(1).getEnable();
        element2.ip = siaProtocolInfos.get(1).getIp();
        element2.port = siaProtocolInfos.get(1).getPort();
        element2.account = siaProtocolInfos.get(1).getAccount();
        element2.heart = siaProtocolInfos.get(1).getHeart();
        element2.encryption = siaProtocolInfos.get(1).getEncryption();
        element2.key = siaProtocolInfos.get(1).getKey();
        element2.connectType = siaProtocolInfos.get(1).getConnectType();
        element2.reportEvents = siaProtocolInfos.get(1).getReportEvents();

        List<SetSIAAlarmCenter.RequestData.SiaAlarmCenterListElement> siaList = new ArrayList<SetSIAAlarmCenter.RequestData
                .SiaAlarmCenterListElement>();
        siaList.add(element1);
        siaList.add(element2);
        request.data.siaAlarmCenterList = siaList;

        SetSIAAlarmCenter.Response mResponse = (SetSIAAlarmCenter.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null || mResponse.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Writes systemStatusCheckEnable through UpdateAreaArmMode; getSystemIntegrityCheck reads it
     * back. Any reply that passes the rights check gives true.
     */
    @Override
    public boolean setSystemIntegrityCheck(String deviceId, String deviceUserName, String devicePwd,
                                           boolean openSysIntegrityCheck, int timeout) throws BusinessException {
        UpdateAreaArmMode request = new UpdateAreaArmMode();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.systemStatusCheckEnable = openSysIntegrityCheck;

        UpdateAreaArmMode.Response mResponse = (UpdateAreaArmMode.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Unpairs part sn with the same DeleteSmartDev request as deleteArcPart. It returns
     * data.result directly and never posts the deletion event.
     */
    @Override
    public boolean setWGCancelPair(String deviceId, String deviceUserName, String devicePwd, String sn, int timeOut)
            throws BusinessException {
        DeleteSmartDev request = new DeleteSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        DeleteSmartDev.Response mResponse = (DeleteSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Starts pairing part sn through AddSmartDev, sending type, method as senseMethod, and model.
     * Result: data.result, false when data is missing.
     */
    @Override
    public boolean setWGStartPair(String deviceId, String deviceUserName, String devicePwd, String sn,
                                  String type, String method, String model, int timeOut) throws BusinessException {
        AddSmartDev request = new AddSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.type = type;
        request.data.senseMethod = method;
        request.data.model = model;
        AddSmartDev.Response mResponse = (AddSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Triggers a test for the phone entry at index, with type sent as testType. Any reply that
     * passes the rights check gives true.
     */
    @Override
    public boolean testMsgCall(String deviceId, String deviceUserName, String devicePwd, int index, String type
            , int response) throws BusinessException {
        TestPhone request = new TestPhone();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.index = index;
        request.data.testType = type;

        TestPhone.Response apiResp = (TestPhone.Response) TelberenApiClient.getInstance().sendWithTimeout(request, response);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());

        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sets the time zone with day-based summer time bounds. It uses DeviceApiUtils.request instead
     * of TelberenApiClient.
     */
    @Override
    public boolean timeZoneConfigByDay(String deviceId, String timeIntervalIndex, String timeInterval,
                                       String summerTimeStart, String summerTimeEnd, int timeOut) throws BusinessException {
        TimeZoneConfigByDay basicTimeConfig = new TimeZoneConfigByDay();
        basicTimeConfig.data.token = getToken();
        basicTimeConfig.data.deviceId = deviceId;
        basicTimeConfig.data.areaIndex = timeIntervalIndex;
        basicTimeConfig.data.timeZone = timeInterval;
        // Summer time bounds are sent only when both are non-empty. If either is null or empty,
        // neither is set, so a half-filled pair is never sent.
        if (!TextUtils.isEmpty(summerTimeStart) && !TextUtils.isEmpty(summerTimeEnd)) {
            basicTimeConfig.data.beginSunTime = summerTimeStart;
            basicTimeConfig.data.endSunTime = summerTimeEnd;
        }
        TimeZoneConfigByDay.Response mResponse = (TimeZoneConfigByDay.Response) DeviceApiUtils.request(basicTimeConfig, timeOut);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        // The result is the negation of checkRightErr: a reply it flags gives false. A
        // NumberFormatException from it is not caught here, unlike most methods, and propagates to
        // the caller.
        return !checkRightErr(deviceId, mResponse);
    }

    /**
     * Week-based form of timeZoneConfigByDay. Here the summer bounds are assigned unconditionally,
     * including null or empty values. Its result rule is also the negated checkRightErr.
     */
    @Override
    public boolean timeZoneConfigByWeek(String deviceId, String timeIntervalIndex,
                                        String timeInterval, String summerTimeStart, String summerTimeEnd,
                                        int timeOut) throws BusinessException {
        TimeZoneConfigByWeek summerWeekTimeConfig = new TimeZoneConfigByWeek();
        summerWeekTimeConfig.data.token = getToken();
        summerWeekTimeConfig.data.deviceId = deviceId;
        summerWeekTimeConfig.data.areaIndex = timeIntervalIndex;
        summerWeekTimeConfig.data.timeZone = timeInterval;
        summerWeekTimeConfig.data.beginSunTime = summerTimeStart;
        summerWeekTimeConfig.data.endSunTime = summerTimeEnd;
        TimeZoneConfigByWeek.Response mResponse = (TimeZoneConfigByWeek.Response) DeviceApiUtils.request(summerWeekTimeConfig, timeOut);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return !checkRightErr(deviceId, mResponse);
    }

    /**
     * Sends alarmStroboscopic as smartDevListAlarmLedIndication for part sn, with the usual
     * UpdateSmartDev result rule.
     */
    @Override
    public boolean updateAlarmLedIndicator(String deviceId, String deviceUserName, String devicePwd, String sn,
                                           boolean alarmStroboscopic, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListAlarmLedIndication = alarmStroboscopic;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateAlarmLinkageSingle(String deviceId, String deviceUserName, String devicePwd, String sn,
                                            boolean bing, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;

        // The flag becomes a one-element list: -1 when bing is true and -2 when false, e.g. true
        // sends [-1].
        int res = -2;
        if (bing) {
            res = -1;
        }
        List<Integer> wirelessDevConfigBellEnable = new ArrayList<Integer>();
        wirelessDevConfigBellEnable.add(res);
        request.data.wirelessDevConfigBellEnable = wirelessDevConfigBellEnable;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sets recordEnable and takes the channel list from partInfo.recordChannelsInfos; partInfo
     * must be non-null. No credentials are put in this request, unlike the neighbouring setters.
     */
    @Override
    public boolean updateAlarmLinkageVideo(String deviceId, String deviceUserName, String devicePwd,
                                           String sn, boolean enabled, ArcPartInfo partInfo, int timeoutInMilliSecond)
            throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.recordEnable = enabled;
        request.data.recordChannelsInfo = partInfo.recordChannelsInfos;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeoutInMilliSecond);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends alarmType for part sn. Only when event is "SingleChannel" is the full-day alarm also
     * set: false for "Intrusion" and true for any other type, including null. For example,
     * ("Fire", "SingleChannel") sends true, while any other event leaves the field unset.
     */
    @Override
    public boolean updateAlarmType(String deviceId, String deviceUserName, String devicePwd, String sn,
                                   String alarmType, String event, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.alarmType = alarmType;
        if ("SingleChannel".equals(event)) {
            if (!"Intrusion".equals(alarmType)) {
                request.data.wirelessDevConfigFullDayAlarm = true;
            } else {
                request.data.wirelessDevConfigFullDayAlarm = false;
            }
        }

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeout);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateAntiMispress(String deviceId, String deviceUserName, String devicePwd, String sn,
                                      int antiMispressTime, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // The int is sent as its decimal string, so 3 becomes "3" and -1 becomes "-1".
        request.data.antiMispress = antiMispressTime + "";
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateArcPartSOS(final ArcPartSosInfo arcPartSosInfo, int timeout) throws BusinessException {
        new UpdateSmartDev();
        throw new NullPointerException();
    }

    /**
     * Replaces the number and event lists of the phone entry at index. Any reply that passes the
     * rights check gives true.
     */
    @Override
    public boolean updateArcPhone(String deviceId, String deviceUserName, String devicePwd, int index,
                                  String number, List<String> alarmTypes, List<String> arcEvents, int response) throws
            BusinessException {
        UpdateCommunicationList request = new UpdateCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.index = index;
        request.data.mobile = number;
        request.data.smsEventType = alarmTypes;
        request.data.callEventType = arcEvents;
        UpdateCommunicationList.Response apiResp = (UpdateCommunicationList.Response) TelberenApiClient.getInstance().sendWithTimeout(
                request, response);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());

        }
        if (apiResp == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Updates a timed scene from the bean, which must be non-null. It sends eight bean fields,
     * with the profile id under profileId and no scene id. The two-flag overload near the end
     * sends only timeEnable and profileId.
     */
    @Override
    public boolean updateArcTimeDefence(String deviceId, String deviceUserName, String devicePwd,
                                        ArcTimeDefenceBean scenseMode, int timeout) throws BusinessException {
        UpdateScenseMode updateScenseMode = new UpdateScenseMode();
        updateScenseMode.data.deviceId = deviceId;
        try {
            updateScenseMode.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            updateScenseMode.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateScenseMode.data.timeEnable = scenseMode.isTimeEnable();
        updateScenseMode.data.profileId = scenseMode.getTimeProfileId();
        updateScenseMode.data.timeName = scenseMode.getTimeName();
        updateScenseMode.data.time = scenseMode.getTime();
        updateScenseMode.data.timeRepeatDay = scenseMode.getTimeRepeatDay();
        updateScenseMode.data.profileName = scenseMode.getProfileName();
        updateScenseMode.data.profileAddress = scenseMode.getProfileAddress();
        updateScenseMode.data.forceArming = scenseMode.getForceArming();

        UpdateScenseMode.Response response = (UpdateScenseMode.Response) TelberenApiClient.getInstance().sendWithTimeout(updateScenseMode,
                timeout);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());

        }
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Same room list request as newUpdateAreaRoom. areas must be non-null; a reply without data is
     * code 9.
     */
    @Override
    public boolean updateAreaRoom(String deviceId, String deviceUserName, String devicePwd,
                                  List<AreaRoomBean> areas, int timeout) throws BusinessException {
        UpdateRoom request = new UpdateRoom();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<UpdateRoom.RequestData.RoomsElement> areaList = new ArrayList<UpdateRoom.RequestData.RoomsElement>();
        for (AreaRoomBean roomBean : areas) {
            UpdateRoom.RequestData.RoomsElement area = new UpdateRoom.RequestData.RoomsElement();
            area.enable = roomBean.isEnable();
            area.roomId = roomBean.getId();
            area.roomName = roomBean.getName();
            area.zone = roomBean.getZone();
            areaList.add(area);
        }
        request.data.rooms = areaList;
        UpdateRoom.Response apiResp = (UpdateRoom.Response) TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, apiResp);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, apiResp.getApiRetCode());

        }
        if (apiResp == null || apiResp.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean updateArmingWithoutPassword(String deviceId, String deviceUserName,
                                               String devicePwd, String sn, boolean enabled, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // This method encrypts with encryptDevPwd, catches only UnsupportedEncodingException,
            // and sends through TelberenApiClient2 with no checkRightErr. updateChime,
            // updateLinkChannel, updateLockState and the list overload of updateSubSystems follow
            // the same pattern.
            request.data.devUser = DeviceApiUtils.encryptDevPwd(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptDevPwd(devicePwd, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // The flag is the only payload besides the id, credentials and sn.
        request.data.armingWithoutPassword = enabled;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient2.getInstance().sendWithTimeout(request,
                timeOut);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateChime(String deviceId, String deviceUserName, String devicePwd, String sn, boolean enabled,
                               int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same encryptDevPwd and TelberenApiClient2 path as updateArmingWithoutPassword, with no
            // rights check.
            request.data.devUser = DeviceApiUtils.encryptDevPwd(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptDevPwd(devicePwd, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.chime = enabled;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient2.getInstance().sendWithTimeout(request,
                timeOut);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends fullDayAlarm as wirelessDevConfigFullDayAlarm, the field updateAlarmType also sets for
     * "SingleChannel" events.
     */
    @Override
    public boolean updateDefenceSwitch24H(String deviceId, String deviceUserName, String devicePwd, String sn,
                                          boolean fullDayAlarm, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.wirelessDevConfigFullDayAlarm = fullDayAlarm;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends active unchanged as the part's status string.
     */
    @Override
    public boolean updateEnableStatus(String deviceId, String deviceUserName, String devicePwd, String sn,
                                      String active, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.status = active;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * enterDelay goes to alarmDisableDelay and exitDelay to alarmEnableDelay; keep this pairing if
     * either side is renamed.
     */
    @Override
    public boolean updateEnterAndExitDelayedTime(String deviceId, String deviceUserName, String devicePwd, String sn,
                                                 int enterDelay, int exitDelay, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.alarmDisableDelay = enterDelay;
        request.data.alarmEnableDelay = exitDelay;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends ExternalDevice as smartDevListExtAlarmEnable, with the usual result rule.
     */
    @Override
    public boolean updateExternalDetectorAccess(String deviceId, String deviceUserName, String devicePwd,
                                                String sn, boolean ExternalDevice, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListExtAlarmEnable = ExternalDevice;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    //外部电源检测
    @Override
    public boolean updateExternalPowerTest(String deviceId, String deviceUserName,
                                           String devicePwd, String sn, boolean powerTest, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // The boolean is sent as an int: 1 for true and 0 for false.
        request.data.exPowerCheck = powerTest ? 1 : 0;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }


    /**
     * Sends alarmDelayEnable and sets alarmArmProfile to null explicitly, so this request leaves
     * the home mode list unset; updateHomeModeSwitch sets that list.
     */
    @Override
    public boolean updateHomeModeStartSwitch(String deviceId, String deviceUserName, String devicePwd,
                                             String sn, boolean homeStartSwitch, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.data.sn = sn;
        request.data.alarmDelayEnable = homeStartSwitch;
        request.data.alarmArmProfile = null;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateHomeModeSwitch(String deviceId, String deviceUserName, String devicePwd,
                                        String sn, boolean atHome, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // One-element list: "AtHome" when atHome is true, otherwise "Outdoor".
        List<String> registers = new ArrayList<>();
        registers.add(atHome ? "AtHome" : "Outdoor");
        request.data.alarmArmProfile = registers;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends inputType unchanged for part sn, with the usual result rule.
     */
    @Override
    public boolean updateInputType(String deviceId, String deviceUserName, String devicePwd, String sn,
                                   String inputType, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.inputType = inputType;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateLedBrightness(String deviceId, String deviceUserName, String devicePwd,
                                       String sn, int brightness, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // Brightness is sent as its decimal string in ledBrightnessLevel, e.g. 80 becomes "80".
        request.data.ledBrightnessLevel = brightness + "";

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends active as smartDevListLedIndication, with the usual result rule.
     */
    @Override
    public boolean updateLedIndication(String deviceId, String deviceUserName, String devicePwd,
                                       String sn, boolean active, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListLedIndication = active;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateLinkChannel(String deviceId, String deviceUserName, String devicePwd, String sn,
                                     boolean enabled, boolean binding,
                                     List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> arcPartInfo,
                                     int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;

        try {
            // Same encryptDevPwd and TelberenApiClient2 path as updateArmingWithoutPassword, with no
            // rights check.
            request.data.devUser = DeviceApiUtils.encryptDevPwd(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptDevPwd(devicePwd, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // recordEnable, the caller's channel list and ipcUnderArc from binding all go in one
        // request; the list is assigned as given, null included.
        request.data.sn = sn;
        request.data.recordEnable = enabled;

        request.data.recordChannelsInfo = arcPartInfo;
        request.data.ipcUnderArc = binding;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient2.getInstance().sendWithTimeout(request,
                timeout);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateLockState(String deviceId, String deviceUserName, String devicePwd, String sn,
                                   int locked, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same encryptDevPwd and TelberenApiClient2 path as updateArmingWithoutPassword, with no
            // rights check.
            request.data.devUser = DeviceApiUtils.encryptDevPwd(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptDevPwd(devicePwd, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // lockLoginEnable is sent as true with every lock state change, whatever locked holds.
        request.data.lockState = locked;
        request.data.lockLoginEnable = true;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient2.getInstance().sendWithTimeout(request,
                timeOut);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends alarmTip as ledEnable for part sn, with the usual result rule.
     */
    @Override
    public boolean updatePartLedIndicator(String deviceId, String deviceUserName, String devicePwd, String sn,
                                          boolean alarmTip, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.ledEnable = alarmTip;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Writes alarmBellEnable, which getProtectLinkWaring reads. Any reply that passes the rights
     * check gives true.
     */
    @Override
    public boolean updateProtectLickWarning(String deviceId, String deviceUserName, String devicePwd,
                                            boolean enable, int timeout) throws BusinessException {
        UpdateChassisIntrusion request = new UpdateChassisIntrusion();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.alarmBellEnable = enable;
        UpdateChassisIntrusion.Response response = (UpdateChassisIntrusion.Response)
                TelberenApiClient.getInstance().sendWithTimeout(request, timeout);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());

        }
        if (response == null)
            throw new BusinessException(9);
        return true;
    }

    /**
     * Sends sensitivity as smartDevListSensitivity for part sn, with the usual result rule.
     */
    @Override
    public boolean updateSensitivity(String deviceId, String deviceUserName, String devicePwd, String sn,
                                     int sensitivity, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListSensitivity = sensitivity;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Sends sensorType unchanged for part sn, with the usual result rule.
     */
    @Override
    public boolean updateSensorType(String deviceId, String deviceUserName, String devicePwd, String sn,
                                    String sensorType, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.data.sn = sn;
        request.data.sensorType = sensorType;

        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    @Override
    public boolean updateSubSystems(String deviceId, String deviceUserName, String devicePwd, String sn,
                                    int subSystem, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.data.sn = sn;
        // The single subsystem is wrapped in a one-element list, so 3 is sent as [3]; the list
        // overload near the end sends the caller's list through TelberenApiClient2 instead.
        List<Integer> smartDevListSubSystems = new ArrayList<Integer>();
        smartDevListSubSystems.add(subSystem);
        request.data.smartDevListSubSystems = smartDevListSubSystems;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Starts a device upgrade through DeviceApiUtils.request. There are three outcomes: a reply
     * that checkRightErr flags gives false, a return code other than "0" is code 9, and "0" gives
     * true. A NumberFormatException from the rights check is not caught here.
     */
    @Override
    public boolean upgradeExecute(String deviceId, String sn, int Response) throws BusinessException {
        UpgradeDevice request = new UpgradeDevice();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        UpgradeDevice.Response mResponse = (UpgradeDevice.Response) DeviceApiUtils.request(request, Response);
        if (mResponse == null)
            throw new BusinessException(9);
        if (checkRightErr(deviceId, mResponse)) {
            return false;
        }
        if (!"0".equals(mResponse.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;

    }

    /**
     * Reads upgrade progress, with the null tests before the rights check, and copies percent and
     * status straight into a new UpgradeStatusInfo.
     */
    @Override
    public UpgradeStatusInfo upgradePercentGet(String deviceId, int timeout) throws BusinessException {
        UpgradeProcessDevice deviceUpgradeProcess = new UpgradeProcessDevice();
        deviceUpgradeProcess.data.token = getToken();
        deviceUpgradeProcess.data.deviceId = deviceId;
        UpgradeProcessDevice.Response mResponse = (UpgradeProcessDevice.Response) DeviceApiUtils.request(
                deviceUpgradeProcess, timeout);
        if (mResponse == null || mResponse.data == null)
            throw new BusinessException(9);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());

        }
        UpgradeStatusInfo info = new UpgradeStatusInfo();
        info.setPercent(mResponse.data.percent);
        info.setStatus(mResponse.data.status);
        return info;
    }

    /**
     * Unbinds the device. A BusinessException from the request is printed and then reported as
     * code 9 through the null test. No rights check is made, and any reply gives true.
     */
    @Override
    public boolean userDeviceUnbind(String deviceId, String token, int response) throws BusinessException {
        UnBindDevice request = new UnBindDevice();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        UnBindDevice.Response response1 = null;
        try {
            response1 = (UnBindDevice.Response) DeviceApiUtils.request(request, response);
        } catch (BusinessException e) {
            response1 = null;
            e.printStackTrace();
        }
        if (response1 == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * The whole reply, not its data, goes to dataElement2CurWifiInfo; missing data is still code 9
     * first.
     */
    @Override
    public CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int response) throws BusinessException {
        CurrentDeviceWifi currentDeviceWifi = new CurrentDeviceWifi();
        currentDeviceWifi.data.token = getToken();
        currentDeviceWifi.data.deviceId = deviceId;
        CurrentDeviceWifi.Response curWifiInfo = (CurrentDeviceWifi.Response) DeviceApiUtils.request(currentDeviceWifi,
                response);
        if (curWifiInfo == null || curWifiInfo.data == null)
            throw new BusinessException(9);
        try {
            checkRightErr(deviceId, curWifiInfo);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, curWifiInfo.getApiRetCode());

        }
        return DCloudEntityChangeHelper.dataElement2CurWifiInfo(curWifiInfo);
    }

    /**
     * Lists nearby Wi-Fi. A BusinessException from the request is printed and ends as code 9; the
     * whole reply is handed to dataElement2WifiInfos.
     */
    @Override
    public WifiConfig wifiInfos(String deviceId, int timeout) throws BusinessException {
        WifiAround wifiAround = new WifiAround();
        wifiAround.data.token = getToken();
        wifiAround.data.deviceId = deviceId;
        WifiAround.Response response = null;
        try {
            response = (WifiAround.Response) DeviceApiUtils.request(wifiAround, timeout);
        } catch (BusinessException e) {
            response = null;
            e.printStackTrace();
        }
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return DCloudEntityChangeHelper.dataElement2WifiInfos(response);
    }

    @Override
    public boolean wifiOperate(String deviceId, String ssid, String bssid, String operateType, String wifiKey,
                               int mDeviceResponse) throws BusinessException {
        ControlDeviceWifi controlDeviceWifi = new ControlDeviceWifi();
        controlDeviceWifi.data.token = getToken();
        controlDeviceWifi.data.deviceId = deviceId;
        controlDeviceWifi.data.ssid = ssid;
        controlDeviceWifi.data.bssid = bssid;
        // linkEnable is true only when operateType is "connect" in any letter case. Null, empty or
        // any other value, e.g. "disconnect", gives false.
        controlDeviceWifi.data.linkEnable = operateType != null && !operateType.isEmpty() && operateType.equalsIgnoreCase("connect");
        controlDeviceWifi.data.password = wifiKey;
        ControlDeviceWifi.Response response = null;
        response = (ControlDeviceWifi.Response) DeviceApiUtils.request(controlDeviceWifi, mDeviceResponse);
        if (response == null) {
            throw new BusinessException(9);
        }
        // From here on, the same three outcomes as upgradeExecute apply: flagged gives false, a
        // code other than "0" throws 9, and "0" gives true.
        if (checkRightErr(deviceId, response)) {
            return false;
        }
        if (!"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    private String getToken() {
        return null;
    }


    /**
     * Throws code 9 for a null reply. Otherwise it opens the confirm page only when the code
     * equals RightErr, passing deviceInfo and authType, where a null ext description becomes "".
     * It returns nothing for other codes, so the caller always goes on afterwards.
     */
    private void goFlutterConfirm(Context mContext, String deviceInfo, SaasApiResponse response) throws
            BusinessException {
        if (response == null) {
            throw new BusinessException(9);
        }
        // This overload reads the code through getStrApiRetCode and the text through
        // getApiRetExtDesc. The TelberenResponse overload below uses getApiRetCode and
        // getApiRightErrData, so each overload must stay paired with its response type.
        if (TextUtils.equals(RightErr, response.getStrApiRetCode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            String apiRetExtDesc = response.getApiRetExtDesc();
            if (apiRetExtDesc == null) {
                map.put("authType", "");
            } else {
                map.put("authType", apiRetExtDesc);
            }
            PageRouter.openPageByUrl(mContext, "ecloud://flutterPage/ConfirmDialogScreen", map, "");
        }
    }

    /**
     * TelberenResponse form of the check: null reply is code 9, a RightErr match opens the same
     * page, and a null rights-error text becomes an empty authType.
     */
    private void goFlutterConfirm(Context mContext, String deviceInfo, TelberenResponse response) throws
            BusinessException {
        if (response == null) {
            throw new BusinessException(9);
        }
        if (TextUtils.equals(RightErr, response.getApiRetCode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            String apiRightErrData = response.getApiRightErrData();
            if (apiRightErrData == null) {
                map.put("authType", "");
            } else {
                map.put("authType", apiRightErrData);
            }
            PageRouter.openPageByUrl(mContext, "ecloud://flutterPage/ConfirmDialogScreen", map, "");
        }
    }

    /**
     * Context-free form of the room query: the same CivilClient request and error rethrow, but no
     * goFlutterConfirm call and no null test before reading response.getData().
     */
    @Override
    public List<AlarmPartEntity> getAlarmPartsByRoomId(String serialNo, String deviceUserName, String password,
                                                       Integer id, int timeOutInMilliSecond) throws BusinessException {
        GetSmartDevInfo4Care getSmartDevInfo = new GetSmartDevInfo4Care();
        getSmartDevInfo.getData().setDeviceId(serialNo);
        getSmartDevInfo.getData().setRoomId(id);
        GetSmartDevInfo4Care.Response response = null;
        try {
            response = (GetSmartDevInfo4Care.Response) CivilClient.instance().requestWithTimeOut
                    (getSmartDevInfo, timeOutInMilliSecond);
        } catch (BusinessException exception) {
            throw new BusinessException(exception.errorCode, exception.errorDescription);
        }
        return response.getData().toAlarmPart();
    }

    /**
     * Extended volume call. A null alarmTone and a beepVolume of -1 leave those fields unset. For
     * example, (5, true, null, -1) sends only volume 5 and beep indication true, while (5, true,
     * "t", 2) also sends tone "t" and beep volume 2.
     */
    @Override
    public boolean modifyArcPartVolumeAndState(String deviceId, String deviceUserName, String devicePwd, String sn,
                                               int volume, boolean enable, String alarmTone, int beepVolume,
                                               int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Uses encryptDevPwd like the TelberenApiClient2 methods, but this overload sends
            // through TelberenApiClient and does run checkRightErr.
            request.data.devUser = DeviceApiUtils.encryptDevPwd(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptDevPwd(devicePwd, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListVolume = volume;
        request.data.smartDevListBeepIndication = enable;
        if (alarmTone != null) {
            request.data.alarmTone = alarmTone;
        }
        // -1 leaves the beep volume unchanged
        if (beepVolume != -1) {
            request.data.smartDevBeepVolume = beepVolume;
        }
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient.getInstance().sendWithTimeout(request,
                timeOut);
        try {
            checkRightErr(deviceId, mResponse);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, mResponse.getApiRetCode());
        }
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Toggles a scene by sending only timeEnable and profileId; the other scene fields are not set
     * in this request. Any reply that passes the rights check gives true.
     */
    @Override
    public boolean updateArcTimeDefence(String deviceId, String deviceUserName, String devicePwd,
                                        boolean timeEnable, int profileId, int timeout) throws BusinessException {
        UpdateScenseMode updateScenseMode = new UpdateScenseMode();
        updateScenseMode.data.deviceId = deviceId;
        try {
            updateScenseMode.data.devUser = DeviceApiUtils.encryptAes(deviceUserName, deviceId);
            updateScenseMode.data.devPassword = DeviceApiUtils.encryptAes(devicePwd, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateScenseMode.data.timeEnable = timeEnable;
        updateScenseMode.data.profileId = profileId;

        UpdateScenseMode.Response response = (UpdateScenseMode.Response) TelberenApiClient.getInstance().sendWithTimeout(updateScenseMode,
                timeout);
        try {
            checkRightErr(deviceId, response);
        } catch (NumberFormatException numberFormatException) {
            throw new BusinessException(22030, response.getApiRetCode());
        }
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * List form of updateSubSystems: the caller's list is sent as is, null included, through
     * TelberenApiClient2.
     */
    @Override
    public boolean updateSubSystems(String deviceId, String deviceUserName, String devicePwd, String sn,
                                    List<Integer> smartDevListSubSystems, int timeOut) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same encryptDevPwd and TelberenApiClient2 path as updateArmingWithoutPassword, with no
            // rights check.
            request.data.devUser = DeviceApiUtils.encryptDevPwd(deviceUserName, deviceId);
            request.data.devPassword = DeviceApiUtils.encryptDevPwd(devicePwd, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListSubSystems = smartDevListSubSystems;
        UpdateSmartDev.Response mResponse = (UpdateSmartDev.Response) TelberenApiClient2.getInstance().sendWithTimeout(request,
                timeOut);
        if (mResponse == null) {
            throw new BusinessException(9);
        }
        return mResponse.data != null && mResponse.data.result;
    }

    /**
     * Builds a "device_arc_part_delete" event whose Bundle carries deviceId and the part sn under
     * "device_part". It posts the event on the default EventBus, which delivers it to subscribers
     * registered for this event type.
     */
    private void notifyToDeleteArcPart(String deviceId, String partId) {
        DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("device_arc_part_delete");
        Bundle argInfo = new Bundle();
        argInfo.putString("deviceId", deviceId);
        argInfo.putString("device_part", partId);
        event.setBundle(argInfo);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Lazy holder: its static field is built when getInstance first touches this class.
     */
    private static class Instance {
        static ArcDeviceServiceImpl instance = new ArcDeviceServiceImpl();
    }

}
