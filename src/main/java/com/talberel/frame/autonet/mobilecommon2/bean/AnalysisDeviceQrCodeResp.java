package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <p>文件描述：[获取设备二维码信息结果]</p>
 */
@Keep
public class AnalysisDeviceQrCodeResp implements Serializable {

    /**
     * Response bean for parsing a device QR code. success is primitive and reads false when not
     * set, while code, errMsg and data stay null. The constructor order here is code, errMsg,
     * success, data, which differs from AddSmartDevResp, so check the order when copying calls
     * between them.
     */
    public String code;
    public String errMsg;
    public boolean success;
    public DataBean data;

    /**
     * 实例化
     *
     * @param code    返回码
     * @param errMsg  错误信息
     * @param success success
     * @param data    结果
     */
    public AnalysisDeviceQrCodeResp(String code, String errMsg, boolean success, DataBean data) {
        this.code = code;
        this.errMsg = errMsg;
        this.success = success;
        this.data = data;
    }

    /**
     * 获取 返回码
     *
     * @return code 返回码
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取 结果
     *
     * @return data result
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 获取 错误信息
     *
     * @return errMsg 错误信息
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 获取 success
     *
     * @return success success
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * 设置 返回码
     *
     * @param code 返回码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置 结果
     *
     * @param data 结果
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 设置 错误信息
     *
     * @param errMsg 错误信息
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * 设置 success
     *
     * @param success success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 实例化一个空对象
     */
    public AnalysisDeviceQrCodeResp() {
    }

    /**
     * An empty instance prints {code:null,errMsg:null,success:false,data:null}.
     */
    @Override
    public String toString() {
        return "{code:" + code + ",errMsg:" + errMsg +
                ",success:" + success + "" + ",data:" + data + "}";
    }


    /**
     * 结果 data
     */
    public static class DataBean implements Serializable {
        /**
         * Fifteen String fields, all nullable, declared in the order the full constructor takes
         * them. Because they all share one type, a misordered argument still compiles. Each field
         * has a getter, a setter, a constructor parameter and a toString entry, so a new field
         * needs all four.
         */
        public String cn;
        public String sn;
        public String dt;
        public String di;
        public String pid;
        public String sid;
        public String sc;
        public String dn;
        public String tg;
        public String mac;
        public String nc;
        public String tp;
        public String rc;
        public String pn;
        public String imei;

        /**
         * 实例化
         *
         * @param cn   CMEI
         * @param sn   设备唯一内部证书
         * @param dt   设备类型
         * @param di   闭锁布撤防下发id
         * @param pid  产品型号
         * @param sid  软件版本
         * @param sc   安全码
         * @param dn   设备名称
         * @param tg   厂商缩写
         * @param mac  物理地址
         * @param nc   匿名码
         * @param tp   网络类型
         * @param rc   产品批号
         * @param pn   批号
         * @param imei IMEI
         */
        public DataBean(String cn, String sn, String dt, String di, String pid, String sid, String sc, String dn, String tg, String mac, String nc, String tp, String rc, String pn, String imei) {
            // Each assignment matches the parameter list one to one. Keep them aligned when
            // inserting a parameter, because a shifted line silently swaps two values.
            this.cn = cn;
            this.sn = sn;
            this.dt = dt;
            this.di = di;
            this.pid = pid;
            this.sid = sid;
            this.sc = sc;
            this.dn = dn;
            this.tg = tg;
            this.mac = mac;
            this.nc = nc;
            this.tp = tp;
            this.rc = rc;
            this.pn = pn;
            this.imei = imei;
        }

        /**
         * 获取 CMEI
         *
         * @return cn CMEI
         */
        public String getCn() {
            return cn;
        }

        /**
         * 获取 闭锁布撤防下发id
         *
         * @return di 闭锁布撤防下发id
         */
        public String getDi() {
            return di;
        }

        /**
         * 获取 设备名称
         *
         * @return dn 设备名称
         */
        public String getDn() {
            return dn;
        }

        /**
         * 获取 设备类型
         *
         * @return dt 设备类型
         */
        public String getDt() {
            return dt;
        }

