/*
 * Activity that receives a File through its launch intent and starts an upload attempt when it
 * opens and again on each button tap. launch is the entry point and returns without starting
 * anything while launchDisabled is set. Each attempt shows the progress bar. A worker thread then
 * posts work back to the UI thread that shows a failure toast, reveals the button and hides the
 * progress bar.
 */
package com.selnovel.sdk.devops.log.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import p0.Ids;
import p0.LayoutIds;

public class QcImageActivity extends AppCompatActivity {

    /**
     * Defaults to true, so launch does nothing until some caller clears this flag; being static,
     * the setting is shared by every caller in the process.
     */
    public static boolean launchDisabled = true;

    public static void launch(Context context, File file) {
        if (launchDisabled) {
            return;
        }
        Intent intent = new Intent(context, QcImageActivity.class);
        // File is Serializable, so it travels as a serializable extra, and onCreate reads it back
        // under the same key.
        intent.putExtra("file", file);
        context.startActivity(intent);
    }

    ProgressBar progressBar;

    private ImageView imageView;

    private TextView textView;

    Button button;

    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_qc_image);

        progressBar = findViewById(Ids.progressBar);
        imageView = findViewById(Ids.imageView);
        textView = findViewById(Ids.textView);
        button = findViewById(Ids.button);

        // Null when the activity was started without this extra, for example other than through
        // launch.
        file = (File) getIntent().getSerializableExtra("file");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpload();
            }
        });

        // Runs the first attempt at once; the button listener above repeats it on each tap.
        startUpload();
    }

    private void startUpload() {
        progressBar.setVisibility(View.VISIBLE);
        System.currentTimeMillis();
        // Views may only be changed on the UI thread, so the worker touches no view itself and
        // hands that work over through post.
        new Thread() {
            private void showFailure() {
                Toast.makeText(QcImageActivity.this, "文件上传失败", Toast.LENGTH_SHORT).show();
                button.setVisibility(View.VISIBLE);
            }
            private void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void run() {
                super.run();
                // Both runnables join the UI thread's queue in this order, so the toast and button
                // appear before the progress bar is hidden.
                progressBar.post(this::showFailure);
                progressBar.post(this::hideProgress);
            }
        }.start();
    }

}
