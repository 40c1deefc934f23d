/*
 * Converts between byte counts and megabytes using 1024-based units.
 */
package com.mm.android.care.common.utils;

import java.text.DecimalFormat;

/**字节工具类**/
public class ByteUtils {

    /**
     * byteToMB(字节转换成MB)
     * @param storagePrecents
     * @return
     */
    public static String byteToMB(long storagePrecents){
        DecimalFormat df=new DecimalFormat("#.##");
        StringBuffer sb=new StringBuffer();
        // e.g. 1572864 bytes gives "1.5M"; "#.##" keeps at most two decimals and drops trailing
        // zeros.
        sb.append(df.format(storagePrecents/(1024.0*1024.0)));
        sb.append("M");
        return sb.toString();
    }


    /**
     * MegaByte to Byte
     * @param mb
     * @return
     */
    public static long megaByteToByte(int mb){
        // The long literals make the product long, so 4096 MB gives 4294967296 instead of
        // overflowing int.
        return mb * 1024L * 1024L;
    }
}
