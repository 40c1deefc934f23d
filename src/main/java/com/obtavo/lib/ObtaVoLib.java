package com.obtavo.lib;

import com.sun.jna.IntegerType;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.obtavo.lib.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * JNA mapping of the native library "tsl". Method names and parameter order must match the
 * exported C symbols. JNA converts String arguments to NUL-terminated C strings using its default
 * encoding.
 */
public interface ObtaVoLib extends Library {
    /**
     * 加载动态库
     */
    public static ObtaVoLib loadLibrary() {
        ObtaVoLib obtavoInstance = null;
        try {
            // The first attempt uses the plain library name and JNA's search path. The fallback
            // uses the name resolved by LibraryLoad.getLoadLibrary.
            obtavoInstance = Native.load("tsl", ObtaVoLib.class);
        } catch (UnsatisfiedLinkError e) {
            try {
                obtavoInstance = Native.load(LibraryLoad.getLoadLibrary("libtsl"), ObtaVoLib.class);
            } catch (UnsatisfiedLinkError error) {
                // This runs while OBTAVO_INSTANCE is being initialized. The exception therefore
                // reaches callers as an ExceptionInInitializerError on first access, and later
                // accesses then fail with NoClassDefFoundError.
                throw new UnsupportedOperationException("Unable to load native library: " + error.getMessage());
            }
        }
        return obtavoInstance;
    }

    /**
     * Loaded once, when the interface's static fields are initialized. Every static use of the SDK
     * in this package shares this instance.
     */
    public static final ObtaVoLib OBTAVO_INSTANCE = loadLibrary();

    /**
     * 设备登录到物联网平台
     * @param lpszJsonStr 
     *  Json格式如下：
     *  {
     *      "version"     : "1.0",       // 版本默认1.0
     *      "params" :
     *      {
     *          "accessIp"    : "",      // 接入点IP地址
     *          "accessPort"  : 1883,    // 接入点端口
     *          "connectType" : "mqtt",  // 连接类型: 默认mqtt
     *          "accessProto" : "tcp",   // tcp 或ssl
     *          "productId"   : 610231,  // 产品标识
     *          "deviceName"  : "xxx",   // 设备名| 必填
     *          "sign"        : ""       // 注册信息加密字符串，包含版本，method，appId，nonce时间戳
     *          "nonce"       : "",      // 随机值，由云平台使用
     *          "appId"       : 1000004, // 应用id
     *          "apiVersion"  : "1.0",   // 应用版本，默认1.0
     *      }
     *  }
     * @return
     * 
     *  错误信息返回格式Json：
     * {
     *     "status": "success", // 状态: error 错误,help 帮助, success 成功
     *     "code": 0, // 错误代码:
     *     其值为0正常(-2:用户输入参数errorMsg错误,-3:请求limsServer数据失败,-60201:authId无效,-104:已经注册过设备,-116:sign无效,-132:productId无效,-133:deviceName无效,-134:设备名已重复);
     *     负数并参考错误说明
     *     "method": "thing.device.login", // 方法
     *     "data": {},
     *     "errorMsg": "" // 错误详细信息
     * }
     */
    public int tsl_loginDevice(String lpszJsonStr);

    /**
     * 设备注销
     * @param lpszJsonStr
     *  Json格式如下：
     *  {
     *      "deviceId"    : "",       // 设备ID
     *      "productId"   : 610231,  // 产品标识
     *      "deviceName"  : "xxx",   // 设备名| 必填
     *  } 
     * @return
     *  Json格式如下：
     *  {
     *      "status": "success", // 状态: error 错误,help 帮助, success 成功
     *      "code"  : 200,       // 错误代码: 其值为200正常,负数并参考错误说明
     *      "method": "thing.device.logout",
     *      "data"  :             
     *      {
     *          "deviceId"   : "",
     *          "productId"  : 610231,
     *          "deviceName" : ""
     *      },
     *      "errorMsg":""         // 错误详细信息
     *  }
     */
    public int tsl_logoutDevice(String lpszJsonStr);

