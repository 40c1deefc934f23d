/*
 * Full-screen image viewer. showPicture passes a URL or file path through the Intent's action
 * string, and onCreate loads it with Glide into an ImageView built in code. Strings starting with
 * "http" load remotely, with a listener that shows a toast and finishes the activity on failure.
 * Anything else loads as a local File. If Glide is missing at runtime, the NoClassDefFoundError is
 * caught and a toast shown, leaving the view empty.
 */
package com.selnovel.sdk.devops.util;

import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class PicViewerActivity extends AppCompatActivity {


    public static void showPicture(Context context,String file) {
        Intent intent = new Intent(context,PicViewerActivity.class);
        // The action field carries the path, and onCreate reads it back with
        // getIntent().getAction().
        intent.setAction(file);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView=new ImageView(this);
        String file=getIntent().getAction();
        try {
            // A prefix test, so both "http" and "https" addresses take the remote branch.
            if (file.startsWith("http")) {
                Glide.with(this)
                        .load(file)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the drawable into the ImageView
                                // as usual.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Toast.makeText(PicViewerActivity.this, "图片加载失败", Toast.LENGTH_LONG).show();
                                finish();
                                // Returning false lets Glide run its normal failure handling too,
                                // while the activity is already finishing.
                                return false;
                            }
                        })
                        .into(imageView);

            } else {
                Glide.with(this)
                        .load(new File(file))
                        .into(imageView);
            }
        } catch (NoClassDefFoundError e) {
            Toast.makeText(this,"当前工程未依赖Glide图片加载库，无法预览图片",Toast.LENGTH_LONG).show();
        }



        // The image view becomes the whole content, whether or not loading started.
        setContentView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
