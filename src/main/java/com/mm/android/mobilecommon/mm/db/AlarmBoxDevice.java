/*
 * Extends a Device with the alarm box's list of AlarmPart children, a current scene number and two
 * flags, all held as plain fields with getters and setters.
 */
package com.mm.android.mobilecommon.mm.db;

import com.mm.android.mobilecommon.entity.db.Device;

import java.io.Serializable;
import java.util.ArrayList;

public class AlarmBoxDevice extends Device implements Serializable
{
    /**
     * Starts as an empty list rather than null; setChildDevices swaps in the caller's list
     * reference, so later getters return that same list object.
     */
    private ArrayList<AlarmPart> childDevices = new ArrayList<AlarmPart>();
    
    private int emCurrentScene;
    private boolean isQueryResult;
    private boolean bEnable;
    
    public AlarmBoxDevice()
    {
        super();
        // The port starts as "0", and getPort below also falls back to "0" when the parent's port
        // is null, so callers never get null from getPort.
        this.setPort("0");
    }

    public ArrayList<AlarmPart> getChildDevices()
    {
        return childDevices;
    }

    public int getEmCurrentScene()
    {
        return emCurrentScene;
    }

    @Override
    public String getPort()
    {
        
        String strPort = super.getPort();
        if (strPort != null)
        {
            return strPort;
        }
        return "0";
    }

    public boolean isQueryResult()
    {
        return isQueryResult;
    }

    public boolean isbEnable()
    {
        return bEnable;
    }

    public void setChildDevices(ArrayList<AlarmPart> childDevices)
    {
        this.childDevices = childDevices;
    }

    public void setEmCurrentScene(int emCurrentScene)
    {
        this.emCurrentScene = emCurrentScene;
    }


    public void setQueryResult(boolean isQueryResult)
    {
        this.isQueryResult = isQueryResult;
    }

    public void setbEnable(boolean bEnable)
    {
        this.bEnable = bEnable;
    }

}
