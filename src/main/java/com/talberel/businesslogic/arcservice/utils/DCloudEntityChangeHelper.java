/*
 * Converts cloud API response objects for an alarm hub and its accessory modules into the app's
 * local beans. The data covered includes device network state, Wi-Fi, arm/disarm results,
 * accessory details, upgrades, phone lists, schedules, SIA settings and sharing. Every method is
 * static and keeps no state: it takes one response object, builds a fresh bean or list, and copies
 * fields across one by one, with private helpers mapping nested lists. Null handling differs by
 * method. Some guard their input and return an empty bean or list; others read the response or its
 * lists directly and throw NullPointerException on null. Numeric strings are parsed with
 * Integer.parseInt, sometimes inside a catch that keeps a default.
 */
package com.talberel.businesslogic.arcservice.utils;

import logging.AppLogger;

import android.text.TextUtils;

import com.talberel.businesslogic.arcservice.reqentity.CurrentDeviceWifi;
import com.talberel.businesslogic.arcservice.reqentity.DeviceVersionList;
import com.talberel.businesslogic.arcservice.reqentity.GetAccessoryStatus;
import com.talberel.businesslogic.arcservice.reqentity.GetAddApInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetAllAreaRoomInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetApUpgradeProgress;
import com.talberel.businesslogic.arcservice.reqentity.GetAreaStatus;
import com.talberel.businesslogic.arcservice.reqentity.GetCellular;
import com.talberel.businesslogic.arcservice.reqentity.GetCommunicationList;
import com.talberel.businesslogic.arcservice.reqentity.GetDeviceSharedInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetListInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetOneNetworkInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetSIAAlarmCenter;
import com.talberel.businesslogic.arcservice.reqentity.GetScenseMode;
import com.talberel.businesslogic.arcservice.reqentity.GetSmartDevAndRoomInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetSmartDevInfo;
import com.talberel.businesslogic.arcservice.reqentity.GetWifiList;
import com.talberel.businesslogic.arcservice.reqentity.GetWiredNetwork;
import com.talberel.businesslogic.arcservice.reqentity.SetAllAreaAlarmMode;
import com.talberel.businesslogic.arcservice.reqentity.TimeZoneQueryByDay;
import com.talberel.businesslogic.arcservice.reqentity.WifiAround;
import com.talberel.businesslogic.utils.RestApiUtil;
import com.talberel.care.entitydefine.DeviceAddInfo;
import com.talberel.care.entitydefine.arc.ArcDeviceInfo;
import com.talberel.care.entitydefine.arc.ArcPhoneBean;
import com.talberel.care.entitydefine.arc.ArcTimeDefenceBean;
import com.talberel.care.entitydefine.arc.ArcUpgradeInfo;
import com.mm.android.sassmodule.DeviceAppTreePro.ResponseData.CosDevice;
import com.talberel.care.entitydefine.arc.CosDeviceList;
import com.talberel.care.entitydefine.arc.DeviceShareInfo;
import com.talberel.care.entitydefine.arc.ShareFriendInfo;
import com.talberel.care.entitydefine.arc.UpgradeStatusInfo;
import com.google.gson.Gson;
import com.lorreno.opensdk.api.bean.BindDeviceInfo;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.entity.arc.ExternalSensorBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.entity.wifi.WifiInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import arcmodel.AccessoryStatusInfo;
import arcmodel.AddApInfo;
import arcmodel.SiaProtocolInfo;
import arcmodel.ArmModeResult;
import arcmodel.WifiNetworkInfo;
import arcmodel.AreaAlarmDetail;
import arcmodel.DeviceFaultInfo;
import arcmodel.SimCardInfo;
import arcmodel.SummerTimeInfo2;
import arcmodel.ZoneAbnormalInfo;

/*
 * Description:
 * 接口返回数据由Helper类转换为本地实体
 * */
public class DCloudEntityChangeHelper {

	/**
	 * 外接模块列表结构数据转换为报警模块结构实体
	 *
	 * @param dataList
	 */
	public static List<ArcDeviceInfo> dataElement2ArcDeviceInfos(List<GetListInfo.ResponseData.ResultsElement> dataList) {
		// Returns an empty list rather than null when dataList is null or empty, so callers can
		// iterate the result without checks. Otherwise each response element becomes one
		// ArcDeviceInfo, in the same order as the input.
		List<ArcDeviceInfo> arcDeviceInfoList = new ArrayList<>();
		if (null != dataList && dataList.size() > 0) {
			for (GetListInfo.ResponseData.ResultsElement resultsElement : dataList) {
				ArcDeviceInfo bean = new ArcDeviceInfo();
				// Only identity, power and link-state fields are copied here. Version, flux and
				// SIM details stay unset, unlike responseData2ArcDeviceInfo, which fills them from
				// the single-device response.
				bean.setDeviceId(resultsElement.deviceId);
				bean.setName(resultsElement.name);
				bean.setBatteryPercent(resultsElement.batteryPercent);
				bean.setPowerType(resultsElement.powerType);
				bean.setTamper(resultsElement.tamper);
				bean.setWifiIntensity(resultsElement.wifiIntensity);
				bean.setWifiSignal(resultsElement.wifiSignal);
				bean.setCellulSignal(resultsElement.cellulSignal);
				bean.setCellulIntensity(resultsElement.cellulIntensity);
				bean.setEthState(resultsElement.ethState);
				bean.setWifiState(resultsElement.wifiState);
				bean.setCellularState(resultsElement.cellularState);
				arcDeviceInfoList.add(bean);
			}
		}
		return arcDeviceInfoList;
	}

	/**
	 * 获取主机当前连接/绑定的Wifi信息
	 *
	 * @param data
	 * @return
	 */
	public static CurWifiInfo dataElement2CurWifiInfo(CurrentDeviceWifi.Response data) {
		// A CurWifiInfo is returned on every path. When data or data.data is null, nothing is set
		// and the bean keeps its defaults.
		CurWifiInfo curWifiInfo = new CurWifiInfo();
		if (null != data && null != data.data) {
			// intensity arrives as a string. A value such as "75" becomes 75, while a null or
			// non-numeric value makes parseInt throw. That exception is swallowed, so intensity
			// keeps its default and the remaining fields are still copied.
			try {
				curWifiInfo.setIntensity(Integer.parseInt(data.data.intensity));
			} catch (Exception e) {
			}
			curWifiInfo.setLinkEnable(data.data.linkEnable);
			curWifiInfo.setSigStrength(data.data.sigStrength);
			curWifiInfo.setSSID(data.data.ssid);
		}
		return curWifiInfo;
	}

	/**
	 * 主机夏令时状态数据重新封装为本地实体
	 *
	 * @param data
	 */
	public static SummerTimeInfo2 dataElement2SummerTimeInfo(TimeZoneQueryByDay.ResponseData data) {
		// data is not null-checked, so a null response throws NullPointerException here instead of
		// returning an empty bean.
		SummerTimeInfo2 summerTimeInfo = new SummerTimeInfo2();
		summerTimeInfo.setAreaIndex(data.areaIndex);
		// timeZone is parsed without a catch, so "8" becomes 8, but a null or non-numeric value
		// throws NumberFormatException out to the caller and no bean is returned.
		summerTimeInfo.setTimeZone(Integer.parseInt(data.timeZone));
		summerTimeInfo.setMode(data.mode);
		summerTimeInfo.setBeginSunTime(data.beginSunTime);
		summerTimeInfo.setEndSunTime(data.endSunTime);
		summerTimeInfo.setBeginWeekSunTime(data.beginWeekSunTime);
		summerTimeInfo.setEndWeekSunTime(data.endWeekSunTime);
		return summerTimeInfo;
	}

