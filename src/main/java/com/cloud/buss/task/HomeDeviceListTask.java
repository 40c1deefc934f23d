/*
 * Refreshes the signed-in user's cloud device and channel list in the background and reports a
 * result code. execute builds an RxJava chain with two steps. The first step pages through the
 * cloud service 128 devices at a time, collects device and channel entities, and writes them to
 * the per-user DeviceDao and ChannelDao; a BusinessException turns into its error code instead of
 * 20000. The second step posts a QueryDeviceListEvent with that code and calls the
 * DeviceListCallBack. On 20000 it also registers P2P logins for the stored devices and may start
 * LocalDeviceListTask.
 */
package com.cloud.buss.task;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public  class  HomeDeviceListTask
{
    private DeviceListCallBack mCallBack;
    private Context mContext;
    private String mUserName;
    private String mToken;
    /**
     * Defaults to false; it is read only when the finishing event is built, so set it before
     * execute.
     */
    private boolean mIsManualRefresh;

    /**
     * Only stores its arguments; no work starts until execute is called.
     */
    public  HomeDeviceListTask(Context context, String username, String token, DeviceListCallBack callBack)
    {
        mContext = context;
        mCallBack = callBack;
        mUserName = username;
        mToken = token;
    }

    public void setIsManualRefresh(boolean isManaulRefresh)
    {
        this.mIsManualRefresh = isManaulRefresh;
    }


    public void execute()
    {
        //Func1：变化方法   返回值（变化后的结果）   Action:消费方法
        Observable.just(1)
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        LogUtil.d("DeviceListTask", "DeviceListTask doInBackground:" + this);
                        // Posted before any network call so listeners can show the refresh as in
                        // progress.
                        EventBus.getDefault().post(new QueryDeviceListEvent("CODE_QUERY_DEVICE_ING"));
                        int result;
                        List<DHDeviceLite> tempLites;
                        List<DHDeviceLite> deviceLiteList = new ArrayList<DHDeviceLite>();
                        ArrayList<Boolean> reqResult = new ArrayList<Boolean>();
                        try {
                            
							// Platform 101 uses the combined endpoint, which returns devices and
							// their channels in one response per page.
							if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
								LinkedList<DeviceEntity> deviceList = new LinkedList<DeviceEntity>();
								LinkedList<ChannelEntity> channelList = new LinkedList<ChannelEntity>();
								// -1 is the cursor for the first page; each later page starts
								// after the bindId of the last device on the previous page.
								long curId = -1;
                                int limit = 128;
								boolean result1 = false;
								do {
									result1 = false;
									DeviceAndChannelEntityList comBineList = ProviderManager.getSassProvider().getDeviceListCombine(String.valueOf(curId),
											60000);
									if (comBineList != null) {
										deviceList.addAll(comBineList.getDeviceEntities());
										channelList.addAll(comBineList.getChannelEntities());
										// Only a page of exactly 128 devices means more may
										// follow. With 300 devices the pages hold 128, 128 and 44,
										// so three requests are made; with exactly 256 a third
										// request returns none and ends the loop. A null response
										// also ends it.
										result1 = comBineList.getDeviceEntities().size() == limit;
										if (result1) {
											curId = comBineList.getDeviceEntities().get(comBineList.getDeviceEntities().size() - 1)
													.getBindId();
                                        }
                                    }
								} while (result1);
                                if (deviceList.size() > 0) {
                                    DeviceDao deviceDao = DeviceDao.getInstance(getContext(), getUserName());
                                    ChannelDao channelDao = ChannelDao.getInstance(getContext(), getUserName());
                                    deviceDao.updateAll(deviceList);
                                    channelDao.updateAll(channelList);
                                    // getEasy4ip reads serials from the device table, so the
                                    // matching channels are deleted before deleteEasy4ip removes
                                    // those devices; reversing the order would leave those
                                    // channels behind.
                                    List<String> easy4ips = deviceDao.getEasy4ip();
                                    for (String easy4ip : easy4ips) {
                                        channelDao.deleteBySn(easy4ip);
                                    }
                                    deviceDao.deleteEasy4ip();
                                } else {
                                    // Storing an empty list is what the other branch logs as
                                    // deleting all old devices, so an empty cloud list empties the
                                    // stored devices here.
                                    DeviceDao.getInstance(getContext(), getUserName()).updateAll(new LinkedList<DeviceEntity>());
                                }
                            } else {
                                // Other platforms first fetch basic device records and then fetch
                                // details for them; reqResult is filled by the provider during
                                // these requests and read when no devices come back.
                                long curId = -1;
                                int limit = 128;
								boolean result1 = false;
                                do {
                                    //获取sass设备列表
                                    tempLites = ProviderManager.getSassProvider().deviceBasicListPageGet(reqResult, curId, limit,
                                            "bindAndShare", "true", 15000);
                                    if (tempLites != null) {
                                        deviceLiteList.addAll(tempLites);
                                    }
									// Same full-page rule as the combined loop: a null or short
									// page stops paging.
									if (tempLites != null && tempLites.size() == limit) {
										curId = tempLites.get(tempLites.size() - 1).getBindId();
										result1 = true;
                                    } else {
										result1 = false;
                                    }
								} while (result1);
                                LogUtil.i("tempLites size: " + deviceLiteList.size());
                                if (deviceLiteList.size() > 0) {
                                    LinkedList<DeviceEntity> deviceList = new LinkedList<DeviceEntity>();
                                    LinkedList<ChannelEntity> channelList = new LinkedList<ChannelEntity>();
                                    List<DHDeviceLite> list = new ArrayList<DHDeviceLite>();
                                    int count = 8;
                                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                                        int size = deviceLiteList.size();
                                        if (size > count) {
                                            //一次性获取的设备，大于8台
                                            for (int i = 0; i < size; i++) {
                                                list.add(deviceLiteList.get(i));
                                                // Detail requests go out in groups of 8. With 20
                                                // devices a request is sent when i is 7 and 15,
                                                // eight devices each, and the remaining 4 are sent
                                                // after the loop.
                                                int remainder = (i + 1) % count;
                                                if ((remainder == 0)) {
                                                    //控制并发的数量为8
                                                    DeviceAndChannelEntityList result2 = ProviderManager.getSassProvider().deviceDetailsInfoGetByDeviceIds(list, 30000);
                                                    if (result2 != null) {
                                                        deviceList.addAll(result2.getDeviceEntities());
                                                        channelList.addAll(result2.getChannelEntities());
                                                    }
                                                    list.clear();
                                                }
                                            }
                                            if ((list.size() > 0)) {
                                                DeviceAndChannelEntityList result2 = ProviderManager.getSassProvider().deviceDetailsInfoGetByDeviceIds(list, 30000);
                                                if (result2 != null) {
                                                    deviceList.addAll(result2.getDeviceEntities());
                                                    channelList.addAll(result2.getChannelEntities());
                                                }
                                            }
                                        } else {
                                            DeviceAndChannelEntityList result2 = ProviderManager.getSassProvider().deviceDetailsInfoGetByDeviceIds(deviceLiteList, 30000);
                                            if (result2 != null) {
                                                deviceList.addAll(result2.getDeviceEntities());
                                                channelList.addAll(result2.getChannelEntities());
                                            }
                                        }
                                    } else {
                                        // A single detail request covers every fetched device.
                                        DeviceAndChannelEntityList result2 = ProviderManager.getSassProvider().deviceDetailsInfoGetByDeviceIds(deviceLiteList, 30000);
                                        if (result2 != null) {
                                            deviceList.addAll(result2.getDeviceEntities());
                                            channelList.addAll(result2.getChannelEntities());
                                        }
                                    }
                                    //添加门禁设备
                                    DeviceAndChannelEntityList result2 = ProviderManager.getSassProvider().getVTOList("DMSS", 30000);
                                    if (result2 != null) {
                                        deviceList.addAll(result2.getDeviceEntities());
                                        channelList.addAll(result2.getChannelEntities());
                                    }
                                    // Stored tables are updated only when at least one device or
                                    // channel list entry came back from the detail or VTO
                                    // requests.
                                    if (deviceList.size() > 0) {
                                        DeviceDao deviceDao = DeviceDao.getInstance(getContext(), getUserName());
                                        ChannelDao channelDao = ChannelDao.getInstance(getContext(), getUserName());
                                        deviceDao.updateAll(deviceList);
                                        channelDao.updateAll(channelList);
                                        List<String> easy4ips = deviceDao.getEasy4ip();
                                        for (String easy4ip : easy4ips) {
                                            channelDao.deleteBySn(easy4ip);
                                        }
                                        deviceDao.deleteEasy4ip();
                                    }
                                } else {
									// With no devices returned, stored devices are cleared only if
									// reqResult holds at least one TRUE, so a list that is empty
									// because every request failed leaves the old devices in
									// place.
									LogHelper.d("DeviceListTask", "reqResult = " + reqResult, null);
									if (reqResult.contains(Boolean.TRUE)) {
										LogHelper.d("DeviceListTask", "delete all old devices", null);
										DeviceDao deviceDao = DeviceDao.getInstance(getContext(), getUserName());
										deviceDao.updateAll(new LinkedList<DeviceEntity>());
										LinkedList<DeviceEntity> deviceList = new LinkedList<DeviceEntity>();
										LinkedList<ChannelEntity> channelList = new LinkedList<ChannelEntity>();
										// The VTO list is still fetched after the clear, so its
										// devices can exist even when the account has no bound
										// devices.
										DeviceAndChannelEntityList result2 = ProviderManager.getSassProvider().getVTOList("DMSS",
                                                30000);
										if (result2 != null) {
											deviceList.addAll(result2.getDeviceEntities());
											channelList.addAll(result2.getChannelEntities());
                                        }
                                        if (deviceList.size() > 0) {
                                            ChannelDao channelDao = ChannelDao.getInstance(getContext(), getUserName());
                                            deviceDao.updateAll(deviceList);
                                            channelDao.updateAll(channelList);
                                            List<String> easy4ips = deviceDao.getEasy4ip();
                                            for (String easy4ip : easy4ips) {
                                                channelDao.deleteBySn(easy4ip);
                                            }
                                            deviceDao.deleteEasy4ip();
                                        }
                                    }
                                }
                            }
                            // 20000 is the success code passed to the next step; a
                            // BusinessException thrown anywhere above skips it and passes its
                            // errorCode instead.
                            result = 20000;
                        } catch (BusinessException e) {
                            LogUtil.i("DeviceListTask->e.errorCode：" + e.errorCode);
                            // These four codes also broadcast a logout action carrying the code
                            // before the code is returned.
                            if (12001 == e.errorCode
                                    || 12002 == e.errorCode
                                    || 2027 == e.errorCode
                                    || 3 == e.errorCode) {
                                SendBroadcastActionUtil.sendLoginOutAction(getContext(), e.errorCode);
                            }
                            e.printStackTrace();
                            result = e.errorCode;
                        }
                        return result;
                    }
                })
                .map(new Func1<Integer, Integer>() {
                    @Override
                    public Integer call(Integer integer) {
                        // Receives 20000 or the BusinessException code from the previous step.
                        LogUtil.d("DeviceListTask", "DeviceListTask onPostExecute:" + this);
                        //查询设备列表结果
                        Bundle data = new Bundle();
                        data.putInt("CODE_QUERY_DEVICE_RESULT_INTEGER", integer);
                        QueryDeviceListEvent event = new QueryDeviceListEvent("CODE_QUERY_DEVICE_OVER", data);
                        // The manual-refresh flag is copied onto the event so listeners can tell a
                        // user-started refresh from others.
                        event.setIsManualRefresh(getIsManualRefresh());
                        EventBus.getDefault().post(event);
                        LogUtil.d("DeviceListTask", "mCallBack != null:" + (getCallBack() != null));
                        if (getCallBack() != null) {
                            //返回设备列表查询结果
                            getCallBack().deviceListResult(integer);
                        }
                        // The follow-up work runs only after a successful refresh and reads the
                        // devices just stored, so it sees the new list.
                        if (integer == 20000) {
                            DeviceDao deviceDao = DeviceDao.getInstance(getContext(), getUserName());
                            List<DeviceEntity> allDevice = deviceDao.getALLDeviceList();
                            // Login parameters are built from every stored device together with
                            // the token given to the constructor.
                            LoginSAASModule.instance().addP2PDevices(LoginSAASModule.instance().getDeviceLoginParams(allDevice, getToken()));
                            if (OEMMoudle.instance().isNeedSynchronize()) {
                                //同步本地设备
                                new LocalDeviceListTask().execute();
                            }
                            // Platform 100 also reports the device count and model list through
                            // DimouReportHelper.
                            if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
                                DimouReportHelper.dimoutAccountReportDeviceList(allDevice.size(), DimouReportHelper.getDeviceModelList(allDevice));
                            }
                        }
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    private boolean getIsManualRefresh() {
        return mIsManualRefresh;
    }

    private String getUserName() {
        return mUserName;
    }

    private String getToken() {
        return mToken;
    }

    private Context getContext() {
        return mContext;
    }

    private DeviceListCallBack getCallBack() {
        return mCallBack;
    }

    /**
     * deviceListResult receives 20000 on success or the BusinessException error code otherwise.
     */
    public interface DeviceListCallBack {
        public void deviceListResult(int code);
    }
}
