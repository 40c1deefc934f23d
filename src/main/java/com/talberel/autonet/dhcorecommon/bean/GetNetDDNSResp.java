package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetNetDDNSResp implements Serializable {
    /**
     * code, success and msg are all Strings. success is text here, not the boolean used by
     * GetNightVisionModeResp, so it has to be compared as a string. All three stay null after the
     * no-argument constructor.
     */
    public String code;
    public String success;
    public String msg;
    /**
     * May be null. toString then prints "data:null" instead of calling DataBean.toString.
     */
    public DataBean data;

    /**
     * Creates a new instance of {@code GetNetDDNSResp}
     */
    public GetNetDDNSResp() {}

    /**
     * Creates a new instance of {@code GetNetDDNSResp}
     *
     * @param code the {@code #code} to set
     * @param success the {@code #success} to set
     * @param msg the {@code #msg} to set
     * @param data the {@code #data} to set
     */
    public GetNetDDNSResp(String code, String success, String msg, DataBean data) {
        // References are stored as given, null included, with no checks.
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
        // Builds a brace-delimited name:value form in field order, e.g.
        // {code:0,success:true,msg:ok,data:{list:[]}}. Values are not quoted or escaped, and null
        // fields print as the text null.
        return "{" +
                "code:" + code +
                ",success:" + success +
                ",msg:" + msg +
                ",data:" + data +
                '}';
    }

    /**
     * Static, so an instance carries no hidden reference to an enclosing GetNetDDNSResp. It can be
     * created on its own through the no-argument constructor.
     */
    public static class DataBean implements Serializable {
        /**
         * toString prints both a null list and an empty one as [].
         */
        public List<ListBean> list;

        /**
         * Creates a new instance of {@code DataBean}
         */
        public DataBean() {}

        /**
         * Creates a new instance of {@code DataBean}
         *
         * @param list the {@code #list} to set
         */
        public DataBean(List<ListBean> list) {
            // The caller's list is stored directly, not copied, so later changes to that list show
            // up here.
            this.list = list;
        }

        /**
         * Gets the {@code list}
         *
         * @return the value of {@code list}.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Converts from {@code List} to {@code String}
         *
         * @param list the data of {@code List}
         * @return the results of the conversion
         */

        public String listToString(List list) {
            // Null and empty both give "[]", so the printed form cannot tell them apart. The raw
            // List parameter accepts any element type.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object list1 : list) {
                // Precondition: every element is non-null, since toString() is called on each one.
                // Unlike List.toString(), no space follows the comma.
                sb.append(list1.toString()).append(",");
            }
            // Drops the comma appended after the last element. The early return guarantees at
            // least one comma is present. Example: elements a and b build "[a,b," and end as
            // "[a,b]".
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Sets the {@code list} field
         *
         * @param list the value to set to {@code list}.
         */
        public void setList(List<ListBean> list) {
            // Stored by reference; the list is not copied.
            this.list = list;
        }

        @Override
        public String toString() {
            // Goes through listToString rather than List.toString, so the list prints as [a,b]
            // without spaces and a null list prints as [].
            return "{" +
                    "list:" + listToString(list) +
                    '}';
        }

        /**
         * One DDNS entry. enable and keepAlive are primitives, so a value that was never set reads
         * as false or 0, the same as an explicit one. port is a String here, unlike the int ports
         * of GetNetUPnPResp.MapTableBean.
         */
        public static class ListBean implements Serializable {
            public boolean enable;
            public String protocol;
            public String name;
            public String address;
            public String port;
            public String userName;
            public String password;
            public String hostName;
            /**
             * 0 when never set; no range check is made here.
             */
            public int keepAlive;
            /**
             * May be null. Each element is printed through DefaultHostNameBean.toString.
             */
            public List<DefaultHostNameBean> defaultHostName;
            public String emailAddress;
            public String updateServer;

            /**
             * Creates a new instance of {@code ListBean}
             */
            public ListBean() {}

            /**
             * Creates a new instance of {@code ListBean}
             *
             * @param enable the {@code #enable} to set
             * @param protocol the {@code #protocol} to set
             * @param name the {@code #name} to set
             * @param address the {@code #address} to set
             * @param port the {@code #port} to set
             * @param userName the {@code #userName} to set
             * @param password the {@code #password} to set
             * @param hostName the {@code #hostName} to set
             * @param keepAlive the {@code #keepAlive} to set
             * @param defaultHostName the {@code #defaultHostName} to set
             * @param emailAddress the {@code #emailAddress} to set
             * @param updateServer the {@code #updateServer} to set
             */
            public ListBean(boolean enable, String protocol, String name, String address, String port, String userName, String password, String hostName, int keepAlive, List<DefaultHostNameBean> defaultHostName, String emailAddress, String updateServer) {
                // Arguments are positional and eight of them are Strings, so swapping two of them
                // still compiles and only shows up as wrong values.
                this.enable = enable;
                this.protocol = protocol;
                this.name = name;
                this.address = address;
                this.port = port;
                this.userName = userName;
                this.password = password;
                this.hostName = hostName;
                this.keepAlive = keepAlive;
                this.defaultHostName = defaultHostName;
                this.emailAddress = emailAddress;
                this.updateServer = updateServer;
            }

            /**
             * Gets the {@code address}
             *
             * @return the value of {@code address}.
             */
            public String getAddress() {
                return address;
            }

            /**
             * Gets the {@code defaultHostName}
             *
             * @return the value of {@code defaultHostName}.
             */
            public List<DefaultHostNameBean> getDefaultHostName() {
                return defaultHostName;
            }

            /**
             * Gets the {@code emailAddress}
             *
             * @return the value of {@code emailAddress}.
             */
            public String getEmailAddress() {
                return emailAddress;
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
             * Gets the {@code hostName}
             *
             * @return the value of {@code hostName}.
             */
            public String getHostName() {
                return hostName;
            }

            /**
             * Gets the {@code keepAlive}
             *
             * @return the value of {@code keepAlive}.
             */
            public int getKeepAlive() {
                return keepAlive;
            }

            /**
             * Gets the {@code name}
             *
             * @return the value of {@code name}.
             */
            public String getName() {
                return name;
            }

            /**
             * Gets the {@code password}
             *
             * @return the value of {@code password}.
             */
            public String getPassword() {
                return password;
            }

            /**
             * Gets the {@code port}
             *
             * @return the value of {@code port}.
             */
            public String getPort() {
                return port;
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
             * Gets the {@code updateServer}
             *
             * @return the value of {@code updateServer}.
             */
            public String getUpdateServer() {
                return updateServer;
            }

            /**
             * Gets the {@code userName}
             *
             * @return the value of {@code userName}.
             */
            public String getUserName() {
                return userName;
            }

            /**
             * Converts from {@code List} to {@code String}
             *
             * @param list the data of {@code List}
             * @return the results of the conversion
             */

            public String listToString(List list) {
                // Same logic as DataBean.listToString. A change to the printed list format has to
                // be made in every copy.
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object list1 : list) {
                    // Elements must be non-null for this call.
                    sb.append(list1.toString()).append(",");
                }
                // Removes the trailing comma. With two host name entries, "[{...},{...}," becomes
                // "[{...},{...}]".
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            /**
             * Sets the {@code address} field
             *
             * @param address the value to set to {@code address}.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Sets the {@code defaultHostName} field
             *
             * @param defaultHostName the value to set to {@code defaultHostName}.
             */
            public void setDefaultHostName(List<DefaultHostNameBean> defaultHostName) {
                this.defaultHostName = defaultHostName;
            }

            /**
             * Sets the {@code emailAddress} field
             *
             * @param emailAddress the value to set to {@code emailAddress}.
             */
            public void setEmailAddress(String emailAddress) {
                this.emailAddress = emailAddress;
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
             * Sets the {@code hostName} field
             *
             * @param hostName the value to set to {@code hostName}.
             */
            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            /**
             * Sets the {@code keepAlive} field
             *
             * @param keepAlive the value to set to {@code keepAlive}.
             */
            public void setKeepAlive(int keepAlive) {
                this.keepAlive = keepAlive;
            }

            /**
             * Sets the {@code name} field
             *
             * @param name the value to set to {@code name}.
             */
            public void setName(String name) {
                this.name = name;
            }

            /**
             * Sets the {@code password} field
             *
             * @param password the value to set to {@code password}.
             */
            public void setPassword(String password) {
                this.password = password;
            }

            /**
             * Sets the {@code port} field
             *
             * @param port the value to set to {@code port}.
             */
            public void setPort(String port) {
                this.port = port;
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
             * Sets the {@code updateServer} field
             *
             * @param updateServer the value to set to {@code updateServer}.
             */
            public void setUpdateServer(String updateServer) {
                this.updateServer = updateServer;
            }

            /**
             * Sets the {@code userName} field
             *
             * @param userName the value to set to {@code userName}.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }

            @Override
            public String toString() {
                // Prints every field in declaration order. defaultHostName goes through
                // listToString, so both null and empty show as [].
                return "{" +
                        "enable:" + enable +
                        ",protocol:" + protocol +
                        ",name:" + name +
                        ",address:" + address +
                        ",port:" + port +
                        ",userName:" + userName +
                        ",password:" + password +
                        ",hostName:" + hostName +
                        ",keepAlive:" + keepAlive +
                        ",defaultHostName:" + listToString(defaultHostName) +
                        ",emailAddress:" + emailAddress +
                        ",updateServer:" + updateServer +
                        '}';
            }

            /**
             * Static nested inside ListBean. enable is primitive and defaults to false; hostName
             * defaults to null.
             */
            public static class DefaultHostNameBean implements Serializable {
                public boolean enable;
                public String hostName;

                /**
                 * Creates a new instance of {@code DefaultHostNameBean}
                 */
                public DefaultHostNameBean() {}

                /**
                 * Creates a new instance of {@code DefaultHostNameBean}
                 *
                 * @param enable the {@code #enable} to set
                 * @param hostName the {@code #hostName} to set
                 */
                public DefaultHostNameBean(boolean enable, String hostName) {
                    this.enable = enable;
                    this.hostName = hostName;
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
                 * Gets the {@code hostName}
                 *
                 * @return the value of {@code hostName}.
                 */
                public String getHostName() {
                    return hostName;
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
                 * Sets the {@code hostName} field
                 *
                 * @param hostName the value to set to {@code hostName}.
                 */
                public void setHostName(String hostName) {
                    this.hostName = hostName;
                }

                @Override
                public String toString() {
                    // Example output: {enable:true,hostName:x}, or {enable:false,hostName:null}
                    // for a fresh instance.
                    return "{" +
                            "enable:" + enable +
                            ",hostName:" + hostName +
                            '}';
                }
            }
        }
    }
}
