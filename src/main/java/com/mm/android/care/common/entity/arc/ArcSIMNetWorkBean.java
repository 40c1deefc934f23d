/*
 * Pairs an alarm hub's overall mobile data switch with four per-card settings objects, which the
 * outer getters and setters hold by reference, so editing the ArcSIMBean a getter returns changes
 * this bean. ArcSIMBean is a plain holder whose setters store every value as given.
 */
package com.mm.android.care.common.entity.arc;

import java.io.Serializable;

/**
 * The mobile network of an alarm hub: whether mobile data is on, and the settings of each SIM card
 * (null for a card the hub doesn't report).
 */
public class ArcSIMNetWorkBean implements Serializable {
    /**
     * Stored apart from each card's enable flag; setting it false leaves every ArcSIMBean.enable
     * as it was.
     */
    private boolean allEnable;
    /**
     * simBean and sim1Bean through sim3Bean are four independent slots; nothing here copies one
     * into another or keeps them distinct.
     */
    private ArcSIMBean simBean;
    private ArcSIMBean sim1Bean;
    private ArcSIMBean sim2Bean;
    private ArcSIMBean sim3Bean;

    public boolean isAllEnable() {
        return allEnable;
    }

    public void setAllEnable(boolean allEnable) {
        this.allEnable = allEnable;
    }

    public ArcSIMBean getSimBean() {
        return simBean;
    }

    public void setSimBean(ArcSIMBean simBean) {
        this.simBean = simBean;
    }

    public ArcSIMBean getSim1Bean() {
        return sim1Bean;
    }

    public void setSim1Bean(ArcSIMBean sim1Bean) {
        this.sim1Bean = sim1Bean;
    }

    public ArcSIMBean getSim2Bean() {
        return sim2Bean;
    }

    public void setSim2Bean(ArcSIMBean sim2Bean) {
        this.sim2Bean = sim2Bean;
    }

    public ArcSIMBean getSim3Bean() {
        return sim3Bean;
    }

    public void setSim3Bean(ArcSIMBean sim3Bean) {
        this.sim3Bean = sim3Bean;
    }

    /** One SIM card's mobile data settings. */
    public static class ArcSIMBean implements Serializable {
        /**
         * Per-card switch, read through isEnable; defaults to false when unset.
         */
        private boolean enable;
        private String apn;
        private String authMode;
        private String userName;
        /**
         * userName, password and authMode are separate strings stored as given; setting authMode
         * doesn't clear the others.
         */
        private String password;
        /**
         * Field and accessors keep the dailNumber spelling, so callers use getDailNumber and
         * setDailNumber.
         */
        private String dailNumber;
        private String pin;
        /**
         * A String as stored; nothing here parses it as a number.
         */
        private String w3gflux;
        /**
         * Defaults to false when unset, like enable.
         */
        private boolean roamingEnable;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getApn() {
            return apn;
        }

        public void setApn(String apn) {
            this.apn = apn;
        }

        public String getAuthMode() {
            return authMode;
        }

        public void setAuthMode(String authMode) {
            this.authMode = authMode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getDailNumber() {
            return dailNumber;
        }

        public void setDailNumber(String dailNumber) {
            this.dailNumber = dailNumber;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getW3gflux() {
            return w3gflux;
        }

        public void setW3gflux(String w3gflux) {
            this.w3gflux = w3gflux;
        }

        public boolean isRoamingEnable() {
            return roamingEnable;
        }

        public void setRoamingEnable(boolean roamingEnable) {
            this.roamingEnable = roamingEnable;
        }
    }
}
