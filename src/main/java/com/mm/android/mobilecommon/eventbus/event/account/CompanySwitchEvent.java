/*
 * Announces that the user switched company, carrying either a caller-supplied Bundle or a company
 * id that the third constructor wraps into a new Bundle. notifyEvent posts the event to the
 * EventDispatcher singleton.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import events.EventDispatcher;

public class CompanySwitchEvent extends BaseEvent {
    /*用户切换公司事件*/
    public static final String ACCOUNT_COMPANY_SWITCH_ACTION = "account_company_switch_action";

    private Bundle bundle;

    public CompanySwitchEvent(String action) {
        super(action);
    }

    public CompanySwitchEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    /**
     * The bundle field is still null when this constructor runs, so a fresh Bundle is always
     * created. The id goes under the ACCOUNT_COMPANY_SWITCH_ACTION key whatever action is passed;
     * for example, id "42" maps that key to "42".
     */
    public CompanySwitchEvent(String action,String companyId) {
        super(action);
        if(bundle==null) {
            bundle=new Bundle();
        }
        bundle.putString(CompanySwitchEvent.ACCOUNT_COMPANY_SWITCH_ACTION,companyId);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void notifyEvent() {
        EventDispatcher.getInstance().post(this);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

}
