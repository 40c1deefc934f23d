/*
 * Carries the general, non-PoE settings for a port as nullable Gson-mapped values. Unlike
 * TSPortInfoCfg, it holds no port or sub-port identifier.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSPortNormalCfg{

    /**
     * 双工模式，0：半双工，1:全双工, \"-1\"代表不支持
     */
    @SerializedName("duplexMode")
    var duplexMode:Int ?= null
        get() {
            // The custom getters and setters in this class only return or store the backing field,
            // so they behave like default accessors. Gson reads and writes the fields directly,
            // not through these accessors.
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 是否使能EEE节能功能:true:使能，false:去使能
     */
    @SerializedName("eeeCfg")
    var eeeCfg:Boolean ?= null
        get() {
            // A null here, as in every property of this class, means no value was given. With
            // Gson's default settings, that key is then omitted when the object is serialized.
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 是否使能流控:true:使能，false:去使能
     */
    @SerializedName("flowControlCfg")
    var flowControlCfg:Boolean ?= null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 流控单向双向，0：单向，1：双向，-1：代表不支持
     */
    @SerializedName("flowControlDirection")
    var flowControlDirection:Int ?= null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 端口link操作：true：UP，false：down
     */
    @SerializedName("linkCfg")
    var linkCfg:Boolean ?= null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 工作协商参数
     */
    @SerializedName("negotiateRate")
    var negotiateRate:Int ?= null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * 端口自定义id
     */
    @SerializedName("portNick")
    var portNick:String ?= null
        get() {
            return field
        }
        set(value) {
            field = value
        }
}
