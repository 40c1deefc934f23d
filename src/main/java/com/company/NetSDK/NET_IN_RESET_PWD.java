/*
 * Input for resetting or initialising a device password. It holds the MAC, account name, new
 * password, security code and contact as fixed-size byte buffers, single-byte codes for the reset
 * method and the initialisation state, and three flags. byInitStaus chooses the scenario, and
 * szContact matters only in the state-4 case.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_IN_RESET_PWD implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 设备物理地址 */
    public byte[]                     szMac               = new byte[40];
    /** 初始化账号 */
    public byte[]                     szUserName          = new byte[128];
    /** 新密码 */
    public byte[]                     szPwd               = new byte[128];
    /** 设备安全码，主要用于密码加密，设备一般不需要 */
    public byte[]                     szSecurity          = new byte[16];
    /** 接收认证码的联系方式，格式为手机号码或邮箱地址，除设备主动向SDK请求验证码场景（byInitStaus为4时）外，其他GetPwdSpe/ResetPwd请求都不需设置 */
    public byte[]                     szContact           = new byte[16];
    /** 密码管理方式：0-本地账号, 1-手机重置, 2-邮箱重置; 请求设置绑定预留联系方式，必须设置bSetContact为TRUE  */
    public byte                       byPwdResetWay;
    /** 当前设备初始化状态，0-用户首次设定密码, 2-用户已设定密码，忘记密码时需要密码重置, 3-SDK获取密码保存信息(EncryptVersion,SafeQuestionNum,EmailAddr,CellPhoneNum,AuthorityItems),
     * 4-设备局域网内San主动获取验证码（数字字母随机字符串）,SDK回复SanFindEncryptInfo  */
    public byte                       byInitStaus;
    /** bSetContact字段是否有效,  为FALSE表示只用于获取预留联系方式,为TRUE表示向SDK设置预留联系方式; */
    public boolean                    bSetContact;
    /** 是否更新vto手机调用ICC远端接口的密码 */
    public boolean                    bUpdateRemote;
    /** 是否同步已连接的设备的密码 */
    public boolean                    bSyncConnectedDevicePwd;
    
    /**
     * Adds nothing to the initializers. byPwdResetWay and byInitStaus stay 0 and all three flags
     * stay false; by the field comments, that default means a local-account method and first-time
     * password setup.
     */
    public NET_IN_RESET_PWD(){
    }
}
