/*
 * Models a three-level response. The top level carries a code, a success flag, a message and a
 * DataBean. DataBean holds httpCode, a standard string and a list of RemoteChannelsBean, and each
 * RemoteChannelsBean gives a channel number, its standard and a list of range strings. Every level
 * implements Serializable, so the tree can be serialized together provided the list objects are
 * serializable too. toString cascades downward: the top level appends data, DataBean renders its
 * list via listToString, and that in turn calls each RemoteChannelsBean's toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/*
* 获取云台设备摄像机的帧率信息 Respond
* */
@Keep
public class GetVideoFrameRateResp implements Serializable{

    /**
     * 返回码
     */
    public String code;
    /**
     * 返回结果
     */
    public boolean success;
    /**
     * 错误消息提示
     */
    public String msg;
    /**
     * 返回数据
     */
    public DataBean data;


    /**
     * Fields are filled exactly as passed. A null data is kept and later prints as null in
     * toString.
     */
    public GetVideoFrameRateResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public GetVideoFrameRateResp() {
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * This boolean getter uses the get prefix. An instance built with the no-argument constructor
     * reports false until setSuccess is called.
     */
    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * String concatenation converts data with String.valueOf, so a null data prints null instead
     * of throwing. A non-null data expands through DataBean.toString.
     */
    @Override
    public String toString() {
        return "{" +
                "code" + ":" + this.code + "," +
                "success" + ":" + this.success + "," +
                "msg" + ":" + this.msg + "," +
                "data" + ":" + this.data +
                "}";
    }

    /**
     * Being a static nested class, it can be created and deserialized without an outer
     * GetVideoFrameRateResp instance.
     */
    public static class DataBean implements Serializable {
        /**
         * 返回码
         */
        public String httpCode;
        /**
         * 摄像机视频格式
         */
        public String standard;
        /**
         * 各个摄像机支持的帧率信息
         */
        public List<RemoteChannelsBean> remoteChannels;


        /**
         * Takes a raw List for remoteChannels and stores that reference, so the RemoteChannelsBean
         * element type is not enforced at this point.
         */
        public DataBean(String httpCode, String standard, List remoteChannels) {
            this.httpCode = httpCode;
            this.standard = standard;
            this.remoteChannels = remoteChannels;
        }

        public DataBean() {
        }

        public String getHttpCode() {
            return this.httpCode;
        }

        public List<RemoteChannelsBean> getRemoteChannels() {
            return this.remoteChannels;
        }

        public String getStandard() {
            return this.standard;
        }

        /**
         * Null or empty gives []. Otherwise each element's toString is joined by commas, so two
         * channels give [{...},{...}]. A null element makes o.toString() throw
         * NullPointerException.
         */
        public String listToString(List list) {
            if (list == null) {
                return "[]";
            }
            if (list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            return sb.append("]").toString();
        }

        public void setHttpCode(String httpCode) {
            this.httpCode = httpCode;
        }

        public void setRemoteChannels(List remoteChannels) {
            this.remoteChannels = remoteChannels;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        /**
         * The list goes through listToString, so a null remoteChannels prints [] here rather than
         * null.
         */
        @Override
        public String toString() {
            return "{" +
                    "httpCode" + ":" + this.httpCode + "," +
                    "standard" + ":" + this.standard + "," +
                    "remoteChannels" + ":" + this.listToString(this.remoteChannels) +
                    "}";
        }

        /**
         * Each instance is one channel entry. remoteChan is a primitive int, so an instance built
         * with the no-argument constructor reads channel 0.
         */
        public static class RemoteChannelsBean implements Serializable {
            /**
             * 摄像机远程通道号
             */
            public int remoteChan;
            /**
             * 摄像机拍摄制式
             */
            public String standard;
            /**
             * 帧率范围
             */
            public List<String> range;


            public RemoteChannelsBean(int remoteChan, String standard, List range) {
                this.remoteChan = remoteChan;
                this.standard = standard;
                this.range = range;
            }

            public RemoteChannelsBean() {
            }

            public List<String> getRange() {
                return this.range;
            }

            public int getRemoteChan() {
                return this.remoteChan;
            }

            public String getStandard() {
                return this.standard;
            }

            /**
             * Renders range, so entries 25 and 30 become [25,30]. Null or empty gives [], and
             * every element must be non-null.
             */
            public String listToString(List list) {
                if (list == null) {
                    return "[]";
                }
                if (list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object o : list) {
                    sb.append(o.toString());
                    sb.append(",");
                }
                // drop the trailing comma
                sb.delete(sb.length() - 1, sb.length());
                return sb.append("]").toString();
            }

            public void setRange(List range) {
                this.range = range;
            }

            public void setRemoteChan(int remoteChan) {
                this.remoteChan = remoteChan;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            /**
             * remoteChan is appended as a decimal number and standard is unquoted. A null range
             * prints [] through listToString.
             */
            @Override
            public String toString() {
                return "{" +
                        "remoteChan" + ":" + this.remoteChan + "," +
                        "standard" + ":" + this.standard + "," +
                        "range" + ":" + this.listToString(this.range) +
                        "}";
            }
        }
    }
}