        /**
         * 获取 IMEI
         *
         * @return imei IMEI
         */
        public String getImei() {
            return imei;
        }

        /**
         * 获取 物理地址
         *
         * @return mac 物理地址
         */
        public String getMac() {
            return mac;
        }

        /**
         * 获取 匿名码
         *
         * @return nc 匿名码
         */
        public String getNc() {
            return nc;
        }

        /**
         * 获取 产品型号
         *
         * @return pid 产品型号
         */
        public String getPid() {
            return pid;
        }

        /**
         * 获取 批号
         *
         * @return pn 批号
         */
        public String getPn() {
            return pn;
        }

        /**
         * 获取 产品批号
         *
         * @return rc 产品批号
         */
        public String getRc() {
            return rc;
        }

        /**
         * 获取 安全码
         *
         * @return sc 安全码
         */
        public String getSc() {
            return sc;
        }

        /**
         * 获取 软件版本
         *
         * @return sid 软件版本
         */
        public String getSid() {
            return sid;
        }

        /**
         * 获取 设备唯一内部证书
         *
         * @return sn 设备唯一内部证书
         */
        public String getSn() {
            return sn;
        }

        /**
         * 获取 厂商缩写
         *
         * @return tg 厂商缩写
         */
        public String getTg() {
            return tg;
        }

        /**
         * 获取 网络类型
         *
         * @return tp 网络类型
         */
        public String getTp() {
            return tp;
        }

        /**
         * 设置 CMEI
         *
         * @param cn CMEI
         */
        public void setCn(String cn) {
            this.cn = cn;
        }

        /**
         * 设置 闭锁布撤防下发id
         *
         * @param di 闭锁布撤防下发id
         */
        public void setDi(String di) {
            this.di = di;
        }

        /**
         * 设置 设备名称
         *
         * @param dn 设备名称
         */
        public void setDn(String dn) {
            this.dn = dn;
        }

        /**
         * 设置 设备类型
         *
         * @param dt 设备类型
         */
        public void setDt(String dt) {
            this.dt = dt;
        }

        /**
         * 设置 IMEI
         *
         * @param imei IMEI
         */
        public void setImei(String imei) {
            this.imei = imei;
        }

        /**
         * 设置 物理地址
         *
         * @param mac 物理地址
         */
        public void setMac(String mac) {
            this.mac = mac;
        }

        /**
         * 设置 匿名码
         *
         * @param nc 匿名码
         */
        public void setNc(String nc) {
            this.nc = nc;
        }

        /**
         * 设置 产品型号
         *
         * @param pid 产品型号
         */
        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * 设置 批号
         *
         * @param pn 批号
         */
        public void setPn(String pn) {
            this.pn = pn;
        }

        /**
         * 设置 产品批号
         *
         * @param rc 产品批号
         */
        public void setRc(String rc) {
            this.rc = rc;
        }

        /**
         * 设置 安全码
         *
         * @param sc 安全码
         */
        public void setSc(String sc) {
            this.sc = sc;
        }

        /**
         * 设置 软件版本
         *
         * @param sid 软件版本
         */
        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * 设置 设备唯一内部证书
         *
         * @param sn 设备唯一内部证书
         */
        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * 设置 厂商缩写
         *
         * @param tg 厂商缩写
         */
        public void setTg(String tg) {
            this.tg = tg;
        }

        /**
         * 设置 网络类型
         *
         * @param tp 网络类型
         */
        public void setTp(String tp) {
            this.tp = tp;
        }

        /**
         * Prints every field in constructor order with no quotes. An empty instance yields fifteen
         * key:null pairs.
         */
        @Override
        public String toString() {
            return "{cn:" + cn + ",sn:" + sn + ",dt:" + dt + ",di:" + di +
                    ",pid:" + pid + ",sid:" + sid + ",sc:" + sc + ",dn:" + dn +
                    ",tg:" + tg + ",mac:" + mac + ",nc:" + nc + ",tp:" + tp +
                    ",rc:" + rc + ",pn:" + pn + ",imei:" + imei + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }
}
