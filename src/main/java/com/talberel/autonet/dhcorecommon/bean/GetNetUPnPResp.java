package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Response body for the UPnP settings request. It uses the same code/success/msg envelope as
 * GetNetDDNSResp, with success as a String. Here data is a single settings object rather than a
 * list wrapper.
 */
@Keep
public class GetNetUPnPResp implements Serializable {
    public String code;
    public String success;
    public String msg;
    /**
     * May be null, which toString prints as "data:null".
     */
    public DataBean data;

    /**
     * Creates a new instance of {@code GetNetUPnPResp}
     */
    public GetNetUPnPResp() {}

    /**
     * Creates a new instance of {@code GetNetUPnPResp}
     *
     * @param code the {@code #code} to set
     * @param success the  {@code #success} to set
     * @param msg the {@code #msg} to set
     * @param data the {@code #data} to set
     */
    public GetNetUPnPResp(String code, String success, String msg, DataBean data) {
        // Stored as given, null included; the constructor performs no validation.
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Gets the {@code code}
     *
     * @return the value of {@code code}.
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the {@code data}
     *
     * @return the value of {@code data}.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Gets the {@code msg}
     *
     * @return the value of {@code msg}.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Gets the {@code success}
     *
     * @return the value of {@code success}.
     */
    public String getSuccess() {
        return success;
    }

    /**
     * Sets the {@code code} field
     *
     * @param code the value to set to {@code code}.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets the {@code data} field
     *
     * @param data the value to set to {@code data}.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Sets the {@code msg} field
     *
     * @param msg the value to set to {@code msg}.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Sets the {@code success} field
     *
     * @param success the value to set to {@code success}.
     */
    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Same unquoted name:value layout as the other responses. Nested objects print through
        // their own toString.
        return "{" +
                "code:" + code +
                ",success:" + success +
                ",msg:" + msg +
                ",data:" + data +
                '}';
    }

    /**
     * enable and startDeviceDiscover are primitives that default to false, so an unset flag cannot
     * be told apart from an explicit false. mode is free text and is not checked here.
     */
    public static class DataBean implements Serializable {
        public boolean enable;
        public boolean startDeviceDiscover;
        public String mode;
        /**
         * Null and empty both print as []. Each element is a MapTableBean.
         */
        public List<MapTableBean> mapTable;

        /**
         * Creates a new instance of {@code DataBean}
         */
        public DataBean() {}

        /**
         * Creates a new instance of {@code DataBean}
         *
         * @param enable the {@code #enable} to set
         * @param startDeviceDiscover the {@code #startDeviceDiscover} to set
         * @param mode the {@code #mode} to set
         * @param mapTable the {@code #mapTable} to set
         */
        public DataBean(boolean enable, boolean startDeviceDiscover, String mode, List<MapTableBean> mapTable) {
            this.enable = enable;
            this.startDeviceDiscover = startDeviceDiscover;
            this.mode = mode;
            // mapTable is stored by reference, so changes the caller later makes to that list are
            // visible here.
            this.mapTable = mapTable;
        }

        /**
         * Gets the {@code enable}
         *
         * @return the value of {@code enable}.
         */
        public boolean getEnable() {
            return enable;
        }

        /**
         * Gets the {@code mapTable}
         *
         * @return the value of {@code mapTable}.
         */
        public List<MapTableBean> getMapTable() {
            return mapTable;
        }

        /**
         * Gets the {@code mode}
         *
         * @return the value of {@code mode}.
         */
        public String getMode() {
            return mode;
        }

        /**
         * Gets the {@code startDeviceDiscover}
         *
         * @return the value of {@code startDeviceDiscover}.
         */
        public boolean getStartDeviceDiscover() {
            return startDeviceDiscover;
        }

        /**
         * Converts from {@code List} to {@code String}
         *
         * @param list the data of {@code List}
         * @return the results of the conversion
         */

        public String listToString(List list) {
            // Identical copy of the list printer used by the other beans. Any format change must
            // be repeated in each copy.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object list1 : list) {
                // Every element must be non-null, since its toString() is called.
                sb.append(list1.toString()).append(",");
            }
            // Strips the comma after the last entry. The size check above ensures one exists, so
            // "[x,y," becomes "[x,y]".
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Sets the {@code enable} field
         *
         * @param enable the value to set to {@code enable}.
         */
        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Sets the {@code mapTable} field
         *
         * @param mapTable the value to set to {@code mapTable}.
         */
        public void setMapTable(List<MapTableBean> mapTable) {
            this.mapTable = mapTable;
        }

        /**
         * Sets the {@code mode} field
         *
         * @param mode the value to set to {@code mode}.
         */
        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Sets the {@code startDeviceDiscover} field
         *
         * @param startDeviceDiscover the value to set to {@code startDeviceDiscover}.
         */
        public void setStartDeviceDiscover(boolean startDeviceDiscover) {
            this.startDeviceDiscover = startDeviceDiscover;
        }

        @Override
        public String toString() {
            // mapTable goes through listToString, so a null table and an empty one both print as
            // [].
            return "{" +
                    "enable:" + enable +
                    ",startDeviceDiscover:" + startDeviceDiscover +
                    ",mode:" + mode +
                    ",mapTable:" + listToString(mapTable) +
                    '}';
        }

