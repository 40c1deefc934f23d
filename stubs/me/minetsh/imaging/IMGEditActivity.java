// Stand-in for the image editor screen of the "imaging" library (me.minetsh:imaging, which no
// registry here serves). It edits nothing: it copies the image at the "imagePath" extra to
// "IMAGE_SAVE_PATH" and finishes with RESULT_OK, so that the callers' flow goes on.
package me.minetsh.imaging;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("imagePath");
        String target = getIntent().getStringExtra("IMAGE_SAVE_PATH");
        int result = RESULT_CANCELED;
        if (source != null && target != null) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                result = RESULT_OK;
            } catch (IOException ignored) {
            }
        }
        setResult(result);
        finish();
    }
}
