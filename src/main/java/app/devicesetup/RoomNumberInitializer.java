/*
 * Looks up the door device's call settings and derives the room number to show from the stored
 * one. startInit builds a device record from the shared add-device info, putting the serial number
 * in the IP field, and runs a VtoCallInfoTask that reports back through onResult. onResult stores
 * the computed number with setRoomNumShow and sends message 1, or on failure sends ERROR with the
 * task's result code.
 */
package app.devicesetup;

import android.os.Handler;

import com.company.NetSDK.CFG_VTO_CALL_INFO_EXTEND;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mm.db.DoorDevice;

import app.session.DeviceRepository;
import vtoconfig.VtoCallInfoTask;

import java.util.UUID;

public class RoomNumberInitializer implements VtoCallInfoTask.ResultListener {
    public static final short ERROR = -1;
    private Handler handler;
    /**
     * Set to 2 by startInit, then to 1 on success or ERROR on failure.
     */
    private int state = STATE_INIT;

    private static final int STATE_INIT = 0;

    public RoomNumberInitializer(Handler callbackHandler){
        handler = callbackHandler;
    }

    public void startInit(){
        state = 2;
        Device device = new DoorDevice();
        // Each call gives the record a new random uid.
        device.setUid(UUID.randomUUID().toString().trim());
        device.setType(1);
        device.setDeviceName("Default");
        device.setIp(DeviceRepository.getAddDeviceInfo().getSn());
        device.setPort("37777" );
        device.setUserName(DeviceRepository.getAddDeviceInfo().getUserName());
        device.setPassWord(DeviceRepository.getAddDeviceInfo().getPwd());
        device.setDeviceType(0);
        CFG_VTO_CALL_INFO_EXTEND cmd = new CFG_VTO_CALL_INFO_EXTEND();
        new VtoCallInfoTask(device, this, cmd).execute();
    }

    @Override
    public void onResult(int i, Object o) {
        // Only result 0 paired with a CFG_VTO_CALL_INFO_EXTEND counts as success. Anything else is
        // reported as ERROR, with i as the message object.
        if (i==0 && o instanceof CFG_VTO_CALL_INFO_EXTEND)
        {
            CFG_VTO_CALL_INFO_EXTEND object=(CFG_VTO_CALL_INFO_EXTEND)o;
            try{
            if (object.emRoomRule == 1)
            {
                // Example: nMaxExtensionIndex 4 gives length 99/5 = 19, and room 203 becomes 2*19
                // + 3 + 1 = 42. nMaxExtensionIndex must not be -1, or the division throws. A
                // non-numeric room number throws NumberFormatException here, which is reported
                // as a failure.
                int length = 99/(object.nMaxExtensionIndex+1);
                int item = Integer.valueOf(DeviceRepository.getAddDeviceInfo().getRoomNum());
                int end = (item/100)*length + item%100 + 1;
                DeviceRepository.getAddDeviceInfo().setRoomNumShow(""+end);
            }
            else
            {
                // Under any other room rule, the stored room number plus one is shown; for
                // example, 203 becomes 204.
                int end =Integer.parseInt(DeviceRepository.getAddDeviceInfo().getRoomNum())+1;
                DeviceRepository.getAddDeviceInfo().setRoomNumShow(""+end);
            }
            }catch(NumberFormatException e){
                state = ERROR;
                handler.obtainMessage(ERROR, i).sendToTarget();
                return;
            }
            try{
                state=1;
                handler.obtainMessage(1).sendToTarget();
            }catch(NumberFormatException e){
                e.printStackTrace();
            }

        }
        else
        {
            state = ERROR;
            handler.obtainMessage(ERROR, i).sendToTarget();
        }
    }
}
