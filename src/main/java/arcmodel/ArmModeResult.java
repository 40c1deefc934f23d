package arcmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The result of arming or disarming an alarm hub's areas: the result code, each area's details and
 * the device faults that were met.
 */
public class ArmModeResult implements Serializable {

    private int armResult;
    private List<AreaAlarmDetail> detail;
    private List<DeviceFaultInfo> deviceFault;

    public int getArmResult() {
        return armResult;
    }

    public void setArmResult(int armResult) {
        this.armResult = armResult;
    }

    public List<AreaAlarmDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<AreaAlarmDetail> detail) {
        this.detail = detail;
    }

    public List<DeviceFaultInfo> getDeviceFault() {
        return deviceFault;
    }

    public void setDeviceFault(List<DeviceFaultInfo> deviceFault) {
        this.deviceFault = deviceFault;
    }
}
