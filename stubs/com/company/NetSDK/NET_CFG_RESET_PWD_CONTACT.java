// Stand-in for a device SDK data structure (outside code, not served): the password-reset contact of a device: mode (1 phone, 2 email) and the phone number or address; no device behind it.
package com.company.NetSDK;

public class NET_CFG_RESET_PWD_CONTACT implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int emMode;
    public byte[] szContact = new byte[128];
}
