/*
 * Keeps one shared Gson for the app and a generic helper that parses a JSON string into whatever
 * reflective Type the caller passes.
 */
package com.mm.android.mobilecommon.dmss.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Description: gson解析数组类 <br>
 */

public class Gsoner {

    public static Gson getInstance() {
        return GsonerInstance.getGson();
    }

    public static <T> T parseJSONArray(String argJSONString,Type type) {
        
        return getInstance().fromJson(argJSONString, type);
    }
    
    /**
     * Holder idiom: the JVM creates the Gson lazily, and thread-safely, on the first getGson call.
     */
    private static class GsonerInstance{
        private static final Gson INSTANCE = new Gson();
        static Gson getGson(){
            return INSTANCE;
        }

    }
    
    private Gsoner () {
        
    }
    

}
