/*
 * Copies devices that were added locally and saved to the cloud into the local DeviceManager
 * store, then posts a SynchronizeDeviceEvent. doInBackground converts each downloaded entry into a
 * Device, decrypting credentials and addresses with a key built from the account name and the
 * entry's did. checkDeviceExistAndUpdate then updates a matching stored device or adds a new one.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.SynchronizeDeviceEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

public class LocalDeviceListTask extends AsyncTask<String, String, Integer> {
	
	/**
	 * A device counts as existing when ip, port and type match, so those fields must be set before
	 * this call; a new device gets a random UUID as its uid.
	 */
	private void checkDeviceExistAndUpdate(Device device){
		
		if(DeviceManager.instance().isDevExist(device.getIp(), device.getPort(), device.getType())){
			DeviceManager.instance().updateDevice(device);
		}else{
			device.setUid(UUID.randomUUID().toString().trim());
			DeviceManager.instance().addDevice(device);
		}
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		try {
			// Requests the account's cloud-saved local devices with a 15000 timeout.
			List<LocalDeviceToCloudEntity> localDeviceList = ProviderManager.getSassProvider().getLocalDeviceFromCloud(15000);
			if(localDeviceList != null && localDeviceList.size()>0){
				for(int i = 0 ; i < localDeviceList.size(); i++){
					LogHelper.d("blue", "local did = " + localDeviceList.get(i).getDid(), null);
					// The key comes from the shown username and the entry's did; it decrypts user,
					// password, IP and DDNS domain, while serial numbers are used as received.
					String decrypt = SynchronizeLocalDeviceHelper.getDecryptStr(ProviderManager.getAccountProvider().getShowUsername(), localDeviceList.get(i).getDid());
										
					Device mDevice = new Device();
					// DOOR builds a DoorDevice with type 1, ALARM gives type 2, and any other
					// module type gives 0.
					if("DOOR".equals(localDeviceList.get(i).getModuleType())){
						mDevice = new DoorDevice();
						mDevice.setType(1);
					}else if("ALARM".equals(localDeviceList.get(i).getModuleType())){
						mDevice.setType(2);
					}else{
						mDevice.setType(0);
					}
					mDevice.setDeviceName(localDeviceList.get(i).getDeviceName());
					// An empty or null port falls back to 37777.
					mDevice.setPort((localDeviceList.get(i).getDevicePort() != null ) && (!"".equals(localDeviceList.get(i).getDevicePort())) ? localDeviceList.get(i).getDevicePort() : "37777");
					mDevice.setUserName(SynchronizeLocalDeviceHelper.getDecryptStrByDid(decrypt, localDeviceList.get(i).getDeviceUser()));
					mDevice.setPassWord(SynchronizeLocalDeviceHelper.getDecryptStrByDid(decrypt, localDeviceList.get(i).getDevicePassword()));
					// StreamMain gives preview type 0 but playback type 1; the two fields use
					// different numbering.
					if("StreamMain".equals(localDeviceList.get(i).getPreviewType())){
						mDevice.setPreviewType(0);
					}else{
						mDevice.setPreviewType(1);
					}
					if("StreamMain".equals(localDeviceList.get(i).getPlaybackType())){
						mDevice.setPlaybackType(1);
					}else{
						mDevice.setPlaybackType(2);
					}
					mDevice.setChannelCount(1);
					// Any add type containing IP is checked first. For types that match none of
					// these branches, ip and device type are not set.
					if(localDeviceList.get(i).getDeviceAddType().contains("IP")){
						mDevice.setIp(SynchronizeLocalDeviceHelper.getDecryptStrByDid(decrypt, localDeviceList.get(i).getDeviceIp()));
						mDevice.setDeviceType(3);
					}else if("P2P".equals(localDeviceList.get(i).getDeviceAddType())){
						mDevice.setIp(localDeviceList.get(i).getDeviceSN());
						mDevice.setDeviceType(4);
					}else if("P2POverSea".equals(localDeviceList.get(i).getDeviceAddType())){
						mDevice.setIp(localDeviceList.get(i).getDeviceSN());
						mDevice.setDeviceType(0);
					}else if("DahuaDDNS".equals(localDeviceList.get(i).getDeviceAddType())){
						mDevice.setIp(SynchronizeLocalDeviceHelper.getDecryptStrByDid(decrypt, localDeviceList.get(i).getDeviceDdnsDomain()));
						mDevice.setDeviceType(2);
					}else if("QuickDDNS".equals(localDeviceList.get(i).getDeviceAddType())){
						mDevice.setIp(SynchronizeLocalDeviceHelper.getDecryptStrByDid(decrypt, localDeviceList.get(i).getDeviceDdnsDomain()));
						mDevice.setDeviceType(1);
					}
					
					mDevice.setFromCloudLocal(1);
					
					// The cast is valid because the same DOOR test created a DoorDevice above.
					if("DOOR".equals(localDeviceList.get(i).getModuleType())){
						((DoorDevice) mDevice).setmRoomNo(localDeviceList.get(i).getRoomName());
						((DoorDevice) mDevice).setmShowRoomNo(localDeviceList.get(i).getShowRoomName());
						
					}
					
					checkDeviceExistAndUpdate(mDevice);
				}
			}
		} catch (BusinessException e) {
			// A BusinessException stops processing the remaining entries, but the event below is
			// still posted.
			e.printStackTrace();
			
		}
		EventBus.getDefault().post(new SynchronizeDeviceEvent(""));
		// The result value is unused; listeners learn of completion only through the event.
		return null;
	}

}
