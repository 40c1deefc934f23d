package com.mm.android.devicemodule.devicemanager_base.entity;

import com.mm.android.mobilecommon.entity.db.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One unit of a solar system as the list shows it: its name, id, status, list position, the device
 * that reports it, and the names of the units beside it (a new name must differ from those).
 */
public class SolarSystemItem implements Serializable {
    public enum SOLAR_STATUS { SOLAR_ONLINE, SOLAR_OFFLINE, SOLAR_ALARM }

    private String name;
    private String id;
    private SOLAR_STATUS status;
    private int pos;
    private Device mDevice;
    private final List<String> itemNames = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public SOLAR_STATUS getStatus() { return status; }
    public void setStatus(SOLAR_STATUS status) { this.status = status; }
    public int getPos() { return pos; }
    public void setPos(int pos) { this.pos = pos; }
    public Device getmDevice() { return mDevice; }
    public void setmDevice(Device device) { this.mDevice = device; }

    public void addItemName(String itemName) { itemNames.add(itemName); }

    public boolean isValidName(String newName) {
        return newName != null && !newName.isEmpty() && !itemNames.contains(newName);
    }
}
