/*
 * Models the reply to a channel list query. A code, success flag and message wrap a DataBean that
 * holds a list of ChannelListBean records. Each record describes one channel's device: its
 * address, port, login name, session ID, connection details, type and a list of MAC addresses.
 * Every level is a Serializable, @Keep bean with public fields and getters and setters. The
 * toString methods nest: the outer one prints data, which prints the channel list through its own
 * listToString. Each channel then prints its macs through a second, identical listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceChannelListResp implements Serializable {
   /**
    * 错误码
    */
   public String code;
   /**
    * 是否成功
    */
   public boolean success;
   /**
    * 错误信息
    */
   public String msg;
   /**
    * 返回参数
    */
   public DataBean data;

   public String getCode() {
      return code;
   }

   public DataBean getData() {
      return data;
   }

   public String getMsg() {
      return msg;
   }

   /**
    * success is a primitive, so it reads false on a reply built with no arguments.
    */
   public boolean getSuccess() {
      return success;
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

   @NonNull
   @Override
   public String toString() {
      // Embeds data.toString(), so a full reply logs every channel record, including each userName
      // and sid.
      return "{" +
            "code:" + code +
            ",success:" + success +
            ",msg:" + msg +
            ",data:" + data +
            "}";
   }

   @Keep
   public static class DataBean implements Serializable {
      /**
       * 通道列表
       */
      public List<ChannelListBean> channelList;

      public List<ChannelListBean> getChannelList() {
         return channelList;
      }

      /**
       * A null or empty list gives "[]". Otherwise each element's toString is followed by a comma,
       * and the final comma is removed before the closing bracket is added, so two channels
       * rendering as X and Y give "[X,Y]". Each element must be non-null because toString is
       * called on it directly.
       */
      public String listToString(List list) {
         if (list == null || list.size() == 0) {
            return "[]";
         } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object b : list) {
               buffer.append(b.toString());
               buffer.append(",");
            }
            // drop the trailing comma
            buffer.delete(buffer.length() - 1, buffer.length());
            buffer.append("]");
            return buffer.toString();
         }
      }

      public void setChannelList(List<ChannelListBean> channelList) {
         this.channelList = channelList;
      }

      @NonNull
      @Override
      public String toString() {
         // Uses listToString, so a missing channel list prints as [] instead of null.
         return "{" +
               "channelList:" + listToString(channelList) +
               "}";
      }

      @Keep
      public static class ChannelListBean implements Serializable {
         /**
          * 设备名称
          */
         public String name;
         /**
          * 设备地址
          */
         public String address;
         /**
          * 是否支持poe
          */
         public String poE;
         /**
          * 连接状态
          */
         public String status;
         /**
          * 设备端口
          */
         public String port;
         /**
          * 用户名
          */
         public String userName;
         /**
          * 通道唯一ID
          */
         public String uniqueChannel;
         /**
          * 通道号
          */
         public String channel;
         /**
          * 通道序列号
          */
         public String channelSn;
         /**
          * 用户登录后生成的ID
          */
         public String sid;
         /**
          * 连接类型
          */
         public String connectMode;
         /**
          * 连接状态
          */
         public String connectionState;
         /**
          * mac地址列表
          */
         public List<String> macs;
         /**
          * 设备类型 ipc vto nvr
          */
         public String type;

         /**
          * The getters return the stored references directly. For macs, this means a caller that
          * changes the returned list changes this record.
          */
         public String getAddress() {
            return address;
         }

         public String getChannel() {
            return channel;
         }

         public String getChannelSn() {
            return channelSn;
         }

         public String getConnectMode() {
            return connectMode;
         }

         public String getConnectionState() {
            return connectionState;
         }

         public List<String> getMacs() {
            return macs;
         }

         public String getName() {
            return name;
         }

         public String getPoE() {
            return poE;
         }

         public String getPort() {
            return port;
         }

         public String getSid() {
            return sid;
         }

         public String getStatus() {
            return status;
         }

         public String getType() {
            return type;
         }

         public String getUniqueChannel() {
            return uniqueChannel;
         }

         public String getUserName() {
            return userName;
         }

         /**
          * Works the same way as the DataBean method but is used here only for macs. The MAC
          * strings "a" and "b" become "[a,b]", and a null or empty list becomes "[]".
          */
         public String listToString(List list) {
            if (list == null || list.size() == 0) {
               return "[]";
            } else {
               StringBuffer buffer = new StringBuffer();
               buffer.append("[");
               for (Object b : list) {
                  buffer.append(b.toString());
                  buffer.append(",");
               }
               // drop the trailing comma
               buffer.delete(buffer.length() - 1, buffer.length());
               buffer.append("]");
               return buffer.toString();
            }
         }

         public void setAddress(String address) {
            this.address = address;
         }

         public void setChannel(String channel) {
            this.channel = channel;
         }

         public void setChannelSn(String channelSn) {
            this.channelSn = channelSn;
         }

         public void setConnectMode(String connectMode) {
            this.connectMode = connectMode;
         }

         public void setConnectionState(String connectionState) {
            this.connectionState = connectionState;
         }

         public void setMacs(List<String> macs) {
            this.macs = macs;
         }

         public void setName(String name) {
            this.name = name;
         }

         public void setPoE(String poE) {
            this.poE = poE;
         }

         public void setPort(String port) {
            this.port = port;
         }

         public void setSid(String sid) {
            this.sid = sid;
         }

         public void setStatus(String status) {
            this.status = status;
         }

         public void setType(String type) {
            this.type = type;
         }

         public void setUniqueChannel(String uniqueChannel) {
            this.uniqueChannel = uniqueChannel;
         }

         public void setUserName(String userName) {
            this.userName = userName;
         }

         @NonNull
         @Override
         public String toString() {
            // Prints all fourteen fields in declaration order. macs goes through listToString, so
            // an absent MAC list shows as [] while any other absent field shows as null.
            return "{" +
                  "name:" + name +
                  ",address:" + address +
                  ",poE:" + poE +
                  ",status:" + status +
                  ",port:" + port +
                  ",userName:" + userName +
                  ",uniqueChannel:" + uniqueChannel +
                  ",channel:" + channel +
                  ",channelSn:" + channelSn +
                  ",sid:" + sid +
                  ",connectMode:" + connectMode +
                  ",connectionState:" + connectionState +
                  ",macs:" + listToString(macs) +
                  ",type:" + type +
                  "}";
         }

         /**
          * Takes all fourteen fields in declaration order, name through type, and stores each
          * unchecked. The macs list is kept by reference.
          */
         public ChannelListBean(String name, String address, String poE, String status, String port, String userName, String uniqueChannel, String channel, String channelSn, String sid, String connectMode, String connectionState, List<String> macs, String type) {
            this.name = name;
            this.address = address;
            this.poE = poE;
            this.status = status;
            this.port = port;
            this.userName = userName;
            this.uniqueChannel = uniqueChannel;
            this.channel = channel;
            this.channelSn = channelSn;
            this.sid = sid;
            this.connectMode = connectMode;
            this.connectionState = connectionState;
            this.macs = macs;
            this.type = type;
         }

         /**
          * Leaves all fourteen fields null, for a deserializer or the setters to fill.
          */
         public ChannelListBean() {
         }
      }

      /**
       * Keeps the caller's list itself, so later changes to it appear in getChannelList and
       * toString.
       */
      public DataBean(List<ChannelListBean> channelList) {
         this.channelList = channelList;
      }

      public DataBean() {
      }
   }

   /**
    * Arguments follow declaration order, code before success.
    */
   public GetDeviceChannelListResp(String code, boolean success, String msg, DataBean data) {
      this.code = code;
      this.success = success;
      this.msg = msg;
      this.data = data;
   }

   public GetDeviceChannelListResp() {
   }
}
