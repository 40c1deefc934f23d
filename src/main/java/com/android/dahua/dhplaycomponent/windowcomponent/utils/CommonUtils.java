/*
 * Static helpers for the window component: dp/px conversion, lookups of attributes from an
 * AttributeSet, resource ids found by name through Resources or by reflection on an R class, and
 * loading of bitmaps and strings. A bitmap requested by file name is read first from an "assets/"
 * directory beside the app's files directory, then from the APK assets, unless the image pool is
 * enabled. The assets directory path is computed once and kept in static state.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import com.android.dhsdk.play.windowcomponent.utils.ImagePool;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class CommonUtils {
    public final static int MaxCellNumber = 16;
    static String strAsserPath = null;
    static boolean bUseImagePool = false;

    /**
     * The ".png" check ignores case and matches anywhere in the string: "icon" becomes "icon.png",
     * while "Icon.PNG" is returned unchanged.
     */
    public static String checkAtrriValueByPNG(String attrValue) {
        if (attrValue == null)
            return null;
        String InValue = attrValue.toLowerCase();
        if (InValue.indexOf(".png") == -1)
            attrValue += ".png";
        return attrValue;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which is 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(final Context context, float dp) {
        // Truncates instead of rounding: 3 dp at 240 dpi gives 4.5, which is 4 px, one less than
        // dip2px returns.
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 5 px at density 1.5 gives 3.33 + 0.5, which truncates to 3 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    protected static String getAssetFilePath(Context context) {
        // Cached in a static field after the first call, so the Context of later calls is ignored.
        if (strAsserPath != null)
            return strAsserPath;

        strAsserPath = context.getFilesDir().getAbsolutePath();
        // Drops the last path segment but keeps the trailing slash, so "/x/y/files" becomes
        // "/x/y/" and then "/x/y/assets/".
        strAsserPath = strAsserPath.substring(0, strAsserPath.lastIndexOf("/") + 1);
        strAsserPath = strAsserPath + "assets/";
        return strAsserPath;
    }

    private static int getAttrPosByName(final AttributeSet attrs, final String name) {
        int nCount = attrs.getAttributeCount();
        for (int i = 0; i < nCount; i++) {
            // Linear scan: the first attribute with a matching name wins, and -1 means the
            // attribute is absent.
            if (name.equals(attrs.getAttributeName(i)))
                return i;
        }
        return -1;
    }

    public static String getAttrValue(final AttributeSet attrs, final String name) {
        String retValue = null;
        final int Index = getAttrPosByName(attrs, name);
        if (Index == -1)
            return retValue;
        else {
            retValue = attrs.getAttributeValue(Index);
        }

        return retValue;
    }

    public static int getResourceID(final String strValue, final Context context) {
        if (strValue == null || context == null)
            return 0;

        // With a null type argument, strValue must include the resource type, such as
        // "drawable/name". A result of 0 means no such resource.
        int nValue = context.getResources().getIdentifier(strValue, null, context.getPackageName()); //ID=0标示控件未存在
        if (nValue == 0)
            return 0;
        return nValue;
    }

    public static int[] getResourseIdArrayByName(final String strPath, final String resType, final String resName) {
        Class clazz = null;
        Class clazz_temp = null;
        int[] id = null;
        // Loads the class strPath + ".R" and picks the nested class whose name after '$' equals
        // resType. It then reads the static int[] field resName. Any of the caught reflection
        // errors is printed and leaves the result null.
        String className = strPath + ".R";
        try {
            clazz = Class.forName(className);
            Class[] classes = clazz.getClasses();
            for (int i = 0; i < classes.length; i++) {
                String ss = classes[i].getName().split("\\$")[1];
                if (ss.equals(resType)) {
                    clazz_temp = classes[i];
                    break;
                }
            }
            if (clazz_temp != null) {
                Field field = clazz_temp.getField(resName);
                // The field is static, so the object argument passed to get is ignored.
                id = (int[]) field.get(clazz_temp);
                return id;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static int getResourseIdByName(final String strPath, final String resType, final String resName) {
        Class clazz = null;
        Class clazz_temp = null;
        // Same reflection lookup as the array version, but for a single int field; on a caught
        // error the result stays 0.
        int id = 0;
        String className = strPath + ".R";
        try {
            clazz = Class.forName(className);
            Class[] classes = clazz.getClasses();
            for (int i = 0; i < classes.length; i++) {
                String ss = classes[i].getName().split("\\$")[1];
                if (ss.equals(resType)) {
                    clazz_temp = classes[i];
                    break;
                }
            }
            if (clazz_temp != null) {
                Field field = clazz_temp.getField(resName);
                id = field.getInt(clazz_temp);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return id;
    }


    public static Bitmap loadBitmap(final Context context, final int resId) {
        if (context == null || context.getResources() == null) {
            return null;
        }

        if (resId == 0)
            return null;

        // The resource must be a bitmap drawable, because the result is cast to BitmapDrawable.
        BitmapDrawable bitmapDraw = (BitmapDrawable) context.getResources().getDrawable(resId);
        if (bitmapDraw == null)
            return null;

        return bitmapDraw.getBitmap();
    }

    private static Bitmap LoadBitmapInAssetsFile(final Context context, final String strFile) {
        InputStream can = null;
        try {
            // A failure to open the asset is printed and yields null; the stream is closed after
            // decoding.
            can = context.getAssets().open(strFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (can == null)
            return null;

        Bitmap bjtmap = BitmapFactory.decodeStream(can);
        try {
            can.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bjtmap;
    }

    private static Bitmap loadBitmapInPathFile(final String strPath, final String strFile) {
        String strUrl = strPath + strFile;
        Bitmap bjtmap = BitmapFactory.decodeFile(strUrl);
        return bjtmap;
    }

    protected static Bitmap tryLoadBitmap(final Context context, final String strFile) {
        // The file on disk takes precedence, and APK assets are used only when that decode returns
        // null.
        Bitmap bjtmap = loadBitmapInPathFile(getAssetFilePath(context), strFile);
        if (bjtmap == null) {
            bjtmap = LoadBitmapInAssetsFile(context, strFile);
        }
        return bjtmap;
    }

    public static Bitmap loadBitmap(final Context context, final String strFile) {
        if (strFile == null)
            return null;

        // When bUseImagePool is set, loading goes through the ImagePool singleton instead of the
        // direct file-then-assets lookup.
        if (bUseImagePool)
            return ImagePool.getInstance().loadBitmap(context, strFile);
        else {
            return tryLoadBitmap(context, strFile);
        }

    }


    public static String loadString(final Context context, final int resId) {
        if ( context.getResources() == null) {
            return null;
        }
         // An id of 0 gives an empty string, while a Context without resources gives null.
         if (resId == 0)
            return "";
         return   context.getResources().getString(resId);

    }


}
