/*
 * Holds static helpers for the play-window UI: converting between dp, sp and px, reading
 * attributes from an AttributeSet, and looking up resource IDs by name or by reflection on the
 * app's R class. It also loads bitmaps and strings. A bitmap requested by file name is read first
 * from an "assets" folder beside the app's files directory, then from the packaged assets. When
 * bUseImagePool is set, that load goes through ImagePool instead. The assets path is computed once
 * and cached in a static field.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {
    //if true所有屏均会使用ImagePool

    public static final int MaxCellNumber = 16;

    /**
     * Caches the folder computed by getAssetFilePath for the rest of the process.
     */
    static String strAsserPath = null;
    static boolean bUseImagePool;

    /**
     * Appends ".png" unless the name already contains it in any case. For example, "icon" becomes
     * "icon.png", while "Icon.PNG" is returned unchanged. A null name gives null.
     */
    public static String checkAtrriValueByPNG(String strValue) {
        if(strValue == null)
            return null;
        int index = strValue.toLowerCase().indexOf(".png");
        if(index == -1)	{
            return strValue+".png";
        }
        return strValue;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which
        // becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }

    protected static String getAssetFilePath(Context context){
        if(strAsserPath != null)
            return strAsserPath;

        strAsserPath = context.getFilesDir().getAbsolutePath();
        // Drops the last path segment of the files directory and adds "assets/". For example,
        // "/data/data/pkg/files" becomes "/data/data/pkg/assets/".
        strAsserPath = strAsserPath.substring(0, strAsserPath.lastIndexOf("/")+1);
        strAsserPath = strAsserPath + "assets/";
        return strAsserPath;
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        // Scales by densityDpi / 160 and truncates rather than rounds. At 480 dpi, 10 dp gives 30
        // px.
        return (int) (dp * (scale / 160f));
    }

    /**
     * Returns the index of the first attribute whose name matches, or -1 when none does.
     */
    private static int getAttrPosByName(AttributeSet attr, String name){
        int count = attr.getAttributeCount();
        String attrName;
        int position = -1;

        for(int i=0; i<count; i++){
            attrName = attr.getAttributeName(i);
            if(name.equals(attrName)){
                position = i;
                break;
            }
        }
        return position;
    }

    public static String getAttrValue(AttributeSet attr, String name){
        int position = getAttrPosByName(attr, name);
        if(position == -1)
            return null;
        return attr.getAttributeValue(position);
    }

    public static int getResourceID(String name, Context context){
        if(name == null || context == null){
            return 0;
        }
        int resourceId;
        // Because the type argument is null, the name must carry its type, as in "drawable/icon".
        // An unknown name gives 0.
        resourceId = context.getResources().getIdentifier(name, null, context.getPackageName());
        if(resourceId == 0){
            return 0;
        }
        return resourceId;
    }

    public static int[] getResourseIdArrayByName(String packageName, String className, String fieldName){
        Class r=null;
        Class[] classes;
        try {
            // Takes the part after '$' in each nested class name of R, such as "drawable" from
            // "pkg.R$drawable", to match className. Reflection failures are logged and give null.
            classes = Class.forName(packageName + ".R").getClasses();

            for(int i=0; i<classes.length; i++){
                if(classes[i].getName().split("\\$")[1].equals(className)){
                    r=classes[i];
                    break;
                };
            }
            if(r != null)
                return (int[])r.getField(fieldName).get(r);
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
        return null;
    }

    public static int getResourseIdByName(String packageName, String className, String fieldName){
        Class r=null;
        Class[] classes;
        try {
            classes = Class.forName(packageName + ".R").getClasses();

            for(int i=0; i<classes.length; i++){
                if(classes[i].getName().split("\\$")[1].equals(className)){
                    r=classes[i];
                    break;
                };
            }
            if(r != null)
                return r.getField(fieldName).getInt(r);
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
        return 0;
    }

    public static Bitmap loadBitmap(Context context, int resourceId){
        if(context == null || context.getResources() == null){
            return null;
        }

        // A resource ID of 0 means not found, so no bitmap is loaded.
        if(resourceId == 0){
            return null;
        }

        BitmapDrawable draw = (BitmapDrawable) context.getResources().getDrawable(resourceId);
        if(draw == null){
            return null;
        }
        return draw.getBitmap();
    }

    private static Bitmap loadBitmapInPathFile(String pathPrefic, String strPngName)
    {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which lets tryLoadBitmap fall back to the packaged assets.
        return BitmapFactory.decodeFile(pathPrefic+strPngName);
    }

    private static Bitmap LoadBitmapInAssetsFile(Context context, String fileName)
    {
        InputStream assetsInputStream = null;
        try {
            // A failure to open is logged and leaves the stream null, so the method returns null.
            assetsInputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != assetsInputStream)
        {
            Bitmap bitmap = BitmapFactory.decodeStream(assetsInputStream);
            try {
                assetsInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        return null;
    }

    public static String loadString(Context context, int resource){
        if(context.getResources() == null){
            return null;
        }
        // A zero ID gives an empty string, while missing Resources gives null.
        if(resource == 0){
            return "";
        }
        return context.getResources().getString(resource);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // The result is not rounded.
        return sp * scale;
    }

    protected static Bitmap tryLoadBitmap(Context context, String fileName)
    {

        Bitmap bitmap = loadBitmapInPathFile(getAssetFilePath(context), fileName);
        if (null == bitmap)
            bitmap = LoadBitmapInAssetsFile(context, fileName);

        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, String fileName){
        if(fileName == null)
            return null;

        // When the pool flag is set, ImagePool decides how the bitmap is obtained.
        if(bUseImagePool)
            return ImagePool.getInstance().loadBitmap(context, fileName);
        else
            return tryLoadBitmap(context, fileName);
    }
}
