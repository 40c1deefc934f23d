/*
 * Integer codes for the kind of sub-card fitted in a matrix device, held as public static final
 * int constants on a class rather than a Java enum, so fields elsewhere store them as plain int
 * values. The codes run without gaps from 0 to 26, one per card kind, and an int outside that
 * range has no named constant here.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class EM_MATRIX_SUB_CARD_TYPE implements Serializable
{
    /**
     * Fixed serial version; the class has no instance fields, so callers only ever use its
     * constants.
     */
    private static final long serialVersionUID = 1L;
     /**
      * Zero is the unknown kind, so an int field the caller never sets reads as unknown.
      */
     public static final int EM_MATRIX_SUB_CARD_TYPE_UNKNOWN=0;                  ///< 未知
     public static final int EM_MATRIX_SUB_CARD_TYPE_MAIN=1;                     ///< 主卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_INPUT=2;                    ///< 输入卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_OUTPUT=3;                   ///< 输出卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_ENCODE=4;                   ///< 编码卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_DECODE=5;                   ///< 解码卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_CASCADE=6;                  ///< 级联卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_INTELLIGENT=7;              ///< 综合卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_ALARM=8;                    ///< 告警卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_RAID=9;                     ///< 磁盘阵列卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NETDECODE=10;               ///< 网络解码卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NETENCODE=11;               ///< 网络编码卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NETSWITCH=12;               ///< 网络交换卡
     /**
      * Codes 22 and 23 are distinct values even though their labels read alike, so match on the
      * constant name or number, not the label.
      */
     public static final int EM_MATRIX_SUB_CARD_TYPE_TOUCHSCREEN=13;             ///< 触摸屏
     public static final int EM_MATRIX_SUB_CARD_TYPE_BACKUP=14;                  ///< 备份卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NETOUTPUT=15;               ///< 网络输出卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NETINPUT=16;                ///< 网络输入卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_CORE=17;                    ///< 核心卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NETSEND=18;                 ///< 网络传输卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_SEND=19;                    ///< 传输卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_ECOLOGY=20;                 ///< 生态卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NET_ECOLOGY=21;             ///< 网络生态卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_ECHO_OUTPUT=22;             ///< 回显卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_ECHO=23;			        ///< 回显卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NET_ECHO=24;		        ///< 网络回显卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_PREVIEW=25;			    ///< 预览卡
     public static final int EM_MATRIX_SUB_CARD_TYPE_NET_PREVIEW=26;		    ///< 网络预览卡
}
