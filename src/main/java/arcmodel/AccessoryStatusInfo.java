package arcmodel;

import java.io.Serializable;

/**
 * The state of an alarm hub accessory: its serial, name and model, whether it is online, tamper,
 * door and lock states, the ambient temperature, battery and signal strength.
 */
public class AccessoryStatusInfo implements Serializable {

    public String sn;
    public String name;
    public String model;
    public int online;
    public String tamper;
    public String doorState;
    public String lockStatus;
    public double ambientTemperature;
    public int batteryPercent;
    public int intensity;
}
