/*
 * Reads the common JSON envelope of a response body into code, error message and success flag,
 * then hands the data member to a subclass hook chosen by its type.
 */
package com.telberen.ecloud.client;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CivilApiResponse<T> extends TelberenResponse
{
    private final BaseLogger logger = TelberenClientEnvironment.getLogger();
    
    @Override
    public void parse()
    {
        try
        {
            JSONObject jsonObjectReturn = new JSONObject(getBody());
            
            this.apiRetCode    = jsonObjectReturn.optString("code");
            this.apiRetDesc    = jsonObjectReturn.optString("errMsg");
            this.apiRetSuccess = jsonObjectReturn.optBoolean("success");
            
         // 类型和JSONObject需要分开处理
            Object objData = jsonObjectReturn.opt("data");
            // opt gives null only when the data key is absent. An explicit JSON null arrives as
            // JSONObject.NULL and falls through to the last branch.
            if(objData == null)
            {
                return;
            }
            else if( objData instanceof JSONObject)
            {//统一放入data中，方便子类取值
                parseData((JSONObject)objData);
            }
            else
            {
                // A string is passed on only when it is non-empty. Numbers, booleans, arrays and
                // JSONObject.NULL also reach parseDataBaseType through an unchecked cast.
                if(objData != null && (!(objData instanceof String) || !TextUtils.isEmpty((String)objData)))
                {
                    parseDataBaseType((T)objData);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            logger.e("CivilApiResponse parse fail.");
        }
        
    }
    
    /**
     * Both hooks do nothing by default, so a subclass overrides only the one that matches its data
     * shape.
     */
    public void parseData(JSONObject objData){};
    protected void parseDataBaseType(T objData){};

}