    /**
     * 应用@根据附录及设备录入信息申请物联网设备
     * @param lpszJsonStr
     *  Json格式如下：
     *  {
     *      "version"      : "1.0",     // 版本必填
     *      "method"       : "",        // 请求方法,必填
     *      "params"       :            // 应用实现请求
     *      {
     *          "appId"    : 1000004,   // 应用id
     *           ...
     *      }
     *  }
     * @return
     *  Json格式如下：
     *  {
     *      "productId"  : 610230, // 产品Id
     *      "deviceName" : "xxx"   // 设备名
     *  }
     */
    public int tsl_applyDevice(String lpszJsonStr);
    
    /**
     * 应用@删除物联网设备
     * @param lpszJsonStr
     *  Json格式如下：
     *  {
     *      "productId"  : 610230, // 产品Id: 必填
     *      "deviceName" : "xxx"   // 设备名: 必填
     *  }
     */
    public int tsl_removeDevice(String lpszJsonStr);

    /**
     * 应用@设备ID查询或获取设备的四元组(productId，deviceName)，并返回所在状态
     * @param lpszJsonStr
     *  Json格式如下：
     *  {
     *      "productId"  : 610230, // 产品Id: 必填
     *      "deviceName" : "xxx"   // 设备名: 必填
     *  }
     * @return
     * Json格式如下：
     * {
     *     "status" : "success", // 状态: error 错误,help 帮助, success 成功
     *     "code"   : 200,  // 错误代码: 其值为200正常,负数并参考错误说明
     *     "method" : "thing.device.state",
     *     "data" :
     *     {
     *        "deviceId"    :"",      // 设备ID
     *        "productId"   : 610230, // 产品Id
     *        "deviceName"  : "xxx",  // 设备名
     *        "deviceState" : "online" // 设备状态 online 在线，offline 离线, disabled 删除（逻辑删除）
     *     }
     * }
     */
    public Pointer tsl_getDeviceState(String lpszJsonStr);

    /**
     * 应用@查询设备能力
     * @param lpszJsonStr
     * Json格式如下：
     * {
     * 		"method" : "thing.queryDeviceCapacities",
     *  	"version": "1.0",     	// 版本可选,默认1.0
     *  	"params":				// 应用实现请求
     *  	{
     *  		"productId"   : 610230, // 产品Id
     *  		"deviceName"  : "xxx"   // 你定义的设备名
     *  	}
     * }
     * @return 
     * 以上参数对就响应JSON说明：
     * {
     *  	"status": "success",                                                        // 状态: error 错误,help 帮助, success 成功
     *  	"code": 200,                                                                // 错误代码: 其值为200正常,负数并参考错误说明
     *  	"method": "tsl.queryDeviceCapabilities",                                    // 方法
     *  	"data":                                                                     // 服务请求之后返回的数据(可为数组,对象,值)
     *  	{
     *  		"deviceId"           : "",                                              // 云平台设备id
     *  		"productId"          : "610230",                                        // 产品Id
     *  		"deviceName"         : "xxx",                                           // 你定义的设备名
     *  		"upLimit"            : 5,                                               //（上行)缓冲队列大小,用于上报数据或上报事件
     *  		"downLimit"          : 5,                                               // (下行)缓冲队列大小,用于下发属性或调用服务
     *  		"supportPropertyGet" : 1                                                // 是否可读属性值,用于应用查询设备端上报的属性值，0 或 1
     *  		"supportServiceGet"  : 1                                                // 是否支持主动调用服务, 用于应用端进行主动远程调用技能
     *  		"supportDeviceReset" : 1                                                // 是否支持重置, 用于应用端进行远程重置设备
     *  		"supportState"       : 1                                                // 是否支持状态上报
     *  		"supportEvent"       : 1                                                // 是否支持事件上报
     *  		"supportEventPull"   : 1                                                // 是否支持事件拉取
     *  		"supportService"     : 1                                                // 是否支持技能下发
     *  		"supportServiceSync" : 1                                                // 是否支持技能下发中同步接口
     *  		"formatType"         : 1
     *  	},
     *  	"errorMsg": ""                                                               // 错误详细信息
     * }
     */      
    public Pointer tsl_queryDeviceCapacitiesSync(int connectId, String lpszJsonStr);

