/*
 * Invisible pass-through activity. It reads the "customize" extra as JSON, takes its "data"
 * object, and marks it with isNotifyBar=true. It then forwards the result as the JPUSH_MESSAGE
 * extra in an explicit broadcast to NotificationBroadCast and finishes in every case.
 */
package com.zalletia.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessMessageActivity extends AppCompatActivity {

    public static final String TAG = "ProcessMessageActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty View is used so nothing visible is drawn before finish.
        setContentView(new View(this));
        Intent intent = getIntent();
        if (intent != null) {
            String extras = intent.getStringExtra("customize");
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject data = new JSONObject(extras);
                    // If "data" is absent or is not an object, optJSONObject returns null and the
                    // put below throws. The generic catch absorbs that and no broadcast is sent.
                    data = data.optJSONObject("data");
                    Intent notificationBroadCast = new Intent(ProcessMessageActivity.this, NotificationBroadCast.class);
                    notificationBroadCast.setAction(NotificationBroadCast.ACTION);
                    data.put("isNotifyBar", true);
                    notificationBroadCast.putExtra("JPUSH_MESSAGE", data.toString());
                    sendBroadcast(notificationBroadCast);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whether or not parsing succeeded or a broadcast went out.
        finish();
    }
}
