/*
 * Supplies a fixed set of eight pages, each an open-record fragment for one device. The web-ACS
 * fragment is used when the device's cloud device type is 20, and the access-control fragment
 * otherwise. setDate normalises the chosen day, getItem passes that day and the device to each
 * fragment it creates, and refreshCurrentFragment acts on the fragment getItem returned most
 * recently.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_webasc.WebAcsOpenRecordFragment;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.Calendar;
import java.util.Date;

public class AccessRecordFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Midnight of the chosen day, and null until setDate is called. It is read only when getItem
     * builds a fragment, so fragments built earlier keep the date they were given.
     */
    private Date selectedDate;
    /**
     * Holds whichever fragment getItem created last, which refreshCurrentFragment then casts by
     * its class.
     */
    private Fragment currentFragment;
    private Device device;

    public AccessRecordFragmentPagerAdapter(FragmentManager fm, Device device) {
        super(fm);
        this.device = device;
    }

    /**
     * A null date means today. For 15:42:10 on some day, the calendar is reset to 00:00:00 of that
     * same day.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int zero = 0;
        calendar.set(year, month, day, zero, zero, zero);
        selectedDate = calendar.getTime();
    }

    public void refreshCurrentFragment() {
        // Until getItem has run once there is nothing to refresh.
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof WebAcsOpenRecordFragment) {
            WebAcsOpenRecordFragment fragment = (WebAcsOpenRecordFragment) currentFragment;
            fragment.refresh();
        } else {
            AccessControlOpenRecordFragment fragment = (AccessControlOpenRecordFragment) currentFragment;
            fragment.onRequestFailed();
        }
    }

    @Override
    public int getCount() {
        return 8;
    }

    @Override
    public Fragment getItem(int i) {
        boolean isWebAcs = false;
        if (this.device != null &&
                this.device.getCloudDevice() != null &&
                this.device.getCloudDevice().getDeviceType() == 20) {
            isWebAcs = true;
        }
        if (isWebAcs) {
            currentFragment = WebAcsOpenRecordFragment.newInstance(this.selectedDate, this.device);
        } else {
            currentFragment = AccessControlOpenRecordFragment.newInstance(this.selectedDate, this.device);
        }
        return currentFragment;
    }

}