    /**
     * 应用@反向调用服务功能
     * 这种重量级API需要注意一点,为了加速SDK访问服务速度除了以下参数vals必须格式化一下,如:"aabb"  要转成["aabb"]再传入这个函数,常见的转换方法: { "vals".append({要同步的数据}); }
     * @param lpszJsonStr
     * Json格式如下：
     * {
     * 		"method" : "thing.callService",
     *  	"version": "1.0",     	// 版本可选,默认1.0
     *  	"timeout": 8888,        // 超时时间
     *  	"params":				// 应用实现请求
     *  	{
     *  		"productId"   : 610230, // 产品Id
     *  		"deviceName"  : "xxx",  // 你定义的设备名
     *  		"vals":[{"serviceValue":值数据}]
     *  	}
     * }
     * @return  Json
     * 以上参数技能服务响应JSON说明：
     * 当为1时吗时value是值
     * 当为2时吗时value是对象
     * 当为3时吗时value是数组
     * 当为4时吗时value是字符
     * 
     * {
     *  	"status": "success",                                        // 状态: error 错误,help 帮助, success 成功
     *  	"code": 200,                                                // 错误代码: 其值为200正常,负数并参考错误说明
     *  	"method": "tsl.callService",                                // 方法
     *  	"data":                                                     // 服务请求之后返回的数据(可为数组,对象,值)
     *  	[{
     *  		"serviceName    : "",                                   // 服务名称下发应与此一致
     *  		"formatType"    : 1,                                    // 格式类型
     *  		"value"         : 值数据                                // 下发值
     *  	}],
     *  	"errorMsg": ""                                              // 错误详细信息
     *  }
     */     
    public Pointer tsl_callServiceSync(int connectId, String lpszJsonStr1, String lpszJsonStr2);    
    
    public int tsl_callService(String lpszJsonStr);
    
    /**
     * 获取某设备属性下某个key的物模型数据
     */
    public Pointer tsl_getKeyThingModel(String lpszJsonStr1,String lpszJsonStr2);
    
    /**
     * Returns a buffer from the library to be freed. getErrorDescription shows the required order:
     * copy the content out first, release afterwards, and never read the Pointer again.
     */
    public void tsl_releaseBuffer(Pointer pBuffer);

    /**
     * JNA callback. The Java object passed to tsl_setMessageCallback must stay strongly reachable
     * for as long as native code may call it; otherwise garbage collection can free the native
     * stub. invoke receives the message as a JSON string.
     */
    public interface tls_message_callback extends SDKCallback {
        public int invoke(String callJson);
    }

    /**
     *  消息通知回调
     */
    public void tsl_setMessageCallback(tls_message_callback fMessage);
    
    /**
     * Message type codes compared with values from the native library, so each number must stay
     * equal to the library's own. Type 3 is the only one named without the TLS_ prefix.
     */
    public static final int MESSAGE_TYPE_DEVICE_SERVICE_REQ = 3; // 设备服务请求
    public static final int TLS_MESSAGE_TYPE_DEVICE_CAPACITY_RSP = 2; // 设备看能力操作响应
    public static final int TLS_MESSAGE_TYPE_DEVICE_SERVICE_RSP = 4; // 设备服务响应

    public static final int TLS_MESSAGE_TYPE_DEVICE_EVENT_JOIN = 5; // 设备登录时事件
    public static final int TLS_MESSAGE_TYPE_DEVICE_EVENT_LOGOUT = 7; // 设备注销时事件
    public static final int TLS_MESSAGE_TYPE_DEVICE_EVENT_REFRESH_DEVICE_STATUS = 6; // 状态提示时事件

    public static final int TLS_MESSAGE_TYPE_DEVICE_EVENT_POST = 8; // 设备上报事件
    
    /**
     * Values used in the JSON "method" field of requests.
     */
    public static final String THING_METHOD_DEVICE_CAPACITY = "thing.device.capacity";// 设备能力


