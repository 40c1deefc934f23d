/*
 * Static helpers for strings, MD5 digests, random strings and whole-file text I/O. getNonce and
 * randomString share one lazily created Random, built by whichever of them runs first. The file
 * helpers report I/O failure by printing the stack trace and returning null or false instead of
 * throwing.
 */
package com.telberen.ecloud.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Utils {
    /**
     * 62 characters, matching randomString's nextInt(62).
     */
    static final String VEC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static Random rand = null;
    static final String[] chars = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f", "g", "h", "k", "l", "m", "k", "s", "t"};

    /**
     * Base64 of the 16-byte MD5 digest of body's UTF-8 bytes, encoded with this package's
     * Base64.encode; null if MD5 is unavailable.
     */
    public static String base64Md5(String body) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            return Base64.encode(instance.digest(body.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lower-cases only the first character, e.g. "Name" becomes "name"; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String firstLetterLowerCase(String newname) {
        return newname.substring(0, 1).toLowerCase() + newname.substring(1);
    }

    /**
     * Upper-cases only the first character, e.g. "name" becomes "Name"; an empty string throws as
     * well.
     */
    public static String firstLetterUpperCase(String newname) {
        return newname.substring(0, 1).toUpperCase() + newname.substring(1);
    }

    /**
     * nextInt(15) picks indices 0 to 14, so each character is a digit or a letter from a to e; a
     * null len throws.
     */
    public static String getNonce(Integer len) {
        StringBuffer stringBuffer = new StringBuffer();
        if (rand == null) {
            rand = new Random();
        }
        for (int i = 0; i < len.intValue(); i++) {
            stringBuffer.append(chars[rand.nextInt(15)]);
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the text between the first begin and the first end after it, e.g. "a[x]b" with [ and
     * ] gives "x"; null when either is missing.
     */
    public static String getSubString(String source, String begin, String end) {
        int index = source.indexOf(begin);
        if (index < 0) {
            return null;
        }
        index += begin.length();
        int index2 = source.indexOf(end, index);
        if (index2 < 0) {
            return null;
        }
        return source.substring(index, index2);
    }

    /**
     * Returns the text between the last end and the nearest begin at or before it, e.g. "[a][b]"
     * gives "b": end is at 5, begin at 3, so substring 4 to 5.
     */
    public static String getSubStringFromLast(String source, String begin, String end) {
        int index2 = source.lastIndexOf(end);
        if (index2 < 0) {
            return null;
        }
        int index = source.lastIndexOf(begin, index2);
        if (index < 0) {
            return null;
        }
        return source.substring(index + begin.length(), index2);
    }

    /**
     * Lower-case hex of the MD5 digest, always 32 characters because each of the 16 bytes becomes
     * two digits, e.g. 0x0A gives "0a".
     */
    public static String md5hex(String body) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(body.getBytes(StandardCharsets.UTF_8));
            byte[] array = instance.digest();
            StringBuilder stringBuilder = new StringBuilder(array.length * 2);
            int value;
            for (byte b : array) {
                //  unsigned value of the byte
                value = (b & 0xff);

                //  now, if less than 16, prepend a 0 for convenience
                if (value < 16) {
                    stringBuilder.append("0");
                }

                //  append the hexadecimal value
                stringBuilder.append(Integer.toHexString(value));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws each of num characters from VEC; a num of 0 or less gives "".
     */
    public static String randomString(int num) {
        if (rand == null) {
            rand = new Random(System.currentTimeMillis());
        }
        String value = "";
        for (int i = 0; i < num; i++) {
            value = value + VEC.charAt(rand.nextInt(62));
        }
        return value;
    }

    /**
     * Reads the file in 1024-byte chunks and decodes it with the platform default charset. A
     * missing or unreadable file gives null, and an opened stream is closed in the finally block.
     */
    public static String readTxtfile(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteStream.write(buffer, 0, read);
            }
            return new String(byteStream.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    /**
     * Concatenates strValue length times, e.g. ("ab", 3) gives "ababab"; a length of 0 or less
     * gives "".
     */
    public static String repeatString(String strValue, int length) {
        String str = "";
        for (int i = 0; i < length; i++) {
            str = str + strValue;
        }
        return str;
    }

    /**
     * format is a charset name for content.getBytes; an unknown name raises
     * UnsupportedEncodingException, an IOException, so false is returned. Returns true once the
     * bytes are written and flushed, even if close then fails. Other throwables, such as a null
     * content, are rethrown after the stream is closed.
     */
    public static boolean saveTxtfile(String path, String content, String format) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(path));
            fos.write(content.getBytes(format));
            fos.flush();
            try {
                fos.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (fos == null) {
                return false;
            }
            try {
                fos.close();
                return false;
            } catch (IOException closeError) {
                closeError.printStackTrace();
                return false;
            }
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Same as readTxtfile(File), for the file at path.
     */
    public static String readTxtfile(String path) {
        return readTxtfile(new File(path));
    }
}