	/**
	 * 主机Wifi状态及周围Wifi列表信息数据重新封装为本地实体
	 *
	 * @param data
	 */
	public static WifiConfig dataElement2WifiInfos(WifiAround.Response data) {
		// A WifiConfig is always returned; when data or data.data is null, neither enable nor the
		// Wi-Fi list is set.
		WifiConfig wifiConfig = new WifiConfig();
		if (null != data && null != data.data) {
			wifiConfig.setEnable(data.data.enable);
			List<WifiInfo> wifiInfoList = new ArrayList<>();
			// The wLan list itself is not null-checked. A response with data present but no wLan
			// array throws NullPointerException in this loop.
			for (WifiAround.ResponseData.WLanElement wLanElement : data.data.wLan) {
				WifiInfo wifiInfo = new WifiInfo();
				wifiInfo.setSSID(wLanElement.ssid);
				wifiInfo.setBSSID(wLanElement.bssid);
				wifiInfo.setIntensity(wLanElement.intensity);
				wifiInfo.setAuth(wLanElement.auth);
				// linkStatus is stored in its string form through String.valueOf, for example 1
				// becomes "1".
				wifiInfo.setStatus(String.valueOf(wLanElement.linkStatus));
				wifiInfoList.add(wifiInfo);
			}
			// The list is attached even when it is empty, so a present response with zero networks
			// yields an empty list rather than leaving the field untouched.
			wifiConfig.setWifiInfos(wifiInfoList);
		}
		return wifiConfig;
	}

	/**
	 * 布撤防设置接口（全部分区）
	 * 返回数据重新封装
	 *
	 * @param data
	 */
	public static ArmModeResult responseData2ArcSetModeBean(SetAllAreaAlarmMode.ResponseData data) {
		// A non-null result is returned even for null data; in that case armResult, detail and
		// deviceFault are all left at the bean's defaults.
		ArmModeResult armModeResult = new ArmModeResult();
		if (null != data) {
			armModeResult.setArmResult(data.armResult);
			// Both helpers return empty lists for null input, so when data is present the detail
			// and deviceFault fields are never set to null.
			armModeResult.setDetail(getDataDetail(data.detail));
			armModeResult.setDeviceFault(getDeviceFault(data.deviceFault));
		}
		return armModeResult;
	}

	/**
	 * Maps each per-area arm result to an AreaAlarmDetail in response order, and returns an empty
	 * list for null or empty input.
	 */
	private static List<AreaAlarmDetail> getDataDetail(List<SetAllAreaAlarmMode.ResponseData.DetailElement> data) {
		List<AreaAlarmDetail> areaAlarmDetailList = new ArrayList<>();
		if (null != data && data.size() > 0) {
			for (SetAllAreaAlarmMode.ResponseData.DetailElement element : data) {
				AreaAlarmDetail areaAlarmDetail = new AreaAlarmDetail();
				areaAlarmDetail.setArea(element.area);
				areaAlarmDetail.setAlarmSource(element.alarmSource);
				// Each area's abnormal-zone list is converted through getZoneAbnormal, so a
				// missing zone list becomes an empty list on that area.
				areaAlarmDetail.setZoneAbnormal(getZoneAbnormal(element.zoneAbnormal));
				areaAlarmDetail.setState(element.state);
				areaAlarmDetail.setDelayTime(element.delayTime);
				areaAlarmDetailList.add(areaAlarmDetail);
			}
		}
		return areaAlarmDetailList;
	}

	/**
	 * Maps abnormal zones (index, name, reason) for one area; null or empty input gives an empty
	 * list.
	 */
	private static List<ZoneAbnormalInfo> getZoneAbnormal(List<SetAllAreaAlarmMode.ResponseData.DetailElement.ZoneAbnormalElement> zoneAbnormal) {
		List<ZoneAbnormalInfo> zoneAbnormallist = new ArrayList<>();
		if (null != zoneAbnormal && zoneAbnormal.size() > 0) {
			for (SetAllAreaAlarmMode.ResponseData.DetailElement.ZoneAbnormalElement element : zoneAbnormal) {
				ZoneAbnormalInfo zoneAbnormalInfo = new ZoneAbnormalInfo();
				zoneAbnormalInfo.setIndex(element.index);
				zoneAbnormalInfo.setName(element.name);
				zoneAbnormalInfo.setReason(element.reason);
				zoneAbnormallist.add(zoneAbnormalInfo);
			}
		}
		return zoneAbnormallist;
	}

	/**
	 * Maps device faults to name/reason pairs; null or empty input gives an empty list.
	 */
	private static List<DeviceFaultInfo> getDeviceFault(List<SetAllAreaAlarmMode.ResponseData.DeviceFaultElement> data) {
		List<DeviceFaultInfo> deviceFaultInfoList = new ArrayList<>();
		if (null != data && data.size() > 0) {
			for (SetAllAreaAlarmMode.ResponseData.DeviceFaultElement element : data) {
				DeviceFaultInfo deviceFaultInfo = new DeviceFaultInfo();
				deviceFaultInfo.setName(element.name);
				deviceFaultInfo.setReason(element.reason);
				deviceFaultInfoList.add(deviceFaultInfo);
			}
		}
		return deviceFaultInfoList;
	}

	/**
	 * 重新封装主机网络详情（网络+Sim卡信息）
	 *
	 * @param data
	 * @return
	 */
	public static ArcDeviceInfo responseData2ArcDeviceInfo(GetOneNetworkInfo.ResponseData data) {
		// No null guard on data. It copies the same status fields as dataElement2ArcDeviceInfos
		// and adds flux counters, version and the SIM list.
		ArcDeviceInfo arcDeviceInfo = new ArcDeviceInfo();
		arcDeviceInfo.setDeviceId(data.deviceId);
		arcDeviceInfo.setName(data.name);
		arcDeviceInfo.setBatteryPercent(data.batteryPercent);
		arcDeviceInfo.setPowerType(data.powerType);
		arcDeviceInfo.setTamper(data.tamper);
		arcDeviceInfo.setWifiIntensity(data.wifiIntensity);
		arcDeviceInfo.setWifiSignal(data.wifiSignal);
		arcDeviceInfo.setCellulSignal(data.cellulSignal);
		arcDeviceInfo.setCellulIntensity(data.cellulIntensity);
		arcDeviceInfo.setEthState(data.ethState);
		arcDeviceInfo.setWifiState(data.wifiState);
		arcDeviceInfo.setCellularState(data.cellularState);
		arcDeviceInfo.setThirdGFlux(data.thirdGFlux);
		arcDeviceInfo.setThirdGfluxByTime(data.thirdGfluxByTime);
		arcDeviceInfo.setVersion(data.version);
		// getSimInfos returns an empty list when simInfo is null, so the SIM list on the result is
		// never null.
		arcDeviceInfo.setSimInfo(getSimInfos(data.simInfo));
		return arcDeviceInfo;
	}

