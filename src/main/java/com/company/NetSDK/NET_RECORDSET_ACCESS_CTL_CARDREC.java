package com.company.NetSDK;

import java.io.Serializable;

/**
 * 门禁事件
 */
public class NET_RECORDSET_ACCESS_CTL_CARDREC implements Serializable {

    /**
     * Changing this value makes previously serialized records fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public int nRecNo; // 记录集编号
    public byte[] szCardNo = new byte[32]; // 卡号
    public byte[] szPwd = new byte[64]; // 密码
    public int nDoor; // 开门门号
    public int nErrorCode; // 错误码 ,按照位表示
    public boolean bStatus; // 开锁成功与否 true：成功 false：失败
    public int emMethod; // 开锁方法，请参照 EM_RECORDSET_ACCESSCTLCARDREC_METHOD
    public int emDirection; // 开门方向 0, 入门; 1,出门; 2, 未知
    public int emCardType; // 卡类型
    public boolean bIsEndless; // 该卡是否永久有效
    /**
     * stuTime and the other NET_TIME fields are created by the constructor, so reading them right
     * after construction needs no null check.
     */
    public NET_TIME stuTime; // 开锁时间
    public int nAliveFlag; // 保活事件
    public byte[] szUserID = new byte[32]; // 用户id
    public byte[] szSnapFtpUrl = new byte[260]; // 抓图
    public byte[] szReaderID = new byte[32]; // 读卡id
    public byte[] szRecordURL = new byte[128]; // 视频录像对应的ftp路径 长度是ftp路径
    public boolean bPersonStatus; // 人员状态：true-拉入人员；false-拉出人员；此字段可以通过
                                  // CONFIG_CAPS中的AccessControlCaps的nSupportImportAndExport字段判断，仅在nSupportImportAndExport>0时有效
    public int nNumbers; // 记录数
    public byte[] szClassNumber = new byte[32]; // 班次信息
    public byte[] szPhoneNumber = new byte[16]; // 电话号码
    public boolean bUseCardNameEx;
    public byte[] szCardName = new byte[64]; // 卡号名称

    public byte[] szSN = new byte[32]; // SN字段
    public boolean bCitizenIDResult; // 是否为二代证验证
    public byte[] szCitizenIDName = new byte[30]; // 二代证姓名
    public int emCitizenIDSex; // 二代证性别，参照枚举EM_SX_TYPE
    public int emCitizenIDEC;
    public NET_TIME stuCitizenIDBirth; // 出生年月日 stuCitizenIDBirth字段不填充
    public byte[] szCitizenIDAddress = new byte[108]; // 二代证地址
    public byte[] szCitizenIDAuthority = new byte[48]; // 二代证签发机关
    public NET_TIME stuCitizenIDStart; // 二代证有效期开始时间
    public NET_TIME stuCitizenIDEnd; // 二代证有效期结束时间 有效期非可识别字符用时间最大时间替代

    public byte[] szSnapFaceURL = new byte[128]; // 人脸图片ftp路径
    public byte[] szCitizenPictureURL = new byte[128]; // 人证比对图片ftp路径
    public int emSex; // 人员性别，参照枚举EM_SX_TYPE
    public byte[] szCitizenIDNo = new byte[20]; // 二代证号码
    public byte[] szRole = new byte[32]; // 人员角色
    public byte[] szProjectNo = new byte[32]; // 项目编号
    public byte[] szProjectName = new byte[64]; // 项目名称
    public byte[] szBuilderName = new byte[64]; // 承包商名称
    public byte[] szBuilderID = new byte[32]; // 承包商id
    public byte[] szBuilderType = new byte[32]; // 承包商类型
    public byte[] szBuilderTypeID = new byte[8]; // 工种编号
    /**
     * Held in a signed 32-bit int, so the largest second count it can carry is 2147483647.
     */
    public int nCreateTimeRealUTC; // 记录生成的时间戳,该时间是秒级时间戳，从1970年1月1日至今的秒数,
                                   // 指定时间的时间戳与该时间不同，可获取该值
    public byte[] szPictureID = new byte[64]; // 图片唯一标识
    /**
     * A Java long is 64 bits wide, unlike the int fields around it.
     */
    public long nAKID; // 录像标识
    public int emAttendanceState; // 考勤状态 0：正常考勤 1：早退考勤 2：迟到考勤 3：迟到且早退 4：无效考勤 5：全勤考勤
                                  // 6：不够工时的考勤
    public byte[] szContractID = new byte[16]; // 合同号
    public byte[] szWorkerTypeID = new byte[8]; // 工种类型编号
    public byte[] szWorkerTypeName = new byte[32]; // 工种类型名称
    public NET_MAN_TEMPERATURE_INFO stuManTemperatureInfo; // 人体温度信息
    public int nOperationMode; // 开门方式 0, 正常模式; 1,刷卡添加数据模式;
    public NET_COMPANION_INFO[] stuCompanionInfo = new NET_COMPANION_INFO[12]; // 陪同人员
    public int nCompanionInfo; // 陪同人员信息个数
    public int nCustomerPWDType; // 客户密码类型 -1: 无效; 0: 投诉码; 1: 潜逃码 2: 部件更新码; 3: 报警延时码; 4: 报警关闭码; 99: 其它;
    
