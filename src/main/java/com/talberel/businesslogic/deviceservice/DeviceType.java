/*
 * Holds string tags for device families and models, int codes for setup modes, and one lazily
 * created shared AddDeviceInfo. getRealType turns a LinkState's catalog and model strings into one
 * of these tags. getDeviceIconType turns a tag into a small integer icon code by substring
 * matching. Both methods test their conditions in a fixed order, so the first matching branch
 * decides the result. The fields are public static and not final, so any reassignment changes what
 * later calls match and return.
 */
package com.talberel.businesslogic.deviceservice;

import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.talberel.care.entitydefine.LinkState;

public class DeviceType {
	/**
	 ************************** 无线摄像机****************************
	 */
	public static String L26 = "L26";
	public static String C26 = "C26";

	public static String WIRELESSCAMERA = "wirelesscamera";
	public static String IPC = "IPC";
	public static String ARC2000B = "ARC2000B";
	public static String ARC2000E = "ARC2000E";
	public static String ASC = "ASC";
	public static String ASI = "ASI";
	public static String CODE_IPC_L26 = "IPC-L26";
	public static String CODE_IPC_C26E = "IPC-C26E";
	public static String CODE_ADC2W = "ADC2W";

	/**
	 ************************** 有线摄像机****************************
	 */
	public static String WIREDCAMERA = "wiredcamera";

	/**
	 ************************** NVR****************************
	 */
	public static String NVRDEVICES = "nvrdevices";
	public static String DVRXVRDEVICES = "dvrxvrdevices";

	/**
	 ************************** IVSS****************************
	 */
	public static String IVSS = "ivss";

	/**
	 ************************** 门禁安防****************************
	 */
	public static String DOORDEVICES = "doordevices";
	public static String VTO = "VTO";
	public static String VTO2101E = "VTO2101E";
	public static String VTO3211D = "VTO3211D";
	public static String VTO3221E = "VTO3221E";
	public static String VTO7541G = "VTO7541G";
	public static String DB = "DB11";
	public static String DS = "DS11";
	public static String ARC3000H = "ARC3000H";
	public static String ARC5402 = "ARC5402";

	public static String GATECONTROL = "ARA24";
	public static String GATEWARNING = "ARA12";
	public static String GATEPIR = "ARD1233";   //人体红外
	public static String GATEMAGNETISM = "ARD323"; //门磁
	/**
	 ************************** 门铃****************************
	 */
	public static String DOORBELL = "doorbell";
	public static String BELLRING = "bellring";

	/**
	 ************************** 门禁****************************
	 */
	public static String DOORACCESS = "doorAccess";

	/**
	 ************************** 报警按钮****************************
	 */
	public static String ALARMBOX = "alarmbox";

	/**
	 ************************** 报警控制主机****************************
	 */
	public static String ALARMHOST = "alarmhost";

	/**
	 ************************** 快速配置****************************
	 */
	public static int IPMODE = 0;

	public static int QUICKDDNSMODE = 2;
	public static int P2PMODE = 3;
	public static int IPNODDNS = 4;
	public static int DAHUADDNSMODE = 1;

	public static int NETCONFIGWELESS = 10;
	public static int NETCONFIGWIRED = 11;
	public static int NETCONFIGAP = 12;

	/**
	 * One instance for the whole process, created on the first getAddDeviceInfo call; every later
	 * caller gets the same object, so changes made by one caller are seen by all.
	 */
	private static AddDeviceInfo addDeviceInfo;

	public static AddDeviceInfo getAddDeviceInfo() {
		if (addDeviceInfo == null) {
			addDeviceInfo = new AddDeviceInfo();
		}
		return addDeviceInfo;
	}

	/**
	 * Uses case-sensitive contains tests in branch order, so the earliest matching group wins. For
	 * example, "wiredcamera" gives 10, "ARC3000H" gives 16, and "" matches nothing and gives -1. A
	 * null argument throws NullPointerException. Any string holding both "nvrdevices" and
	 * "alarmbox" gets 11, because the NVR group is tested first.
	 */
	public static int getDeviceIconType(String deviceType) {
		// The tags that getRealType can return all land here or below: L26, C26 and WIREDCAMERA
		// give 10, NVRDEVICES gives 11, DOORDEVICES and DOORBELL give 14.
		if (deviceType.contains(DeviceType.WIRELESSCAMERA) || deviceType.contains(DeviceType.WIREDCAMERA) || deviceType.contains(DeviceType.L26) || deviceType.contains(DeviceType.C26)) {
			return 10;
		} else if (deviceType.contains(DeviceType.NVRDEVICES) || deviceType.contains(DeviceType.DVRXVRDEVICES) || deviceType.contains(DeviceType.IVSS)) {
			return 11;
		} else if (deviceType.contains(DeviceType.DOORDEVICES) || deviceType.contains(DeviceType.DOORBELL) || deviceType.contains(DeviceType.BELLRING)) {
			return 14;
		} else if (deviceType.contains(DeviceType.ALARMBOX)) {
			return 12;
		}else if (deviceType.contains(DeviceType.ALARMHOST)) {
			return 13;
		}else if (deviceType.contains(DeviceType.DOORACCESS)) {
			return 15;
		}else if (deviceType.contains(DeviceType.ARC3000H)) {
			return 16;
		}
		return -1;
	}

	/**
	 * Tests the catalog first and then, within some catalogs, the model, using case-sensitive
	 * contains. For example, catalog "IPC" with model "IPC-C26E" gives C26. Catalog "IPC" with any
	 * model lacking L26 and C26 gives WIREDCAMERA. A catalog containing both "IPC" and "NVR" takes
	 * the IPC branch. Null catalog or model throws NullPointerException.
	 */
	public static String getRealType(LinkState linkState) {
		if(linkState.getCatalog().contains("IPC")){
			if(linkState.getModel().contains("L26")) {
				return L26;
			} else if(linkState.getModel().contains("C26")) {
				return C26;
			} else {
				return WIREDCAMERA;
			}
		} else if(linkState.getCatalog().contains("NVR")
				|| linkState.getCatalog().contains("DVR")
				|| linkState.getCatalog().contains("XVR")
				|| linkState.getCatalog().contains("IVSS")
				|| linkState.getCatalog().contains("HCVR")){
			return NVRDEVICES;
		} else if(linkState.getCatalog().contains("VTO")
				|| linkState.getCatalog().contains("VTH")){
			return DOORDEVICES;
		} else if(linkState.getCatalog().contains("BSC")){
			// For a BSC catalog whose model has neither ASI nor ASC, no later catalog branch is
			// tried and the method falls through to return "".
			if(linkState.getModel().contains("ASI") || linkState.getModel().contains("ASC"))
				return DOORACCESS;
		} else if(linkState.getCatalog().contains("DB")
				|| linkState.getCatalog().contains("DS")) {
			return DOORBELL;
		} else if(linkState.getCatalog().contains("ARC")) {
			// The model is tested for "G1" before "ARC3008C" and "ARC3000H". An ARC model matching
			// none of them falls through to "".
			if(linkState.getModel().contains("G1"))
				return ALARMBOX;
			else if(linkState.getModel().contains("ARC3008C")) {
				return ALARMHOST;
			}
			else if(linkState.getModel().contains("ARC3000H")) {
				return ARC3000H;
			}
		} else if(linkState.getCatalog().contains("SD")){
			return WIREDCAMERA; //高速球
		}
		// The empty string means no match. Passing it to getDeviceIconType gives -1.
		return "";
	}
}
