/*
 * Moves data between Java and native memory through JNA. It copies Structure contents to and from
 * Pointers at byte offsets, packs strings into fixed byte or char buffers, and reads GBK text
 * back. It also splits a byte into bits and computes a file's MD5. The struct-array methods lay
 * structures end to end, advancing the offset by each one's size(). getErrorDescription reads the
 * library's last error text and then hands that buffer back with tsl_releaseBuffer.
 */
package com.obtavo.lib;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class ToolKits {
    /**
     * Reading this field initializes ObtaVoLib.OBTAVO_INSTANCE, so the first use of ToolKits loads
     * the native library.
     */
    static ObtaVoLib tslsdkapi = ObtaVoLib.OBTAVO_INSTANCE;
    /**
     * 转码GBK-Java字符为字节
     */
    public static void StringToByteArr(String src, byte[] szbuf) {
        try {
            // The rest of szbuf is not cleared. An encoding longer than szbuf copies the bytes
            // that fit, then throws ArrayIndexOutOfBoundsException, which is caught and printed.
            byte text[] = src.getBytes("GBK");
            for (int i = 0; i < text.length; i++) {
                szbuf[i] = text[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SetStructDataToPointer(Structure structure, Pointer pPointerData, long offset) {
        // write() first pushes the Java field values into the structure's own memory, so the
        // copied bytes match the current fields.
        structure.write();
        pPointerData.write(offset, structure.getPointer().getByteArray(0, structure.size()), 0, structure.size());
    }

    public static void SetStructArrToPointerData(Structure structs[], Pointer pPointerData) {
        long offset = 0;

        for (int i = 0; i < structs.length; ++i) {
            ToolKits.SetStructDataToPointer(structs[i], pPointerData, offset);
            // Structures are packed back to back: three 12-byte structs land at offsets 0, 12 and
            // 24, so pPointerData must hold the sum of all sizes.
            offset += structs[i].size();
        }
    }

    
    /**
     * 复制C返回数据到JAVA中结构体
     */
    public static void GetPointerDataToStruct(Pointer pPointerData, long offset, Structure structure) {
        // The copy below overwrites all size() bytes, and read() then refreshes the Java fields
        // from the new memory.
        structure.write();
        structure.getPointer().write(0, pPointerData.getByteArray(offset, structure.size()), 0, structure.size());
        // 必须同步，否则结构体数组值内容获取不正确
        structure.read();
    }

    public static void GetPointerData(Pointer pPointerData, Structure structure) {
        GetPointerDataToStruct(pPointerData, 0, structure);
    }

    public static void GetPointerDataToStructArr(Pointer pPointerData, Structure[] structs) {
        long offset = 0;
        for (int i = 0; i < structs.length; ++i) {
            GetPointerDataToStruct(pPointerData, offset, structs[i]);
            offset += structs[i].size();
        }
    }

    public static void StringToByteArray(String srcString, byte[] desarr) {
        // Zeroing first leaves every byte past the string as a terminator; a string exactly as
        // long as desarr leaves none.
        for (int i = 0; i < desarr.length; i++) {
            desarr[i] = '\0';
        }
        // Uses the platform default charset; more bytes than desarr holds makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(srcString.getBytes(), 0, desarr, 0, srcString.getBytes().length);
    }

    public static void StringToCharArray(String srcString, char[] desarr) {
        for (int i = 0; i < desarr.length; i++) {
            desarr[i] = '\0';
        }

        byte[] bytes = srcString.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps each byte to 0..255, so byte -56 becomes char 200 rather than
            // a sign-extended value.
            desarr[i] = (char) (bytes[i] & 0xFF);
        }
    }
 
    public static void ByteArrToStructure(byte[] byteArr, Structure structure) {
        structure.write();
        structure.getPointer().write(0, byteArr, 0, structure.size());
        // 必须同步，否则结构体数组值内容获取不正确
        structure.read();
    }

    public static byte[][] ByteArrToByteArrArr(byte[] byteArr, int lineCount, int colCount) {
        int length = colCount * lineCount;
        // Mismatched sizes return null instead of an array.
        if (length != byteArr.length) {
            System.err.println(length + " != " + byteArr.length);
            return null;
        }
        int[] levels = new int[] { lineCount, colCount };
        byte[][] back = (byte[][]) Array.newInstance(byte.class, levels);
        for (int i = 0; i < lineCount; i++) {
            // Row i takes bytes i*colCount to i*colCount+colCount-1; with 2 lines of 3 columns,
            // row 1 gets bytes 3 to 5.
            System.arraycopy(byteArr, i * colCount, back[i], 0, colCount);
        }
        return back;
    }

    public static void ByteArrZero(byte[] byteArr) {
        for (int i = 0; i < byteArr.length; i++) {
            byteArr[i] = 0;
        }
    }

    public static byte[] getByteArray(byte b) {
        byte[] ret = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Index i holds bit i, least significant first: b = 5 gives [1,0,1,0,0,0,0,0].
            int ii = 1 << i;
            if ((ii & b) > 0) {
                ret[i] = (byte) 1;
            } else {
                ret[i] = 0;
            }
        }
        return ret;
    }

    public static byte[] getByteArrayEx(byte b) {
        byte[] ret = new byte[8];
        // Fills from the end, so the result is most significant bit first: b = 5 gives
        // [0,0,0,0,0,1,0,1].
        for (int i = ret.length - 1; i >= 0; i--) {
            ret[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
        }
        return ret;
    }

    public static long GetFileSize(String filePath) {
        File file = new File(filePath);
        // A missing path, a directory and an empty file all give 0.
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return 0L;
    }

    public static String GetPointerDataToGBKString(Pointer pszString, int stringlength) {
        if (pszString == null) {
            return "";
        }

        String back = "";
        byte[] label;
        // A length of zero or less gives ""; trim() drops trailing NULs and spaces from the
        // fixed-size buffer.
        if (stringlength > 0) {
            label = new byte[stringlength];
            pszString.read(0, label, 0, label.length);
            try {
                back = new String(label, "GBK").trim();
            } catch (UnsupportedEncodingException e) {
            }
        }
        return back;
    }

    public static String GetPointerDataToGBKString(Pointer pszString) {
        if (pszString == null) {
            return "";
        }

        String back = "";
        int stringlength = 0;

        byte[] label = new byte[1];
        // Scans at most 0x800 (2048) bytes for the terminator; if none is found, or the first byte
        // is 0, the length stays 0 and "" is returned.
        for (int i = 0; i < 0x800; i++) {
            pszString.read(i, label, 0, 1);
            if (label[0] == 0) {
                stringlength = i;
                break;
            }
        }

        if (stringlength > 0) {
            label = new byte[stringlength];
            pszString.read(0, label, 0, label.length);
            try {
                back = new String(label, "GBK").trim();
            } catch (UnsupportedEncodingException e) {
            }
        }
        return back;
    }

    public static String getErrorDescription() {
        // The returned buffer belongs to the native library, so it is read as GBK before being
        // released.
        Pointer ps = tslsdkapi.tsl_getLastError();
        String log = ps.getString(0, "GBK");
        tslsdkapi.tsl_releaseBuffer(ps);
        return log;
    }



    public static Pointer GetGBKStringToPointer(String str) {
        Pointer pTargetStr = null;
        try {
            byte txt[] = str.getBytes("GBK");
            // One extra zeroed byte makes the Memory a NUL-terminated C string; if GBK is
            // unavailable the method returns null.
            pTargetStr = new Memory(txt.length + 1);
            pTargetStr.clear(txt.length + 1);
            pTargetStr.write(0, txt, 0, txt.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pTargetStr;
    }

    public static String GetStringMD5(String filePath) {
        File file = new File(filePath);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only; any failure, such as a missing file, is printed and
            // "" is returned.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 treats the digest as positive. Padding to 32 hex characters keeps leading
            // zeros, so a digest starting with 0x0a still gives 32 characters.
            BigInteger bi = new BigInteger(1, md5.digest());
            return String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
