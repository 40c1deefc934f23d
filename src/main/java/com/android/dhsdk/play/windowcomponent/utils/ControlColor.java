/*
 * Holds a normal and a focused background for a view. Each is either a resource found by name or a
 * parsed '#' colour string, with a default colour when neither resolves. A resource ID, when
 * non-zero, takes priority over the stored colour in the background setters. setFocusColor and
 * setNormalColor switch a state to a plain colour by clearing its ID.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ControlColor {
    int mFocus_Color;
    int mNormal_Color;
    int mFocus_ID;
    int mNormal_ID;

    public static int getColorValue(String str){
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        return Color.parseColor(str);
    }

    public static boolean isColorValue(String str){
        if(str == null){
            return false;
        }
        // Checks only for a leading '#' and a length over 6. For example, "#FF0000" passes and
        // "#F00" fails. The hex digits themselves are not checked.
        if(str.length() <= 6){
            return false;
        }
        if(str.charAt(0) != '#'){
            return false;
        }
        return true;
    }

    public int getResourceID(String name, Context context){
        int resourceId;
        if(name == null){
            return 0;
        }
        resourceId = context.getResources().getIdentifier(name, null, context.getPackageName());
        return resourceId;
    }

    /**
     * A name that resolves to a resource keeps its ID. Otherwise a valid colour string is parsed,
     * and failing that defaultColor is used.
     */
    public void setColor(Context context, String normalStr, String focusStr, int defaultColor){
        mFocus_ID = getResourceID(focusStr, context);
        if(mFocus_ID == 0 && isColorValue(focusStr)){
            mFocus_Color = getColorValue(focusStr);
        }else{
            mFocus_Color = defaultColor;
        }

        mNormal_ID = getResourceID(normalStr, context);
        if(mNormal_ID == 0 && isColorValue(normalStr)){
            mNormal_Color = getColorValue(normalStr);
        }else{
            mNormal_Color = defaultColor;
        }
    }

    public void setFocusBackground(View view){
        if(mFocus_ID != 0){
            view.setBackgroundResource(mFocus_ID);
        }else{
            view.setBackgroundColor(mFocus_Color);
        }
    }

    /**
     * Clearing the ID makes setFocusBackground use this colour.
     */
    public void setFocusColor(String color){
        mFocus_ID = 0;
        mFocus_Color = getColorValue(color);
    }

    public void setNormalBackground(View view){
        if(mNormal_ID != 0){
            view.setBackgroundResource(mNormal_ID);
        }else{
            view.setBackgroundColor(mNormal_Color);
        }
    }

    public void setNormalColor(String color){
        mNormal_ID = 0;
        mNormal_Color = getColorValue(color);
    }
}
