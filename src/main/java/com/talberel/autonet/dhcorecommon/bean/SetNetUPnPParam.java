/*
 * Describes a UPnP setting request: a device id, enable and discovery flags, a mode string and a
 * list of MapTableBean port-mapping entries. toString formats mapTable through listToString, so
 * each MapTableBean appears in its braced name:value form inside [ ] with no spaces, while
 * getUrlEncodedParam inserts mapTable using the list's own toString. MapTableBean holds ports and
 * status as ints and addresses, names and protocol as strings, and neither class validates any of
 * them.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 设置网络UPnP服务参数
 */
@Keep
public class SetNetUPnPParam implements Serializable {
    /**
     * 设备编号
     */
    public String deviceId;
    /**
     * 使能开关
     */
    public boolean enable;
    /**
     * 开始设备发现
     */
    public boolean startDeviceDiscover;
    /**
     * 模式
     */
    public String mode;
    /**
     * 映射表
     */
    public List<MapTableBean> mapTable;

    /**
     * Assigns the five fields directly; mapTable is a raw List kept by reference, so its element
     * type is not checked here and later edits to the list are visible.
     */
    public SetNetUPnPParam(String deviceId, boolean enable, boolean startDeviceDiscover, String mode, List mapTable) {
        this.deviceId = deviceId;
        this.enable = enable;
        this.startDeviceDiscover = startDeviceDiscover;
        this.mode = mode;
        this.mapTable = mapTable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    public List<MapTableBean> getMapTable() {
        return mapTable;
    }

    public String getMode() {
        return mode;
    }

    public boolean getStartDeviceDiscover() {
        return startDeviceDiscover;
    }

    /**
     * Emits five newline-terminated lines; booleans print as true or false, and mapTable goes
     * through the list's own toString, so a null list prints as null rather than the [] that
     * toString shows.
     */
    public String getUrlEncodedParam() {
        String param = "";
        param += "deviceId" + "=" + deviceId + "\n";
        param += "enable" + "=" + enable + "\n";
        param += "startDeviceDiscover" + "=" + startDeviceDiscover + "\n";
        param += "mode" + "=" + mode + "\n";
        param += "mapTable" + "=" + mapTable + "\n";
        return param;
    }

    /**
     * Builds [e1,e2] by appending each element's toString and a comma, then deleting the last
     * character; null or empty input returns [] before the buffer is created. Elements must be
     * non-null because toString is called on each.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer str = new StringBuffer();
        str.append("[");
        for (Object obj : list) {
            str.append(obj.toString()).append(",");
        }
        // 去掉末尾多余的逗号
        str.delete(str.length() - 1, str.length()).append("]");
        return str.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMapTable(List mapTable) {
        this.mapTable = mapTable;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStartDeviceDiscover(boolean startDeviceDiscover) {
        this.startDeviceDiscover = startDeviceDiscover;
    }

    @Override
    public String toString() {
        // Example with no map entries:
        // {deviceId:d1,enable:true,startDeviceDiscover:false,mode:m,mapTable:[]}.
        return '{' + "deviceId" + ':' + deviceId + ','
                + "enable" + ':' + enable + ','
                + "startDeviceDiscover" + ':' + startDeviceDiscover + ','
                + "mode" + ':' + mode + ','
                + "mapTable" + ':' + listToString(mapTable) + '}';
    }

    public SetNetUPnPParam() {
    }

    /**
     * One port mapping. innerPort and outerPort are plain ints with no range check, so any value
     * is stored and printed as given; status is likewise an int whose codes are not interpreted in
     * this class.
     */
    public static class MapTableBean implements Serializable {
        /**
         * 是否启用
         */
        public boolean enable;
        /**
         * 正在运行
         */
        public boolean working;
        /**
         * 服务名
         */
        public String serviceName;
        /**
         * 服务类型
         */
        public String serviceType;
        /**
         * 协议
         */
        public String protocol;
        /**
         * 内部端口
         */
        public int innerPort;
        /**
         * 外部端口
         */
        public int outerPort;
        /**
         * 路由器内部IP
         */
        public String routerInnerIp;
        /**
         * 路由器外部IP
         */
        public String routerExterIp;
        /**
         * 状态
         */
        public int status;

        /**
         * Assigns all ten fields in parameter order; enable precedes working and innerPort
         * precedes outerPort, matching the declaration order.
         */
        public MapTableBean(boolean enable, boolean working, String serviceName, String serviceType, String protocol,
                            int innerPort, int outerPort, String routerInnerIp, String routerExterIp, int status) {
            this.enable = enable;
            this.working = working;
            this.serviceName = serviceName;
            this.serviceType = serviceType;
            this.protocol = protocol;
            this.innerPort = innerPort;
            this.outerPort = outerPort;
            this.routerInnerIp = routerInnerIp;
            this.routerExterIp = routerExterIp;
            this.status = status;
        }

        public boolean getEnable() {
            return enable;
        }

        public int getInnerPort() {
            return innerPort;
        }

        public int getOuterPort() {
            return outerPort;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getRouterExterIp() {
            return routerExterIp;
        }

        public String getRouterInnerIp() {
            return routerInnerIp;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public int getStatus() {
            return status;
        }

        public boolean getWorking() {
            return working;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setInnerPort(int innerPort) {
            this.innerPort = innerPort;
        }

        public void setOuterPort(int outerPort) {
            this.outerPort = outerPort;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setRouterExterIp(String routerExterIp) {
            this.routerExterIp = routerExterIp;
        }

        public void setRouterInnerIp(String routerInnerIp) {
            this.routerInnerIp = routerInnerIp;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWorking(boolean working) {
            this.working = working;
        }

        @Override
        public String toString() {
            // Prints all ten fields in declaration order, e.g.
            // {enable:true,working:false,serviceName:web,serviceType:s,protocol:TCP,innerPort:80,outerPort:8080,routerInnerIp:null,routerExterIp:null,status:0}.
            return '{' + "enable" + ':' + enable + ',' + "working" + ':' + working + ','
                    + "serviceName" + ':' + serviceName + ',' + "serviceType" + ':' + serviceType + ','
                    + "protocol" + ':' + protocol + ',' + "innerPort" + ':' + innerPort + ','
                    + "outerPort" + ':' + outerPort + ',' + "routerInnerIp" + ':' + routerInnerIp + ','
                    + "routerExterIp" + ':' + routerExterIp + ',' + "status" + ':' + status + '}';
        }

        /**
         * Leaves strings null, flags false and numbers 0, so toString on a fresh instance shows
         * exactly those values.
         */
        public MapTableBean() {
        }
    }
}
