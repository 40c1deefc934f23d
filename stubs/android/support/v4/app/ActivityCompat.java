// Stand-in for the old support library's ActivityCompat (com.android.support, not served on Maven
// Central), with the two calls that arouter-api 1.5.2 makes when it starts an activity: they hand
// on to AndroidX's ActivityCompat and ContextCompat, which do the same.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