	/**
	 * Each SIM element keeps only its index and status; order follows the response.
	 */
	private static List<SimCardInfo> getSimInfos(List<GetOneNetworkInfo.ResponseData.SimInfoElement> data) {
		List<SimCardInfo> simInfos = new ArrayList<>();
		if (null != data && data.size() > 0) {
			for (GetOneNetworkInfo.ResponseData.SimInfoElement element : data) {
				SimCardInfo simCardInfo = new SimCardInfo();
				simCardInfo.setIndex(element.index);
				simCardInfo.setStatus(element.status);
				simInfos.add(simCardInfo);
			}
		}
		return simInfos;
	}
	
	/**
	* Description:AlarmGatewaySystemInfoList
	 *              外接模块分区数据重新封装实体方法
	 * @param devicesn
	 * @param data
	 * return List<AlarmPartEntity>
	 */
	private static List<AlarmPartEntity>
	getAlarmPartEntities(String devicesn, List<com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo.ResponseData.ResultsElement.SystemInfoListElement> data) {
		// Maps gateway-view system info elements to AlarmPartEntity objects; the local named
		// summerTimeInfo holds an AlarmPartEntity. Null or empty input returns an empty list.
		List<AlarmPartEntity> alarmPartEntitys = new ArrayList<>();
		if (null != data && data.size() > 0) {
			for (com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo.ResponseData.ResultsElement.SystemInfoListElement element : data) {
				AlarmPartEntity summerTimeInfo = new AlarmPartEntity();
				summerTimeInfo.setName(element.name);
				summerTimeInfo.setModel(element.model);
				summerTimeInfo.setSn(element.sn);
				summerTimeInfo.setShortAddr(element.shortAddr);
				summerTimeInfo.setMac(element.mac);
				summerTimeInfo.setBatteryPercent(element.batteryPercent);
				summerTimeInfo.setLockStatus(element.lockStatus);
				summerTimeInfo.setDoorState(element.doorState);
				summerTimeInfo.setOnline(element.online);
				summerTimeInfo.setIntensity(element.intensity);
				summerTimeInfo.setSensitivity(element.sensitivity);
				summerTimeInfo.setTamper(element.tamper);
				summerTimeInfo.setTemperature(element.temperature);
				summerTimeInfo.setSosEnable(element.sosEnable);
				summerTimeInfo.setDefenceAreaType(element.defenceAreaType);
				summerTimeInfo.setEnableDelay(element.enableDelay);
				summerTimeInfo.setDisableDelay(element.disableDelay);
				summerTimeInfo.setFullDayAlarm(element.fullDayAlarm);
				summerTimeInfo.setVersion(element.version);
				summerTimeInfo.setType(element.type);
				// deviceSn comes from the caller's devicesn parameter, so every entity in the list
				// carries the same value, while sn is copied per element.
				summerTimeInfo.setDeviceSn(devicesn);
				summerTimeInfo.setAlarmState(element.alarmState);
				summerTimeInfo.setSmartDevStatus(element.smartDevStatus);
				summerTimeInfo.setRelayEnable(element.relayEnable);
				summerTimeInfo.setExPowerState(element.exPowerState);
				summerTimeInfo.setExPowerCheck(element.exPowerCheck);
				summerTimeInfo.setLedBrightnessLevel(element.ledBrightnessLevel);
				summerTimeInfo.setOperationMode(element.operationMode);
				summerTimeInfo.setAntiMispress(element.antiMispress);
				summerTimeInfo.setSensorFailure(element.sensorFailure); //伴侣自身故障
				// The accessory capability object is stored as the JSON text produced by Gsoner's
				// toJson, not as an object.
				summerTimeInfo.setSensorCaps(Gsoner.getInstance().toJson(element.accessoryCaps)); //传感器能力集
				summerTimeInfo.setFaultInfoCount(element.faultInfoCount); //传感器故障数量
				//伴侣输出 弹窗信息
				summerTimeInfo.setOutputStatus(element.outputStatus);
				
				
				//开防布防时，添加外接报警源
				List<com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.ExternalSensorElement> externalSensor = element.externalSensor;
				// Only the first external sensor is read, and its alarm type and status are copied
				// only when non-null. Later sensors in the list are not carried over, and a null
				// field leaves the entity's default in place.
				if(externalSensor != null && externalSensor.size()>0) {
					if(element.externalSensor.get(0).alarmType !=null) {
						summerTimeInfo.setExternalAlarmType(element.externalSensor.get(0).alarmType);
					}	
					if(element.externalSensor.get(0).externalSensorStatus !=null) {
						summerTimeInfo.setExternalSensorStatus(element.externalSensor.get(0).externalSensorStatus);
					}
					
				}
				
				// The entity is added after all fields are set, so list order matches the response
				// order.
				alarmPartEntitys.add(summerTimeInfo);
			}
		}

		return alarmPartEntitys;
	}

