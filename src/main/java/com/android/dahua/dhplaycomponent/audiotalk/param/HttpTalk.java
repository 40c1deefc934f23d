/*
 * Wraps an HttpTalkParam, tagged with className "HttpTalk", and serializes itself through the
 * shared Gson instance.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.HttpTalkParam;
import com.android.dahua.dhplaycomponent.common.GsonSingle;

public class HttpTalk extends AudioBaseTalk{

    /**
     * By default Gson uses field names as JSON keys, so renaming this field changes the output.
     */
    HttpTalkParam HttpTalk = new HttpTalkParam();

    public HttpTalk(HttpTalkParam param){
        className = "HttpTalk";
        this.HttpTalk = param;
    }

    @Override
    public String toJsonString() {
        // 使用GSON将对象转为JSON字符串
        return GsonSingle.getGsonInstance().toJson(this);
    }
}