    public static final String THING_METHOD_DEVICE_REGISTER = "thing.device.register";// 设备注册请求方法
    public static final String THING_METHOD_DEVICE_REGISTER_ANONYMOUS = "thing.device.register.anonymous";// 匿名设备注册请求方法
    public static final String THING_METHOD_DEVICE_LOGIN = "thing.device.login";// 设备登录请求方法
    public static final String THING_METHOD_DEVICE_LOGOUT = "thing.device.logout";// 设备注销请求方法
    public static final String THING_METHOD_DEVICE_LOGIN_ANONYMOUS = "thing.device.login.anonymous";// 匿名设备登录请求方法
    
    /**
     * Structure base class that derives the native field order by reflection instead of a
     * hand-written list.
     */
    public static class SdkStructure extends Structure {
        @Override
        public int fieldOffset(String name) {
            return super.fieldOffset(name);
        }

        @SuppressWarnings("rawtypes")
        @Override
        protected List<String> getFieldOrder() {
            // Subclass fields come before superclass fields. For B extends A extends SdkStructure,
            // B's fields precede A's, and the native layout must follow that order.
            List<String> fieldOrderList = new ArrayList<String>();
            Class cls = this.getClass();
            // The walk stops at SdkStructure, so neither its members nor Structure's enter the
            // layout.
            while(!cls.equals(SdkStructure.class)) {
                Field[] fields = cls.getDeclaredFields();
                for(Field f : fields) {
                    int mods = f.getModifiers();
                    // Only public instance fields become native fields. Static constants and
                    // non-public helpers stay out of the layout.
                    if (Modifier.isStatic(mods) || !Modifier.isPublic(mods)) {
                        continue;
                    }
                    fieldOrderList.add(f.getName());
                }
                
                cls = cls.getSuperclass();
            }
            return fieldOrderList;
        }
    }

    /**
     * Integer whose width is chosen per platform. The listed 64-bit prefixes force 8 bytes, which
     * on win32-amd64 differs from Native.LONG_SIZE (4). The listed 32-bit prefixes force 4. Any
     * other prefix keeps Native.LONG_SIZE.
     */
    public class LLong extends IntegerType {
        private static final long serialVersionUID = 1L;
        /**
         * Read by each constructor, so changing it affects only instances created afterwards.
         */
        public static int size;
        static {
            size = Native.LONG_SIZE;
    	    if (Utils.getOsPrefix().equalsIgnoreCase("linux-amd64")
                    || Utils.getOsPrefix().equalsIgnoreCase("win32-amd64")
                    || Utils.getOsPrefix().equalsIgnoreCase("mac-64")) {
                size = 8;
            } else if(Utils.getOsPrefix().equalsIgnoreCase("linux-i386") 
                      || Utils.getOsPrefix().equalsIgnoreCase("win32-x86")) {
                size = 4;
            }
        }
        /**
         * Zero value with the platform width chosen above.
         */
        public LLong() {
            this(0);
        }

        public LLong(long value) {
            super(size, value);
        }
    }
    
    public int tsl_setLogConfig(String lpszJsonStr1, String lpszJsonStr2);
    
    public int tsl_setLogLevel(String iLevel);

    public void tsl_setHttpConnCount(int count);
    
    public int tsl_applyThingModel(String lpszJsonStr);
    
    public int tsl_startTool();
    
    
    public Pointer tsl_getLastError();
    
    public Pointer tsl_checkState(String lpszJsonStr);

    public Pointer Curl_Post(String lpszUrl1, String lpszUrl2, String lpRequestInfo, String lpSession);
    
    public Pointer Curl_PostFile(String szWebUrl,String szSession,String szFileName,String szFilePath,Pointer fieldNames,int timesize,int isZip);
    
    public void tsl_printBuildInfo();
    
    public Pointer tsl_getUsage(String lpszJsonStr1,String lpszJsonStr2);
    
    public int tsl_HelpPrintInit(String lpszJsonStr);
    
    public int tsl_HelpPrintln(String lpszJsonStr);
    
    public static final String INNER_COMMAND_SEND_OUT = "inner.command.send.out";

}