        /**
         * One port mapping entry. innerPort, outerPort and status are ints that are never null and
         * read 0 when unset. No range check is applied, so any int value passes through unchanged.
         */
        public static class MapTableBean implements Serializable {
            public boolean enable;
            public boolean working;
            public String serviceName;
            public String serviceType;
            public String protocol;
            /**
             * innerPort and outerPort are adjacent ints, and routerInnerIp and routerExterIp
             * adjacent Strings. Swapping either pair in the constructor compiles without error.
             */
            public int innerPort;
            public int outerPort;
            public String routerInnerIp;
            public String routerExterIp;
            /**
             * A plain int code; this class does not interpret its values.
             */
            public int status;

            /**
             * Creates a new instance of {@code MapTableBean}
             */
            public MapTableBean() {}

            /**
             * Creates a new instance of {@code MapTableBean}
             *
             * @param enable the {@code #enable} to set
             * @param working the {@code #working} to set
             * @param serviceName the {@code #serviceName} to set
             * @param serviceType the {@code #serviceType} to set
             * @param protocol the {@code #protocol} to set
             * @param innerPort the {@code #innerPort} to set
             * @param outerPort the {@code #outerPort} to set
             * @param routerInnerIp the {@code #routerInnerIp} to set
             * @param routerExterIp the {@code #routerExterIp} to set
             * @param status the {@code #status} to set
             */
            public MapTableBean(boolean enable, boolean working, String serviceName, String serviceType, String protocol, int innerPort, int outerPort, String routerInnerIp, String routerExterIp, int status) {
                // Arguments are positional and follow the field declaration order.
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

            /**
             * Gets the {@code enable}
             *
             * @return the value of {@code enable}.
             */
            public boolean getEnable() {
                return enable;
            }

            /**
             * Gets the {@code innerPort}
             *
             * @return the value of {@code innerPort}.
             */
            public int getInnerPort() {
                return innerPort;
            }

            /**
             * Gets the {@code outerPort}
             *
             * @return the value of {@code outerPort}.
             */
            public int getOuterPort() {
                return outerPort;
            }

            /**
             * Gets the {@code protocol}
             *
             * @return the value of {@code protocol}.
             */
            public String getProtocol() {
                return protocol;
            }

            /**
             * Gets the {@code routerExterIp}
             *
             * @return the value of {@code routerExterIp}.
             */
            public String getRouterExterIp() {
                return routerExterIp;
            }

            /**
             * Gets the {@code routerInnerIp}
             *
             * @return the value of {@code routerInnerIp}.
             */
            public String getRouterInnerIp() {
                return routerInnerIp;
            }

            /**
             * Gets the {@code serviceName}
             *
             * @return the value of {@code serviceName}.
             */
            public String getServiceName() {
                return serviceName;
            }

            /**
             * Gets the {@code serviceType}
             *
             * @return the value of {@code serviceType}.
             */
            public String getServiceType() {
                return serviceType;
            }

            /**
             * Gets the {@code status}
             *
             * @return the value of {@code status}.
             */
            public int getStatus() {
                return status;
            }

            /**
             * Gets the {@code working}
             *
             * @return the value of {@code working}.
             */
            public boolean getWorking() {
                return working;
            }

            /**
             * Sets the {@code enable} field
             *
             * @param enable the value to set to {@code enable}.
             */
            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            /**
             * Sets the {@code innerPort} field
             *
             * @param innerPort the value to set to {@code innerPort}.
             */
            public void setInnerPort(int innerPort) {
                this.innerPort = innerPort;
            }

            /**
             * Sets the {@code outerPort} field
             *
             * @param outerPort the value to set to {@code outerPort}.
             */
            public void setOuterPort(int outerPort) {
                this.outerPort = outerPort;
            }

            /**
             * Sets the {@code protocol} field
             *
             * @param protocol the value to set to {@code protocol}.
             */
            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            /**
             * Sets the {@code routerExterIp} field
             *
             * @param routerExterIp the value to set to {@code routerExterIp}.
             */
            public void setRouterExterIp(String routerExterIp) {
                this.routerExterIp = routerExterIp;
            }

            /**
             * Sets the {@code routerInnerIp} field
             *
             * @param routerInnerIp the value to set to {@code routerInnerIp}.
             */
            public void setRouterInnerIp(String routerInnerIp) {
                this.routerInnerIp = routerInnerIp;
            }

            /**
             * Sets the {@code serviceName} field
             *
             * @param serviceName the value to set to {@code serviceName}.
             */
            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            /**
             * Sets the {@code serviceType} field
             *
             * @param serviceType the value to set to {@code serviceType}.
             */
            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            /**
             * Sets the {@code status} field
             *
             * @param status the value to set to {@code status}.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Sets the {@code working} field
             *
             * @param working the value to set to {@code working}.
             */
            public void setWorking(boolean working) {
                this.working = working;
            }

            @Override
            public String toString() {
                // Fields print in declaration order. Booleans print as true or false and ints as
                // decimal numbers.
                return "{" +
                        "enable:" + enable +
                        ",working:" + working +
                        ",serviceName:" + serviceName +
                        ",serviceType:" + serviceType +
                        ",protocol:" + protocol +
                        ",innerPort:" + innerPort +
                        ",outerPort:" + outerPort +
                        ",routerInnerIp:" + routerInnerIp +
                        ",routerExterIp:" + routerExterIp +
                        ",status:" + status +
                        '}';
            }
        }
    }
}
