/*
 * Parses an XML device-list response into Device objects with android.sax listeners. parseListStr
 * trims the input to the return element and registers one listener per child tag. When each list
 * element ends, it builds a Device from the text collected in instance fields, decrypts its user
 * name and password and appends it to the caller's list. The fields are shared between listener
 * callbacks and reset by clear after each device, and instance() hands out one shared object to
 * every caller. The result is the parsed errorCode, or -1 when the element is absent or parsing
 * throws.
 */
package com.mm.android.mobilecommon.login;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.Aes128ECB;
import com.mm.android.mobilecommon.utils.HexUtil;
import com.mm.android.mobilecommon.utils.MD5Utility;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.xml.sax.Attributes;

public class DeviceListParse {
    public static final String DAHUASTR = ".dahuaddns.com";
    public static final String QUICKSTR = ".quickddns.com";

    /**
     * Reset to -1 when the return element starts, so a response without an errorCode child yields
     * -1.
     */
    private int mErrorCode = -1;
    private String mDeviceName, mDomainName, mStrPort, mLoginUserName, mLoginUserPassword, mDevSequence;
    private Device mDevice;

    /**
     * Resets per-device fields after each list element so values from one device do not carry into
     * the next; mErrorCode is kept.
     */
    private void clear() {
        mDeviceName = null;
        mDomainName = null;
        mStrPort = null;
        mLoginUserName = null;
        mLoginUserPassword = null;
        mDevSequence = null;
        mDevice = null;
    }

    private DeviceListParse() {
    }

    public static DeviceListParse instance() {
        if (mInstance == null) {
            mInstance = new DeviceListParse();
        }
        return mInstance;
    }

    private static DeviceListParse mInstance;

    /**
     * Returns the errorCode value or -1; itemList gets one Device per list element, and deviceType
     * selects how the address and credentials are filled.
     */
    public int parseListStr(String strXml, final List<Device> itemList, final int deviceType) {
        if (strXml == null || !strXml.contains("<return>") || !strXml.contains("</return>")) {
            return -1;
        }
        // 只保留 <return> 节点内容
        int begin = strXml.indexOf("<return>");
        int end = strXml.indexOf("</return>");
        if (begin == -1 || end == -1)
            return -1;
        // end + 9 keeps the nine-character closing tag, so the substring runs from the first
        // opening tag through the closing one.
        strXml = strXml.substring(begin, end + 9);

        RootElement root = new RootElement("return");
        Element element = root.getChild("errorCode");
        Element list = root.getChild("list");

        root.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                mErrorCode = -1;
            }
        });

        element.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Integer.valueOf throws NumberFormatException on non-numeric text, which the
                // catch around the parse turns into a -1 result.
                mErrorCode = Integer.valueOf(body);
            }
        });

        list.setStartElementListener(new StartElementListener() {

            @Override
            public void start(Attributes attributes) {
                // A fresh Device for each list element; the child listeners only store strings,
                // which the end listener applies.
                mDevice = new Device();
            }
        });

        Element domainName = list.getChild("domainName");
        domainName.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mDomainName = body;
            }
        });
        Element devName = list.getChild("devname");
        devName.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mDeviceName = body;
            }
        });

        Element port = list.getChild("port");
        port.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mStrPort = body;
            }
        });

        Element loginUserName = list.getChild("loginUserName");
        loginUserName.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                mLoginUserName = body;
            }
        });

        Element loginUserPassword = list.getChild("loginUserPassword");
        loginUserPassword.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                mLoginUserPassword = body;
            }
        });

        Element devSequence = list.getChild("devSequence");
        devSequence.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                mDevSequence = body;
            }
        });

        list.setEndElementListener(new EndElementListener() {
            public void end() {

                // The address defaults to the domain name. Types 0 and 4 replace it with the
                // device sequence and take the login credentials, while types 1 and 2 append a
                // DDNS suffix when it is missing. For example, type 1 with domain cam1 becomes
                // cam1 + QUICKSTR, and a domain already ending in QUICKSTR is kept.
                mDevice.setIp(mDomainName);
                mDevice.setDeviceType(deviceType);
                switch (deviceType) {
                    case 0:
                        mDevice.setIp(mDevSequence);
                        mDevice.setUserName(mLoginUserName);
                        mDevice.setPassWord(mLoginUserPassword);
                        break;
                    case 2:
                        if (!mDomainName.endsWith(DAHUASTR)) {
                            mDevice.setIp(mDevice.getIp() + DAHUASTR);
                        }

                        break;
                    case 1:
                        if (!mDomainName.endsWith(QUICKSTR)) {
                            mDevice.setIp(mDevice.getIp() + QUICKSTR);
                        }
                        break;
                    case 4:
                        mDevice.setIp(mDevSequence);
                        mDevice.setUserName(mLoginUserName);
                        mDevice.setPassWord(mLoginUserPassword);
                        break;
                    default:
                        break;
                }

                // The anyType{} text or a blank name falls back to the address chosen above.
                if (mDeviceName.equals("anyType{}") || mDeviceName.trim().length() == 0) {
                    mDeviceName = mDevice.getIp();
                }

                mDevice.setDeviceName(mDeviceName);
                mDevice.setPort(mStrPort);

                try {
                    // The key comes from the lower-case MD5 of the upper-cased device sequence
                    // plus a fixed suffix. User name and password are hex strings decrypted with
                    // AES-128 in ECB mode, and any failure is only printed, leaving the fields as
                    // they were.
                    byte[] key = Aes128ECB.getFinalKey(MD5Utility.getMD5Lower(mDevSequence.toUpperCase() + "KEY_SALT_PLACEHOLDER"));

                    byte[] decode = HexUtil.hexStringToBytes(mDevice.getUserName());
                    decode = Aes128ECB.decrypt(decode, new String(key, "UTF-8"));
                    mDevice.setUserName(new String(decode, "UTF-8"));

                    decode = HexUtil.hexStringToBytes(mDevice.getPassWord());
                    decode = Aes128ECB.decrypt(decode, new String(key, "UTF-8"));
                    mDevice.setPassWord(new String(decode, "UTF-8"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Without a device sequence no key can be derived, so credentials are set to empty
                // strings.
                if (mDevSequence == null) {
                    mDevice.setUserName("");
                    mDevice.setPassWord("");
                }

                // Devices are added as parsing goes, so an exception partway leaves earlier
                // devices in itemList even though -1 is returned.
                itemList.add(mDevice);
                clear();
            }
        });


        try {
            // Re-encodes the text to UTF-8 bytes to match the Xml.Encoding.UTF_8 passed to the
            // parser.
            InputStream strXmlStream = new ByteArrayInputStream(strXml.getBytes("utf-8"));

            Xml.parse(strXmlStream, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return mErrorCode;
    }

}