    /**
     * Java bytes are signed (-128 to 127); the documented values 0 to 2 fit directly.
     */
    public byte nRedScarfResult; //是否披红丝带结果. 0 ：无效值 1 未披红丝带 2 已披红丝带
    public int nScore; // 当前分数，两人同时过得双倍得分
    public int emHatColor; // 安全帽颜色
    public int emMask; // 口罩状态
    public byte[] szQRCode = new byte[512]; // 二维码内容，如果二维码过长，该字段填充部分内容，比如二维码内容是123456789ABCDEFG,那么该字段内容是123456789ABCD
    public NET_TIME stuQRCodeValidTo; // 二维码有效期结束时间
    public byte[] szSection = new byte[64]; // 工段
    public byte[] szWorkClass = new byte[256]; // 所属班组
    public int emLiftCallerType; // 呼梯记录对应的通行方向 参照 EM_LIFT_CALLER_TYPE
    public int nLiftNo; // 梯层编号
    public int emHatStyle; // 安全帽状态 参照 EM_HAT_STYLE_TYPE
    public NET_TEST_RESULT stuTestResult; // 人员检测结果信息 参照 NET_TEST_RESULT
    public byte[] szCardNameEx = new byte[128]; // 卡号，若大于32位，存储此字段
    /**
     * byte[] name[] is the same type as byte[][]. The constructor gives it 8 rows of 32 bytes.
     */
    public byte[] szVaccinateDate[];
    public byte[] szVaccineName = new byte[128]; // 疫苗名称
    public int nFaceIndex; // 人脸在图片中的索引，记录第几张图片的人脸与指纹验证通过；索引从1开始，0为初始值
    public int nVaccinateFlag; // 是否接种疫苗
    public int nAntigenStatus; // 新冠核酸检测状态 0：阴性（正常），其他：异常
    public int nDateCount; // 有效日期个数
    public int nHSJCResult; // 核酸检测结果 0：未做核酸检测 1：阳性 2：阴性
    /**
     * The constructor's 32 bytes fit the 19-character placeholder "9999-00-00 00:00:00" that marks
     * no test.
     */
    public byte[] szHSJCReportDate; // 核酸检测报告时间 未做新检时，为“9999-00-00 00:00:00” 格式："yyyy-mm-dd hh::mm::ss"
    public int nPassResult; // 通过结果 统一取值范围，已做入参设备取值1和0 0：禁止通行 1：通行正常 2：通行禁止 3：通用无感通行 4：温度异常禁止通行 5：口罩佩戴不规范禁止通行 
    public int nHSJCExpiresIn; // 核酸检测结果有效期 剩余有效天数
    public int nAntigenExpiresIn; // 抗原检测结果有效期 剩余有效天数
    /**
     * Declared as byte[][]. The constructor allocates 16 rows of 128 bytes, and nCityCount says
     * how many rows are used.
     */
    public byte[] szPassingCity[]; // 途径城市（详细至市级） char 最大字节长度：128 NET_RECORDSET_ACCESS_CTL_CARDREC::nCityCount 为数组长度
    public int nCityCount; // 途径城市个数
    public byte[] szTrafficPlate; // 行车路线 GUID 最大字节长度：32 字节
    public byte[] szRecordLocalUrl; // 视频录像对应的本地路径 char 最大字节长度：128 字节，UTF8 编码
    public int emQRCodeState; // 二维码状态 二维码状态 参照 EM_HSJC_RES_TYPE
    public int emQRCodeIsExpired; // 二维码是否过期
    public byte[] szAntigenReportDate; // 抗原检测报告时间 未做新检时，为“9999-00-00 00:00:00” 格式："yyyy-mm-dd hh::mm::ss"
    public int nBlockId; // 考勤规则 (班组id)
    public int emFaceCheck; // 人员身份
    public byte[] szCheckOutType; // 检出类型
    public byte[] szCheckOutCause; // 报警内容
    public byte[] szLocationName; // 位置名称. 该字段用于第三方日志数据传递需要以字符串形式标识刷卡位置，与设备无关
    public int emTravelCodeColor; // 通行码颜色
    public byte[] szLocationAddress; // 位置地址信息. 该字段用于第三方日志数据传递需要以字符串形式标识刷卡位置，与设备无关
    public int emTestItems; // 过闸的检测项类型. 参考"过闸的检测项类型"
    public byte[] szLocationType; // 位置类型
    public byte[] szUserIDEx; // 用户ID(用于通道客流记数)
    public byte[] szRoomNumber; // 门牌号
    public byte[] szBTCardNo; // 蓝牙卡号。

    /**
     * Creates the nested time and info objects and allocates the arrays declared without an
     * initializer. The sizes follow the byte lengths in the field comments, for example 128 for
     * szRecordLocalUrl and 32 for szTrafficPlate.
     */
    public NET_RECORDSET_ACCESS_CTL_CARDREC() {
        stuTime = new NET_TIME();
        stuCitizenIDBirth = new NET_TIME();
        stuCitizenIDStart = new NET_TIME();
        stuCitizenIDEnd = new NET_TIME();
        stuQRCodeValidTo = new NET_TIME();
        stuManTemperatureInfo = new NET_MAN_TEMPERATURE_INFO();
        stuTestResult = new NET_TEST_RESULT();
        for (int i = 0; i < stuCompanionInfo.length; i++) {
            stuCompanionInfo[i] = new NET_COMPANION_INFO();
        }
        szVaccinateDate = new byte[8][32];

        szPassingCity = new byte[16][128];

        szTrafficPlate = new byte[32];

        szRecordLocalUrl = new byte[128];

        szHSJCReportDate = new byte[32];

        szAntigenReportDate = new byte[32];

        szCheckOutType = new byte[32];
        szCheckOutCause = new byte[512];

        szLocationName = new byte[256];

        szLocationAddress = new byte[256];

        szLocationType = new byte[256];

        szUserIDEx = new byte[128];

        szRoomNumber = new byte[32];

        szBTCardNo = new byte[32];
    }
}