	/**
	* Description: 主机分区详情转AcuDeviceType(DeviceInfo)
	* @param resman
	 * @return
	 */
	public static List<AlarmPartEntity> parse2AlarmPartEntity(GetSmartDevInfo.ResponseData resman) {
		// resman itself is not null-checked, but a null or empty results list yields an empty
		// list.
		List<AlarmPartEntity> alarmPartEntitys = new ArrayList<>();
		List<GetSmartDevInfo.ResponseData.ResultsElement> results = resman.results;
		if (null != results && results.size() > 0) {
			for (GetSmartDevInfo.ResponseData.ResultsElement element : resman.results) {
				AlarmPartEntity partBean = new AlarmPartEntity();
				// The name is set before the model test, but an element whose model equals
				// "ARK30K-W2" in any letter case is skipped by continue. That bean is discarded
				// and never added, so "ark30k-w2" is skipped as well.
				partBean.setName(element.name);
				if("ARK30K-W2".equalsIgnoreCase(element.model)) {
					continue;
				}
				partBean.setModel(element.model);
				partBean.setSn(element.sn);
				partBean.setShortAddr(element.shortAddr);
				partBean.setMac(element.mac);
				partBean.setBatteryPercent(element.batteryPercent);
				partBean.setLockStatus(element.lockStatus);
				partBean.setDoorState(element.doorState);
				partBean.setOnline(element.online);
				partBean.setIntensity(element.intensity);
				partBean.setSensitivity(element.sensitivity);
				partBean.setTamper(element.tamper);
				partBean.setTemperature(element.temperature);
				partBean.setSosEnable(element.sosEnable);
				partBean.setDefenceAreaType(element.defenceAreaType);
				partBean.setEnableDelay(element.enableDelay);
				partBean.setDisableDelay(element.disableDelay);
				partBean.setFullDayAlarm(element.fullDayAlarm);
				partBean.setVersion(element.version);
				
				partBean.setRelayEnable(element.relayEnable);
				partBean.setType(element.type);

				partBean.setSmartDevStatus(element.smartDevStatus);
				partBean.setExPowerState(element.exPowerState);
				partBean.setExPowerCheck(element.exPowerCheck);
				//电压探头
				partBean.setSensorType(element.sensorType);
				partBean.setInputType(element.inputType);
				partBean.setAlarmType(element.alarmType);
				// 主机电子锁
				partBean.setLedBrightnessLevel(element.ledBrightnessLevel);
				partBean.setAntiMispress(element.antiMispress);
				partBean.setOperationMode(element.operationMode);
				partBean.setLockState(element.lockState);
				// cardAmount is read from the response root, not the element, so every entity in
				// the returned list gets the same value.
				partBean.setCardAmount(resman.cardAmount);
				/*
				* 报警模块类型-主机/伴侣通用-扩展报警数字通道
				* */
				List<com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo.ResponseData.ResultsElement.ExternalSensorElement> externalSensor = element.externalSensor;
				// Every entity receives a non-null external sensor list, empty when the element
				// has no externalSensor array.
				List<ExternalSensorBean> externalSensorBeans = new ArrayList<>();
				if(externalSensor!=null) {
					for (com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo.ResponseData.ResultsElement.ExternalSensorElement external : externalSensor) {
						ExternalSensorBean bean = new ExternalSensorBean();
						bean.setExternalSensorEnable(external.externalSensorEnable);//使能
						bean.setExternalSensorInputType(external.externalSensorInputType);
						bean.setExternalSensorStatus(external.externalSensorStatus); //状态
						bean.setExternalSensorType(external.externalSensorType);
						bean.setExternalSensorPeriod(external.externalSensorPeriod); 
						bean.setExternalSensorTimes(external.externalSensorTimes);
						bean.setExternalSensorSensitivity(external.externalSensorSensitivity); 
						bean.setExternalSensorFullDayAlarm(external.externalSensorFullDayAlarm);
						bean.setExternalSensorSirenLinkage(external.externalSensorSirenLinkage);
						bean.setIndexInfoIndex(external.indexInfoIndex);
						bean.setIndexInfoType(external.indexInfoType);
						bean.setAlarmType(external.alarmType);
						
						// tamperInfo is read without a null check, so a sensor element without it
						// throws NullPointerException. Its values are written into the object
						// returned by bean.getTamperInfo() rather than through a setter.
						com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo.ResponseData.ResultsElement.ExternalSensorElement.TamperInfo tamperInfo = external.tamperInfo;
						bean.getTamperInfo().setEnable(tamperInfo.enable);
						bean.getTamperInfo().setType(tamperInfo.type);
						bean.getTamperInfo().setStatus(tamperInfo.status);
						
						externalSensorBeans.add(bean);
					}
				}
				// The list is attached after the loop, so it holds one bean per external sensor
				// element, in response order.
				partBean.setExternalSensorList(externalSensorBeans);
				
				alarmPartEntitys.add(partBean);
			}
		}
		
		return alarmPartEntitys;
	}

	
	/**
	* Description: 添加报警主机设备信息
	* @param model
	 * @return
	 */
	public static DeviceAddInfo parse2DeviceAddInfo(BindDeviceInfo.ResponseData model, String data) {
		// A non-null DeviceAddInfo is returned on every path. When model is null it comes back
		// immediately, and data is never parsed.
		DeviceAddInfo info = new DeviceAddInfo();
		
		if(null == model) {
			return info;
		}
		// Every '[' and ']' character is removed, for example "[A,B]" becomes "A,B". A null or
		// empty ability stores an empty string.
		String ability = "";
		if(!TextUtils.isEmpty(model.ability)) {
			ability = model.ability.replaceAll("[\\[\\]]", "");
		}

		info.setAbility(ability);
		
		// data is raw JSON, navigated as result, then data, then caps with opt lookups. A missing
		// level gives null instead of throwing, and caps is stored only when found, as JSON text.
		if(!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				JSONObject result = json.optJSONObject("result");
				JSONObject dataObj = result == null ? null : result.optJSONObject("data");
				JSONObject caps = dataObj == null ? null : dataObj.optJSONObject("caps");
				
				if(caps != null) {
					info.setCaps(caps.toString());
				}

			} catch (JSONException e) {
				// Only malformed JSON reaches this catch. The exception is printed and the bean is
				// still returned with ability set but caps unset.
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	* Description: 添加报警主机设备信息caps
	* @param caps
	 * @return
	 */
	public static DeviceCaps parse2DeviceCaps(String caps) {
		// Returns null when caps is null or when Gson parsing throws, so callers must null-check
		// the result.
		DeviceCaps deviceCaps = null;
		try {
			if(null != caps) {
				Gson gson = new Gson();
				// Gson maps the JSON keys onto DeviceCaps fields by name; keys with no matching
				// field are ignored.
				deviceCaps = gson.fromJson(caps, DeviceCaps.class);
			}
		}catch (Exception e){
			e.printStackTrace();
			AppLogger.log("dcloud", "arc caps exception ");
			e.printStackTrace();
		}
		
		return deviceCaps;
	}

	/**
	* Description: 封装报警主机设备列表
	* @param pageData
	 * @return
	 */
	public static CosDeviceList parse2DeviceList(List<CosDevice> pageData) {
		// A non-null CosDeviceList is always returned. The given list reference is assigned as is,
		// so later changes to pageData show through the result; null input leaves pageData at its
		// default.
		CosDeviceList deviceList = new CosDeviceList();

		if(null != pageData) {
			deviceList.pageData = pageData;
		}
		return deviceList;
	}


	/**
	* Description: 解析添加卡片返回的caps
	* @param caps
	 * @return
	 */
	public static DeviceCaps parseAddCardResponse(String caps) {
		// Parses an add-card response's caps text exactly as parse2DeviceCaps does: null input or
		// a parse exception returns null, with the exception printed and logged.
		DeviceCaps deviceCaps = null;
		try {
			if(null != caps) {
				Gson gson = new Gson();
				deviceCaps = gson.fromJson(caps, DeviceCaps.class);
			}
		}catch (Exception e){
			e.printStackTrace();
			AppLogger.log("dcloud", "arc caps exception ");
			e.printStackTrace();
		}
		
		return deviceCaps;
	}
	
	
	/**
	* Description: 获取伴侣报警设备信息（列表第一项）
	* @param resman
	 * @return
	 */
	public static ArcPartInfo parseGetSmartDevInfo(GetSmartDevInfo.ResponseData resman) {
		// Builds a list of every convertible element but returns only its first entry, or null
		// when results are null or empty or every element was skipped. resman itself is not
		// null-checked.
		ArrayList<ArcPartInfo> arcPartInfoList = new ArrayList<>();
		List<GetSmartDevInfo.ResponseData.ResultsElement> results = resman.results;
		ArcPartInfo partEntity = null;
		if (null != results && results.size() > 0) {
			for (int i = 0; i < resman.results.size(); i++) {
				GetSmartDevInfo.ResponseData.ResultsElement element = resman.results.get(i);
				partEntity = new ArcPartInfo();
				partEntity.setName(element.name);				
				// Elements with model "ARK30K-W2" in any case are skipped, so for results
				// [ARK30K-W2, X] the returned entity is built from X.
				if("ARK30K-W2".equalsIgnoreCase(element.model)) {
					continue;
				}
				partEntity.setModel(element.model);
				
				partEntity.setSn(element.sn);
				partEntity.setAreaNumber(element.areaNumber);
				partEntity.setSubSystems(element.subSystems);
				partEntity.setRssi(element.rssi);
				partEntity.setEnable(element.enable);
				partEntity.setType(element.type);
				partEntity.setShortAddr(element.shortAddr);
				partEntity.setMac(element.mac);
				partEntity.setBatteryPercent(element.batteryPercent);
				partEntity.setLockStatus(element.lockStatus);
				partEntity.setDoorState(element.doorState);
				partEntity.setOnline(element.online);
				partEntity.setIntensity(element.intensity);
				partEntity.setTamper(element.tamper);
				partEntity.setExtAlarmEnable(element.extAlarmEnable);
				partEntity.setExternalAlarm(element.externalAlarm);
				partEntity.setLedIndication(element.ledIndication);
				partEntity.setBeepIndication(element.beepIndication);
				partEntity.setSensitivity(element.sensitivity);
				partEntity.setVolume(element.volume);
				partEntity.setVolumeTest(element.volumeTest);
				partEntity.setTemperature(element.temperature);
				partEntity.setAmbientTemperature(element.ambientTemperature);
				partEntity.setSosEnable(element.sosEnable);
				partEntity.setDefenceAreaType(element.defenceAreaType);
				partEntity.setDuration(element.duration);
				partEntity.setEnableDelay(element.enableDelay);
				partEntity.setDisableDelay(element.disableDelay);
				partEntity.setFullDayAlarm(element.fullDayAlarm);
				partEntity.setBellEnable(element.bellEnable);
				partEntity.setVersion(element.version);
				partEntity.setRecordEnable(element.recordEnable);
				partEntity.setRecordChannels(element.recordChannels);
				partEntity.setTestEnable(element.testEnable);
				partEntity.setTestFunctionType(element.testFunctionType);
				partEntity.setHeartbeatInterval(element.heartbeatInterval);
				partEntity.setHeartbeatOfflineTimes(element.heartbeatOfflineTimes);
				partEntity.setDelayEnable(element.delayEnable);
				partEntity.setArmProfile(element.armProfile);
				partEntity.setSmartDevStatus(element.smartDevStatus);
				
				partEntity.setExPowerState(element.exPowerState);
				partEntity.setBeepVolume(element.beepVolume);
				partEntity.setAlarmLedIndication(element.alarmLedIndication);
				partEntity.setExPowerCheck(element.exPowerCheck);
				partEntity.setLedEnable(element.ledEnable);
				partEntity.setRelayEnable(element.relayEnable);
				partEntity.setRelayIndex(element.relayIndex);
				partEntity.setViaTrace(element.viaTrace);

				partEntity.setSensorType(element.sensorType);
				partEntity.setAlarmType(element.alarmType);
				partEntity.setInputType(element.inputType);
				// 主机电子锁
				partEntity.setLedBrightnessLevel(element.ledBrightnessLevel);
				partEntity.setAntiMispress(element.antiMispress);
				partEntity.setOperationMode(element.operationMode);
				partEntity.setLockState(element.lockState);
				partEntity.setLoginFailLockTime(element.loginFailLockTime);
				partEntity.setLockLoginTimes(element.lockLoginTimes);
				partEntity.setArmingWithoutPassword(element.armingWithoutPassword);
				partEntity.setCardReaderEnable(element.cardReaderEnable);
				partEntity.setAlarmTone(element.alarmTone);
				partEntity.setSnapshotResolutionName(element.snapshotResolutionName);
				partEntity.setEncryption(element.encryption);
				partEntity.setOverTemperatureAlarmEnable(element.overTemperatureAlarmEnable);
				partEntity.setOverTemperatureAlarmLowerLimit(element.overTemperatureAlarmLowerLimit);
				partEntity.setOverTemperatureAlarmUpperLimit(element.overTemperatureAlarmUpperLimit);
				partEntity.setSnapshotNumber(element.snapshotNumber);
				partEntity.setSnapshotNumber(element.snapshotNumber);
				partEntity.setSnapshotTimes(element.snapshotTimes);
				partEntity.setTriggerAlarmInterval(element.triggerAlarmInterval);
				// Capability data is kept as JSON text produced by Gsoner's toJson, matching how
				// the AlarmPartEntity converters store it.
				partEntity.setSensorCaps(Gsoner.getInstance().toJson(element.accessoryCaps)); //传感器能力集
				partEntity.setLockLoginEnable(element.lockLoginEnable);
				/*
				* 报警模块类型-主机-按钮信息
				* */
				List<GetSmartDevInfo.ResponseData.ResultsElement.ButtonElement> button = element.button;
				// Each entity gets a non-null button list, empty when the element has no button
				// array, with enable, type and siren linkage per button.
				List<ButtonElement> buttonBeans = new ArrayList<>();
				if(button!=null) {
					for (GetSmartDevInfo.ResponseData.ResultsElement.ButtonElement buttonElement : button) {
						ButtonElement bean = new ButtonElement();
						bean.setEnable(buttonElement.Enable);
						bean.setType(buttonElement.Type);
						bean.setSirenLinkage(buttonElement.SirenLinkage);
						
						buttonBeans.add(bean);
					}
				}
				partEntity.setButtonElements(buttonBeans);
				
				
				arcPartInfoList.add(partEntity);
			}
		}
		// Only the first converted element is returned even though the loop converts all of them.
		if (arcPartInfoList.size() > 0) {
			return arcPartInfoList.get(0);
		}
		return null;

	}

	
	/**
	* Description: 获取伴侣报警设备列表
	* @param resman
	 * @return
	 */
	public static List<ArcPartInfo> parseGetSmartDevRoomInfos(GetSmartDevAndRoomInfo.ResponseData resman) {
		// Unlike parseGetSmartDevInfo, no model is skipped here, so every element becomes one
		// ArcPartInfo in response order. A null or empty results list gives an empty list; resman
		// itself is not null-checked.
		List<ArcPartInfo> arcPartInfoList = new ArrayList<>();
		List<GetSmartDevAndRoomInfo.ResponseData.ResultsElement> results = resman.results;
		ArcPartInfo partEntity = null;
		if (null != results && results.size() > 0) {
			for (int i = 0; i < resman.results.size(); i++) {
				GetSmartDevAndRoomInfo.ResponseData.ResultsElement element = resman.results.get(i);
				partEntity = new ArcPartInfo();
				partEntity.setName(element.name); //伴侣名称
				partEntity.setModel(element.model);
				partEntity.setSn(element.sn); //伴侣sn
				partEntity.setSubSystems(element.subSystems);//分区位数
				partEntity.setRssi(element.rssi);
				partEntity.setEnable(element.enable);
				partEntity.setType(element.type);
				partEntity.setShortAddr(element.shortAddr);
				partEntity.setMac(element.mac);
				partEntity.setBatteryPercent(element.batteryPercent);
				partEntity.setLockStatus(element.lockStatus);
				partEntity.setDoorState(element.doorState);
				partEntity.setOnline(element.online);
				partEntity.setIntensity(element.intensity);
				partEntity.setTamper(element.tamper);
				partEntity.setExtAlarmEnable(element.extAlarmEnable);
				partEntity.setExternalAlarm(element.externalAlarm);
				partEntity.setLedIndication(element.ledIndication);
				partEntity.setBeepIndication(element.beepIndication);
				partEntity.setSensitivity(element.sensitivity);
				partEntity.setVolume(element.volume);
				partEntity.setVolumeTest(element.volumeTest);
				partEntity.setTemperature(element.temperature);
				partEntity.setAmbientTemperature(element.ambientTemperature);
				partEntity.setSosEnable(element.sosEnable);
				partEntity.setDefenceAreaType(element.defenceAreaType);
				partEntity.setDuration(element.duration);
				partEntity.setEnableDelay(element.enableDelay);
				partEntity.setDisableDelay(element.disableDelay);
				partEntity.setFullDayAlarm(element.fullDayAlarm);
				partEntity.setBellEnable(element.bellEnable);
				partEntity.setVersion(element.version);
				partEntity.setRecordEnable(element.recordEnable);
				partEntity.setRecordChannels(element.recordChannels);
				partEntity.setTestEnable(element.testEnable);
				partEntity.setTestFunctionType(element.testFunctionType);
				partEntity.setHeartbeatInterval(element.heartbeatInterval);
				partEntity.setHeartbeatOfflineTimes(element.heartbeatOfflineTimes);
				partEntity.setDelayEnable(element.delayEnable);
				partEntity.setArmProfile(element.armProfile);
				partEntity.setSmartDevStatus(element.smartDevStatus);
				
				partEntity.setExPowerState(element.exPowerState);
				partEntity.setBeepVolume(element.beepVolume);
				partEntity.setAlarmLedIndication(element.alarmLedIndication);
				partEntity.setExPowerCheck(element.exPowerCheck);
				partEntity.setLedEnable(element.ledEnable);
				partEntity.setRelayEnable(element.relayEnable);
				partEntity.setRelayIndex(element.relayIndex);
				partEntity.setViaTrace(element.viaTrace);
				
				// Area name and number let callers group accessories by area without a separate
				// lookup.
				partEntity.setAreaName(element.areaName); // 主机当前伴侣所在分区名称
				partEntity.setAreaNumber(element.areaNumber);
				
				//传感器能力集
				partEntity.setSensorCaps(Gsoner.getInstance().toJson(element.accessoryCaps));

				// Unlike the gateway-view overload below, this one also stores sensor capabilities
				// as JSON text, set just above.
				arcPartInfoList.add(partEntity);
			}
		}

		return arcPartInfoList;
    }

	/**
	* Description: 获取伴侣报警设备列表（网关视图接口）
	* @param resman
	 * @return
	 */
	public static List<ArcPartInfo> parseGetSmartDevRoomInfos(com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevAndRoomInfo.ResponseData resman) {
		// Overload for the gateway-view response type. It copies the same fields as the overload
		// above, including area name and number, but does not set sensorCaps and skips no model.
		List<ArcPartInfo> arcPartInfoList = new ArrayList<>();
		List<com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevAndRoomInfo.ResponseData.ResultsElement> results = resman.results;
		ArcPartInfo partEntity = null;
		if (null != results && results.size() > 0) {
			for (int i = 0; i < resman.results.size(); i++) {
				com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevAndRoomInfo.ResponseData.ResultsElement element = resman.results.get(i);
				partEntity = new ArcPartInfo();
				partEntity.setName(element.name);
				partEntity.setModel(element.model);
				partEntity.setSn(element.sn);
				partEntity.setSubSystems(element.subSystems);
				partEntity.setRssi(element.rssi);
				partEntity.setEnable(element.enable);
				partEntity.setType(element.type);
				partEntity.setShortAddr(element.shortAddr);
				partEntity.setMac(element.mac);
				partEntity.setBatteryPercent(element.batteryPercent);
				partEntity.setLockStatus(element.lockStatus);
				partEntity.setDoorState(element.doorState);
				partEntity.setOnline(element.online);
				partEntity.setIntensity(element.intensity);
				partEntity.setTamper(element.tamper);
				partEntity.setExtAlarmEnable(element.extAlarmEnable);
				partEntity.setExternalAlarm(element.externalAlarm);
				partEntity.setLedIndication(element.ledIndication);
				partEntity.setBeepIndication(element.beepIndication);
				partEntity.setSensitivity(element.sensitivity);
				partEntity.setVolume(element.volume);
				partEntity.setVolumeTest(element.volumeTest);
				partEntity.setTemperature(element.temperature);
				partEntity.setAmbientTemperature(element.ambientTemperature);
				partEntity.setSosEnable(element.sosEnable);
				partEntity.setDefenceAreaType(element.defenceAreaType);
				partEntity.setDuration(element.duration);
				partEntity.setEnableDelay(element.enableDelay);
				partEntity.setDisableDelay(element.disableDelay);
				partEntity.setFullDayAlarm(element.fullDayAlarm);
				partEntity.setBellEnable(element.bellEnable);
				partEntity.setVersion(element.version);
				partEntity.setRecordEnable(element.recordEnable);
				partEntity.setRecordChannels(element.recordChannels);
				partEntity.setTestEnable(element.testEnable);
				partEntity.setTestFunctionType(element.testFunctionType);
				partEntity.setHeartbeatInterval(element.heartbeatInterval);
				partEntity.setHeartbeatOfflineTimes(element.heartbeatOfflineTimes);
				partEntity.setDelayEnable(element.delayEnable);
				partEntity.setArmProfile(element.armProfile);
				partEntity.setSmartDevStatus(element.smartDevStatus);

				partEntity.setExPowerState(element.exPowerState);
				partEntity.setBeepVolume(element.beepVolume);
				partEntity.setAlarmLedIndication(element.alarmLedIndication);
				partEntity.setExPowerCheck(element.exPowerCheck);
				partEntity.setLedEnable(element.ledEnable);
				partEntity.setRelayEnable(element.relayEnable);
				partEntity.setRelayIndex(element.relayIndex);
				partEntity.setViaTrace(element.viaTrace);

				partEntity.setAreaName(element.areaName);
				partEntity.setAreaNumber(element.areaNumber);

				// Each element is added unconditionally, so the output size equals the results
				// size.
				arcPartInfoList.add(partEntity);
			}
		}

		return arcPartInfoList;
	}

	
	 
	/**
	* Description: 获取伴侣自身防拆开关信息
	* @param resman
	 * @return
	 */
	public static AccessoryStatusInfo parseArcGetAccessoryStatus(GetAccessoryStatus.ResponseData resman) {
		// A non-null AccessoryStatusInfo is always returned. Fields are assigned directly, not
		// through setters, and a null resman leaves all of them at their defaults.
		AccessoryStatusInfo statusInfo = new AccessoryStatusInfo();
		if (null != resman) {
			// 伴侣温度
			statusInfo.ambientTemperature = resman.ambientTemperature;
			// 伴侣sn
			statusInfo.sn = resman.sn;
			// 伴侣防拆开关状态
			statusInfo.tamper = resman.tamper;
			// 门磁状态
			statusInfo.doorState = resman.doorState;
			// 伴侣是否在线
			statusInfo.online = resman.online;
			// 伴侣名称
			statusInfo.name = resman.name;
			// 伴侣型号
			statusInfo.model = resman.model;
			// 电子锁锁状态
			statusInfo.lockStatus = resman.lockStatus;
			// 电子锁电量或者无线设备电量
			statusInfo.batteryPercent = resman.batteryPercent;
			//无线设备信号强度
			statusInfo.intensity = resman.intensity;
		}
		// Only the listed status fields are copied; any other response field is not carried to the
		// bean.
		return statusInfo;

	}

	/**
	* Description:获取伴侣模块版本信息
	* @param addApInfo
	 * @return
	 */
	public static AddApInfo parseArcPartUpgrade(GetAddApInfo.ResponseData addApInfo) {
		// A non-null AddApInfo is always returned; null input leaves every field at its default.
		AddApInfo addApInfoNew = new AddApInfo();
		if (addApInfo != null) {
			addApInfoNew.setAppId(addApInfo.appId);
			addApInfoNew.setApStatus(addApInfo.apStatus);
			addApInfoNew.setApVersion(addApInfo.apVersion);
			addApInfoNew.setCanBeUpgrade(addApInfo.canBeUpgrade);
			addApInfoNew.setIsExist(addApInfo.isExist);
			addApInfoNew.setUpgradeDescription(addApInfo.upgradeDescription);
			addApInfoNew.setUpgradeUrl(addApInfo.upgradeUrl);
			addApInfoNew.setUpgradeVersion(addApInfo.upgradeVersion);
		}

		// The upgrade fields are copied as received, with no check that canBeUpgrade agrees with
		// upgradeUrl or upgradeVersion being present.
		return addApInfoNew;
	}
	

	/**
	* Description: 获取伴侣升级进度
	* @param model
	 */
	
	public static UpgradeStatusInfo parseArcPartUpgradeProgress(GetApUpgradeProgress.ResponseData model) {
		UpgradeStatusInfo progressInfo = new UpgradeStatusInfo();
		// Null input leaves percent, status and version at their defaults, and the empty bean is
		// still returned.
		if (model != null) {
			// 升级百分比
			progressInfo.setPercent(model.percent);
			// 升级状态
			progressInfo.setStatus(model.status);
			// 升级版本
			progressInfo.setVersion(model.version);
		}
		
		return progressInfo;
	}

	/**
	* Description: 获取报警模块分区属性
	* @param resman
	 */
	public static ArrayList<AreaRoomBean> parseAreaRoomInfo(GetAllAreaRoomInfo.ResponseData resman) {
		// Neither resman nor results is null-checked. An empty results list yields an empty list,
		// and each index maps to one AreaRoomBean with id, name, mode, enable and zone.
		ArrayList<AreaRoomBean> roombean = new ArrayList<>();
		AreaRoomBean bean1;
		for(int i =0; i<resman.results.size();i++){
			bean1 = new AreaRoomBean();
			bean1.setId(resman.results.get(i).id);
			bean1.setName(resman.results.get(i).name);
			bean1.setMode(resman.results.get(i).mode);
			bean1.setEnable(resman.results.get(i).enable);
			bean1.setZone(resman.results.get(i).zone);
			roombean.add(bean1);
		}
		return roombean;
	}

	/**
	* Description: 获取处于报警状态的防区所在分区
	* @param resman
	 */
	public static List<Integer> parseAreaStatus(GetAreaStatus.ResponseData resman) {

		// Adds an area's number once for each of its zones whose Status equals "alarm" ignoring
		// case, so duplicates are possible. For example, area 1 with zones alarm, normal, ALARM
		// gives [1, 1]; a null Status never matches.
		List<Integer> alarmList = new ArrayList<>();
		for (GetAreaStatus.ResponseData.AreasElement areasElement : resman.areas) {
			for (GetAreaStatus.ResponseData.ZonesElement zonesElement: areasElement.Zones) {
				if ("alarm".equalsIgnoreCase(zonesElement.Status)) {
					// The area number is converted with Integer.valueOf before being added; areas
					// and Zones are not null-checked.
					alarmList.add(Integer.valueOf(areasElement.Area));
				}
			}
		}

		return alarmList;
	}
	

	/**
	* Description:获取报警主机模块升级结果
	 *
	 * @param resman
	 * @return
	 */
	public static ArcUpgradeInfo parseDeviceVersionGet(DeviceVersionList.ResponseData resman) {
		// Only the first entry of deviceVersionList is used. An empty list returns a bean with
		// defaults, and a null list throws NullPointerException.
		ArcUpgradeInfo arcUpgradeInfo = new ArcUpgradeInfo();

		if (resman.deviceVersionList.size() > 0) {
			DeviceVersionList.ResponseData.DeviceVersionListElement deviceVersionListElement = resman.deviceVersionList.get(0);
			arcUpgradeInfo.setCurrentVersion(deviceVersionListElement.version); // 当前版本
			arcUpgradeInfo.setCanBeUpgrade(deviceVersionListElement.canBeUpgrade); // 是否可升级
			// upgradeInfo is read only when canBeUpgrade is true, so description, URL and target
			// version stay unset otherwise.
			if (deviceVersionListElement.canBeUpgrade) {
				arcUpgradeInfo.setUpgradeDescription(deviceVersionListElement.upgradeInfo.description);
				arcUpgradeInfo.setUpgradeUrl(deviceVersionListElement.upgradeInfo.packageUrl);
				arcUpgradeInfo.setUpgradeVersion(deviceVersionListElement.upgradeInfo.version);
			}
		}
		return arcUpgradeInfo;
	}

		/**
		* Description: 获取报警联系电话列表
		* @param resman
		 */
		public static ArrayList<ArcPhoneBean> parsePhone(GetCommunicationList.ResponseData resman){
			// resman.mobiles is not null-checked.
			ArcPhoneBean bean =null;
			ArrayList<ArcPhoneBean> list = new ArrayList<>();
			for(int i=0;i<resman.mobiles.size();i++){
			bean = new ArcPhoneBean();
			// The index is the 0-based position in the mobiles list, so the third number gets
			// index 2 and list order is preserved.
			bean.setIndex(i);
			bean.setPhoneNum(resman.mobiles.get(i).mobile);
			bean.setSmsEventType(resman.mobiles.get(i).smsEventType);
			bean.setCallEventType(resman.mobiles.get(i).callEventType);
			list.add(bean);
			}
			return list;
		}

		/**
		* Description: 获取布防时间段
		* @param resman
		 */
		public static ArrayList<ArcTimeDefenceBean> parseTimeDefence(GetScenseMode.ResponseData resman){
           // Converts each scene-mode result into an ArcTimeDefenceBean in response order;
           // resman.results is not null-checked.
           ArrayList<ArcTimeDefenceBean> list = new ArrayList<>();
           ArcTimeDefenceBean bean = null;
           for(GetScenseMode.ResponseData.ResultsElement realresman :resman.results){
           	bean = new ArcTimeDefenceBean();
           	bean.setTimeEnable(realresman.timeEnable);		//使能
           	bean.setTimeName(realresman.timeName);		//名称
           	bean.setTime(realresman.time);						//时间段
           	bean.setTimeProfileId(realresman.timeProfileId);	//时间段模式id
           	bean.setTimeRepeatDay(realresman.timeRepeatDay);	//时间重复日
           	bean.setProfileSceneId(realresman.profileSceneId);	//情景模式编号
           	bean.setProfileName(realresman.profileName);	//情景模式名字
           	bean.setProfileAddress(realresman.profileAddress);	//模式下具体地址信息
           	bean.setProfileAddressName(realresman.profileAddressName);	//情景各个分区属性名字
           	// forceArming is stored in its string form, for example true becomes "true".
           	bean.setForceArming(String.valueOf(realresman.forceArming)); 	//强制布撤防功能
           	list.add(bean);
           }
           return list;
		}

		/**
		* Description: 获取报警主机SIA协议信息
		* @param resman
		 */
		public static List<SiaProtocolInfo> parseSIAProtocol(GetSIAAlarmCenter.ResponseData resman){
			// One SiaProtocolInfo is made per result in response order; results is not
			// null-checked.
			List<SiaProtocolInfo> siaProtocolInfos = new ArrayList<>();
			for (GetSIAAlarmCenter.ResponseData.ResultsElement result: resman.results){
				SiaProtocolInfo infos = new SiaProtocolInfo();
				// A null enable maps to false, which avoids a NullPointerException from unboxing,
				// so absent values read as disabled.
				infos.setEnable(null == result.enable ? false : result.enable);// 使能
				infos.setIp(result.ip);      // ip地址
				infos.setPort(result.port);
				infos.setKey(result.key);
				infos.setHeart(result.heart);
				infos.setEncryption(result.encryption);
				infos.setAccount(result.account);
				infos.setReportEvents(result.reportEvents);
				infos.setConnectType(result.connectType);
				siaProtocolInfos.add(infos);

			}
			return siaProtocolInfos;
		}

		/**
		 * Maps each scanned Wi-Fi result to ssid, encryption and strength, in response order;
		 * results is not null-checked.
		 */
		public static List<WifiNetworkInfo> parseWifiNetWork(GetWifiList.ResponseData resman){
			List<WifiNetworkInfo> wifiNetworkInfos = new ArrayList<>();
			for(GetWifiList.ResponseData.ResultsElement realresman : resman.results){
				WifiNetworkInfo infos = new WifiNetworkInfo();
				// ssid
				infos.setSsid(realresman.ssid);
				// 是否加密
				infos.setEncryption(realresman.encryption);

				// Strength is copied as received, with no conversion or range check.
				infos.setStrength(realresman.strength);

				wifiNetworkInfos.add(infos);
			}
			return wifiNetworkInfos;
		}
		/**
		* Description: 获取有线网络信息
		* @param realresman
		 * @return
		 */
		public static ArcWiredNetWorkBean parWiredNetWork(GetWiredNetwork.ResponseData realresman){

			// No null guard on realresman. All five wired settings are copied as received,
			// including the DNS server value.
			ArcWiredNetWorkBean networkInfo = new ArcWiredNetWorkBean();
			networkInfo.setDhcpEnable(realresman.dhcpEnable);
			networkInfo.setIpAddress(realresman.ipAddress);
			networkInfo.setSubnetMask(realresman.subnetMask);
			networkInfo.setDefaultGateway(realresman.defaultGateway);
			networkInfo.setDnsServers(realresman.dnsServers);
			return networkInfo;
		}
	/**
	 * Description: 获取SIM卡网络信息
	 * @param realresman
	 * @return
	 */
	public static ArcSIMNetWorkBean parSIMNetWork(GetCellular.ResponseData realresman){
		// The root enable becomes the all-enable flag. Each of w3g, w3g1 and w3g2 that is non-null
		// becomes an ArcSIMBean attached as the sim, sim1 and sim2 bean respectively; null ones
		// leave those beans unset.
		ArcSIMNetWorkBean networkInfo = new ArcSIMNetWorkBean();
		//手机其他网络使能
		networkInfo.setAllEnable(realresman.enable);
		//SIM卡网络状态
		if(realresman.w3g != null){
			ArcSIMNetWorkBean.ArcSIMBean simInfo = new ArcSIMNetWorkBean.ArcSIMBean();
			simInfo.setEnable(realresman.w3g.activate);
			simInfo.setApn(realresman.w3g.apn);
			simInfo.setAuthMode(realresman.w3g.authMode);
			simInfo.setUserName(realresman.w3g.userName);
			simInfo.setPassword(realresman.w3g.password);
			simInfo.setDailNumber(realresman.w3g.dailNumber);
			networkInfo.setSimBean(simInfo);
		}
		// Built the same way as the first SIM bean: activate maps to enable, and APN, auth mode,
		// credentials and dial number are copied.
		if(realresman.w3g1 != null){
			ArcSIMNetWorkBean.ArcSIMBean simInfo1 = new ArcSIMNetWorkBean.ArcSIMBean();
			simInfo1.setEnable(realresman.w3g1.activate);
			simInfo1.setApn(realresman.w3g1.apn);
			simInfo1.setAuthMode(realresman.w3g1.authMode);
			simInfo1.setUserName(realresman.w3g1.userName);
			simInfo1.setPassword(realresman.w3g1.password);
			simInfo1.setDailNumber(realresman.w3g1.dailNumber);
			networkInfo.setSim1Bean(simInfo1);
		}
		// Same mapping again, here for the w3g2 block and the sim2 bean.
		if(realresman.w3g2 != null){
			ArcSIMNetWorkBean.ArcSIMBean simInfo2 = new ArcSIMNetWorkBean.ArcSIMBean();
			simInfo2.setEnable(realresman.w3g2.activate);
			simInfo2.setApn(realresman.w3g2.apn);
			simInfo2.setAuthMode(realresman.w3g2.authMode);
			simInfo2.setUserName(realresman.w3g2.userName);
			simInfo2.setPassword(realresman.w3g2.password);
			simInfo2.setDailNumber(realresman.w3g2.dailNumber);
			networkInfo.setSim2Bean(simInfo2);
		}
		if(realresman.w3g3 != null){
			ArcSIMNetWorkBean.ArcSIMBean simInfo3 = new ArcSIMNetWorkBean.ArcSIMBean();
			simInfo3.setEnable(realresman.w3g3.activate);
			simInfo3.setApn(realresman.w3g3.apn);
			simInfo3.setAuthMode(realresman.w3g3.authMode);
			simInfo3.setUserName(realresman.w3g3.userName);
			simInfo3.setPassword(realresman.w3g3.password);
			simInfo3.setDailNumber(realresman.w3g3.dailNumber);
		}
		return networkInfo;
	}

	
	/**
	* Description: 分享设备时获取返回信息实体
	* @param resman
	 * @return
	 */
	public static DeviceShareInfo parseShareCompanyInfo(GetDeviceSharedInfo.ResponseData resman) {
		DeviceShareInfo shareInfo = new DeviceShareInfo();
		int allcount = 0;
		int leftcount = 0;
		try {
			// Both share counts arrive as strings. A parse failure, such as a null or non-numeric
			// value, prints the exception and keeps 0, so "5" becomes 5 and null becomes 0.
			allcount = Integer.parseInt(resman.allowShareCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置允许分享数量
		shareInfo.setAllowShareCount(allcount);
		try {
			// Parsed independently of allowShareCount, so a bad value in one does not reset the
			// other.
			leftcount = Integer.parseInt(resman.leftShareCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置剩余分享数量
		shareInfo.setLeftShareCount(leftcount);
		// 设置分享数量
		shareInfo.setShareCount(resman.shareCount);
		ArrayList<ShareFriendInfo> sharefriendInfos = new ArrayList<>();
		ShareFriendInfo friendInfo = null;
		// shareInfoList is not null-checked. Each entry becomes one ShareFriendInfo with user,
		// account, share type, company and deposit fields, and functions is passed through
		// RestApiUtil.StringToFunction before storing.
		for (GetDeviceSharedInfo.ResponseData.ShareInfoListElement realresman : resman.shareInfoList) {
			friendInfo = new ShareFriendInfo();
			// 设置分享人userId
			friendInfo.setUserId(realresman.userId);
			// 设置分享人account
			friendInfo.setAccount(realresman.account);
			// 设置分享人accountStatus
			friendInfo.setAccountStatus(realresman.accountStatus);
			// 设置分享人shareTime
			friendInfo.setShareTime(realresman.shareTime);
			// 设置分享人function
			friendInfo.setFunction(RestApiUtil.StringToFunction(realresman.functions));
			// 设置分享人类型
			friendInfo.setShareType(realresman.shareType);
			// 设置公司名称
			friendInfo.setCompanyName(realresman.companyName);
			// 设置公司Id
			friendInfo.setCompanyId(realresman.companyId);
			// 设置公司状态
			friendInfo.setDepositStatus(realresman.status);
			//设置公司时间
			friendInfo.setDepositEndDate(realresman.date);
			//设置回绝理由
			friendInfo.setRefuseReason(realresman.reason);
			sharefriendInfos.add(friendInfo);
		}
		// The friend list is set even when empty, so the returned DeviceShareInfo always carries a
		// non-null list.
		shareInfo.setShareFriendInfolist(sharefriendInfos);
		return shareInfo;

	}
	
}
