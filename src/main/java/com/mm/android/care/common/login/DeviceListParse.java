/*
 * Turns an XML response into Device entries. parseListStr cuts out the first <return>...</return>
 * block and parses it with Android SAX listeners. Child text inside each <list> is gathered into
 * instance fields, combined into one Device when that element ends, appended to the caller's list,
 * and then reset. It returns the <errorCode> value, or -1 when the block is missing or parsing
 * fails. The per-entry fields live on the single instance, so one parse must finish before another
 * begins.
 */
package com.mm.android.care.common.login;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.mm.android.care.common.entity.db.Device;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.xml.sax.Attributes;

public class DeviceListParse
{
    private static DeviceListParse mInstance;

    public static final String     DAHUASTR       = ".vendor-dynamic.example";

    public static final String     QUICKSTR       = ".fast-dynamic.example";

    private String                 mDevSequence;

    private Device                 mDevice;

    private String                 mDeviceName;

    private String                 mDomainName;

    /**
     * Reset to -1 when <return> starts, so it stays -1 if the block has no <errorCode> element.
     */
    private int                    mErrorCode     = -1;

    private String                 mLoginUserName;

    private String                 mLoginUserPassword;

    private String                 mStrPort;

    private DeviceListParse() {
    }

    /**
     * Nulls every per-entry field, including the Device being built.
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

    public static DeviceListParse instance() {
        if (mInstance == null)
            mInstance = new DeviceListParse();
        return mInstance;
    }

    // Parses the <return>...</return> block and appends each <list> entry to deviceList.
    public int parseListStr(final String responseStr,
            final List<Device> deviceList, final int deviceType) {
        int headIndex = -1;
        int end = -1;
        int tailTagLength = "</return>".length();
        // A null response skips these checks and leaves both indices at -1, so the method returns
        // -1 below.
        if (responseStr != null) {
            if (!responseStr.contains("<return>"))
                return -1;
            if (!responseStr.contains("</return>"))
                return -1;
            headIndex = responseStr.indexOf("<return>");
            end = responseStr.indexOf("</return>");
        }
        if (headIndex == -1 || end == -1)
            return -1;
        // Moves end past the closing tag so the substring includes it; with "<return>" at index 3
        // and "</return>" at 20, end becomes 29 and substring(3, 29) is parsed.
        end += tailTagLength;
        final String deviceListContent = responseStr.substring(headIndex,
                end);
        RootElement root = new RootElement(
                "return");
        Element errorCodeElement = root.getChild("errorCode");
        Element listElement = root.getChild("list");
        root.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                mErrorCode = -1;
            }
        });
        errorCodeElement.setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Non-numeric text makes Integer.valueOf throw, which ends the parse in the catch
                // below with -1.
                mErrorCode = Integer.valueOf(body);
            }
        });
        listElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // Each <list> gets a fresh Device, which is filled in when the element ends.
                mDevice = new Device();
            }
        });
        listElement.getChild("domainName").setEndTextElementListener(
                new EndTextElementListener() {
                    public void end(String body) {
                        mDomainName = body;
                    }
                });
        listElement.getChild("devname").setEndTextElementListener(
                new EndTextElementListener() {
                    public void end(String body) {
                        mDeviceName = body;
                    }
                });
        listElement.getChild("port").setEndTextElementListener(
                new EndTextElementListener() {
                    public void end(String body) {
                        mStrPort = body;
                    }
                });
        listElement.getChild("loginUserName").setEndTextElementListener(
                new EndTextElementListener() {
                    public void end(String body) {
                        mLoginUserName = body;
                    }
                });
        listElement.getChild("loginUserPassword").setEndTextElementListener(
                new EndTextElementListener() {
                    public void end(String body) {
                        mLoginUserPassword = body;
                    }
                });
        listElement.getChild("devSequence").setEndTextElementListener(
                new EndTextElementListener() {
                    public void end(String body) {
                        mDevSequence = body;
                    }
                });
        listElement.setEndElementListener(new EndElementListener() {
            public void end() {
                // The domain name is the default IP; types 0 and 4 replace it with devSequence and
                // also copy the credentials.
                mDevice.setIp(mDomainName);
                mDevice.setDeviceType(deviceType);
                switch (deviceType) {
                    case 0:
                        mDevice.setIp(mDevSequence);
                        mDevice.setUserName(mLoginUserName);
                        mDevice.setPassWord(mLoginUserPassword);
                        break;
                    case 1:
                        // Type 1 appends QUICKSTR unless it is already there, so "cam1" becomes
                        // "cam1.fast-dynamic.example". An entry without domainName reaches this
                        // call with null and throws.
                        if (!mDomainName.endsWith(DeviceListParse.QUICKSTR)) {
                            String quickIP = mDevice.getIp()
                                    + DeviceListParse.QUICKSTR;
                            mDevice.setIp(quickIP);
                        }
                        break;
                    case 2:
                        // Type 2 appends DAHUASTR in the same way, unless the domain name already
                        // ends with it.
                        if (!mDomainName.endsWith(DeviceListParse.DAHUASTR)) {
                            String ddnsIP = mDevice.getIp()
                                    + DeviceListParse.DAHUASTR;
                            mDevice.setIp(ddnsIP);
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
                // A placeholder "anyType{}" or a blank name falls back to the resolved IP.
                if (mDeviceName.equals("anyType{}")
                        || mDeviceName.trim().length() == 0)
                    mDeviceName = mDevice.getIp();
                mDevice.setDeviceName(mDeviceName);
                mDevice.setPort(mStrPort);
                // Without devSequence the credentials are set to empty strings, which overrides
                // what cases 0 and 4 copied.
                if (mDevSequence == null) {
                    mDevice.setUserName("");
                    mDevice.setPassWord("");
                }
                deviceList.add(mDevice);
                // Resetting here keeps a later <list> that lacks a child from inheriting this
                // entry's value.
                DeviceListParse.this.clear();
            }
        });
        try {
            // The substring is encoded as UTF-8 and parsed as UTF-8, so both sides agree on the
            // encoding.
            Xml.parse(new ByteArrayInputStream(deviceListContent.getBytes("utf-8")),
                    android.util.Xml.Encoding.UTF_8, root.getContentHandler());
            return this.mErrorCode;
        } catch (Exception e) {
            e.printStackTrace();
            // Devices added before a failure stay in deviceList even though -1 is returned.
            return -1;
        }
    }
}
